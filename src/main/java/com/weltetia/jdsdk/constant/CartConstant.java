/*
 * Defines the shared constants of the cart code: operation identifier strings, many key strings,
 * small code values for suit, operation and item types, and a host with a scheme prefix. Declared
 * in an interface, every field is implicitly public, static and final, and each is a compile-time
 * constant, so a class that reads one gets the value copied in when that class is compiled.
 * Nothing holds state or needs a call order. Many names share one value, such as the several that
 * hold "skuId", and others differ only by letter case, so a value read back cannot show which
 * constant produced it.
 */
package com.weltetia.jdsdk.constant;

/**
 * A class may implement this interface to use the names unqualified, or refer to them as
 * CartConstant.NAME; both reach the same static fields, and there is nothing to instantiate.
 * Because the values are inlined into callers at compile time, changing one here has no effect on
 * an already compiled caller until that caller is rebuilt as well.
 */
public interface CartConstant {

    String SUIT_TYPE_DEFAULT_PACK = "";
    /**
     * The SUIT_TYPE_ codes are decimal numbers carried as text, so compare them with equals, not
     * ==, since a string built at run time is a separate object even when its characters match. If
     * a number is needed, Integer.parseInt(SUIT_TYPE_FULL_CUT) yields 11. The value "4" here is
     * also the value of KEY_YB_INFO_PREFIX_PACK, so a bare "4" does not tell those two apart.
     */
    String SUIT_TYPE_COMMON_PACK= "4";
    String SUIT_TYPE_FULL_CUT = "11";
    String SUIT_TYPE_FULL_GIFT = "16";
    String SUIT_TYPE_COMMON_PACK_FULL_GIFT = "29";
    /**
     * Declared between 29 and 8, so the SUIT_TYPE_ list is not in numeric order, and nothing may
     * assume that adjacent names hold adjacent numbers. The two request codes below likewise run
     * "8" then "7".
     */
    String SUIT_TYPE_COMMON_PACK_FULL_RETURN = "24";
    String SUIT_TYPE_REQUEST_YB_PRODUCT = "8";
    String SUIT_TYPE_REQUEST_YB_PACK = "7";
    String SUIT_TYPE_REQUEST_FULL_SKU = "13";

    /**
     * Unlike the other SUIT_TYPE_ values this one is not a number, so Integer.parseInt on it
     * throws NumberFormatException; any code that turns suit types into ints has to test for this
     * value before parsing.
     */
    String SUIT_TYPE_ADD_PRICR_BUY = "wu";
    String SUIT_TYPE_ADD_DELETE_GIFT_PACKING = "22";

    /**
     * Holds only a host name, with no scheme and no trailing slash. Joining HTTP_PREFIX +
     * CART_HOST in that order gives a full origin with no path, so any path appended after it must
     * begin with "/" or it fuses with the host name.
     */
    String CART_HOST = "api.cart.example";
    String HTTP_PREFIX = "http://";

    /**
     * Each FUNCTION_ID_ value is distinct from the others, so one value maps back to exactly one
     * constant. The values follow no single pattern: some start with "sznp_", many with a
     * lowercase "c", and a few, such as the batch favorite and sub-cart count ids, have neither,
     * so a prefix test cannot tell whether a string is one of them.
     */
    String FUNCTION_ID_CART_SYNC = "sznp_getCart";
    String FUNCTION_ID_CART_CHANGE = "ccartChange";
    String FUNCTION_ID_CART_CHANGENEW = "ccartChangeNew";
    String FUNCTION_ID_CART_ADD = "sznp_addCart";
    String FUNCTION_ID_CART_REMOVE = "sznp_removeCart";
    /**
     * The value carries no "check" wording, so searching the text for "check" misses this id;
     * trace its uses through the constant name instead.
     */
    String FUNCTION_ID_CART_CHECK_ALL = "sznp_operateCart";
    String FUNCTION_ID_CART_CHECK_SINGLE = "ccartCheckSingle";
    String FUNCTION_ID_CART_UNCHECK_ALL = "ccartUnCheckAll";
    String FUNCTION_ID_CART_UNCHECK_SINGLE = "ccartUnCheckSingle";
    String FUNCTION_ID_CART_CONFIG = "ccartConfig";
    String FUNCTION_ID_CART_RECOMMEND = "ccartRecommender";
    String FUNCTION_ID_CART_EXT = "ccartExt";
    String FUNCTION_ID_CART_BALANCEBEANS = "cbalanceBeans";
    String FUNCTION_ID_CART_SWITCH = "ccartSwitch";
    String FUNCTION_ID_CART_REPLACE = "ccartReplace";

    String FUNCTION_ID_CARTCLEARQUERY = "ccartClearQuery";
    String FUNCTION_ID_CARTCLEARREMOVE = "ccartClearRemove";
    String FUNCTION_ID_CARTCOUPONLIST = "ccartCouponList";

    //购物车优惠券领取
    String FUNCTION_ID_RECEIVECOUPON = "cfetchCoupon";
    String FUNCTION_ID_FIRSTPURCHASE = "firstTimePurchaseGetUserPopState";
    String FUNCTION_ID_GETINTERNATIONALAUTHINFO = "cgetInternationalAuthInfo";
    //批量收藏
    String FUNCTION_ID_BATCHFAVORITE = "batchFavorite";
    String FUNCTION_ID_SUBCART_COUNT = "subCartCount";
    String FUNCTION_ID_PASSANDCAPTCHA = "passAndCaptcha";
    String FUNCTION_ID_MINISKUDETAIL = "skuDetailMiniNew";

    String FUNCTION_ID_SHOPPING_CART_CHANGE_PROMOTION = "cchangePromotion";
    String FUNCTION_ID_SHOPPING_CART_GIFT_CHANGE = "ccartChangeGift";
    String FUNCTION_ID_SHOPPING_CART_GIFT_REMOVE = "ccartRemoveGift";
    String FUNCTION_ID_SHOPPING_YB_CART = "ccartYB";
    /**
     * Sits among the operation ids but is a separate key string; no FUNCTION_ID_ value equals it,
     * so it cannot clash with one when both are used as keys in the same map.
     */
    String CART_SYNC_CACHE_KEY = "cartSyncCachekey";

    /**
     * The BUNDLE_KEY_ values overlap with keys declared later: "SKU_IDS" equals
     * POP_COMBINE_SKU_IDS, and "normalSku" and "freshSku" equal KEY_CART_COMBINEORDER_NORMALSKU
     * and KEY_CART_COMBINEORDER_FRESHSKU, so writing two of these into one keyed container makes
     * the second write replace the first. The FAREINFO names hold these same item keys.
     */
    String BUNDLE_NAME_CART_COMBINEORDER_RESULT = "bundle_cart_data";
    String BUNDLE_KEY_CART_COMBINEORDER_SKU_IDS = "SKU_IDS";
    String BUNDLE_KEY_CART_COMBINEORDER_FRESH_SKU_IDS = "FRESH_SKU_IDS";
    String BUNDLE_KEY_CART_COMBINEORDER_NORMAL_FAREINFO = "normalSku";
    String BUNDLE_KEY_CART_COMBINEORDER_FRESH_FAREINFO= "freshSku";
    /**
     * The key is "ReqType" with capital R and T; string keys compare case-sensitively, so
     * "reqType" would not find it.
     */
    String BUNDLE_KEY_CART_COMBINEORDER_REQTYPE= "ReqType";
    /**
     * The value reads "cartCombineOderExtParam" exactly, so it has to be used through this
     * constant or copied letter for letter.
     */
    String BUNDLE_KEY_CART_COMBINEORDER_EXTPARAM = "cartCombineOderExtParam";

    /**
     * The three item-type codes run 0, 1, 2 with no gap, so they can index a three-slot array
     * directly, CART_MIX_SKU_TYPE being the last valid index. They are ints, unlike the string
     * SUIT_TYPE_ and OPERATE_ codes.
     */
    int CART_NORMAL_SKU_TYPE = 0;
    int CART_FRESH_SKU_TYPE = 1;
    int CART_MIX_SKU_TYPE = 2;

    String KEY_APPURL = "appUrl";
    /**
     * KEY_GLOBAL_SUIT_TYPE and KEY_REQUEST_SUIT_TYPE hold the same "sType", so both name one entry
     * in any keyed map. Because both are compile-time constants with equal values, putting both as
     * case labels of one switch fails to compile as a duplicate label. KEY_SUIT_TYPE later holds
     * "SType", which differs only by case and is a separate key.
     */
    String KEY_GLOBAL_SUIT_TYPE = "sType";
    String KEY_REQUEST_SUIT_TYPE = "sType";
    /**
     * "checkType" is also the value of KEY_CART_INFO_CHECKTYPE and KEY_VENDOR_CHECKTYPE, while
     * KEY_SUIT_CHECKTYPE is "CheckType" and KEY_CHECKTYPE is "activeCheck"; pick the constant by
     * the value the data uses, not by how alike the names look.
     */
    String KEY_GLOBAL_CHECK_TYPE = "checkType";
    String KEY_TIP_1 = "tip_1";
    String KEY_TIP_2 = "tip_2";
    String KEY_LENGTH = "length";
    String KEY_TEXT = "text";
    String KEY_WIDTH = "width";
    String KEY_TYPE_NAMESPACE = "namespace";
    String KEY_ID = "id";
    /**
     * The value "skuId" is shared by many constants, among them KEY_SUITS_ID, KEY_YB_SKUID,
     * KEY_SERVICE_SKUID, KEY_CART_MINI_SKUID, KEY_PACK_ID, KEY_YANBAO_SKUID and KEY_YB_SKU_ID1, so
     * all of them read or write the same field; KEY_YB_SKU_ID, by contrast, is "SkuID".
     */
    String KEY_SKU_ID = "skuId";
    /**
     * Also the value of KEY_SKU_SPECIALID, KEY_CART_SOLDOFFSKU_SPECIALID and KEY_CART_SPECIALID;
     * changing the text in one of these alone would split what is now one field into two.
     */
    String KEY_SPECIAL_ID = "specialId";
    String KEY_PARENT_ID = "parentId";
    String KEY_SKU_HASUNITEDTEXT="hasUnitedText";

