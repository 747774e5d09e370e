/*
 * Stand-in backend, part order-cart: the calls of the buyer's orders (AccountService:
 * sznp_accountBindDetail, sznp_seller_queryAccountCard, sznp_seller_queryAccountOrderList,
 * sznp_seller_queryAccountOrderInfo) from state kept in memory per user (pin): the user's trading
 * account at the market (its state and type, the main card bound to it through the account binding
 * screens (LoginCalls' sznp_accountBind); its balance is the wallet's, MoneyCalls'), its bank cards
 * and the orders paid with them; and
 * the cart calls of ShoppingCartOpenController (sznp_getCart, sznp_addCart, sznp_operateCart with
 * its userActionId), answered in the cart's reply form (resultCode, message, resultInfo); and the
 * cart's clean-up (ccartClearQuery: the cart's products in groups, sold out ones first;
 * ccartClearRemove: removes the chosen ones and answers the groups left).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.Backend.intOf;
import static backend.Backend.answer;

public final class OrderCartCalls {
    private static final Gson GSON = new Gson();

    /** Account type codes of the gateway (CharacterType). */
    public static final String BUYER = "buyer_character_type";
    public static final String SELLER = "business_user_character_type";

    /** Order states (OrderListParam): 1 unsettled, 2 frozen, 4 settled, 5 cancelled. */
    public static final int UNSETTLED = 1, FROZEN = 2, SETTLED = 4, CANCELLED = 5;

    private final Backend backend;
    private final Map<String, TradeAccount> accounts = new HashMap<>();
    /** The cart of each user: sku id -> entry, in the order they were added. */
    private final Map<String, Map<String, CartEntry>> carts = new HashMap<>();
    /** Most entries a cart takes; an add beyond it answers resultCode 1 (the cart is full). */
    public int cartLimit = 100;
    private long nextOrder = 1;

    /** The user's trading account: what sznp_accountBindDetail tells. */
    public static final class TradeAccount {
        /** 1 normal; any other value: the account cannot be used (frozen, closed ...). */
        public int accountState = 1;
        public String accountType = BUYER;
        /** Still being opened: the orders page asks the user to wait. */
        public boolean waitPage = false;
        public String phoneNumber = "";
        /** The market's main card bound to the user (account binding); null for one the operators opened. */
        public String mainCardNo;
        /** cardNo -> card type (bank name), in the order they were bound. */
        public final Map<String, String> cards = new LinkedHashMap<>();
        /** Newest first. */
        public final List<Order> orders = new ArrayList<>();
    }

    /** An order of the market's trade, paid with one of the account's cards. */
    public static final class Order {
        public String orderId;
        public String orderNo;
        public int orderState;
        public String cardNo;
        public String goodsName;
        public String buyerName = "";
        public String sellerName = "";
        public String tradeWeight = "";
        public String unitPrice = "";
        public String goodsAmount = "";
        public String buyerActualAmount = "";
        public String frozenAmount = "";
        public String refundAmount = "";
        public String tradeTime = "";
        public String payTypeDesc = "";
        public String goodsOriginCityName = "";
        public int meteringMode = 1;
    }

    /** A product in a user's cart. */
    public static final class CartEntry {
        public final String skuId;
        public int num;
        public boolean checked = true;
        /** The product has no stock left (the operators set it): the clean-up lists it with the sold out ones. */
        public boolean soldOut;

        CartEntry(String skuId, int num) {
            this.skuId = skuId;
            this.num = num;
        }
    }

    OrderCartCalls(Backend backend) {
        this.backend = backend;
    }

    private static final Map<Backend, OrderCartCalls> PARTS = new java.util.WeakHashMap<>();

    /** This part's calls on backend (one state per backend). */
    public static synchronized OrderCartCalls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, OrderCartCalls::new);
    }

    // ---- what the backend's operators set up

    /** Opens the trading account of pin (type BUYER or SELLER); the gateway's account is created on first use. */
    public TradeAccount openAccount(String pin, String type) {
        backend.account(pin); // outside this part's lock: the server takes the backend's lock first
        synchronized (this) {
            TradeAccount account = accounts.computeIfAbsent(pin == null ? "" : pin, k -> new TradeAccount());
            account.accountType = type;
            return account;
        }
    }

    /** The account binding: pin's trading account is opened with the main card cardNo and its phone. */
    public synchronized TradeAccount bindMainCard(String pin, String cardNo, String phone) {
        TradeAccount account = accounts.computeIfAbsent(pin == null ? "" : pin, k -> new TradeAccount());
        account.mainCardNo = cardNo;
        account.phoneNumber = phone;
        return account;
    }

    /** The main card bound to pin's trading account; null while none is. */
    public synchronized String mainCardNo(String pin) {
        TradeAccount account = accounts.get(pin == null ? "" : pin);
        return account == null ? null : account.mainCardNo;
    }

    /** The pin whose trading account the main card cardNo is bound to; null while it is unbound. */
    public synchronized String boundPin(String cardNo) {
        for (Map.Entry<String, TradeAccount> account : accounts.entrySet()) {
            if (cardNo.equals(account.getValue().mainCardNo)) {
                return account.getKey();
            }
        }
        return null;
    }

    /** Binds a bank card (cardNo, bank) to pin's trading account. */
    public synchronized void bindCard(String pin, String cardNo, String cardType) {
        account(pin).cards.put(cardNo, cardType);
    }

    /** Records an order of pin's account paid with cardNo; returns it for the details to be filled in. */
    public synchronized Order addOrder(String pin, String cardNo, int orderState, String goodsName) {
        TradeAccount account = account(pin);
        if (!account.cards.containsKey(cardNo)) {
            throw new IllegalArgumentException("card " + cardNo + " is not bound to " + pin);
        }
        Order order = new Order();
        long n = nextOrder++;
        order.orderId = String.valueOf(9000 + n);
        order.orderNo = "NO" + (20230000 + n);
        order.orderState = orderState;
        order.cardNo = cardNo;
        order.goodsName = goodsName;
        account.orders.add(0, order); // the account's orders, newest first
        return order;
    }

    private TradeAccount account(String pin) {
        TradeAccount account = accounts.get(pin == null ? "" : pin);
        if (account == null) {
            throw new IllegalArgumentException("no trading account for " + pin);
        }
        return account;
    }

    // ---- the calls

    /** The cart of pin (sku id -> entry); empty when the user has none. */
    public synchronized Map<String, CartEntry> cart(String pin) {
        return new LinkedHashMap<>(carts.getOrDefault(pin == null ? "" : pin, new LinkedHashMap<>()));
    }

    /** Answers functionId for pin, or null when it is not a call of this part. */
    public synchronized String call(String functionId, String pin, JsonObject body) {
        switch (functionId) {
            case "sznp_getCart":
            case "sznp_addCart":
            case "sznp_operateCart":
                return cartCall(functionId, pin == null ? "" : pin, body);
            case "ccartClearQuery":
            case "ccartClearRemove":
                return clearCall(functionId, pin == null ? "" : pin, body);
            case "sznp_accountBindDetail":
            case "sznp_seller_queryAccountCard":
            case "sznp_seller_queryAccountOrderList":
            case "sznp_seller_queryAccountOrderInfo":
                break;
            default:
                return null;
        }
        TradeAccount account = accounts.get(pin == null ? "" : pin);
        Backend.Account user = backend.account(pin);
        // The app sends the account id that sznp_accountBindPageCheck gave it.
        if (!body.has("accountId") || body.get("accountId").isJsonNull()
                || body.get("accountId").getAsLong() != user.accountId) {
            return answer("1", false, "账户不存在", null);
        }
        if (account == null) {
            if ("sznp_accountBindDetail".equals(functionId)) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("accountState", 0);
                data.put("accountStateDesc", "未开户");
                data.put("waitPage", false);
                return answer("0", true, "", data);
            }
            return answer("1", false, "未开户", null);
        }
        switch (functionId) {
            case "sznp_accountBindDetail": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("accountState", account.accountState);
                data.put("accountStateDesc", account.accountState == 1 ? "正常" : "异常");
                data.put("imageUrl", null);
                data.put("phoneNumber", account.phoneNumber);
                data.put("accountType", account.accountType);
                data.put("accountTypeDesc", BUYER.equals(account.accountType) ? "买家" : "卖家");
                MoneyCalls.Wallet wallet = MoneyCalls.of(backend).wallet(pin);
                // the gateway's amounts: thousands grouped, two decimals ("1,024.50")
                data.put("accountBalance", String.format(java.util.Locale.ROOT, "%,.2f", wallet.balance));
                data.put("accountFrozenBalance", String.format(java.util.Locale.ROOT, "%,.2f", wallet.unavailable));
                data.put("waitPage", account.waitPage);
                return answer("0", true, "", data);
            }
            case "sznp_seller_queryAccountCard": {
                List<Map<String, Object>> cards = new ArrayList<>();
                for (Map.Entry<String, String> card : account.cards.entrySet()) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("cardNo", card.getKey());
                    item.put("cardState", "1");
                    item.put("cardType", card.getValue());
                    cards.add(item);
                }
                return answer("0", true, "", cards);
            }
            case "sznp_seller_queryAccountOrderList": {
                int state = intOf(body, "orderState", 0);
                int pageNo = Math.max(1, intOf(body, "pageNo", 1));
                int pageSize = Math.max(1, intOf(body, "pageSize", 20));
                // Only the orders paid with the chosen cards; no card chosen lists them all.
                Set<String> cardNos = new TreeSet<>();
                JsonElement cards = body.get("cardNos");
                if (cards != null && cards.isJsonArray()) {
                    for (JsonElement card : cards.getAsJsonArray()) {
                        cardNos.add(card.getAsString());
                    }
                }
                List<Order> matching = new ArrayList<>();
                for (Order order : account.orders) {
                    if (order.orderState == state && (cardNos.isEmpty() || cardNos.contains(order.cardNo))) {
                        matching.add(order);
                    }
                }
                int from = Math.min((pageNo - 1) * pageSize, matching.size());
                int to = Math.min(from + pageSize, matching.size());
                List<Map<String, Object>> content = new ArrayList<>();
                for (Order order : matching.subList(from, to)) {
                    content.add(row(order));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("content", content);
                data.put("page", pageNo);
                data.put("size", pageSize);
                data.put("totalElements", matching.size());
                data.put("totalPage", (matching.size() + pageSize - 1) / pageSize);
                return answer("0", true, "", data);
            }
            default: {
                String orderId = body.has("orderId") && !body.get("orderId").isJsonNull() ? body.get("orderId").getAsString() : null;
                for (Order order : account.orders) {
                    if (order.orderId.equals(orderId)) {
                        return answer("0", true, "", detail(account, order));
                    }
                }
                return answer("1", false, "订单不存在", null);
            }
        }
    }

    private String cartCall(String functionId, String pin, JsonObject body) {
        Map<String, CartEntry> cart = carts.computeIfAbsent(pin, k -> new LinkedHashMap<>());
        String action = body.has("userActionId") ? body.get("userActionId").getAsString() : "";
        List<JsonObject> skus = new ArrayList<>();
        // "operations": the operation of the request (one object), or several (an array)
        JsonElement operations = body.get("operations");
        List<JsonElement> list = new ArrayList<>();
        if (operations != null && operations.isJsonArray()) {
            operations.getAsJsonArray().forEach(list::add);
        } else if (operations != null && operations.isJsonObject()) {
            list.add(operations);
        }
        for (JsonElement operation : list) {
            JsonArray array = operation.getAsJsonObject().getAsJsonArray("skus");
            if (array != null) {
                array.forEach(e -> skus.add(e.getAsJsonObject()));
            }
        }
        String message = "";
        switch (functionId + "/" + action) {
            case "sznp_addCart/addCart":
                for (JsonObject sku : skus) {
                    String skuId = sku.get("skuId").getAsString();
                    int num = sku.has("num") ? sku.get("num").getAsInt() : 1;
                    if (num <= 0) {
                        return cartAnswer(cart, 2, "商品数量有误", false);
                    }
                    if (!cart.containsKey(skuId) && cart.size() >= cartLimit) {
                        return cartAnswer(cart, 1, "购物车已满，请清理后再加购", false);
                    }
                    CartEntry entry = cart.computeIfAbsent(skuId, k -> new CartEntry(k, 0));
                    entry.num += num;
                }
                message = "加入购物车成功";
                break;
            case "sznp_operateCart/changeNum":
                for (JsonObject sku : skus) {
                    CartEntry entry = cart.get(sku.get("skuId").getAsString());
                    if (entry != null && sku.get("num").getAsInt() > 0) {
                        entry.num = sku.get("num").getAsInt();
                    }
                }
                break;
            case "sznp_operateCart/removeCart":
                for (JsonObject sku : skus) {
                    cart.remove(sku.get("skuId").getAsString());
                }
                break;
            case "sznp_operateCart/select":
            case "sznp_operateCart/unselect":
                for (JsonObject sku : skus) {
                    CartEntry entry = cart.get(sku.get("skuId").getAsString());
                    if (entry != null) {
                        entry.checked = "select".equals(action);
                    }
                }
                break;
            case "sznp_operateCart/selectAll":
            case "sznp_operateCart/unselectAll":
                for (CartEntry entry : cart.values()) {
                    entry.checked = "selectAll".equals(action);
                }
                break;
            case "sznp_getCart/getCart":
                break;
            default:
                return answer("1", false, "unknown cart action " + action, null);
        }
        boolean omitted = body.has("omittedDetail") && body.get("omittedDetail").getAsBoolean();
        return cartAnswer(cart, 0, message, !omitted);
    }

    private String clearCall(String functionId, String pin, JsonObject body) {
        Map<String, CartEntry> cart = carts.computeIfAbsent(pin, k -> new LinkedHashMap<>());
        JsonElement operations = body.get("operations");
        if ("ccartClearRemove".equals(functionId) && operations != null && operations.isJsonArray()) {
            for (JsonElement operation : operations.getAsJsonArray()) {
                JsonObject item = operation.getAsJsonObject();
                if (intOf(item, "itemType", 0) == 1 && item.has("itemId")) {
                    cart.remove(item.get("itemId").getAsString());
                }
            }
        }
        // the groups: the sold out products (groupType 3), then the others
        JsonArray groups = new JsonArray();
        for (boolean soldOut : new boolean[]{true, false}) {
            JsonArray details = new JsonArray();
            for (CartEntry entry : cart.values()) {
                if (entry.soldOut == soldOut) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("itemType", 1);
                    detail.addProperty("skuId", entry.skuId);
                    detail.addProperty("name", entry.skuId);
                    detail.addProperty("num", entry.num);
                    detail.addProperty("groupType", soldOut ? 3 : 1);
                    details.add(detail);
                }
            }
            if (details.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("groupId", soldOut ? "3" : "1");
                group.addProperty("groupName", soldOut ? "无货商品" : "有货商品");
                group.add("groupDetails", details);
                groups.add(group);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", "0");
        json.addProperty("success", true);
        json.addProperty("mainTitle", "清理购物车");
        json.addProperty("subTitle", "共" + cart.size() + "件商品");
        json.add("clearCartInfo", groups);
        return GSON.toJson(json);
    }

    /** The cart reply: resultCode, message, and the cart (its counts; its products unless left out). */
    private static String cartAnswer(Map<String, CartEntry> cart, int resultCode, String message, boolean detail) {
        JsonObject json = new JsonObject();
        json.addProperty("code", "0");
        json.addProperty("success", true);
        json.addProperty("message", message);
        json.addProperty("resultCode", resultCode);
        JsonObject info = new JsonObject();
        info.addProperty("cartNum", cart.size());
        int num = 0;
        JsonArray items = new JsonArray();
        for (CartEntry entry : cart.values()) {
            num += entry.num;
            JsonObject item = new JsonObject();
            item.addProperty("itemType", 1);
            item.addProperty("skuId", entry.skuId);
            item.addProperty("num", entry.num);
            item.addProperty("checkType", entry.checked ? 1 : 0);
            items.add(item);
        }
        info.addProperty("num", num);
        if (detail) {
            JsonObject vendor = new JsonObject();
            vendor.add("items", items);
            JsonArray vendors = new JsonArray();
            vendors.add(vendor);
            info.add("vendors", vendors);
        }
        json.add("resultInfo", info);
        return GSON.toJson(json);
    }

    private static Map<String, Object> row(Order order) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderId", order.orderId);
        item.put("orderNo", order.orderNo);
        item.put("orderState", order.orderState);
        item.put("buyerName", order.buyerName);
        item.put("sellerName", order.sellerName);
        item.put("goodsName", order.goodsName);
        item.put("goodsAmount", order.goodsAmount);
        item.put("buyerActualAmount", order.buyerActualAmount);
        item.put("frozenAmount", order.frozenAmount);
        item.put("refundAmount", order.refundAmount);
        item.put("tradeTime", order.tradeTime);
        item.put("tradeWeigth", order.tradeWeight);
        return item;
    }

    private static Map<String, Object> detail(TradeAccount account, Order order) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderNo", order.orderNo);
        item.put("orderState", order.orderState);
        item.put("orderStateDesc", stateDesc(order.orderState));
        item.put("modifiedTime", order.tradeTime);
        item.put("buyerName", order.buyerName);
        item.put("sellerName", order.sellerName);
        boolean buyer = BUYER.equals(account.accountType);
        item.put("buyerCardNo", buyer ? order.cardNo : "");
        item.put("sellerCardNo", buyer ? "" : order.cardNo);
        item.put("goodsName", order.goodsName);
        item.put("goodsOriginCityName", order.goodsOriginCityName);
        item.put("meteringMode", order.meteringMode);
        item.put("meteringModeDesc", order.meteringMode == 1 ? "重量型" : "数量型");
        item.put("netWeight", order.tradeWeight);
        item.put("unitPrice", order.unitPrice);
        item.put("goodsAmount", order.goodsAmount);
        item.put("buyerActualAmount", order.buyerActualAmount);
        item.put("frozenAmount", order.frozenAmount);
        item.put("refundAmount", order.refundAmount);
        item.put("payTypeDesc", order.payTypeDesc);
        return item;
    }

    private static String stateDesc(int state) {
        switch (state) {
            case UNSETTLED:
                return "未结算";
            case FROZEN:
                return "已冻结";
            case SETTLED:
                return "已结算";
            case CANCELLED:
                return "已撤销";
            default:
                return "";
        }
    }

}
