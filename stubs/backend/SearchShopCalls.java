/*
 * Stand-in backend, part search-shop: the calls of the search and the shop pages
 * (sznp_searchProductForMall, sznp_searchShopForMall, sznp_queryShopInfoByVenderId,
 * sznp_queryCompanyInfoByVenderId; the shop's chat link is served by HomeCalls) from state kept
 * in memory: the shops of each market, their companies (licence data) and their goods (prices,
 * stock, categories). Goods and shops are found by the word the user typed, in the data held here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.longOf;
import static backend.Backend.string;
import static backend.Backend.answer;

/**
 * Requests are routed by call() on functionId, and unknown ids return null. The goods and shop
 * searches read market, shop, category and keyword filters from the body's data object and match
 * names case-insensitively, without regard to locale. The filtered results are then split into
 * pages using the body's page and pageSize values. The shop and company lookups return the first
 * shop whose venderId matches the body's venderId. The shop and goods lists and their id counters
 * are filled by openShop and addGoods, are shared by all calls, and are guarded by this instance's
 * lock, with of() keeping one instance per Backend.
 */
public final class SearchShopCalls {
    private static final Gson GSON = new Gson();

    /** How many of its goods a shop shows in a shop list. */
    public static final int GOODS_PER_SHOP = 4;

    private final Backend backend;
    private final List<Shop> shops = new ArrayList<>();
    private final List<Goods> goods = new ArrayList<>();
    private long nextShopId = 501;
    private long nextVenderId = 7001;
    private long nextWareId = 100001;

    /** A shop of a market, run by a vender (the seller's company). */
    public static final class Shop {
        public long shopId;
        public long venderId;
        public long marketId;
        public String shopName;
        public String logoUrl = "";
        public String address = "";
        /** When the shop opened at the market (ms); 0: not known. */
        public long openTime;
        public String brief = "";
        public final Company company = new Company();
    }

    /** The company behind a shop: what its business licence says. */
    public static final class Company {
        public long companyId;
        public String companyName = "";
        public String licenseNo = "";
        public String licenseAddress = "";
        public String legalPerson = "";
        /** Business scope. */
        public String licenseArea = "";
        /** Validity of the licence (ms); 0: not known. */
        public long licenseStartDate;
        public long licenseExpDate;
        /** 1 company, 2 individual (declares tags instead of showing a licence). */
        public long companyType = 1;
        /** Pictures: type (1 licence, 2 organisation code), name, url. */
        public final List<Object[]> pictures = new ArrayList<>();
        /** Declared tags: id -> text. */
        public final Map<Long, String> declareTags = new LinkedHashMap<>();
    }

    /** A goods item a shop sells. Prices are kept as the gateway sends them ("12.50"). */
    public static final class Goods {
        public long wareId;
        public Shop shop;
        public String name;
        public String imageUrl = "";
        public String priceUnit;
        /** List price. */
        public String price;
        /** Price the buyer pays (the promotion price; equal to price when there is none). */
        public String promotionPrice;
        public long stock;
        /** Third-level category. */
        public long cid;
        public String cname;
    }

    SearchShopCalls(Backend backend) {
        this.backend = backend;
    }

    private static final Map<Backend, SearchShopCalls> PARTS = new java.util.WeakHashMap<>();