    String KEY_APOLLO_ID = "apolloId";
    String KEY_APOLLO_SECRET = "apolloSecret";

    String KEY_CODE = "code";
    String KEY_RESULT_INFO = "resultInfo";
    /**
     * "msg" is also KEY_SKU_MESSAGE, while KEY_CART_RESULTMSG, KEY_MESSAGE and
     * KEY_CART_TEXTINFO_MESSAGE_EXPAND all hold "message"; the two groups are different keys even
     * though both names speak of a message.
     */
    String KEY_ERROR_MESSAGE = "msg";
    String KEY_DATA = "data";

    String KEY_CART_INFO = "cartInfo";
    String KEY_NUM = "num";
    /**
     * Despite its name this key is "activeCheck", not "checkType"; likewise KEY_ENABLETYPE is
     * "enableCheck".
     */
    String KEY_CHECKTYPE = "activeCheck";
    String KEY_ENABLETYPE = "enableCheck";
    String KEY_TOTALDISCOUNT = "totalDiscount";
    String KEY_TOTALPRICE = "totalPrice";
    String KEY_TOTALREPRICE = "totalReprice";
    String KEY_CONFIGCARDS = "configCards";
    String KEY_CARDSNOTICE = "cardsNotice";
    String KEY_CARDSEMPTY = "cardsEmpty";
    String KEY_CARDSRECOM = "cardsRecom";

    String KEY_TIDEUP = "tideUp";
    String KEY_CART_SOLVE = "solve";
    String KEY_NUM_CHECKED_WARE = "checkedWareNum";

    String KEY_CART_RESULTMSG = "message";

    /**
     * 操作类型
     */
    String KEY_OPERATE_TYPE = "carttype";

    /**
     * The OPERATE_ codes run from "2" to "9" as single-digit strings, one per constant, with no
     * "1" among them; Integer.parseInt(OPERATE_ALL_UN_CHECK) gives 8. Since each is one digit,
     * comparing them as text gives the same order as comparing the numbers, which would stop
     * holding once a two-digit code existed.
     */
    String OPERATE_ADD = "2";

    String OPERATE_EDIT = "3";

    String OPERATE_DELETE = "4";

    String OPERATE_SINGLE_CHECK = "5";

    String OPERATE_SINGLE_UN_CHECK = "6";

    String OPERATE_ALL_CHECK = "7";

    String OPERATE_ALL_UN_CHECK = "8";

    /**
     * The highest OPERATE_ code; like the others it is a String, so a switch over these codes
     * needs a String selector rather than an int.
     */
    String OPERATE_YB_DELETE = "9";
    /**
     * 商品类型
     */
    String KEY_SKU_TYPE = "skuType";

    /**
     * 地址ID
     */
    String KEY_ADDRESS_ID = "addressId";

    /**
     * 购物车uuid
     */
    String KEY_CART_UUID = "cartuuid";

    String KEY_ELEMS = "elems";

    String KEY_ELEMTYPE = "elemType";

    /**
     * The value is "omittedDetail", which shares no word with the constant name, so a text search
     * for "response" will not find this key; trace it by the constant.
     */
    String KEY_NO_RESPONSE = "omittedDetail";

    /**
     * Holds "Num" with a capital N, distinct from KEY_NUM, KEY_GLOBAL_NUM_BIG and
     * KEY_YANBAO_ITEM_NUM, which all hold "num"; string keys are case-sensitive, so the two forms
     * never match each other.
     */
    String KEY_NUM_BIG = "Num";

    String KEY_ICONMAP = "iconMap";

    /**
     * KEY_CART_FARETYPE and KEY_CART_FARETYPE_IN_MAP both hold "fareType", so they address the
     * same entry wherever one container is used for both.
     */
    String KEY_CART_FARETYPE = "fareType";
    String KEY_CART_FAREMAP = "fareMap";
    String KEY_CART_FAREMSG = "fareMsg";
    String KEY_CART_FARETYPE_IN_MAP = "fareType";
    String KEY_CART_PROMOTIONINFO = "promotionInfo";
    String KEY_CART_PANIC_PROM = "promotion";
    /**
     * "refresh" is also KEY_CART_TEXTINFO_REFRESH, and KEY_CART_PANIC_PROM's "promotion" is also
     * KEY_CART_TEXTINFO_PROMOTION; each pair collides if written into one keyed container.
     */
    String KEY_CART_REFRESH = "refresh";
    String KEY_CART_SHOPMSG = "shopMsg";
    String KEY_CART_FREEFREIGHT = "freeFreight";
    String KEY_CART_STILL_NEED = "stillNeed";
    String KEY_CART_PROMOTIONTOTALINFO = "promotionTotalInfo";
    String KEY_CART_TARGET_URL = "url";
    //凑单文案key
    String KEY_CART_COUDANPAGEMSG = "coudanPageMsg";
    String KEY_CART_FARERULE = "fareRule";
    String KEY_CART_PROMOTIONRELATION = "promotionRelation";
    String KEY_CART_DEL_GIFT_FLAG = "delGiftFlag";
    String KEY_GIFTS_TYPE = "giftsType";
    String KEY_THE_GIFTS = "theGifts";
    /**
     * 京豆
     */
    String KEY_JBEANS_PROMOTIONS = "jBeans";
    String KEY_CARTEXTFLOORS = "extFloors";
    String KEY_CART_NUM = "cartNum";
    String KEY_CART_VID = "vid";

    String KEY_USER_TYPE = "userType";

    /**
     * "isNoCheck" is shared with KEY_SKU_ISNOCHECK, KEY_SUIT_ISNOCHECK and KEY_VENDOR_ISNOCHECK,
     * four names for one key.
     */
    String KEY_CART_INFO_ISNOCHECK = "isNoCheck";
    String KEY_CART_INFO_CHECKTYPE = "checkType";
    String KEY_CART_TEXTINFO_FREIGHTFREE = "freightFree";
    String KEY_CART_TEXTINFO_FREIGHTTEXT = "freightText";

    String KEY_CART_TEXTINFO_CARTTITLE = "cartTitle";

    String KEY_CART_TEXTINFO_CART = "cart";
    String KEY_CART_TEXTINFO_UPDATED = "updated";

    String KEY_CART_TEXTINFO_NEXTBAITIAOFREE = "nextBaiTiaoFree";
    String KEY_CART_TEXTINFO_NEXTPRICEREDUCTION = "nextPriceReduction";

    String KEY_CART_TEXTINFO_CARTADDCLEARFULL = "cartAddClearFull";
    String KEY_CART_TEXTINFO_CARTRECOMENDFLOOR = "cartRecomendFloor";

    String KEY_CART_TEXTINFO_SHOPPINGGOODS="shoppingGoods";
    String KEY_CART_TEXTINFO_DCOUPON="dCoupon";

    /**
     * The two keys below reuse common words: "message" also belongs to KEY_CART_RESULTMSG and
     * KEY_MESSAGE, and "share" to KEY_CART_TEXTINFO_SHARE.
     */
    String KEY_CART_TEXTINFO_MSGANDSHARE_GUIDE="msgAndShare";
    String KEY_CART_TEXTINFO_MESSAGE_EXPAND="message";
    String KEY_CART_TEXTINFO_SHARE_EXPAND="share";
    /**
     * 购物车清空引导展现个数
     */
    String KEY_CART_TEXTINFO_CARTCLEARGUIDENUM = "cartClearGuideNum";
    String KEY_CART_TEXTINFO_CARTCLEARSELECTNUM = "cartClearSelectNum";

    String KEY_CART_TEXTINFO_CARTCLASSIFYABTESTNUMS = "cartClassifyAbTestNums";
    String KEY_CART_TEXTINFO_GOTOSTROLLAROUND = "goToStrollAround";

    String KEY_CART_CARTCLEARSHOW = "cartClearShow";
    String KEY_CART_PLUSCARTSHOW = "plusCartShow";
    String KEY_CART_COMBINEORDER_NORMALSKU = "normalSku";
    String KEY_CART_COMBINEORDER_FRESHSKU = "freshSku";
    String KEY_CART_COMBINEORDER_FRESHTAGS = "freshTags";
    String KEY_CART_COMBINEORDER_FREIGHTRULE = "freightRule";
    String KEY_CART_COMBINEORDER_RECOMMENDEDSKUS = "recommendedSkus";
    String KEY_CART_COMBINEORDER_PRICETAGS = "priceTags";
    /**
     * Unlike the other keys this value holds a comma and a dot, so it is not one plain field name;
     * value.split(",") on it yields two parts, and only the second contains a dot.
     */
    String KEY_CART_COMBINEORDER_SYNCCART_RESPONSE = "num,V8888.venderPrice";

