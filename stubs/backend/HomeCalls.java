/*
 * Stand-in backend, part home: the calls of the buyer's home page (the CMS page and its preview),
 * the often-bought / recommended goods and order queries of its floors, the SKU detail, the
 * categories, the buyer's messages and the chat links (sznp_queryChatHttpLink, also asked by the
 * shop page), from state kept in memory: what the test (or a later call) stores, the next call
 * reads. call() answers a functionId of this part and null for any other.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.string;

public final class HomeCalls {
    private static final Gson GSON = new Gson();

    /** A goods item (SKU) on sale. */
    public static final class Sku {
        public long skuId;
        public String name;
        public String price;
        public String unit = "件";
        public int startBuyNum = 1;
        public boolean inStock = true;
        public long shopId = 1;
        public String shopName = "";
        public String imgUrl = "";
        public int categoryId;
    }

    /** A category of a market; level 1 has children (level 2) which have children (level 3). */
    public static final class Category {
        public long id;
        public String name;
        public int level;
        public final List<Category> children = new ArrayList<>();
    }

    /** A chat of a buyer with a shop. */
    public static final class Dialog {
        public String venderId;
        public String title;
        public String avatar = "";
        public String lastMsg = "";
        public long lastTime;
        public int unread;
    }

    private static final Map<Backend, HomeCalls> STATES = new java.util.WeakHashMap<>();

    /** The home part's state on [backend] (fresh with each backend). */
    public static synchronized HomeCalls of(Backend backend) {
        return STATES.computeIfAbsent(backend, HomeCalls::new);
    }

    private final Backend backend;

    private HomeCalls(Backend backend) {
        this.backend = backend;
    }

    private final Map<String, JsonObject> pages = new HashMap<>();
    private final Map<String, String> previews = new HashMap<>();
    private final Map<Long, Sku> skus = new LinkedHashMap<>();
    private final Map<String, Map<Long, Integer>> bought = new HashMap<>();
    private final Map<String, List<JsonObject>> orders = new HashMap<>();
    private final Map<Long, List<Category>> categories = new HashMap<>();
    private final Map<String, Map<String, Dialog>> dialogs = new HashMap<>();
    private final List<String> readChats = new ArrayList<>();

    // ---- state the tests (or the operator) set ----

    /** Publishes the CMS page of a page code (the market id): its JSON (pageId, pageName, pageFloor). */
    public synchronized void publishPage(String pageCode, String pageJson) {
        pages.put(pageCode, JsonParser.parseString(pageJson).getAsJsonObject());
    }

    /** A preview token that shows the page of [pageCode] (published or not yet). */
    public synchronized void previewToken(String token, String pageCode) {
        previews.put(token, pageCode);
    }

    public synchronized Sku sku(long skuId, String name, String price) {
        Sku sku = skus.computeIfAbsent(skuId, id -> new Sku());
        sku.skuId = skuId;
        sku.name = name;
        sku.price = price;
        return sku;
    }

    /** The buyer [pin] bought [count] times the SKU (its often-bought list). */
    public synchronized void bought(String pin, long skuId, int count) {
        bought.computeIfAbsent(pin, p -> new LinkedHashMap<>()).merge(skuId, count, Integer::sum);
    }

    /** An order of the buyer in [status] (7 wait for settlement audit, 10 wait for pick-up). */
    public synchronized void order(String pin, long orderId, String shopName, int status, long skuId, int num) {
        Sku sku = skus.get(skuId);
        JsonObject item = new JsonObject();
        item.addProperty("skuName", sku == null ? "" : sku.name);
        item.addProperty("skuNum", num);
        item.addProperty("skuPrice", sku == null ? "" : sku.price);
        item.addProperty("unit", sku == null ? "" : sku.unit);
        item.addProperty("saleUnit", sku == null ? "" : sku.unit);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("shopName", shopName);
        order.addProperty("orderStatus", status);
        order.add("orderItems", items);
        orders.computeIfAbsent(pin, p -> new ArrayList<>()).add(order);
    }

    public synchronized Category category(long marketId, Category parent, long id, String name) {
        Category category = new Category();
        category.id = id;
        category.name = name;
        category.level = parent == null ? 1 : parent.level + 1;
        (parent == null ? categories.computeIfAbsent(marketId, m -> new ArrayList<>()) : parent.children).add(category);
        return category;
    }

    /** A message of shop [venderId] to the buyer [pin]: the chat's last message, one more unread. */
    public synchronized void message(String pin, String venderId, String shopName, String text, long time) {
        Dialog dialog = dialogs.computeIfAbsent(pin, p -> new LinkedHashMap<>()).computeIfAbsent(venderId, v -> new Dialog());
        dialog.venderId = venderId;
        dialog.title = shopName;
        dialog.lastMsg = text;
        dialog.lastTime = time;
        dialog.unread++;
    }

    /** The chats opened so far ("pin/venderId"). */
    public synchronized List<String> readChats() {
        return new ArrayList<>(readChats);
    }

    // ---- the calls ----

    synchronized String call(String functionId, String pin, JsonObject body) {
        switch (functionId) {
            case "sznp.cmsPass.getPageAllData":
                return cmsPage(pages.get(string(body, "pageCode")), string(body, "pageCode"));
            case "sznp.cmsPass.getPreviewData": {
                String pageCode = previews.get(string(body, "token"));
                if (pageCode == null) {
                    return cms(false, "预览已失效", null);
                }
                return cmsPage(pages.get(pageCode), pageCode);
            }
            case "sznp_buyerBuyOftenSkuInfoListPage": {
                List<Object> content = new ArrayList<>();
                Map<Long, Integer> counts = bought.getOrDefault(pin, new LinkedHashMap<>());
                for (Map.Entry<Long, Integer> entry : counts.entrySet()) {
                    Sku sku = skus.get(entry.getKey());
                    if (sku != null) {
                        Map<String, Object> vo = skuInfo(sku);
                        vo.put("skuBuyCount", entry.getValue());
                        content.add(vo);
                    }
                }
                return answer(page(content, body), null);
            }
            case "sznp_recommendProductList": {
                List<Object> content = new ArrayList<>();
                JsonArray ids = body.has("skuIdList") ? body.getAsJsonArray("skuIdList") : new JsonArray();
                for (JsonElement id : ids) {
                    Sku sku = skus.get(Long.parseLong(id.getAsString()));
                    if (sku != null) {
                        content.add(skuInfo(sku));
                    }
                }
                return answer(page(content, null), null);
            }
            case "sznp_buyerOrderListPage": {
                JsonObject query = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
                int status = query.has("orderStatus") ? query.get("orderStatus").getAsInt() : 0;
                List<Object> content = new ArrayList<>();
                int waitAudit = 0, waitPickup = 0;
                for (JsonObject order : orders.getOrDefault(pin, new ArrayList<>())) {
                    int orderStatus = order.get("orderStatus").getAsInt();
                    if (orderStatus == 7) waitAudit++;
                    if (orderStatus == 10) waitPickup++;
                    if (status == 0 || orderStatus == status) content.add(order);
                }
                Map<String, Object> counts = new LinkedHashMap<>();
                counts.put("waitSettlementAuditNum", waitAudit);
                counts.put("waitPickupNum", waitPickup);
                counts.put("waitAuditNum", waitAudit);
                return answer(page(content, body), counts);
            }
            case "sznp_querySkuDetail": {
                Sku sku = skus.get(body.has("skuId") ? body.get("skuId").getAsLong() : -1L);
                if (sku == null) {
                    return gateway(false, "商品不存在", null);
                }
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("skuId", sku.skuId);
                detail.put("skuName", sku.name);
                detail.put("jdPrice", sku.price);
                detail.put("unit", sku.unit);
                detail.put("startBuyNum", sku.startBuyNum);
                detail.put("fullLogoUri", sku.imgUrl);
                detail.put("shopName", sku.shopName);
                detail.put("wareInStock", sku.inStock ? 1 : 0);
                return gateway(true, "", detail);
            }
            case "sznp_queryFrontCategoryList": {
                List<Object> list = new ArrayList<>();
                for (Category category : categories.getOrDefault(marketId(body), new ArrayList<>())) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", category.id);
                    item.put("name", category.name);
                    item.put("level", 1);
                    item.put("fatherId", 0);
                    item.put("icon", "");
                    item.put("sort", list.size());
                    item.put("children", new ArrayList<>());
                    item.put("backCategoryResultList", new ArrayList<>());
                    list.add(item);
                }
                return gateway(true, "", list);
            }
            case "sznp_queryFrontCategoryTree": {
                long firstId = body.has("categoryId") ? body.get("categoryId").getAsLong() : 0L;
                List<Object> tree = new ArrayList<>();
                for (Category first : categories.getOrDefault(marketId(body), new ArrayList<>())) {
                    if (first.id != firstId) continue;
                    for (Category second : first.children) {
                        Map<String, Object> node = node(second, first.id);
                        List<Object> children = new ArrayList<>();
                        for (Category third : second.children) {
                            Map<String, Object> leaf = node(third, second.id);
                            leaf.put("fatherName", second.name);
                            children.add(leaf);
                        }
                        node.put("children", children);
                        tree.add(node);
                    }
                }
                return gateway(true, "", tree);
            }
            case "sznp_queryBuyerImMessages": {
                List<Dialog> list = new ArrayList<>(dialogs.getOrDefault(pin, new LinkedHashMap<>()).values());
                list.sort((a, b) -> Long.compare(b.lastTime, a.lastTime));
                int count = body.has("count") ? body.get("count").getAsInt() : list.size();
                List<Object> out = new ArrayList<>();
                for (Dialog dialog : list.subList(0, Math.min(count, list.size()))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("dialogTitle", dialog.title);
                    item.put("dialogWaiterAvatar", dialog.avatar);
                    item.put("lastMsg", dialog.lastMsg);
                    item.put("lastTime", String.valueOf(dialog.lastTime));
                    item.put("unreadCount", dialog.unread);
                    item.put("venderId", dialog.venderId);
                    out.add(item);
                }
                return gateway(true, "", out);
            }
            case "sznp_queryChatHttpLink": {
                // the web page of the buyer's chat with a shop (from the messages or the shop page);
                // opening it reads the chat
                String venderId = string(body, "venderId");
                if (string(body, "buyerPin").isEmpty()) {
                    return gateway(false, "请先登录", null);
                }
                Dialog dialog = dialogs.getOrDefault(pin, new LinkedHashMap<>()).get(venderId);
                String path = "/web/chat_" + venderId + ".html";
                if (dialog != null) {
                    dialog.unread = 0;
                    backend.page(path, dialog.title);
                }
                readChats.add(pin + "/" + venderId);
                return gateway(true, "", backend.url(path));
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> node(Category category, long fatherId) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", category.id);
        node.put("name", category.name);
        node.put("level", category.level);
        node.put("fatherId", fatherId);
        node.put("icon", "");
        node.put("sort", 0);
        List<Long> back = new ArrayList<>();
        back.add(category.id);
        node.put("backCategoryResultList", back);
        return node;
    }

    private Map<String, Object> skuInfo(Sku sku) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("skuId", sku.skuId);
        vo.put("skuName", sku.name);
        vo.put("skuImgUrl", sku.imgUrl);
        vo.put("skuPrice", sku.price);
        vo.put("skuUnit", sku.unit);
        vo.put("skuBuyLimit", sku.startBuyNum);
        vo.put("shopId", sku.shopId);
        vo.put("shopName", sku.shopName);
        vo.put("shopLogoUrl", "");
        vo.put("skuHasStock", sku.inStock);
        vo.put("categoryId", sku.categoryId);
        return vo;
    }

    /** One page (page from 1, pageSize items) of [all], as the paged queries answer it. */
    private static Map<String, Object> page(List<Object> all, JsonObject request) {
        int page = request != null && request.has("page") && !request.get("page").isJsonNull() ? request.get("page").getAsInt() : 1;
        int size = request != null && request.has("pageSize") && !request.get("pageSize").isJsonNull() ? request.get("pageSize").getAsInt() : Math.max(all.size(), 1);
        int from = Math.min(Math.max(page - 1, 0) * size, all.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalElements", all.size());
        out.put("size", size);
        out.put("page", page);
        out.put("totalPage", (all.size() + size - 1) / size);
        out.put("content", all.subList(from, Math.min(from + size, all.size())));
        out.put("element", new ArrayList<>());
        return out;
    }

    private static String answer(Map<String, Object> page, Map<String, Object> element) {
        if (element != null) page.put("element", element);
        return gateway(true, "", page);
    }

    private static long marketId(JsonObject body) {
        return body.has("marketId") ? body.get("marketId").getAsLong() : 0L;
    }

    private static String cmsPage(JsonObject page, String pageCode) {
        if (page == null) {
            JsonObject empty = new JsonObject();
            empty.addProperty("pageName", pageCode);
            empty.add("pageFloor", new JsonArray());
            return cms(true, "", empty);
        }
        return cms(true, "", page);
    }

    /** The CMS service's answer: {code: 200, succ, msg, data}. */
    private static String cms(boolean succ, String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", succ ? 200 : 500);
        json.addProperty("succ", succ);
        json.addProperty("msg", msg);
        json.add("data", data == null ? JsonNull.INSTANCE : data);
        return GSON.toJson(json);
    }

    /** The color gateway's answer, as Backend gives it. */
    private static String gateway(boolean success, String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", success ? "0" : "1");
        json.addProperty("success", success);
        json.addProperty("message", message);
        json.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return GSON.toJson(json);
    }

}
