/*
 * Stand-in backend, part seller: the calls of the seller's tabs and of product publishing, from
 * state kept in memory per seller (pin):
 * - home tab: sznp_seller_queryBusinessData (yesterday / last 7 days: visitors, orders, order
 *   money), sznp_seller_queryOrderNum, sznp_seller_queryNoticeList (platform notices, paged,
 *   newest first); the shop itself is the backend's sznp_getShopInfoByUserInfo;
 * - mine tab: sznp_seller_getMyShopInfo, sznp_seller_queryCommissionMoney,
 *   sznp_seller_queryShopLicenseInfo, and the bank card check sznp_seller_getBindCardInfo,
 *   sznp_seller_getBindCardStatus, sznp_seller_verifyCard (the amount paid to the card);
 * - message tab: sznp_queryUnReadMessages (the unread messages by the message center's first-level
 *   type);
 * - publishing: categories level by level (sznp_seller_queryCategoryList), their group attributes
 *   (sznp_seller_queryCategoryGroupAttribute) and sale attributes (sznp_seller_queryCategorySaleAttribute,
 *   sznp_seller_saveCategorySaleAttribute adds a value), units (sznp_seller_queryUnitList), the
 *   uploaded image store (POST /upload_image) and its red-line check
 *   (sznp_imageRedLineDetect), stock (sznp_seller_queryAvailableStock), and the products
 *   (sznp_seller_addProduct / sznp_seller_saveProduct store one, sznp_seller_queryProductDetail
 *   gives it back).
 * The regions and the store address (sznp_getNationByParentCode, sznp_getAllCountryDistrict,
 * sznp_listVenderAddress) are MineSettingCalls': the seller's tests set them there.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.intOf;
import static backend.Backend.string;
import static backend.Backend.answer;

public final class SellerCalls {
    private static final Gson GSON = new Gson();

    private final Backend backend;
    private final Map<String, Seller> sellers = new LinkedHashMap<>();
    private final List<Category> categories = new ArrayList<>();
    private final List<SaleAttribute> saleAttributes = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    public final List<String> units = new ArrayList<>();
    /** Urls of stored images that the red-line check rejects. */
    private final Set<String> redLined = new HashSet<>();
    private boolean redLineNextUpload;
    private int nextImage = 1;
    private long nextProductId = 9001;
    private long nextSkuId = 80001;
    private long nextValueId = 1001;

    /** A seller (one pin): the shop, its figures, its account and card, its products. */
    public static final class Seller {
        public String shopName = "";
        public String shopLogo = "";
        public String mobilePhone = "";
        public String shopAddress = "";
        /** 1: a company's shop, 2: a person's shop. */
        public int companyType = 1;
        public String availableBalance = "";
        public String unavailableBalance = "";
        public final Licence licence = new Licence();
        /** [0] yesterday, [1] last 7 days; each visitors, orders, order money. */
        public final Stat[][] business = {
                {new Stat(1, "访客数", "0"), new Stat(2, "订单数", "0"), new Stat(3, "订单金额", "0")},
                {new Stat(1, "访客数", "0"), new Stat(2, "订单数", "0"), new Stat(3, "订单金额", "0")}};
        public int preOrderNum;
        public int waitAuditNum;
        public int waitPickupNum;
        public int waitStockupNum;
        public final List<Map<String, Object>> cards = new ArrayList<>();
        /** Unread messages of the message center: first-level type (40, 50, 60) -> count. */
        public final Map<String, Integer> unread = new LinkedHashMap<>();
        /** 0 not checked, 1 waiting for the amount, 2 passed, 3 failed. */
        public int cardStatus;
        public String failReason = "";
        public long bankVerifyDate;
        /** What was paid to the card (the seller types it back). */
        public String paidAmount = "";
        public final Map<Long, JsonObject> products = new LinkedHashMap<>();
        public final List<Long> drafts = new ArrayList<>();
    }

    /** One figure of the business data: its number and the change against the period before. */
    public static final class Stat {
        public final int elementCode;
        public final String elementName;
        public String number;
        public String momRate = "0";
        /** 1 up, 2 down, 0 flat. */
        public int momRateType;

        Stat(int elementCode, String elementName, String number) {
            this.elementCode = elementCode;
            this.elementName = elementName;
            this.number = number;
        }

        public Stat set(String number, String momRate, int momRateType) {
            this.number = number;
            this.momRate = momRate;
            this.momRateType = momRateType;
            return this;
        }
    }

    /** The business licence of a seller's shop. */
    public static final class Licence {
        public long companyId = 1;
        public String companyName = "";
        public String licenseNo = "";
        public String licenseAdd = "";
        public long licenseStartDate;
        public long licenseExpDate;
        public String legalPerson = "";
        public String licenseArea = "";
        public String picUrl = "";
        /** Declared goods of a person's shop: id -> name. */
        public final Map<Long, String> declareTags = new LinkedHashMap<>();
    }

    private static final class Category {
        long id;
        int level;
        String name;
        long parentId;
        final List<Map<String, Object>> groupAttributes = new ArrayList<>();
    }

    private static final class SaleAttribute {
        long categoryId;
        long saleAttId;
        String saleAttName;
        int dim;
        final List<Map<String, Object>> values = new ArrayList<>();
    }

    SellerCalls(Backend backend) {
        this.backend = backend;
        category(1, 1, "蔬菜", 0);
        category(11, 2, "叶菜类", 1);
        Category cabbage = category(111, 3, "白菜", 11);
        category(112, 3, "菠菜", 11);
        category(2, 1, "水果", 0);
        category(21, 2, "仁果类", 2);
        Category apple = category(211, 3, "苹果", 21);
        for (Category c : new Category[]{cabbage, apple}) {
            c.groupAttributes.add(groupAttribute(c.id * 10 + 1, c.id, "品种", 1, 1,
                    c == cabbage ? new String[]{"大白菜", "小白菜"} : new String[]{"红富士", "嘎啦"}));
            c.groupAttributes.add(groupAttribute(c.id * 10 + 2, c.id, "种植方式", 0, 3, new String[0]));
            saleAttribute(c.id, 1, "规格", 1, "5斤装", "10斤装");
            saleAttribute(c.id, 2, "包装", 2, "纸箱", "网袋");
        }
        units.add("斤");
        units.add("两");
        units.add("件");
    }

    private static final Map<Backend, SellerCalls> PARTS = new java.util.WeakHashMap<>();

    /** This part's calls on backend (one state per backend). */
    public static synchronized SellerCalls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, SellerCalls::new);
    }

    // ---- what the backend's operators set up

    /** The seller of pin (made on first use). */
    public synchronized Seller seller(String pin) {
        return sellers.computeIfAbsent(pin == null ? "" : pin, p -> new Seller());
    }

    /** Posts a platform notice to sellers (the newest comes first). */
    public synchronized void notice(String id, String tag, String title, String hrefUrl) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("author", "平台");
        n.put("hrefUrl", hrefUrl);
        n.put("id", id);
        n.put("name", tag);
        n.put("pictures", "");
        n.put("publishTime", System.currentTimeMillis());
        n.put("title", title);
        n.put("viewCount", 0);
        notices.add(0, n);
    }

    /** Adds a bank card to the seller's account. */
    public synchronized void card(String pin, String bindCardId, String bankName, String cardNo, String accountName) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("accountType", 1);
        c.put("accountName", accountName);
        c.put("bindCardId", bindCardId);
        c.put("logo", "");
        c.put("cardNo", cardNo);
        c.put("bankName", bankName);
        c.put("branchBankName", bankName + "营业部");
        c.put("cardStatus", 1);
        seller(pin).cards.add(c);
    }

    /** The next uploaded image is one the red-line check rejects. */
    public synchronized void redLineNextUpload() {
        redLineNextUpload = true;
    }

    /** The products the seller published (their stored parameters). */
    public synchronized List<JsonObject> products(String pin) {
        return new ArrayList<>(seller(pin).products.values());
    }

    // ---- the calls

    /** Answers functionId for pin, or null when it is not a call of this part. */
    public synchronized String call(String functionId, String pin, JsonObject body) {
        Seller seller = seller(pin);
        switch (functionId) {
            case "sznp_seller_queryBusinessData": {
                List<List<Map<String, Object>>> groups = new ArrayList<>();
                for (Stat[] period : seller.business) {
                    List<Map<String, Object>> group = new ArrayList<>();
                    for (Stat s : period) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("elementCode", s.elementCode);
                        m.put("elementName", s.elementName);
                        m.put("number", s.number);
                        m.put("numberType", 1);
                        m.put("currencyType", s.elementCode == 3 ? 1 : 0);
                        m.put("momRate", s.momRate);
                        m.put("momRateType", s.momRateType);
                        group.add(m);
                    }
                    groups.add(group);
                }
                return ok(groups);
            }
            case "sznp_seller_queryOrderNum": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("preOrderNum", seller.preOrderNum);
                m.put("waitAuditNum", seller.waitAuditNum);
                m.put("waitPickupNum", seller.waitPickupNum);
                m.put("waitStockupNum", seller.waitStockupNum);
                return ok(m);
            }
            case "sznp_seller_queryNoticeList": {
                int page = Math.max(1, intOf(body, "page", 1));
                int size = Math.max(1, intOf(body, "pageSize", 10));
                int from = Math.min(notices.size(), (page - 1) * size);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("content", new ArrayList<>(notices.subList(from, Math.min(notices.size(), from + size))));
                m.put("page", page);
                m.put("size", size);
                m.put("totalElements", notices.size());
                m.put("totalPage", (notices.size() + size - 1) / size);
                return ok(m);
            }
            case "sznp_queryUnReadMessages": {
                List<Map<String, Object>> types = new ArrayList<>();
                for (Map.Entry<String, Integer> e : seller.unread.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("accountType", e.getKey());
                    m.put("bubblesCount", e.getValue());
                    types.add(m);
                }
                return ok(types);
            }
            case "sznp_seller_getMyShopInfo": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("hasBuyer", false);
                m.put("shopAddress", seller.shopAddress);
                m.put("shopLogo", seller.shopLogo);
                m.put("shopName", seller.shopName);
                m.put("mobilePhone", seller.mobilePhone);
                m.put("companyType", seller.companyType);
                return ok(m);
            }
            case "sznp_seller_queryCommissionMoney": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("accountNo", "CM" + (pin == null ? "" : pin));
                m.put("accountStatus", 1);
                m.put("availableBalance", seller.availableBalance);
                m.put("unavailableBalance", seller.unavailableBalance);
                return ok(m);
            }
            case "sznp_seller_queryShopLicenseInfo": {
                Licence l = seller.licence;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("companyId", l.companyId);
                m.put("companyName", l.companyName);
                m.put("licenseNo", l.licenseNo);
                m.put("licenseAdd", l.licenseAdd);
                m.put("licenseExpDate", String.valueOf(l.licenseExpDate));
                m.put("licenseStartDate", String.valueOf(l.licenseStartDate));
                m.put("licenseSetupDate", String.valueOf(l.licenseStartDate));
                m.put("legalPerson", l.legalPerson);
                m.put("licenseArea", l.licenseArea);
                m.put("companyType", seller.companyType);
                List<Map<String, Object>> pics = new ArrayList<>();
                if (!l.picUrl.isEmpty()) {
                    Map<String, Object> pic = new LinkedHashMap<>();
                    pic.put("type", 1);
                    pic.put("name", "营业执照");
                    pic.put("path", l.picUrl);
                    pics.add(pic);
                }
                m.put("companyPicList", pics);
                List<Map<String, Object>> tags = new ArrayList<>();
                for (Map.Entry<Long, String> e : l.declareTags.entrySet()) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("id", e.getKey());
                    t.put("desc", e.getValue());
                    tags.add(t);
                }
                m.put("declareTagList", tags);
                return ok(m);
            }
            case "sznp_seller_getBindCardInfo":
                return ok(seller.cards);
            case "sznp_seller_getBindCardStatus": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cardStatus", seller.cardStatus);
                m.put("failReason", seller.failReason);
                m.put("cardNo", seller.cards.isEmpty() ? "" : seller.cards.get(0).get("cardNo"));
                m.put("bankVerifyDate", seller.bankVerifyDate);
                return ok(m);
            }
            case "sznp_seller_verifyCard": {
                String bindCardId = string(body, "bindCardId");
                Map<String, Object> card = null;
                for (Map<String, Object> c : seller.cards) {
                    if (c.get("bindCardId").equals(bindCardId)) card = c;
                }
                if (card == null) {
                    return error("1", "银行卡不存在");
                }
                double amount = body.has("amount") ? body.get("amount").getAsDouble() : -1;
                if (seller.paidAmount.isEmpty() || Math.abs(amount - Double.parseDouble(seller.paidAmount)) > 0.001) {
                    seller.cardStatus = 3;
                    seller.failReason = "验证金额不正确";
                    return error("2", "验证金额不正确，请核对后重新输入");
                }
                seller.cardStatus = 2;
                seller.failReason = "";
                card.put("cardStatus", 2);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cardStatus", 2);
                m.put("failReason", "");
                return ok(m);
            }
            case "sznp_seller_queryCategoryList": {
                int level = intOf(body, "level", 1);
                long parentId = body.has("parentId") ? body.get("parentId").getAsLong() : 0;
                List<Map<String, Object>> list = new ArrayList<>();
                for (Category c : categories) {
                    if (c.level == level && c.parentId == parentId) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", c.id);
                        m.put("level", c.level);
                        m.put("name", c.name);
                        m.put("parentId", c.parentId);
                        list.add(m);
                    }
                }
                return ok(list);
            }
            case "sznp_seller_queryCategoryGroupAttribute": {
                Category c = category(categoryId(body));
                return c == null ? error("1", "类目不存在") : ok(c.groupAttributes);
            }
            case "sznp_seller_queryCategorySaleAttribute": {
                long categoryId = categoryId(body);
                List<Map<String, Object>> list = new ArrayList<>();
                for (SaleAttribute a : saleAttributes) {
                    if (a.categoryId != categoryId) continue;
                    Map<String, Object> attr = new LinkedHashMap<>();
                    attr.put("saleAttId", a.saleAttId);
                    attr.put("saleAttName", a.saleAttName);
                    attr.put("dim", a.dim);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("categoryId", a.categoryId);
                    m.put("saleAttribute", attr);
                    m.put("saleAttributeValues", a.values);
                    list.add(m);
                }
                return ok(list);
            }
            case "sznp_seller_saveCategorySaleAttribute": {
                long categoryId = body.has("categoryId") ? body.get("categoryId").getAsLong() : 0;
                long saleAttId = body.has("saleAttId") ? body.get("saleAttId").getAsLong() : 0;
                String value = string(body, "saleAttValue").trim();
                if (value.isEmpty()) {
                    return error("1", "属性值不能为空");
                }
                for (SaleAttribute a : saleAttributes) {
                    if (a.categoryId == categoryId && a.saleAttId == saleAttId) {
                        long id = nextValueId++;
                        a.values.add(saleValue(a, id, value, intOf(body, "orderSort", a.values.size() + 1)));
                        return ok(id);
                    }
                }
                return error("1", "销售属性不存在");
            }
            case "sznp_seller_queryUnitList":
                return ok(units);
            case "sznp_imageRedLineDetect": {
                String url = string(body, "imageUrl");
                if (url.isEmpty()) {
                    return error("1", "图片地址不能为空");
                }
                if (redLined.contains(url)) {
                    return error("RL001", "图片含有违规内容");
                }
                return ok(true);
            }
            case "sznp_seller_queryAvailableStock": {
                Map<String, Object> map = new LinkedHashMap<>();
                JsonArray ids = body.has("skuIdList") ? body.getAsJsonArray("skuIdList") : new JsonArray();
                for (JsonElement id : ids) {
                    JsonObject sku = sku(seller, id.getAsLong());
                    if (sku == null) continue;
                    long stock = sku.has("stockNum") && !sku.get("stockNum").isJsonNull() ? sku.get("stockNum").getAsLong() : 0;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("skuId", id.getAsLong());
                    m.put("availableStockNum", stock);
                    m.put("orderBookingNum", 0);
                    m.put("stockNum", stock);
                    map.put(String.valueOf(id.getAsLong()), m);
                }
                return ok(map);
            }
            case "sznp_seller_addProduct":
            case "sznp_seller_saveProduct": {
                String missing = missing(body);
                if (missing != null) {
                    return error("1", missing);
                }
                for (JsonElement e : body.getAsJsonArray("images")) {
                    String url = string(e.getAsJsonObject(), "imgUrl");
                    if (redLined.contains(url)) {
                        return error("RL001", "商品图片含有违规内容，请更换后再发布");
                    }
                }
                JsonObject product = body.getAsJsonObject("product");
                long productId = product.has("productId") && !product.get("productId").isJsonNull()
                        ? product.get("productId").getAsLong() : nextProductId++;
                product.addProperty("productId", productId);
                Category third = category(product.get("categoryIdThird").getAsLong());
                product.addProperty("allCategoryName", categoryPath(third));
                for (JsonElement e : body.getAsJsonArray("skus")) {
                    JsonObject sku = e.getAsJsonObject();
                    if (!sku.has("skuId") || sku.get("skuId").isJsonNull()) sku.addProperty("skuId", nextSkuId++);
                    sku.addProperty("productId", productId);
                    if (!sku.has("availableStockNum") || sku.get("availableStockNum").isJsonNull()) {
                        sku.add("availableStockNum", sku.get("stockNum"));
                    }
                }
                for (JsonElement e : body.getAsJsonArray("images")) {
                    e.getAsJsonObject().addProperty("productId", productId);
                }
                body.remove("deleteImages");
                seller.products.put(productId, body);
                if (functionId.equals("sznp_seller_saveProduct")) seller.drafts.add(productId);
                return ok(true);
            }
            case "sznp_seller_queryProductDetail": {
                long productId = body.has("productId") ? body.get("productId").getAsLong() : -1;
                JsonObject product = seller.products.get(productId);
                return product == null ? error("1", "商品不存在") : ok(product);
            }
            default:
                return null;
        }
    }

    /** POST /upload_image (multipart: the picture): stores it and answers its url. */
    public synchronized String path(String path, String requestBody) {
        if (!"/upload_image".equals(path)) {
            return null;
        }
        if (requestBody == null || requestBody.isEmpty()) {
            return "{\"code\":\"1\",\"message\":\"no file\"}";
        }
        String url = backend.url("/img/product_" + (nextImage++) + ".jpg");
        if (redLineNextUpload) {
            redLined.add(url);
            redLineNextUpload = false;
        }
        return "{\"code\":\"0\",\"message\":" + GSON.toJson(url) + "}";
    }

    // ---- helpers

    /** The first required part a product lacks (its message), or null. */
    private static String missing(JsonObject body) {
        JsonObject product = body.has("product") && body.get("product").isJsonObject() ? body.getAsJsonObject("product") : null;
        if (product == null || !product.has("categoryIdThird") || product.get("categoryIdThird").isJsonNull()
                || product.get("categoryIdThird").getAsLong() <= 0) {
            return "请选择商品类目";
        }
        if (string(product, "productName").isEmpty()) return "商品标题不能为空";
        if (string(product, "unit").isEmpty()) return "请选择单位";
        if (string(product, "placeOfProduction").isEmpty()) return "请选择原产地";
        if (!body.has("skus") || body.getAsJsonArray("skus").size() == 0) return "请填写价格库存";
        for (JsonElement e : body.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            if (!sku.has("jdPrice") || sku.get("jdPrice").isJsonNull()) return "请填写价格";
            if (!sku.has("stockNum") || sku.get("stockNum").isJsonNull()) return "请填写库存";
        }
        if (!body.has("images") || body.getAsJsonArray("images").size() == 0) return "请上传商品主图";
        return null;
    }

    private JsonObject sku(Seller seller, long skuId) {
        for (JsonObject product : seller.products.values()) {
            for (JsonElement e : product.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                if (sku.has("skuId") && !sku.get("skuId").isJsonNull() && sku.get("skuId").getAsLong() == skuId) {
                    return sku;
                }
            }
        }
        return null;
    }

    private Category category(long id, int level, String name, long parentId) {
        Category c = new Category();
        c.id = id;
        c.level = level;
        c.name = name;
        c.parentId = parentId;
        categories.add(c);
        return c;
    }

    private Category category(long id) {
        for (Category c : categories) {
            if (c.id == id) return c;
        }
        return null;
    }

    private String categoryPath(Category c) {
        List<String> names = new ArrayList<>();
        while (c != null) {
            names.add(0, c.name);
            c = c.parentId == 0 ? null : category(c.parentId);
        }
        return String.join("、", names);
    }

    private static Map<String, Object> groupAttribute(long id, long catId, String name, int required, int inputType, String[] values) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("catId", catId);
        m.put("comAttId", id);
        m.put("comGroupId", 1);
        m.put("name", name);
        m.put("required", required);
        m.put("inputType", inputType);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("id", id * 10 + i + 1);
            v.put("comAttValueId", id * 10 + i + 1);
            v.put("name", values[i]);
            v.put("required", required);
            list.add(v);
        }
        m.put("attValueList", list);
        return m;
    }

    private void saleAttribute(long categoryId, long saleAttId, String name, int dim, String... values) {
        SaleAttribute a = new SaleAttribute();
        a.categoryId = categoryId;
        a.saleAttId = saleAttId;
        a.saleAttName = name;
        a.dim = dim;
        for (int i = 0; i < values.length; i++) {
            a.values.add(saleValue(a, nextValueId++, values[i], i + 1));
        }
        saleAttributes.add(a);
    }

    private static Map<String, Object> saleValue(SaleAttribute a, long id, String name, int orderSort) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("categoryId", a.categoryId);
        v.put("orderSort", orderSort);
        v.put("saleAttId", a.saleAttId);
        v.put("saleAttValId", id);
        v.put("saleAttValName", name);
        return v;
    }

    private static long categoryId(JsonObject body) {
        return body.has("categoryId") && !body.get("categoryId").isJsonNull() ? body.get("categoryId").getAsLong() : 0;
    }



    private static String ok(Object data) {
        return answer("0", true, "", data);
    }

    private static String error(String code, String message) {
        return answer(code, false, message, null);
    }
}