    String KEY_ISBG="isBg";

    String KEY_ACTIONTYPE="actionType";
    /**
     * 跳转url
     */
    String KEY_ACTION_URL="linkUrl";

    String KEY_CART_HOMEWISHLISTUSERFLAG = "homeWishListUserFlag";

    /**
     * The explicit public static final matches the modifiers every other field here receives
     * implicitly, so this field behaves no differently from its neighbours.
     */
    public static final String KEY_CART_GIFT_PLUS = "giftPlus";

    String KEY_SUBFLOW = "subFlow";
    String KEY_SKU_LIMITTYPE = "limitType";
    String KEY_SKU_SPECIALID = "specialId";
    String KEY_SKU_NAME = "skuName";
    String KEY_SKU_CARDSPECIALID = "cardSpecialId";

    String KEY_SKU_BEANSCORE = "beanScore";
    /**
     * "uuid" is separate from KEY_CART_UUID's "cartuuid" and KEY_SKU_SKUUUID's "skuUuid"; the
     * three never match one another.
     */
    String KEY_DATA_UUID = "uuid";
    String KEY_DATA_INFO = "info";

    /**
     * 套装
     */
    String KEY_SUITS_ID = "skuId";
    String KEY_SUIT_FULLREFUNDTYPE="fullRefundType";
    /**
     * 套装类型定义
     */
    int VALUE_ORDER_SUIT_TYPE_COMMON_PACK = 6;
    /**
     * These int suit codes are a separate numbering from the String SUIT_TYPE_ codes above:
     * VALUE_ORDER_SUIT_TYPE_COMMON_PACK is 6 while SUIT_TYPE_COMMON_PACK is "4", and this one is
     * 10 while SUIT_TYPE_FULL_GIFT is "16", so similar names do not mean equal numbers;
     * Integer.parseInt("4") gives 4, not 6.
     */
    int VALUE_ORDER_SUIT_TYPE_FULL_GIFT = 10;
    /**
     * An int, while SUIT_TYPE_COMMON_PACK_FULL_RETURN holds the string "24"; "24".equals(24) is
     * false because the int is boxed to an Integer, so mixing the two forms needs an explicit
     * conversion such as String.valueOf(SUIT_TYPE_FULL_REFUND).
     */
    int SUIT_TYPE_FULL_REFUND = 24;
    /**
     * Its number 13 equals the text of SUIT_TYPE_REQUEST_FULL_SKU rather than that of any
     * FULL_GIFT string code, so equal digits across the two sets are no guide to which constants
     * belong together.
     */
    int VALUE_ORDER_S_TYPE_FULL_GIFT = 13;
    String KEY_SKU_HOMEWISHFLAGNUMS = "homeWishFlagNums";

    String KEY_SKU_VENDORID = "vendorId";
    String KEY_SKU_OVERSEA_PURCHASE = "overseaPurchase";

    String KEY_SKUFLAG = "skuFlag";

    String KEY_SKU_AD2CARTTIME = "ad2cartTime";
    String KEY_SKU_HOMEWISHINFOS = "homeWishInfos";
    String KEY_SKU_JDCOUPON = "jdCoupons";
    /**
     * Several YB keys exist in two spellings that differ only by case, such as "RSuitId" and
     * "rSuitId", "BrandName" and "brandName", and "YBConfigVOs" and "ybConfigVOs"; each pair names
     * two separate entries, so using one where the data holds the other finds nothing.
     */
    String KEY_YB_SORT = "Sort";
    String KEY_YB_SORT_NAME = "sortName";
    String KEY_YB_SKUS = "YbSkus";
    String KEY_YB_IMAGEURL = "imgUrl";
    String KEY_YB_DESCRIBE = "Describe";
    String KEY_YB_R_SUIT_ID = "RSuitId";
    String KEY_YB_NAME = "Name";
    String KEY_YB_RSUITID = "rSuitId";
    /**
     * "Id" here and KEY_YB_NAME's "Name" are also the values of KEY_CART_SOLDOFFSKU_ID and
     * KEY_CART_SOLDOFFSKU_NAME.
     */
    String KEY_YB_ID = "Id";
    /**
     * KEY_YB_IMAGEURL2 and KEY_YB_IMAGE_URL both hold "imgurl", while KEY_YB_IMAGEURL, KEY_IMGURL,
     * KEY_IMG_URL and KEY_GLOBAL_IMG_URL hold "imgUrl" and KEY_CART_SOLDOFFSKU_IMGURL holds
     * "ImgUrl", three distinct keys in all.
     */
    String KEY_YB_IMAGEURL2 = "imgurl";
    String KEY_YB_SKUID = "skuId";
    String KEY_YB_MESSAGE = "Message";
    String KEY_YB_ISSELECTED = "isSelected";
    String KEY_YB_VIRTUAL_SKU_TYPE = "VirtualSkuType";
    String KEY_YB_VIRTUAL_TYPE_NAME = "VirtualTypeName";
    String KEY_YB_PACK_ID = "ybPackId";
    String KEY_YB_BRAND_NAME = "BrandName";
    String KEY_YB_BRAND_ID = "BrandId";
    String KEY_YB_BRANDNAME = "brandName";
    String KEY_YB_CONFIG_VOS = "YBConfigVOs";
    String KEY_YB_TONG_VOS = "YBTongVOs";
    String KEY_YB_SKU_ID = "SkuID";
    String KEY_YB_TRADEMARK_VO = "YBTrademarkVO";

    String KEY_YB_CONFIGVOS = "ybConfigVOs";
    String KEY_YB_YBBRANDS = "YBBrands";

    String KEY_IS_YB = "IsYb";

    String KEY_YB_INFO = "YbInfo";
    String KEY_YB_PLATFORMPID = "platformPid";
    String KEY_YB_PLATFORMID = "platformId";
    String KEY_YB_PLATFORMNUM = "platformNum";
    String KEY_YB_PLATFORMNAME = "platformName";
    String KEY_YB_PRICE = "price";
    /**
     * A one-character String, not a char, so it can be passed straight to String.join or
     * String.split; split reads its argument as a regular expression, and "_" has no special
     * meaning there, so it splits on the literal underscore.
     */
    String KEY_YB_INFO_LINK = "_";
    String KEY_YB_IMAGE_URL = "imgurl";
    String KEY_YB_MAIN_SKU = "MainYbSku";

    /**
     * KEY_YB_INFO_PREFIX_SKU is "1", the same text as VALUE_DEFAULT_SYNC_TYPE and
     * KEY_CART_REFER_COMBINE, and KEY_YB_INFO_PREFIX_PACK is "4", the same text as
     * SUIT_TYPE_COMMON_PACK; these are equal under equals even though their names are unrelated.
     */
    String KEY_YB_INFO_PREFIX_SKU = "1";
    String KEY_YB_INFO_PREFIX_PACK = "4";

    String KEY_SKU_OF_THEPACKS = "SkusOfThePacks";
    String KEY_SKU_MAXNUM = "maxBuyNum";
    String KEY_YB_PRICE_SHOW = "PriceShow";
    String KEY_YB_PRICE_CENT = "PriceCent";
    String KEY_YB_R_WID = "RWid";
    String KEY_CART_JPS="cart_jps";

    /**
     * The POP_COMBINE_ keys are all upper case; POP_COMBINE_SKU_IDS equals
     * BUNDLE_KEY_CART_COMBINEORDER_SKU_IDS, so both refer to one entry in a shared container.
     */
    String POP_COMBINE_SHOPID = "SHOPID";
    String POP_COMBINE_VENDERID = "VENDERID";
    String POP_COMBINE_TOTAL_PRICE = "TOTAL_PRICE";
    String POP_COMBINE_FARE = "FARE";
    String POP_COMBINE_SKU_IDS = "SKU_IDS";

    String KEY_SDK_NAME = "sdkName";
    String KEY_SDK_VERSION = "sdkVersion";
    String KEY_SDK_CLIENT = "sdkClient";
    /**
     * The value is "syntype", spelled exactly so; a lookup with any other spelling finds a
     * different key.
     */
    String KEY_SYNC_TYPE = "syntype";
    String KEY_JUMPURL=  "jumpUrl";

    String VALUE_SDK_NAME = "cart";
    String VALUE_SDK_VERSION = "1.0.0";
    String VALUE_SDK_CLIENT = "plugin_android";
    String VALUE_DEFAULT_SYNC_TYPE = "1";

    /**
     * 优惠券分类
     */
    String KEY_COUPON_TYPE = "type";

    String KEY_HAS_COUPON = "hasCoupon";
    String KEY_CART_COUPON = "coupon";
    String KEY_CART_COUPON_INFO_TIP = "couponInfoTip";
    String KEY_CART_TEXTINFO_DECLINE = "decline";
    String KEY_CART_TEXTINFO_CLICKSWITCHTOALLGUIDE = "clickSwitchToAllGuide";