    /** This part's calls on backend (one state per backend). */
    public static synchronized SearchShopCalls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, SearchShopCalls::new);
    }

    // ---- what the backend's operators set up

    /** Opens a shop at the market; its company is filled in on the returned shop. */
    public synchronized Shop openShop(long marketId, String shopName, String address, long openTime) {
        Shop shop = new Shop();
        shop.shopId = nextShopId++;
        shop.venderId = nextVenderId++;
        shop.company.companyId = shop.venderId + 10000;
        shop.marketId = marketId;
        shop.shopName = shopName;
        shop.address = address;
        shop.openTime = openTime;
        shops.add(shop);
        return shop;
    }

    /** Puts a goods item on sale in shop. */
    public synchronized Goods addGoods(Shop shop, String name, String price, String promotionPrice, String priceUnit,
                                       long stock, long cid, String cname) {
        Goods item = new Goods();
        item.wareId = nextWareId++;
        item.shop = shop;
        item.name = name;
        item.price = price;
        item.promotionPrice = promotionPrice;
        item.priceUnit = priceUnit;
        item.stock = stock;
        item.cid = cid;
        item.cname = cname;
        goods.add(item);
        return item;
    }

    // ---- the calls

    /** Answers functionId for pin, or null when it is not a call of this part. */
    public synchronized String call(String functionId, String pin, JsonObject body) {
        switch (functionId) {
            case "sznp_searchProductForMall":
                return searchGoods(body);
            case "sznp_searchShopForMall":
                return searchShops(body);
            case "sznp_queryShopInfoByVenderId": {
                Shop shop = shopOf(body);
                return shop == null ? answer("1", false, "店铺不存在", null) : answer("0", true, "", shopInfo(shop));
            }
            case "sznp_queryCompanyInfoByVenderId": {
                Shop shop = shopOf(body);
                return shop == null ? answer("1", false, "店铺不存在", null) : answer("0", true, "", companyInfo(shop));
            }
            default:
                return null;
        }
    }

    private String searchGoods(JsonObject body) {
        JsonObject data = object(body, "data");
        long marketId = longOf(data, "marketId", 0);
        long shopId = longOf(data, "shopId", 0);
        String keyword = string(data, "keyword").trim().toLowerCase(Locale.ROOT);
        Set<Long> cids = new HashSet<>();
        JsonElement cidList = data.get("cidList");
        if (cidList != null && cidList.isJsonArray()) {
            for (JsonElement cid : cidList.getAsJsonArray()) {
                cids.add(cid.getAsLong());
            }
        }
        Filter filter = new Filter(string(data, "filterParam"));

        // what the word (or the categories) finds; the chips offer the categories of all of it
        List<Goods> found = new ArrayList<>();
        for (Goods item : goods) {
            if (marketId > 0 && item.shop.marketId != marketId) continue;
            if (shopId > 0 && item.shop.shopId != shopId) continue;
            if (!cids.isEmpty() && !cids.contains(item.cid)) continue;
            if (!keyword.isEmpty() && !item.name.toLowerCase(Locale.ROOT).contains(keyword)
                    && !item.cname.toLowerCase(Locale.ROOT).contains(keyword)) continue;
            found.add(item);
        }
        Map<Long, String> categories = new LinkedHashMap<>();
        for (Goods item : found) {
            categories.putIfAbsent(item.cid, item.cname);
        }
        List<Map<String, Object>> categoryList = new ArrayList<>();
        for (Map.Entry<Long, String> category : categories.entrySet()) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("cname", category.getValue());
            c.put("cid", category.getKey());
            categoryList.add(c);
        }

        List<Goods> matching = new ArrayList<>();
        for (Goods item : found) {
            if (filter.inStockOnly && item.stock <= 0) continue;
            if (!filter.cids.isEmpty() && !filter.cids.contains(item.cid)) continue;
            matching.add(item);
        }
        if ("sort_dredisprice_asc".equals(filter.sort)) {
            matching.sort(Comparator.comparing((Goods item) -> new BigDecimal(item.promotionPrice)));
        } else if ("sort_dredisprice_desc".equals(filter.sort)) {
            matching.sort(Comparator.comparing((Goods item) -> new BigDecimal(item.promotionPrice)).reversed());
        }
        List<Map<String, Object>> content = new ArrayList<>();
        Page page = new Page(body, matching.size());
        for (Goods item : matching.subList(page.from, page.to)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("dreDisPrice", item.promotionPrice);
            row.put("imageUrl", item.imageUrl);
            row.put("priceUnit", item.priceUnit);
            row.put("threeCategoryList", categoryList);
            row.put("wareId", item.wareId);
            row.put("wareName", item.name);
            row.put("wareInStock", item.stock);
            row.put("wreDisPrice", item.price);
            content.add(row);
        }
        return answer("0", true, "", page.result(content));
    }

    private String searchShops(JsonObject body) {
        JsonObject data = object(body, "data");
        long marketId = longOf(data, "marketId", 0);
        String keyword = string(data, "keyword").trim().toLowerCase(Locale.ROOT);
        List<Shop> matching = new ArrayList<>();
        Map<Shop, List<Goods>> shown = new LinkedHashMap<>();
        for (Shop shop : shops) {
            if (marketId > 0 && shop.marketId != marketId) continue;
            List<Goods> own = new ArrayList<>();
            List<Goods> hits = new ArrayList<>();
            for (Goods item : goods) {
                if (item.shop != shop) continue;
                own.add(item);
                if (!keyword.isEmpty() && item.name.toLowerCase(Locale.ROOT).contains(keyword)) hits.add(item);
            }
            boolean nameHit = shop.shopName.toLowerCase(Locale.ROOT).contains(keyword);
            if (!keyword.isEmpty() && !nameHit && hits.isEmpty()) continue;
            matching.add(shop);
            // a shop found by its goods shows those goods first
            List<Goods> row = new ArrayList<>(hits);
            for (Goods item : own) {
                if (!row.contains(item)) row.add(item);
            }
            shown.put(shop, row.subList(0, Math.min(GOODS_PER_SHOP, row.size())));
        }
        Page page = new Page(body, matching.size());
        List<Map<String, Object>> content = new ArrayList<>();
        for (Shop shop : matching.subList(page.from, page.to)) {
            List<Map<String, Object>> skus = new ArrayList<>();
            for (Goods item : shown.get(shop)) {
                Map<String, Object> sku = new LinkedHashMap<>();
                sku.put("dreDisPrice", item.promotionPrice);
                sku.put("imageUrl", item.imageUrl);
                sku.put("wareId", item.wareId);
                sku.put("priceUnit", item.priceUnit);
                skus.add(sku);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("logoUrl", shop.logoUrl);
            row.put("shopId", shop.shopId);
            row.put("shopName", shop.shopName);
            row.put("shopSkuResultList", skus);
            row.put("venderId", shop.venderId);
            content.add(row);
        }
        return answer("0", true, "", page.result(content));
    }

    private Map<String, Object> shopInfo(Shop shop) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopId", shop.shopId);
        data.put("venderId", shop.venderId);
        data.put("shopName", shop.shopName);
        data.put("status", 1);
        data.put("statusView", "营业中");
        data.put("appName", "");
        data.put("logoUri", shop.logoUrl);
        data.put("fullLogoUri", shop.logoUrl);
        data.put("openTime", String.valueOf(shop.openTime));
        data.put("closeTime", "0");
        data.put("created", String.valueOf(shop.openTime));
        data.put("modified", String.valueOf(shop.openTime));
        data.put("brief", shop.brief);
        data.put("addressDetail", shop.address);
        return data;
    }

    private Map<String, Object> companyInfo(Shop shop) {
        Company company = shop.company;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("companyId", company.companyId);
        data.put("companyName", company.companyName);
        data.put("licenseNo", company.licenseNo);
        data.put("licenseAdd", company.licenseAddress);
        data.put("licenseExpDate", String.valueOf(company.licenseExpDate));
        data.put("licenseStartDate", String.valueOf(company.licenseStartDate));
        data.put("licenseSetupDate", String.valueOf(company.licenseStartDate));
        data.put("legalPerson", company.legalPerson);
        data.put("licenseArea", company.licenseArea);
        data.put("companyType", company.companyType);
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (Object[] picture : company.pictures) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("type", picture[0]);
            p.put("name", picture[1]);
            p.put("path", picture[2]);
            pictures.add(p);
        }
        data.put("companyPicList", pictures);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Map.Entry<Long, String> tag : company.declareTags.entrySet()) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", tag.getKey());
            t.put("desc", tag.getValue());
            tags.add(t);
        }
        data.put("declareTagList", tags);
        return data;
    }

    private Shop shopOf(JsonObject body) {
        return shopOfVender(longOf(body, "venderId", 0));
    }

    private Shop shopOfVender(long venderId) {
        for (Shop shop : shops) {
            if (shop.venderId == venderId) {
                return shop;
            }
        }
        return null;
    }

    /**
     * The filter string the app sends: "sort_type=<sort>&filt_type=<f>;<f>", a filter being
     * "redisstore,1" (in stock only) or "catid,,<id>||<id>" (these third-level categories only).
     */
    private static final class Filter {
        String sort = "sort_default";
        boolean inStockOnly;
        final Set<Long> cids = new HashSet<>();

        Filter(String param) {
            for (String pair : param.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length < 2) continue;
                if ("sort_type".equals(kv[0])) {
                    sort = kv[1];
                } else if ("filt_type".equals(kv[0])) {
                    for (String f : kv[1].split(";")) {
                        String[] parts = f.split(",", -1);
                        String value = parts[parts.length - 1];
                        if ("redisstore".equals(parts[0])) {
                            inStockOnly = "1".equals(value);
                        } else if ("catid".equals(parts[0])) {
                            for (String cid : value.split("\\|\\|")) {
                                if (!cid.isEmpty()) cids.add(Long.parseLong(cid));
                            }
                        }
                    }
                }
            }
        }
    }

    /** One page (1-based page, pageSize) of a result of total items. */
    private static final class Page {
        final int pageNo;
        final int pageSize;
        final int total;
        final int from;
        final int to;

        Page(JsonObject body, int total) {
            this.pageNo = (int) Math.max(1, longOf(body, "page", 1));
            this.pageSize = (int) Math.max(1, longOf(body, "pageSize", 30));
            this.total = total;
            this.from = (int) Math.min((long) (pageNo - 1) * pageSize, total);
            this.to = Math.min(from + pageSize, total);
        }

        Map<String, Object> result(List<Map<String, Object>> content) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", content);
            data.put("page", pageNo);
            data.put("size", pageSize);
            data.put("totalElements", total);
            data.put("totalPage", (total + pageSize - 1) / pageSize);
            return data;
        }
    }

    private static JsonObject object(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }


}