    /**
     * "IsEmpty" here and "isEmpty" in KEY_GLOBAL_IS_EMPTY differ only in the first letter and are
     * separate keys; the same capital-versus-lowercase pairing recurs for SelectedGift,
     * CanSelectGifts, AwardType, AddMoney, NeedMoney, ThePacks, TheSkus and YbSkus against their
     * KEY_GLOBAL_ counterparts.
     */
    String KEY_IS_EMPTY = "IsEmpty";
    String KEY_EXTFLAG = "extFlag";

    String KEY_GLOBAL_IS_EMPTY = "isEmpty";
    String KEY_GLOBAL_AWARD_TYPE = "awardType";
    String KEY_GLOBAL_CAN_SELECT_GIFTS = "canSelectGifts";
    /**
     * "canSelectedGiftNum" is also KEY_CAN_SELETED_GIFT_NUM, which keeps the lowercase form even
     * though its neighbours KEY_AWARD_TYPE and KEY_CAN_SELECT_GIFTS are capitalized.
     */
    String KEY_GLOBAL_CAN_SELETED_GIFT_NUM = "canSelectedGiftNum";
    String KEY_SELETEED_GIFT = "SelectedGift";

    String KEY_IS_INVALID = "isInvalid";

    /**
     * The values spell "Categroy" and must be matched character for character, since string keys
     * compare exactly.
     */
    String KEY_FIRSTCATEGROY = "firstCategroy";
    String KEY_SECONDCATEGROY = "secondCategroy";
    String KEY_THIRDCATEGROY = "thirdCategroy";
    String KEY_IS_BOOK = "isBook";
    String KEY_LIMIT_BOOK_NUM = "bookLimitNum";
    String KEY_LIMIT_NOT_BOOK_NUM = "noneBookLimitNum";
    String KEY_SKU_STOCKTYPE = "stockType";
    String KEY_LIMIT_SINGLEPRODUCT_NUM = "singleProductLimitNum";
    String KEY_PRODUCTKIND_NUM = "productKindNum";
    String KEY_PRODUCTKINDLIMIT_NUM = "productKindLimitNum";
    String KEY_PRODUCT_NUM = "productNum";
    String KEY_SELECTEDPRODUCT_NUM = "selectedProductNum";
    String KEY_SETTLEMENTLIMIT_NUM = "settlementLimitNum";
    /**
     * 购物车失效商品 处理相关
     */
    String KEY_CART_SOLDOFFSKU_PRICE = "Price";
    /**
     * The sold-off item keys start with a capital letter ("Price", "Weight", "Id", "Name",
     * "ImgUrl") except specialId and skuUuid, while KEY_SKU_WEIGHT is "weight"; letter case
     * decides which entry is hit.
     */
    String KEY_CART_SOLDOFFSKU_WEIGHT = "Weight";
    String KEY_CART_SOLDOFFSKU_ID = "Id";
    String KEY_CART_SOLDOFFSKU_SPECIALID = "specialId";
    String KEY_CART_SOLDOFFSKU_SKUUUID = "skuUuid";
    String KEY_CART_SOLDOFFSKU_NAME = "Name";
    String KEY_CART_SOLDOFFSKU_IMGURL = "ImgUrl";

    /**
     * "storeId" is also the value of KEY_SHOP_STOREID and KEY_SKU_STOREID.
     */
    String KEY_CART_SOLDOFFSKU_STOREID = "storeId";
    String KEY_CART_SOLDOFFSKU_PROPERTY_TAG = "propertyTag";
    String KEY_CART_SOLDOFFSKU_PROPERTY_TAGS = "propertyTags";

    String KEY_GROUP_ID = "groupId";

    String KEY_SKU_STOCKBIGPROMOTIONSHOW="stockBigPromotionShow";

    String KEY_YB_SUIT_ID = "SuitId";

    /**
     * "type" is shared by KEY_COUPON_TYPE, KEY_DATA_TYPE, KEY_SUBTOTALDETAIL_TYPE and
     * KEY_CART_CONFIG_TYPE, so an entry keyed on it cannot show which of these the writer meant.
     */
    String KEY_DATA_TYPE = "type";
    String KEY_SETTLEMENTGROUP = "settlementGroup";
    /**
     * An int, like the VALUE_ORDER_ suit codes, while KEY_ORDER_AWARD_TYPE is the key text
     * "awardType"; comparing this code with a value read as text needs Integer.parseInt or
     * String.valueOf first.
     */
    int VALUE_ORDER_AWARD_TYPE_SELECT_GIFT = 1;
    String KEY_YANBAO_ACTIVITY_TIP = "activityTip";

    String KEY_DELIVERYID = "deliveryId";
    /**
     * "orderNumLimit" is a prefix of the three KEY_CART_TEXTINFO_ORDERNUMLIMIT keys
     * ("orderNumLimitOK", "orderNumLimitMsg", "orderNumLimitTitle"), so a startsWith test on it
     * matches all four.
     */
    String KEY_CART_ORDERNUMLIMIT = "orderNumLimit";
    String KEY_CART_VALUE = "value";
    String KEY_ADDCART_PRICE = "addCartPrice";

    String KEY_PRICE_NAME = "price_name";
    /**
     * Price display keys come in several case forms: "priceShow" here and in
     * KEY_GLOBAL_PRICE_SHOW, "priceshow" in KEY_CART_TEXTINFO_PRICESHOW and "PriceShow" in
     * KEY_YB_PRICE_SHOW; each form is its own key.
     */
    String KEY_PRICE_SHOW = "priceShow";
    String KEY_REPRICE = "rePrice";

    /**
     * 增值服务
     */
    String KEY_SERVICE_GROUP_SERVICESKUS = "serviceSkus";
    String KEY_SERVICE_GROUP_SCNAME = "scName";
    String KEY_SERVICE_GROUP_SCICONURL = "scIconUrl";
    String KEY_SERVICE_INFO = "ServiceInfo";
    /**
     * KEY_SERVICE_HOMESERVICEINFO and KEY_SERVICE_SKUS both hold "homeServiceInfo", so they
     * address one entry; KEY_SERVICE_INVALIDSERVICEIDS holds "serviceSkuIds", with no "invalid"
     * wording in it.
     */
    String KEY_SERVICE_HOMESERVICEINFO = "homeServiceInfo";
    String KEY_SERVICE_SERVICEGROUPS = "homeServiceGroups";
    String KEY_SERVICE_INVALIDSERVICEINFO = "invalidHomeServiceInfo";
    String KEY_SERVICE_DESCURL = "homeServiceDescUrl";
    String KEY_SERVICE_INVALIDSERVICEIDS = "serviceSkuIds";
    String KEY_SERVICE_SKUS = "homeServiceInfo";
    String KEY_SERVICE_SKUID = "skuId";
    String KEY_SERVICE_ITEM_NAME = "serviceSkuShortName";
    String KEY_SERVICE_ITEM_ISSELECTED = "isSelected";
    String KEY_SERVICE_ITEM_ID = "serviceSkuId";
    String KEY_SERVICE_ITEM_PRICE = "serviceSkuPrice";
    String KEY_SERVICE_ITEM_SERVICESKUADWORD = "serviceSkuAdWord";
    String KEY_SERVICE_SUITPROMOID = "suitPromoId";
    /**
     * "vskuId" also appears as KEY_CART_VSKUID.
     */
    String KEY_SERVICE_VSKUID = "vskuId";

    String KEY_CART_TEXTINFO_SHOPPINGLIST = "shoppingList";

    String KEY_CART_PROMOTIONSWITCH = "promotionSwitch";
    String KEY_CART_OPTIMAL_PROMOTION = "optimalPromotion";

    String KEY_CART_TEXTINFO_POOLFREIGHT = "poolFreight";

    String KEY_CART_PROMOTIONSAVEPRICE = "promotionSavePrice";
    String KEY_CART_PROMOTIONSAVEPRICETOTAL = "promotionSavePriceTotal";

    String KEY_CART_USERIDENTITY = "userIdentity";
    String KEY_SKU_BACKREDPACKET = "backRedPacket";

    String KEY_PROMOTION_ID = "promotionId";
    String KEY_CART_TEXTINFO_JBEANOFFER2BUY = "jBeanOffer2Buy";

    String KEY_CART_TEXTINFO_PLUSCOUPONTEXT = "plusCouponText";
    String KEY_CART_TEXTINFO_PLUSCOUPON = "plusCoupon";
    String KEY_PLUSPRICESPREAD = "plusPriceSpread";
    String KEY_PLUSPRICE = "plusPrice";
    String KEY_VENDOR_NAME = "vendorName";
    String KEY_VENDOR_PRICE = "vendorPrice";

    String KEY_SUIT_ENTRYTIP = "entryTip";
    String KEY_SUIT_ENTRYLABEL = "entryLabel";
    /**
     * "STip" and the next key "CheckType" start with capitals, unlike KEY_GLOBAL_SUIT_TIP ("sTip")
     * and KEY_GLOBAL_CHECK_TYPE ("checkType"), and KEY_SUIT_TYPE is "SType" against "sType"; each
     * pair is two separate keys.
     */
    String KEY_SUIT_TIP = "STip";
    String KEY_SUIT_CHECKTYPE = "CheckType";

    String KEY_SHOP_STOREID = "storeId";

    String KEY_TARGET_ID = "targetPromotionId";
    String KEY_TARGET_TYPE = "targetPromotionType";

    String KEY_CART_SPECIALID = "specialId";
    String KEY_CART_VSKUID = "vskuId";
    String KEY_CART_YEAR = "year";

    String KEY_VENDOR_TYPE = "vendorType";

    /**
     * "suitId" differs from KEY_YB_SUIT_ID's "SuitId" by case, and KEY_SUITTYPE shares "suitType"
     * with KEY_ORDER_SUIT_TYPE.
     */
    String KEY_YANBAO_SUITID = "suitId";
    String KEY_SUITTYPE = "suitType";
    String KEY_SHOP_ID = "shopId";

    String KEY_CART_IS_PROVIDE_SERVICE = "provideServiceFlag";

    String KEY_SKU_ADDCARTTIME = "addCartTime";
    String KEY_SKU_CONTRACTPHONEITEM = "contractPhoneItem";
    String KEY_SKU_ISINVALIDPHONE = "isInValidPhone";
    String KEY_SKU_FIRSTCID = "firstCid";
    String KEY_SKU_SECONDCID = "secondCid";
    /**
     * The value ends in "CId" with a capital I, unlike "firstCid" and "secondCid" above it, so
     * building these three names from one pattern would miss this one.
     */
    String KEY_SKU_THIRDCID = "thirdCId";
    /**
     * The flash purchase end and remain keys here hold the same text as
     * KEY_CART_TEXTINFO_FLASHPURCHASEENDTIME and KEY_CART_TEXTINFO_FLASHPURCHASEREMAINTIME.
     */
    String KEY_FLASHPURCHASE_STARTTIME = "flashPurchaseStartTime";
    String KEY_FLASHPURCHASE_ENDTIME = "flashPurchaseEndTime";
    String KEY_FLASHPURCHASE_STARTREMAINTIME = "flashPurchaseStartRemainTime";
    String KEY_FLASHPURCHASE_REMAINTIME = "flashPurchaseRemainTime";
    String KEY_SINKUSERABTEST="sinkUserAbtest";

    String KEY_SKU_CID = "cid";
    String KEY_SKU_STOCKCODE = "stockCode";
    String KEY_SKU_STOCKSTATE = "stockState";
    String KEY_SKU_STOCKCODEDESC = "stockCodeDesc";
    String KEY_SKU_REMAINNUM = "remainNum";
    String KEY_SKU_STOREID = "storeId";
    String KEY_SKU_PDPROMTYPE = "pdpromType";
    String KEY_SKU_CARTNUMGROUP = "cartNumGroup";
    String KEY_SKU_REMAINNUM_INT = "remainNumInt";
    String KEY_SKU_REMAINNUMDESC = "remainNumDesc";
    String KEY_SKU_ABCARDS = "abCards";
    String KEY_SKU_PROMOTIONMAP = "skuPromotionMap";
    String KEY_SKU_LOCNAME = "locName";
    String KEY_SKU_SKUUUID = "skuUuid";
    /**
     * "HasDaJiaDian" is capitalized, unlike KEY_GLOBAL_HAS_DA_JIA_DIAN's "hasDaJiaDian".
     */
    String KEY_HAS_DA_JIA_DIAN ="HasDaJiaDian";
    String KEY_SKU_ISNOCHECK = "isNoCheck";
    String KEY_SKU_LOWESTBUY = "lowestBuy";
    String KEY_SKU_CONTRACTPHONETYPE = "contractPhoneType";
    String KEY_SKU_GIFTMSG = "giftMsg";
    String KEY_SKU_SUIT_PROMOLIMITMSG = "promoLimitMsg";
    String KEY_SKU_MULTIPROMOLIMITMSG = "multiPromoLimitMsg";
    String KEY_CART_MINI_SKUID = "skuId";
    String KEY_CART_MINI_NEEDATTR = "needAttr";
    /**
     * The value is "propertyTagMap", not the "propertyTags" held by
     * KEY_CART_SOLDOFFSKU_PROPERTY_TAGS.
     */
    String KEY_SKU_PROPERTY_TAGS = "propertyTagMap";
    String KEY_SKU_SAMEPOP = "samePopSkuId";
    String KEY_SKU_UNITEDTEXT = "unitedText";
    String KEY_SKU_WEIGHT = "weight";
    String KEY_SKU_SUPPLIER_CODE = "supplierCode";
    String KEY_SKU_BRANDID = "brandId";
    String KEY_SKU_LANDEDPRICE = "landedPrice";
    /**
     * "minBuyNum" is also KEY_CART_TEXTINFO_MINBUYNUM, while the maximum counterpart
     * KEY_SKU_MAXNUM holds "maxBuyNum".
     */
    String KEY_SKU_MINNUM = "minBuyNum";
    String KEY_SKU_MARKETING_UNIT = "marketingUnit";
    String KEY_SKU_PID = "pid";

    String KEY_PROMOTION_DISCOUNT = "promotionDiscount";
    String KEY_PROMOTION_PRICE = "promotionPrice";
    String KEY_PROMOTION_PRICE_SHOW = "promotionPriceShow";
    /**
     * Lowercase "reprice", matching KEY_CART_TEXTINFO_REPRICE, while KEY_REPRICE and
     * KEY_GLOBAL_REPRICE hold "rePrice"; the two spellings are separate keys.
     */
    String KEY_PROMOTION_REPRICE = "reprice";
    /**
     * These seckill start keys pair with KEY_SECKILL_END_COUNTDOWN and KEY_SECKILL_END_TIME near
     * the end of the interface; all four values are distinct.
     */
    String KEY_SECKILL_START_COUNTDOWN = "secKillStartCountdown";
    String KEY_SECKILL_START_TIME = "secKillStartTime";

    /**
     * 预约
     */
    String KEY_YUYUE_DATETIME = "yuyueDateTime";
    String KEY_YUYUE_STATE = "yuyueState";
    String KEY_YUYUE_LIMITTIME = "yuyueLimitTime";

    String KEY_CART_TEXTINFO_SKUNUMSOFSUIT = "skuNumsOfSuit";

    String KEY_DIST = "dist";

    String KEY_ADD_MONEY = "AddMoney";
    String KEY_NEED_MONEY = "NeedMoney";
    String KEY_AWARD_TYPE = "AwardType";
    String KEY_CAN_SELECT_GIFTS = "CanSelectGifts";
    String KEY_CAN_SELETED_GIFT_NUM = "canSelectedGiftNum";
    String KEY_GIFT_PACKINGS = "giftPackings";
    /**
     * KEY_PACK_ID is "skuId", the same key as KEY_SKU_ID, not a pack-specific field name.
     */
    String KEY_PACK_ID = "skuId";
    String KEY_THE_PACKS = "ThePacks";
    String KEY_THE_SKUS = "TheSkus";
    /**
     * 套装标签
     */
    String KEY_SUIT_TYPE = "SType";
    String KEY_SUIT_ISNOCHECK = "isNoCheck";

    /**
     * 优惠券相关
     */
    String KEY_CART_TEXTINFO_COUPONISNULL = "couponIsNull";
    /**
     * The coupon price keys run couponPrice1 through couponPrice6 with no gap, so building
     * "couponPrice" + i for i from 1 to 6 reaches the same six values as these constants.
     */
    String KEY_CART_TEXTINFO_COUPONTEXT1 = "couponText1";
    String KEY_CART_TEXTINFO_COUPONPRICE1 = "couponPrice1";
    String KEY_CART_TEXTINFO_COUPONPRICE2 = "couponPrice2";
    String KEY_CART_TEXTINFO_COUPONPRICE3 = "couponPrice3";
    String KEY_CART_TEXTINFO_COUPONPRICE4 = "couponPrice4";
    String KEY_CART_TEXTINFO_COUPONPRICE5 = "couponPrice5";
    String KEY_CART_TEXTINFO_COUPONPRICE6 = "couponPrice6";
    String KEY_CART_TEXTINFO_COUPONSUBTITLE = "couponSubtitle";

    String KEY_SUBTOTALDETAIL_SEQ = "seq";
    String KEY_SUBTOTALDETAIL_TYPE = "type";
    String KEY_CART_TEXTINFO_ORDERNUMLIMITOK = "orderNumLimitOK";
    String KEY_CART_TEXTINFO_ORDERNUMLIMITMSG = "orderNumLimitMsg";
    String KEY_CART_TEXTINFO_ORDERNUMLIMITTITLE = "orderNumLimitTitle";

    /**
     * Through KEY_CART_SERIESNAME these declarations follow ascending name order, with "_" sorting
     * after letters as in String.compareTo.
     */
    String CART_KEY_SECKILL = "secKill";
    String KEY_AFFIXES = "affixes";
    String KEY_BTNUNITNO = "btnUnitNo";
    String KEY_CARDID = "cardId";
    String KEY_CARTADDCLEARGUIDE = "cartAddClearGuide";
    String KEY_CARTCLEARDELRETRY = "cartClearDelRetry";
    String KEY_CARTCLEARDELSUCCESS = "cartClearDelSuccess";
    String KEY_CARTCLEARGUIDE = "cartClearGuide";
    String KEY_CARTCLEARGUIDEDAY = "cartClearGuideDay";
    String KEY_CARTCLEARTIP = "cartClearTip";
    String KEY_CARTCLEARTIPCLICK = "cartClearTipClick";
    String KEY_CARTFURNITURESERVICES = "furnitureServices";
    String KEY_CART_CONFIG_CONFIGIDS = "configIds";
    String KEY_CART_CONFIG_TYPE = "type";
    String KEY_CART_COUPON_DISINFO_TITLE = "couponDisInfoTitle";
    String KEY_CART_GIFT_POOL_PROMOID = "giftPoolPromoId";
    String KEY_CART_GIFT_POOL_TYPE = "giftPoolType";
    String KEY_CART_OFTEN_BUY = "oftenBuy";
    String KEY_CART_OPTIMAL_PROMOTION_SUCCESS = "optimalPromotionSuccess";
    String KEY_CART_OVERLAP_INFO_TITLE = "overLapInfoTitle";
    String KEY_CART_POPAUTOSERVICENAME = "popAutoServiceName";
    String KEY_CART_POPAUTOSTORENAME = "popAutoStoreName";
    String KEY_CART_POP_SERVICES_NUM = "popAutoServiceNums";
    /**
     * Despite the KEY_ prefix this holds "1" rather than a field name; it equals
     * VALUE_DEFAULT_SYNC_TYPE and KEY_YB_INFO_PREFIX_SKU under equals.
     */
    String KEY_CART_REFER_COMBINE = "1";
    String KEY_CART_RESULTCODE = "resultCode";
    String KEY_CART_SERIESNAME = "seriesName";

    /**
     * This run of text keys is also declared in ascending name order, up to and including the
     * YUYUETIP entries.
     */
    String KEY_CART_TEXTINFO_AFFIXTITLE = "affixTitle";
    String KEY_CART_TEXTINFO_ALTERSERVICE = "alterService";
    String KEY_CART_TEXTINFO_ANNEX = "annex";
    String KEY_CART_TEXTINFO_ATTENTION = "attention";
    String KEY_CART_TEXTINFO_ATTENTIONLIMIT = "attentionLimit";
    String KEY_CART_TEXTINFO_AVAILABLECOUPON = "availableCoupon";
    String KEY_CART_TEXTINFO_BLANCE1 = "blance1";
    String KEY_CART_TEXTINFO_BLANCE2 = "blance2";
    String KEY_CART_TEXTINFO_CARTADDCLEARALMOST = "cartAddClearAlmost";
    String KEY_CART_TEXTINFO_CARTADDCLEARALPLUS = "cartAddClearPlus";
    String KEY_CART_TEXTINFO_CARTADDCLEARALTITLE = "cartAddClearTitle";
    String KEY_CART_TEXTINFO_CARTFULL = "cartFull";
    String KEY_CART_TEXTINFO_CARTFULLCANCEL = "cartFullCancel";
    String KEY_CART_TEXTINFO_CARTFULLCLEAR = "cartFullClear";
    String KEY_CART_TEXTINFO_CARTFULLMAINTITLE = "cartFullMainTitle";
    String KEY_CART_TEXTINFO_CARTFULLMSG = "cartFullMsg";
    String KEY_CART_TEXTINFO_CARTSHAREBUTTON = "cartShareButton";
    String KEY_CART_TEXTINFO_CARTSHARECHECKALL = "cartShareCheckAll";
    String KEY_CART_TEXTINFO_CARTSHARESOLDOUT = "cartShareSoldOut";
    String KEY_CART_TEXTINFO_CARTSHARESUIT = "cartShareSuit";
    String KEY_CART_TEXTINFO_CARTSHARESUITDETAILS = "cartShareSuitDetails";
    String KEY_CART_TEXTINFO_CARTSHARETITLE = "cartShareTitle";
    String KEY_CART_TEXTINFO_CARTSHAREUNCHECK = "cartShareUnCheck";
    String KEY_CART_TEXTINFO_CHOOSEOPERATE = "chooseOperate";
    String KEY_CART_TEXTINFO_CHOOSESKUTOATTENT = "pleaseChooseSkuToAttention";
    String KEY_CART_TEXTINFO_CHOOSESKUTOCOLLECT = "pleaseChooseSkuToCollection";
    String KEY_CART_TEXTINFO_CLICKTORECEIVE = "clickToReceive";
    String KEY_CART_TEXTINFO_COLLECTIONLIMITCAUSEFAILURE = "collectionLimitCauseFailure";
    String KEY_CART_TEXTINFO_COLLECTIONPLEASE = "collectionPlease";
    String KEY_CART_TEXTINFO_CONFIRMDELETE = "confirmDelete";
    String KEY_CART_TEXTINFO_COUDANMSG = "coudanMsg";
    String KEY_CART_TEXTINFO_COUDANSHORTMSG = "coudanShortMsg";
    String KEY_CART_TEXTINFO_COUPONCONDITION = "couponCondition";
    String KEY_CART_TEXTINFO_COUPONERROR1 = "couponError1";
    String KEY_CART_TEXTINFO_COUPONERROR2 = "couponError2";
    String KEY_CART_TEXTINFO_COUPONGUIDE1 = "couponGuide1";
    String KEY_CART_TEXTINFO_COUPON_OVERLAP = "overLapTip";
    String KEY_CART_TEXTINFO_EDIT = "edit";
    String KEY_CART_TEXTINFO_EDITEXCEPTION = "editException";
    String KEY_CART_TEXTINFO_EDITPROMOTION = "editPromotion";
    String KEY_CART_TEXTINFO_EFFECTIVEDATE = "effectiveDate";
    String KEY_CART_TEXTINFO_EMPTYCOUPONTEXT1 = "emptyCouponText1";
    String KEY_CART_TEXTINFO_EMPTYCOUPONTEXT2 = "emptyCouponText2";
    String KEY_CART_TEXTINFO_EMPTYCOUPONTEXT3 = "emptyCouponText3";
    String KEY_CART_TEXTINFO_EMPTYCOUPONTEXT4 = "emptyCouponText4";
    String KEY_CART_TEXTINFO_EMPTYCOUPONTEXT5 = "emptyCouponText5";
    String KEY_CART_TEXTINFO_EXCEPTION1 = "exception1";
    String KEY_CART_TEXTINFO_EXCEPTION2 = "exception2";
    String KEY_CART_TEXTINFO_EXCLUSIVEPRICE = "exclusivePrice";
    String KEY_CART_TEXTINFO_FARERULEBTN = "fareRuleBtn";
    String KEY_CART_TEXTINFO_FARERULENOTE = "fareRuleNote";
    String KEY_CART_TEXTINFO_FARERULETITLE = "fareRuleTitle";
    String KEY_CART_TEXTINFO_FINISH = "finish";
    String KEY_CART_TEXTINFO_FLASHPURCHASEENDTIME = "flashPurchaseEndTime";
    String KEY_CART_TEXTINFO_FLASHPURCHASENAME = "flashPurchaseName";
    String KEY_CART_TEXTINFO_FLASHPURCHASEREMAINTIME = "flashPurchaseRemainTime";
    String KEY_CART_TEXTINFO_GIFT = "gift";
    String KEY_CART_TEXTINFO_GIFTCOLLOCATION = "giftCollocation";
    String KEY_CART_TEXTINFO_GIFTPOOLCHANGEFAILURE = "giftPoolChangeFailure";
    String KEY_CART_TEXTINFO_GIFTPOOLFLOOR = "giftPoolFloor";
    String KEY_CART_TEXTINFO_GIFTPOOLFLOORDEGRADE = "giftPoolFloorDegrade";
    String KEY_CART_TEXTINFO_GIFTPOOLSUBTITLE = "giftPoolSubtitle";
    String KEY_CART_TEXTINFO_GIFTPOOLSUBTITLE1 = "giftPoolSubtitle1";
    String KEY_CART_TEXTINFO_GIFTPOOLTOASTLESS = "giftPoolToastLess";
    String KEY_CART_TEXTINFO_GIFTPOOLTOASTMAX = "giftPoolToastMax";
    String KEY_CART_TEXTINFO_GIFTPOOLTOASTMIN = "giftPoolToastMin";
    String KEY_CART_TEXTINFO_GIFTPOOLTOASTMORE = "giftPoolToastMore";
    String KEY_CART_TEXTINFO_GIFTPOOLTOASTNONE = "giftPoolToastNone";
    String KEY_CART_TEXTINFO_GIFT_GROUP = "giftGroup";
    String KEY_CART_TEXTINFO_GIVEJBEAN = "giveJBean";
    String KEY_CART_TEXTINFO_GIVEJTICKET = "giveJCoupon";
    String KEY_CART_TEXTINFO_GOODSINPROMOTION = "goodsInPromotion";
    String KEY_CART_TEXTINFO_GOSHAREBUTTON = "goShareButton";
    String KEY_CART_TEXTINFO_GOTOMERGEORDER = "goToMergeOrder";
    String KEY_CART_TEXTINFO_INVALIDHOMESERVISE = "invalidHomeService";
    String KEY_CART_TEXTINFO_JBEANUNENOUGH = "jBeanUnEnough";
    String KEY_CART_TEXTINFO_JCOUPON = "jCoupon";
    String KEY_CART_TEXTINFO_JDPHARMACY = "jdPharmacy";
    String KEY_CART_TEXTINFO_LOGINBTN = "loginBtn";
    String KEY_CART_TEXTINFO_LOGOUTTEXT = "logOutText";
    String KEY_CART_TEXTINFO_LOOKTHECOLLECTION = "lookTheCollection";
    String KEY_CART_TEXTINFO_MINBUYNUM = "minBuyNum";
    String KEY_CART_TEXTINFO_MOVEEXCEPTSUIT = "moveExceptSuit";
    String KEY_CART_TEXTINFO_MOVEEXCEPTSUITTOCOLLECTION = "moveExceptSuitToCollection";
    String KEY_CART_TEXTINFO_MOVEFAILURE = "moveFailure";
    String KEY_CART_TEXTINFO_MOVESUCCESS = "moveSuccess";
    String KEY_CART_TEXTINFO_MOVETOCAREANDROID = "moveToCareAndroid";
    String KEY_CART_TEXTINFO_MOVETOCOLLECTION = "moveToCollection";
    String KEY_CART_TEXTINFO_MOVETOCOLLECTIONANDROID = "moveToCollectionIOSOrAndroid";
    String KEY_CART_TEXTINFO_NOCOUPON = "noCoupon";
    String KEY_CART_TEXTINFO_NOGIFT = "noGift";
    String KEY_CART_TEXTINFO_NOPRICEREDUCTION = "noPriceReduction";
    String KEY_CART_TEXTINFO_NOSTOCK = "noStock";
    String KEY_CART_TEXTINFO_NOTEXISTGOODS = "notExistGoods";
    String KEY_CART_TEXTINFO_NUMLIMIT = "numLimit";
    String KEY_CART_TEXTINFO_OFTENBUY = "oftenBuyGuideMsg";
    String KEY_CART_TEXTINFO_OTHERGOODSINCART = "otherGoodsInCart";
    String KEY_CART_TEXTINFO_PARTSKUKEEPONCART = "partSkuKeepOnCart";
    String KEY_CART_TEXTINFO_PARTSKUUNMOVE = "partSkuUnMove";
    String KEY_CART_TEXTINFO_PLUS0 = "plus0";
    String KEY_CART_TEXTINFO_PLUS1 = "plus1";
    String KEY_CART_TEXTINFO_PLUS2 = "plus2";
    String KEY_CART_TEXTINFO_PLUS3 = "plus3";
    String KEY_CART_TEXTINFO_PLUS4 = "plus4";
    String KEY_CART_TEXTINFO_PLUSCARTTITLE = "plusCartTitle";
    String KEY_CART_TEXTINFO_PLUSCOUPONTWO = "plusCouponTwo";
    String KEY_CART_TEXTINFO_PRICE = "price";
    String KEY_CART_TEXTINFO_PRICESHOW = "priceshow";
    String KEY_CART_TEXTINFO_PROMOTION = "promotion";
    String KEY_CART_TEXTINFO_RECEIVECOUPON = "receiveCoupon";
    String KEY_CART_TEXTINFO_REFRESH = "refresh";
    String KEY_CART_TEXTINFO_REMAINNUMBER = "remainNumber";
    String KEY_CART_TEXTINFO_REMAINNUMLIMIT = "remainNumLimit";
    String KEY_CART_TEXTINFO_REMAINSUIT = "remainSuit";
    String KEY_CART_TEXTINFO_REMINDEDIT = "remindEdit";
    String KEY_CART_TEXTINFO_REMINDREFRESHCART = "remindRefreshCart";
    String KEY_CART_TEXTINFO_REPRICE = "reprice";
    String KEY_CART_TEXTINFO_SAMEKIND = "sameKind";
    String KEY_CART_TEXTINFO_SELECTEDGIFTPACKING = "selectedGiftPacking";
    String KEY_CART_TEXTINFO_SELECTEDYANBAO = "selectedYanBao";
    String KEY_CART_TEXTINFO_SELECTSERVICE = "selectService";
    String KEY_CART_TEXTINFO_SELECTSERVICEPOP = "selectServicePop";
    String KEY_CART_TEXTINFO_SEPARATEBLANCE = "separateBlance";
    String KEY_CART_TEXTINFO_SHARE = "share";
    String KEY_CART_TEXTINFO_SHOPPINGLISTTEXT = "shoppingListText";
    String KEY_CART_TEXTINFO_SHOWCUTPRICEGOODSGUIDE = "showCutPriceGoodsGuide";
    String KEY_CART_TEXTINFO_SIMILAR = "similar";
    String KEY_CART_TEXTINFO_SKUPRICERISE = "skuPriceRise";
    String KEY_CART_TEXTINFO_SKUSERVICE = "skuService";
    String KEY_CART_TEXTINFO_SKUSPECHSTITLE = "skuSpecHsTitle";
    String KEY_CART_TEXTINFO_SKUSPECINTERFACEFAILURE = "skuSpecInterfaceFailure";
    String KEY_CART_TEXTINFO_SKUSPECINTERFACEFAILUREBUTTON = "skuSpecInterfaceFailureButton";
    String KEY_CART_TEXTINFO_SKUSPECNETEXCEPTION = "skuSpecNetException";
    String KEY_CART_TEXTINFO_SKUSPECNETEXCEPTIONBUTTON = "skuSpecNetExceptionButton";
    String KEY_CART_TEXTINFO_SKUSPECYANBAOTITLE = "skuSpecYanbaoTitle";
    String KEY_CART_TEXTINFO_SPECIFICATIONS = "selectedSpecifications";
    String KEY_CART_TEXTINFO_STORE = "store";
    String KEY_CART_TEXTINFO_SUITLIMIT = "suitLimit";
    String KEY_CART_TEXTINFO_SUITPROMOTION = "suitPromotion";
    String KEY_CART_TEXTINFO_SUITUNMOVE = "suitUnMove";
    String KEY_CART_TEXTINFO_SUITUNMOVETOCOLLECTION = "suitUnMoveToCollection";
    String KEY_CART_TEXTINFO_UNCHECKED = "unChecked";
    String KEY_CART_TEXTINFO_UNQUOTEDPRICE = "unQuotedPrice";
    String KEY_CART_TEXTINFO_UNUSABLEDJNOMOVE = "unusableDJNoMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJNOOTHEREXCEPTMOVE = "unusableDJNoOtherExceptMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJNOOTHERMOVE = "unusableDJNoOtherMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJNOTOCOLLECTION = "unusableDJNoToCollection";
    String KEY_CART_TEXTINFO_UNUSABLEDJSOLDOUTMOVE = "unusableDJSoldOutMove";
    /**
     * The value has the same letter order as the constant name, and key lookups compare exactly,
     * so the text must stay identical to what the data carries.
     */
    String KEY_CART_TEXTINFO_UNUSABLEDJSOLDOUTOTHEREXCPETMOVE = "unusableDJSoldOutOtherExcpetMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJSOLDOUTOTHERMOVE = "unusableDJSoldOutOtherMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJSOLDOUTTOCOLLECTION = "unusableDJSoldOutToCollection";
    String KEY_CART_TEXTINFO_UNUSABLEDJSUITMOVE = "unusableDJSuitMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJSUITOTHEREXCEPTMOVE = "unusableDJSuitOtherExceptMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJSUITOTHERMOVE = "unusableDJSuitOtherMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJSUITSOLDOUTMOVE = "unusableDJSuitSoldOutMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJSUITSOLDOUTOTHEREXCEPTMOVE = "unusableDJSuitSoldOutOtherExceptMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJSUITSOLDOUTOTHERMOVE = "unusableDJSuitSoldOutOtherMove";
    String KEY_CART_TEXTINFO_UNUSABLEDJSUITSOLDOUTTOCOLLECTION = "unusableDJSuitSoldOutToCollection";
    String KEY_CART_TEXTINFO_UNUSABLEDJSUITTOCOLLECTION = "unusableDJSuitToCollection";
    String KEY_CART_TEXTINFO_UNUSABLESKUALL = "unusableSkuAll";
    String KEY_CART_TEXTINFO_UNUSABLESKUDELETEALL = "unusableSkuDeleteAll";
    String KEY_CART_TEXTINFO_UNUSABLESKUNOMOVE = "unusableSkuNoMove";
    String KEY_CART_TEXTINFO_UNUSABLESKUNOMOVETOCOLLECTION = "unusableSkuNoMoveToCollection";
    String KEY_CART_TEXTINFO_UNUSABLESKUPARTMOVE = "unusableSkuPartMove";
    String KEY_CART_TEXTINFO_UNUSABLESKUPARTMOVETOCOLLECTION = "unusableSkuPartMoveToCollection";
    String KEY_CART_TEXTINFO_UNUSABLESKUPRICE = "unusableSkuPrice";
    String KEY_CART_TEXTINFO_UNUSABLESKUSUITEXCEPTOTHERMOVE = "unusableSkuSuitExceptOtherMove";
    String KEY_CART_TEXTINFO_UNUSABLESKUSUITMOVE = "unusableSkuSuitMove";
    String KEY_CART_TEXTINFO_UNUSABLESKUSUITMOVETOCOLLECTION = "unusableSkuSuitMoveToCollection";
    String KEY_CART_TEXTINFO_UNUSABLESKUSUITOTHERMOVE = "unusableSkuSuitOtherMove";
    String KEY_CART_TEXTINFO_UNUSABLESKUTITLE = "unusableSkuTitle";
    String KEY_CART_TEXTINFO_UNUSABLESKUTODELALL = "unusableSkuToDelAll";
    String KEY_CART_TEXTINFO_UNUSABLESKUTOMOVE = "unusableSkuToMove";
    /**
     * Sorted as text, the tips run 1, 10, then 2 through 9, so declaration order is not numeric
     * order; building "yuyueTip" + i for i from 1 to 10 reaches all ten.
     */
    String KEY_CART_TEXTINFO_YUYUETIP1 = "yuyueTip1";
    String KEY_CART_TEXTINFO_YUYUETIP10 = "yuyueTip10";
    String KEY_CART_TEXTINFO_YUYUETIP2 = "yuyueTip2";
    String KEY_CART_TEXTINFO_YUYUETIP3 = "yuyueTip3";
    String KEY_CART_TEXTINFO_YUYUETIP4 = "yuyueTip4";
    String KEY_CART_TEXTINFO_YUYUETIP5 = "yuyueTip5";
    String KEY_CART_TEXTINFO_YUYUETIP6 = "yuyueTip6";
    String KEY_CART_TEXTINFO_YUYUETIP7 = "yuyueTip7";
    String KEY_CART_TEXTINFO_YUYUETIP8 = "yuyueTip8";
    String KEY_CART_TEXTINFO_YUYUETIP9 = "yuyueTip9";

    /**
     * This final block is again in ascending name order; it holds the lowercase KEY_GLOBAL_ forms
     * that pair with capitalized keys declared earlier.
     */
    String KEY_CHILDLIST = "childList";
    String KEY_CONFIGVERSION = "configVersion";
    String KEY_DATA_PARTLIST = "partList";
    String KEY_DISCOUNT = "discount";
    String KEY_GIFTPOOL_GIFTS = "giftPoolGifts";
    String KEY_GIFTS = "Gifts";
    String KEY_GLOBAL_ADD_MONEY = "addMoney";
    /**
     * KEY_DISCOUNT and KEY_GLOBAL_DISCOUNT both hold "discount", while KEY_GIFTS ("Gifts") and
     * KEY_GLOBAL_GIFTS ("gifts") differ by case.
     */
    String KEY_GLOBAL_DISCOUNT = "discount";
    String KEY_GLOBAL_GIFTS = "gifts";
    String KEY_GLOBAL_HAS_DA_JIA_DIAN = "hasDaJiaDian";
    String KEY_GLOBAL_IMG_URL = "imgUrl";
    String KEY_GLOBAL_NAME = "name";
    String KEY_GLOBAL_NEED_MONEY = "needMoney";
    String KEY_GLOBAL_NUM_BIG = "num";
    String KEY_GLOBAL_PRICE = "price";
    String KEY_GLOBAL_PRICE_SHOW = "priceShow";
    String KEY_GLOBAL_REPRICE = "rePrice";
    String KEY_GLOBAL_SELETEED_GIFT = "selectedGift";
    /**
     * KEY_GLOBAL_SKU_ID holds "id", the same as KEY_ID and KEY_YANBAO_ITEM_ID, not "skuId".
     */
    String KEY_GLOBAL_SKU_ID = "id";
    String KEY_GLOBAL_SUIT_TIP = "sTip";
    String KEY_GLOBAL_THE_PACKS = "thePacks";
    String KEY_GLOBAL_THE_SKUS = "theSkus";
    String KEY_GLOBAL_YB_SKUS = "ybSkus";
    String KEY_HIERARCHY = "hierarchy";
    String KEY_HIERARCHY_ROOT = "root";
    String KEY_IMAGE_DOMAIN = "imgDomain";
    String KEY_IMGURL = "imgUrl";
    String KEY_IMG_URL = "imgUrl";
    String KEY_ITEMS = "items";
    String KEY_MESSAGE = "message";
    /**
     * KEY_NAME is "skuName", the same value as KEY_SKU_NAME, while KEY_GLOBAL_NAME,
     * KEY_YANBAO_BRANDS_NAME and KEY_YANBAO_ITEM_NAME hold plain "name".
     */
    String KEY_NAME = "skuName";
    String KEY_OB = "ob";
    String KEY_OPERATIONS = "operations";
    String KEY_ORDER_AWARD_TYPE = "awardType";
    String KEY_ORDER_SUIT_TYPE = "suitType";
    String KEY_OVERSEA_PURCHASE = "overseaPurchaseFlag";
    String KEY_PRICE = "price";
    String KEY_PRICE_REVERT = "revertPrice";
    String KEY_PRODUCTS = "products";
    String KEY_PROMOTIONS = "promotions";
    String KEY_PROMOTIONSPLITED = "promotionSplited";
    String KEY_PROMOTION_TYPE = "promotionType";
    String KEY_PT = "pt";
    String KEY_REACHCONDITION = "isReachCondition";
    String KEY_REPLACE_SKUS = "replaceSkus";
    String KEY_SECKILL_END_COUNTDOWN = "secKillEndCountdown";
    String KEY_SECKILL_END_TIME = "secKillEndTime";
    String KEY_SELECT_PROMOTIONS = "canSelectPromotions";
    String KEY_SELECT_SELECTPRICES = "canSelectPrices";
    String KEY_SERVICE = "service";
    String KEY_SHOP_BELOWMONEY = "belowMoney";
    String KEY_SHOP_DJSTATUS = "djStatus";
    String KEY_SHOP_INCOVERAGE = "inCoverage";
    /**
     * The shop name keys read "groupName" and "groupSubName", and KEY_SUITLABEL reads
     * "promotionLabel"; the value, not the constant name, is what matches the data.
     */
    String KEY_SHOP_NAME = "groupName";
    String KEY_SHOP_OVERWEIGHT = "overWeight";
    String KEY_SHOP_SERVICETIME = "serviceTime";
    String KEY_SHOP_SUBNAME = "groupSubName";
    String KEY_SHOP_VENDERSOURCE = "venderSource";
    String KEY_SKU_MESSAGE = "msg";
    String KEY_SOURCE_TYPE = "source_type";
    String KEY_SOURCE_VALUE = "source_value";
    String KEY_SUITLABEL = "promotionLabel";
    String KEY_VENDOR_CHECKTYPE = "checkType";
    String KEY_VENDOR_HEAD = "vendorHead";
    /**
     * "vendorId" is shared with KEY_SKU_VENDORID, and KEY_VENDOR_LINKURL's "linkUrl" with
     * KEY_ACTION_URL.
     */
    String KEY_VENDOR_ID = "vendorId";
    String KEY_VENDOR_ISNOCHECK = "isNoCheck";
    String KEY_VENDOR_ITEM = "item";
    String KEY_VENDOR_ITEM_TYPE = "itemType";
    String KEY_VENDOR_LABELS = "vendorLabels";
    String KEY_VENDOR_LINKURL = "linkUrl";
    String KEY_VENDOR_PRICENEED = "priceNeed";
    String KEY_VENDOR_SORTED = "sorted";
    String KEY_VENDOR_UNUSABLESKUS = "unusableSkus";
    String KEY_VENDOR_VENDORS = "vendors";
    String KEY_VENDOR_WEIGHTNEED = "weightNeed";
    String KEY_YANBAO_ACTIVITY_FLAG = "activityFlag";
    String KEY_YANBAO_BRANDS = "brands";
    String KEY_YANBAO_BRANDS_IMG = "img";
    String KEY_YANBAO_BRANDS_NAME = "name";
    String KEY_YANBAO_BRANDS_YBLIST = "ybList";
    String KEY_YANBAO_DESCURL = "descUrl";
    String KEY_YANBAO_ITEM_DESC = "desc";
    String KEY_YANBAO_ITEM_DISCOUNTMSG = "discountMsg";
    String KEY_YANBAO_ITEM_ID = "id";
    /**
     * "isSelected" is shared with KEY_YB_ISSELECTED and KEY_SERVICE_ITEM_ISSELECTED.
     */
    String KEY_YANBAO_ITEM_ISSELECTED = "isSelected";
    String KEY_YANBAO_ITEM_NAME = "name";
    String KEY_YANBAO_ITEM_NUM = "num";
    String KEY_YANBAO_ITEM_PRICE = "price";
    String KEY_YANBAO_SKUID = "skuId";
    String KEY_YANBAO_YANBAOINFO = "yanBaoInfo";
    String KEY_YB_BRAND_LINKS = "BrandLinks";
    String KEY_YB_CID = "Cid";
    /**
     * KEY_YB_DETAIL holds "products", the same key as KEY_PRODUCTS.
     */
    String KEY_YB_DETAIL = "products";
    String KEY_YB_PRODUCT_ID = "ProductId";
    String KEY_YB_SERVICE_YEAR = "ServiceYear";
    /**
     * KEY_YB_SKU_ID1 repeats "skuId", while KEY_YB_SKU_ID holds "SkuID" and KEY_YB_SKU_NAME holds
     * "SkuName", which differs from KEY_SKU_NAME's "skuName" only by case.
     */
    String KEY_YB_SKU_ID1 = "skuId";
    String KEY_YB_SKU_NAME = "SkuName";
    String KEY_YB_SORTID = "sortId";
}
