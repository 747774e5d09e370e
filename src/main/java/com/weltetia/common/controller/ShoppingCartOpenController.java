/*
 * Static entry points that turn cart actions (sync, add, delete, select, quantity change, gift,
 * promotion and extended-service changes) into a CartRequest of one or more CartRequestOperate
 * entries and send it through the five-argument syncCart. That method picks an HttpGroup,
 * configures the request's CartHttpCacheUtil from the request flags, builds the JSON body with
 * getCartRequestParam, maps some function ids to a userActionId (rewriting several of them to
 * sznp_operateCart) and queues the call with addUseCache. Replies reach callers through
 * ShoppingHttpListener, which turns the HttpResponse into a CartResponse, stores the cart count in
 * shared preferences, refreshes the cart icon and forwards the result to a ShoppingListener. The
 * nested listeners add result handling such as dialogs, order-page tracking on worker threads and
 * local database writes. iCommon, set through setCommon, is the only non-final static field and is
 * read when navigating to the cart page.
 */
package com.weltetia.common.controller;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.un.utils.UnSharedPreferencesUtils;
import com.weltetia.common.cart.CartBaseTool;
import com.weltetia.common.cart.CartCommonUtil;
import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.common.entity.cart.CartRequestCommon;
import com.weltetia.common.entity.cart.CartRequestOperate;
import com.weltetia.common.entity.cart.CartRequestOperateBestPromotion;
import com.weltetia.common.entity.cart.CartRequestOperateGift;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartResponseGift;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.CartSummary;
import com.weltetia.common.entity.cart.methodEntity.CartAddForPDEntity;
import com.weltetia.common.entity.cart.methodEntity.CartAddFullEntity;
import com.weltetia.common.entity.cart.methodEntity.CartAddUniformEntity;
import com.weltetia.common.entity.cart.methodEntity.CartForRefreshPdEntity;
import com.weltetia.common.entity.cart.methodEntity.CartModifyServiceEntity;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.CartHttpCacheUtil;
import com.weltetia.common.utils.ICommon;
import com.weltetia.common.utils.JDGetWayQueueTools;
import com.weltetia.common.utils.JDGetWayQueueTools.OnQueueCancelListener;
import com.weltetia.common.utils.JsonParser;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroup.HttpSettingParams;
import com.weltetia.jdsdk.network.toolbox.HttpGroup.OnCommonListener;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.jdtoast.ToastUtils;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.platform.lib.R;
import com.weltetia.sdk.platform.lib.entity.product.AwareInfo;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;
import com.weltetia.sdk.platform.lib.utils.HostUtils;
import com.weltetia.sdk.platform.lib.utils.MtaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartOpenController {

    /**
     * Log tag for most messages here; it is also the prefix of the worker thread name in the
     * product-detail add path.
     */
    private static final String TAG = "ShoppingController";
    /**
     * Preference key shared by getProductCount and setProductCount. ShoppingHttpListener writes it
     * after each reply that has no error message and resultCode 0.
     */
    private static final String SHARED_PREFERENCES_SHOPPING_CART_COUNT = "shoppingCartCount";
    public static final String CART_REQUEST_REFER_11 = "11";//标志11

    public static final String CART_REQUEST_REFER_12 = "12";//标志12
    /**
     * Navigation hook used by addToCart and AddShoppingListener to open the cart page. While it is
     * null, those callers skip navigation and do nothing else.
     */
    private static ICommon iCommon;


    /**
     * Result contract for cart calls. ShoppingHttpListener calls onError with the server's error
     * message, or with null for transport failures and null responses. It calls onEnd for any
     * reply without an error message, even one whose resultCode is not 0, so implementations must
     * check the code themselves.
     */
    public interface ShoppingListener {
        void onReady();

        void onError(String message);

        void onEnd(CartResponse cartResponse);
    }

    /**
     * Adapter from the HTTP layer's OnCommonListener to ShoppingListener. Most request builders
     * wrap their listener in one of these, so every cart call shares the same count, icon and
     * sync-flag side effects. A null ShoppingListener is allowed; only the side effects run.
     */
    public static class ShoppingHttpListener implements HttpGroup.OnCommonListener {
        private ShoppingListener mShoppingListener;
        /**
         * When false, no UpdateSourceEntityRunnable is started on reply. Only the product-detail
         * add path passes false; the one-argument constructor keeps it true.
         */
        private boolean isUpdateSourceEntity = true;

        public ShoppingHttpListener(ShoppingListener shoppingListener) {
            this(shoppingListener, true);
        }

        public ShoppingHttpListener(ShoppingListener shoppingListener, boolean isUpdateSourceEntity) {
            this.mShoppingListener = shoppingListener;
            this.isUpdateSourceEntity = isUpdateSourceEntity;
        }


        @Override
        public void onEnd(HttpResponse httpResponse) {
            if (OKLog.D) {
                OKLog.i(TAG, " ShoppingHttpListener-->> onEnd isCache : " + httpResponse.isCache() + " , httpResponse : " + httpResponse);
            }
            if (httpResponse != null) {
                // Keeps both the raw string and the parsed fast JSON object. The cache flag is
                // copied so listeners can tell a cached reply from a live one.
                CartResponse cartResponse = new CartResponse(httpResponse.getString(), httpResponse.getFastJsonObject());
                cartResponse.setCache(httpResponse.isCache());
                if (OKLog.D) {
                    OKLog.d(TAG, " -->> isCache : " + httpResponse.isCache());
                }
                // The count defaults to 0. A reply with resultCode 0 but no info block therefore
                // resets the stored cart count to 0, rather than leaving the old value.
                int cartNum = 0;
                String errorMessage = cartResponse.getErrorMessage();
                // A non-empty error message routes the reply to onError only. The count, the icon,
                // the runnable and the login sync flag are all left untouched.
                if (!TextUtils.isEmpty(errorMessage)) {
                    shoppingOnError(cartResponse.getErrorMessage());
                } else {
                    if (OKLog.D) {
                        OKLog.i(TAG, " -->> getInfo : " + cartResponse.getInfo());
                    }
                    // The runnable is still started with a null info object when the reply carries
                    // none. Each reply spawns a new thread rather than using a pool.
                    if (cartResponse.getInfo() == null) {
                        if (isUpdateSourceEntity) {
                            new Thread(new UpdateSourceEntityRunnable(null)).start();
                        }
                    } else {
                        cartNum = cartResponse.getInfo().cartNum;
                        if (isUpdateSourceEntity) {
                            new Thread(new UpdateSourceEntityRunnable(cartResponse.getInfo())).start();
                        }
                    }
                    // Only resultCode 0 updates the stored count. Example: info.cartNum 5 with
                    // resultCode 1 leaves the preference as it was, but validateCartIcon and onEnd
                    // still run.
                    if (cartResponse.getResultCode() == 0) {
                        setProductCount(cartNum);
                    }
                    validateCartIcon();
                    shoppingOnEnd(cartResponse);

                    //已登录时标记购物车已同步
                    if (OpenApiHelper.getILoginUserBase().hasLogin()) {
                        OpenApiHelper.getILoginUserBase().setAlreadySyncCart(true);
                    }
                }
            } else {
                // A null HttpResponse is reported like a transport failure, with a null message.
                shoppingOnError(null);
            }
        }

        @Override
        public void onError(HttpError error) {
            if (OKLog.D) {
                OKLog.i("ShoppingCartNewActivity", " ShoppingHttpListener-->> onError : ");
            }
            shoppingOnError(null);
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

        }

        /**
         * Both forwarders tolerate a null ShoppingListener, which syncCartNoResponse relies on
         * when it passes null.
         */
        private void shoppingOnEnd(CartResponse cartResponse) {
            if (mShoppingListener != null) {
                mShoppingListener.onEnd(cartResponse);
            }
        }

        private void shoppingOnError(String message) {
            if (mShoppingListener != null) {
                mShoppingListener.onError(message);
            }
        }
    }


    /**
     * Callbacks into a product-detail screen. In this class only refreshPDView(boolean) is called:
     * with false after a failed or silently handled error, and with true after a success whose
     * toast is hidden. Each call is posted to the activity's thread.
     */
    public interface PDShoppingCartListener {
        public void showCartFullDlg();

        public void dismissDlg();

        public void showCartFullDlgWithMsg(String msg);

        public void showCartFullGuideDlg();

        public void refreshPDView(boolean isSuccess);

        void refreshPDView(CartForRefreshPdEntity cartForRefreshPdEntity);
    }


    /**
     * Replaces the static navigation hook for all later calls. It is not synchronized, so set it
     * before any cart result can arrive.
     */
    public static void setCommon(ICommon common) {
        ShoppingCartOpenController.iCommon = common;
    }

    /**
     * 没有提示弹框
     *
     * @param myActivity
     * @param listener
     */
    public static void syncCartWithNoResponse(IMyActivity myActivity,
                                              ShoppingListener listener) {
        // Background refresh with sznp_getCart: omittedDetail is sent, and both isNotify and
        // isEffect are false, so the cache util neither notifies the user nor marks the request as
        // an effect. The listener still receives onEnd or onError.
        CartRequest cartRequest = new CartRequest();
        cartRequest.setNoResponse(true);
        cartRequest.isNotify=false;
        cartRequest.isEffect=false;
        syncCart(myActivity, cartRequest, new ShoppingHttpListener(listener));
    }

    /**
     * @param myActivity  参数1
     * @param cartRequest 参数1
     * @param listener    参数1
     */
    public static void syncCartWithNoResponse(IMyActivity myActivity,
                                              CartRequest cartRequest, ShoppingListener listener) {
        // Sends the caller's request unchanged. Unlike the two-argument overload, this sets none
        // of noResponse, isNotify or isEffect, so whatever the caller configured, or the
        // CartRequest defaults, apply.
        syncCart(myActivity, cartRequest, new ShoppingHttpListener(listener));
    }

    /**
     * 不传递查询字段
     *
     * @param myActivity
     */
    public static void syncCartNoResponse(IMyActivity myActivity) {
        // Same as syncCartWithNoResponse but with isNotify true and no listener. Only the
        // adapter's side effects happen: count preference, icon refresh and login sync flag.
        CartRequest cartRequest = new CartRequest();
        cartRequest.setNoResponse(true);
        cartRequest.isNotify=true;
        cartRequest.isEffect=false;
        syncCart(myActivity, cartRequest, new ShoppingHttpListener(null));

    }

    /**
     * 购物车统一调用接口
     *
     * @param myActivity  参数1
     * @param cartRequest 参数2
     * @param listener    参数3
     */
    public static void uniformSyncCart(IMyActivity myActivity,
                                       CartRequest cartRequest, ShoppingListener listener) {
        // Equivalent to syncCart(myActivity, cartRequest, listener): sznp_getCart, no cancel
        // listener, and the request flags as given.
        syncCart(myActivity, cartRequest, new ShoppingHttpListener(listener));
    }
    /**
     * 统一的构建接口参数
     *
     * @param cartRequest  参数2
     * @return
     */
    public static JSONObject getCartRequestParam(CartRequest cartRequest,String functionId) {
        // Every optional field starts as "" or null, so a null cartRequest yields only the fixed
        // and environment-derived fields. Example: getCartRequestParam(null, "sznp_getCart") still
        // includes syntype, cartuuid, addressId, sdkName, traceId and businessId, but no
        // operations.
        String refer = "";
        String response = "";
        String contractPhoneSource = "";
        String replaceSkus = "";
        String ybOperateType = "";
        String hsOperateType = "";
        String gsOperateType = "";
        String isNewMode = "";
        String businessName = "";
        String storeId = "";
        int appleCare = 0;
        CartRequestCommon cartCommon = null;
        ArrayList<CartRequestOperate> cartOperates = null;
        boolean isNoResponse = false;
        HashMap<String, String> operationType = null;
        // Values are read once from the request. Later changes to the request do not affect the
        // JSON built here.
        if (cartRequest != null) {
            cartCommon = cartRequest.getCartCommon();
            cartOperates = cartRequest.getCartOperates();
            isNoResponse = cartRequest.getNoResponse();
            replaceSkus = cartRequest.replaceSkus;
            refer = cartRequest.refer;
            contractPhoneSource = cartRequest.contractPhoneSource;
            ybOperateType = cartRequest.ybOperateType;
            hsOperateType = cartRequest.hsOperateType;
            gsOperateType = cartRequest.gsOperateType;
            response = cartRequest.response;
            operationType = cartRequest.operationType;
            isNewMode = cartRequest.isNewMode;
            businessName = cartRequest.businessName;
            storeId = cartRequest.storeId;
            appleCare = cartRequest.appleCare;
        }
        JSONObject param = null;
        // jsonObject is used only as the nested extendParamMap when a marketId exists; param is
        // the fallback returned if a JSONException interrupts the build.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject cartCommonParams = null;
            JSONObject mCartOperateParams = null;
            if (cartCommon != null) {
                // The common part comes from CartRequestCommon.toParams. A null common part, or a
                // null result from it, is replaced with an empty object, so the puts below always
                // have a target.
                cartCommonParams = cartCommon.toParams();
            }
            if (cartCommonParams == null) {
                cartCommonParams = new JSONObject();
            }
            // 出错时返回已构建的部分参数
            param = cartCommonParams;
            // Each CartRequestOperate is serialized in list order into the operations array.
            // Example: a delete request with one operation yields operations: [ {…} ].
            if (cartOperates != null && cartOperates.size() > 0) {
                JSONArray cartCommons = new JSONArray();
                for (CartRequestOperate cartOperate : cartOperates) {
                    mCartOperateParams = cartOperate.toParams();
                    cartCommons.put(mCartOperateParams);
                }
                cartCommonParams.put("operations", cartCommons);
            }

            cartCommonParams.put("syntype", "1");
            cartCommonParams.put("cartuuid", StatisticsReportUtil.readCartUUID());
            // omittedDetail is written only when true, so an absent key and false behave the same
            // for the server.
            if (isNoResponse) {
                cartCommonParams.put("omittedDetail", isNoResponse);
            }
            String addressId = CartBaseTool.getAddressId();
            cartCommonParams.put("addressId", addressId);
            // specialId is sent only when the stored long under this preference key is exactly 1.
            // The default of 0, or any other value, omits it.
            long centerApi = UnSharedPreferencesUtils.getLong(OpenApiHelper.getIApplicationContext().getApplicationContext(), "isShowNotificationBar", 0);
            if (1l == centerApi) {
                cartCommonParams.put("specialId", centerApi);
            }

            // A non-empty replaceSkus string overwrites the operations array put above with that
            // raw string. Example: a request with two operations and replaceSkus set sends only
            // the string.
            if (!TextUtils.isEmpty(replaceSkus)) {
                cartCommonParams.put("operations", replaceSkus);
            }
            if (!TextUtils.isEmpty(contractPhoneSource)) {
                cartCommonParams.put("contractPhoneSource", contractPhoneSource);
            }
            if (!TextUtils.isEmpty(refer)) {
                cartCommonParams.put("refer", refer);
            }
            if (!TextUtils.isEmpty(response)) {
                cartCommonParams.put("response", response);
            }
            if (!TextUtils.isEmpty(ybOperateType)) {
                cartCommonParams.put("ybOperateType", ybOperateType);
            }
            if (!TextUtils.isEmpty(hsOperateType)) {
                cartCommonParams.put("hsOperateType", hsOperateType);
            }
            if (!TextUtils.isEmpty(gsOperateType)) {
                cartCommonParams.put("gsOperateType", gsOperateType);
            }
            // Client identity values are added only as a pair, when both are non-empty. marketId
            // goes into the nested extendParamMap object, not at the top level.
            String apolloId = OpenApiHelper.getIClientInfo().getApolloId();
            String apolloSecret = OpenApiHelper.getIClientInfo().getApolloSecret();
            String marketId = OpenApiHelper.getIClientInfo().getMarketId();
            if (!TextUtils.isEmpty(apolloId) && !TextUtils.isEmpty(apolloSecret)) {
                cartCommonParams.put("apolloId", apolloId);
                cartCommonParams.put("apolloSecret", apolloSecret);
            }
            if (!TextUtils.isEmpty(marketId)) {
                jsonObject.put("marketId", marketId);
                cartCommonParams.put("extendParamMap", jsonObject);
            }
            cartCommonParams.put("sdkName", "cart");
            cartCommonParams.put("sdkVersion", "1.0.0");
            cartCommonParams.put("sdkClient", "plugin_android");
            // Coordinates and their type are sent only when a global address object exists.
            // Otherwise the three keys are absent.
            AddressGlobal addressGlobal = OpenApiHelper.getIAddressUtil().getAddressGlobal();
            if (addressGlobal != null) {
                cartCommonParams.put("longitude", addressGlobal.getLongitude() );
                cartCommonParams.put("latitude", addressGlobal.getLatitude());
                cartCommonParams.put("coord_type", addressGlobal.getCoordType());
            }

            //添加广告联盟所需要的businessId
            if (isKeplerFunctionId(functionId)) {
                // The check uses the caller's functionId, before syncCart rewrites several ids to
                // sznp_operateCart. So ccartCheckSingle gets a businessId even though it is sent
                // as sznp_operateCart.
                cartCommonParams.put("businessId", OpenApiHelper.getIAdvertUtils().getBusinessId());
            }
            String cartBundleVersion = String.valueOf(CartCommonUtil.getCartBundleVersionCode());
            if (!TextUtils.isEmpty(cartBundleVersion)) {
                cartCommonParams.put("cartBundleVersion", cartBundleVersion);
            }

            cartCommonParams.put("verticalTag", "cn_sznp_ynp");
            // A fresh random traceId is generated on each build, so building the same request
            // twice gives two different bodies.
            cartCommonParams.put("traceId", String.valueOf(UUID.randomUUID()));

            // The normal path returns the fully built object; param is only returned through the
            // catch below.
            return cartCommonParams;
        } catch (JSONException e) {

            // On JSONException the partially built cartCommonParams is returned, because param
            // refers to the same object. The keys written before the failure stay in it.
            if (OKLog.E) {
                OKLog.e(TAG, "syncCart -->> ", e);
            }
        }
        return param;
    }

    private static boolean isKeplerFunctionId(String functionId) {
        // Exact, case-sensitive match against thirteen ids; null never matches. ccartSwitch and
        // ccartChangeNew are not listed, so requests under those ids get no businessId.
        return TextUtils.equals("sznp_getCart", functionId)
                || TextUtils.equals("ccartYB", functionId)
                || TextUtils.equals("ccartChange", functionId)
                || TextUtils.equals("sznp_operateCart", functionId)
                || TextUtils.equals("ccartUnCheckAll", functionId)
                || TextUtils.equals("sznp_addCart", functionId)
                || TextUtils.equals("sznp_removeCart", functionId)
                || TextUtils.equals("ccartRemoveGift", functionId)
                || TextUtils.equals("ccartCheckSingle", functionId)
                || TextUtils.equals("ccartUnCheckSingle", functionId)
                || TextUtils.equals("cchangePromotion", functionId)
                || TextUtils.equals("ccartChangeGift", functionId)
                || TextUtils.equals("ccartReplace", functionId);
    }

    /**
     * 同步数据【FunctionId默认】
     *
     * @param myActivity           参数1
     * @param cartRequest          参数2
     * @param httpTaskListener     参数3
     * @param onQueueCancelListener 参数4
     */
    public static void syncCart(IMyActivity myActivity,
                                CartRequest cartRequest,
                                OnCommonListener httpTaskListener,
                                OnQueueCancelListener onQueueCancelListener) {
        // Default-id overload: sends as sznp_getCart, which maps to userActionId getCart in the
        // five-argument method.
        syncCart(myActivity, "sznp_getCart", cartRequest, httpTaskListener, onQueueCancelListener);
    }

    /**
     * 同步数据【FunctionId默认】
     *
     * @param myActivity           参数1
     * @param cartRequest          参数2
     * @param httpTaskListener     参数3
     */
    public static void syncCart(IMyActivity myActivity,
                                CartRequest cartRequest,
                                OnCommonListener httpTaskListener) {
        // Same as the overload above without a cancel listener, which clears any listener
        // previously set on the request's cache util.
        syncCart(myActivity, "sznp_getCart", cartRequest, httpTaskListener, null);
    }

    /**
     * 同步数据【默认】
     *
     * @param myActivity       参数1
     * @param cartRequest      参数2
     * @param httpTaskListener 参数3
     */
    public static void syncCart(IMyActivity myActivity,
                                CartRequest cartRequest,
                                ShoppingListener httpTaskListener) {
        // Wraps a plain ShoppingListener in ShoppingHttpListener, so the count, icon and sync-flag
        // side effects apply.
        syncCart(myActivity, "sznp_getCart", cartRequest, new ShoppingHttpListener(httpTaskListener), null);
    }

    /**
     * 同步数据
     *
     * @param myActivity       参数1
     * @param cartRequest      参数2
     * @param httpTaskListener 参数3
     */
    public static void syncCart(IMyActivity myActivity,
                                String functionId,
                                CartRequest cartRequest,
                                OnCommonListener httpTaskListener) {
        // Caller-chosen function id, no queue-cancel listener.
        syncCart(myActivity, functionId, cartRequest, httpTaskListener, null);
    }

    /**
     * 同步数据
     *
     * @param myActivity            参数1
     * @param cartRequest           参数2
     * @param httpTaskListener      参数3
     * @param onQueueCancelListener 参数4
     */
    public static void syncCart(IMyActivity myActivity,
                                String functionId,
                                CartRequest cartRequest,
                                OnCommonListener httpTaskListener,
                                OnQueueCancelListener onQueueCancelListener) {

        // Central send path. A null request is replaced with a default CartRequest, so callers may
        // pass null for a plain sync.
        if (cartRequest == null) {
            cartRequest = new CartRequest();
        }
        HttpGroup httpGroup;
        if (myActivity != null) {
            // Uses the activity's async pool when there is one, otherwise the shared pool from
            // HttpGroupUtils, so calls without an activity are still sent.
            httpGroup = myActivity.getHttpGroupaAsynPool();
        } else {
            httpGroup = HttpGroupUtils.getHttpGroupaAsynPool();
        }
        // The request's cache util is mutated on each call. A util shared between screens keeps
        // the settings of the latest call, including a cancel listener that may now be null.
        CartHttpCacheUtil mCartHttpCacheUtil = cartRequest.getModelGroupUtil();
        mCartHttpCacheUtil.needError = true;
        mCartHttpCacheUtil.isUseLocalCookie = true;
        mCartHttpCacheUtil.isNotifyUser = cartRequest.isNotify;
        mCartHttpCacheUtil.host = HostUtils.getCartHost();
        mCartHttpCacheUtil.isProduct = cartRequest.isEffect;
        mCartHttpCacheUtil.cancelListener = onQueueCancelListener;
        ViewGroup loadingContainer = cartRequest.getLoadingViewRoot();
        mCartHttpCacheUtil.setLoadingContainer(loadingContainer);
        // The body is built from the original functionId, before the rewrite below. This
        // determines whether businessId is added.
        JSONObject param = getCartRequestParam(cartRequest, functionId);
        // -1 marks an id with no userActionId mapping. ccartYB, ccartChangeNew, ccartRemoveGift
        // and ccartChangeGift fall through both switches and are sent unchanged.
        int state = -1;
        try {
            // Maps the incoming id to an internal state. Example: ccartUnCheckSingle becomes 5,
            // then the second switch writes userActionId unselect and sends it as
            // sznp_operateCart.
            switch (functionId) {
                case "sznp_getCart":
                    state = 0;
                    break;
                case "sznp_operateCart":
                    state = 2;
                    break;
                case "ccartSwitch":
                    state = 8;
                    break;
                case "ccartUnCheckAll":
                    state = 3;
                    break;
                case "ccartCheckSingle":
                    state = 4;
                    break;
                case "ccartUnCheckSingle":
                    state = 5;
                    break;
                case "sznp_removeCart":
                    state = 6;
                    break;
                case "ccartChange":
                    state = 7;
                    break;
                case "cchangePromotion":
                    state = 9;
                    break;
                case "sznp_addCart":
                    state = 1;
                    break;
            }
            // Adds userActionId. States 3 to 9 also rewrite the id to sznp_operateCart; states 0,
            // 1 and 2 keep the caller's id. Example: sznp_operateCart (state 2) is labelled
            // selectAll.
            switch (state) {
                case 0:
                    param.put("userActionId", "getCart");
                    break;
                case 2:
                    param.put("userActionId", "selectAll");
                    break;
                case 3:
                    param.put("userActionId", "unselectAll");
                    functionId = "sznp_operateCart";
                    break;
                case 4:
                    param.put("userActionId", "select");
                    functionId = "sznp_operateCart";
                    break;
                case 5:
                    param.put("userActionId", "unselect");
                    functionId = "sznp_operateCart";
                    break;
                case 6:
                    param.put("userActionId", "removeCart");
                    functionId = "sznp_operateCart";
                    break;
                case 7:
                    param.put("userActionId", "changeNum");
                    functionId = "sznp_operateCart";
                    break;
                case 8:
                    param.put("userActionId", "switchCart");
                    functionId = "sznp_operateCart";
                    break;
                case 9:
                    param.put("userActionId", "changePromotion");
                    functionId = "sznp_operateCart";
                    break;
                case 1:
                    param.put("userActionId", "addCart");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            if (OKLog.E) {
                OKLog.e(TAG, "syncCart1 -->> ", e.getMessage());
            }
        }
        // The possibly rewritten functionId and the serialized body go to the cache util, which
        // owns caching, loading UI and delivery to httpTaskListener.
        mCartHttpCacheUtil.addUseCache(myActivity, httpGroup, functionId, param.toString(), httpTaskListener);
    }

    /**
     * @return
     */
    private static String combineCartCacheKey() {
        // Cache key made of a fixed prefix plus the login user name. String concatenation turns a
        // null name into the text null, so logged-out users share one key.
        if (OKLog.D) {
            OKLog.d(TAG, " combineCartCacheKey -->> getLoginUserName:" + OpenApiHelper.getILoginUserBase().getLoginUserName());
        }
        return "cartSyncCachekey"
                + OpenApiHelper.getILoginUserBase().getLoginUserName();
    }

    /**
     * @param myActivity                参数1
     * @param addCartSkuSummary         参数2
     * @param ybSelect                  参数3
     * @param serviceSelect             参数4
     * @param tiedSkus                  参数6
     * @param pdShoppingCartListener    参数7
     * @param isHiddenOkToast           参数8
     * @param isHiddenErrorToast        参数9
     * @param skuTag                    参数10
     */
    @Deprecated
    public static void addOneProductWithYBGiftsLoc(IMyActivity myActivity,
                                                   CartSkuSummary addCartSkuSummary, ArrayList<CartResponseNewYBDetail> ybSelect, ArrayList<String> serviceSelect, ArrayList<CartSkuSummary> tiedSkus, PDShoppingCartListener
                                                           pdShoppingCartListener, boolean isHiddenOkToast, boolean isHiddenErrorToast, String skuTag) {
        // Deprecated forwarder: passes a null refer and otherwise the same arguments.
        addOneProductWithYBGiftsLocRefer(myActivity, addCartSkuSummary, ybSelect, serviceSelect, tiedSkus, pdShoppingCartListener, isHiddenOkToast, isHiddenErrorToast, skuTag, null);
    }

    /**
     * 统一配置商详添加购物车的入参
     */
    public static void addCartForPD(CartAddForPDEntity cartAddForPDEntity) {

        // Unpacks the entity field by field into addOneProductWithYBGiftsLocReferNew; a null
        // entity is ignored without any callback.
        if (cartAddForPDEntity != null) {
            addOneProductWithYBGiftsLocReferNew(cartAddForPDEntity.myActivity,
                    cartAddForPDEntity.product, cartAddForPDEntity.ybSelect,
                    cartAddForPDEntity.serviceSelect, cartAddForPDEntity.giftPoolsId,
                    cartAddForPDEntity.tiedSkus, cartAddForPDEntity.pdShoppingCartlistener,
                    cartAddForPDEntity.isHiddenOkToast, cartAddForPDEntity.isHiddenErrorToast,
                    cartAddForPDEntity.skuTag, cartAddForPDEntity.refer, cartAddForPDEntity.source);
        }
    }

    /**
     * 商详PD添加购物车
     *
     * @param myActivity             参数1
     * @param cartSkuSummary         参数2
     * @param ybSelect               参数3
     * @param serviceSelect          参数4
     * @param giftPoolsId            参数5
     * @param tiedSkus               参数6
     * @param pdShoppingCartListener 参数7
     * @param isHiddenOkToast        参数8
     * @param isHiddenErrorToast     参数9
     * @param skuTag                 参数10
     * @param refer                  参数11
     * @param source                 参数12
     */
    public static void addOneProductWithYBGiftsLocReferNew(IMyActivity myActivity,
                                                           CartSkuSummary cartSkuSummary, ArrayList<CartResponseNewYBDetail> ybSelect,
                                                           ArrayList<String> serviceSelect, ArrayList<String> giftPoolsId, ArrayList<CartSkuSummary> tiedSkus,
                                                           final PDShoppingCartListener pdShoppingCartListener,
                                                           boolean isHiddenOkToast, boolean isHiddenErrorToast,
                                                           String skuTag, String refer, final String source) {
        // Returns without callbacks when there is no activity, no attached Android activity, or no
        // product. This also keeps AddShoppingWithYBListener's constructor from throwing on a null
        // activity.
        if (myActivity == null || myActivity.getThisActivity() == null || cartSkuSummary == null) {

            return;
        }

        final CartSkuSummary product = cartSkuSummary;
        // Result handler for the product-detail add. The base class shows an error dialog for
        // non-empty error messages; onEnd below decides between the cart-full flow, a toast and a
        // silent view refresh.
        AddShoppingWithYBListener listener = new AddShoppingWithYBListener(myActivity) {

            @Override
            public void onError(String error) {
                // Delegates to the base class, which shows a dialog only when the message is
                // non-empty.
                super.onError(error);
            }

            @Override
            public void onEnd(CartResponse result) {
                super.onEnd(result);
                // A missing response is treated as resultCode 2, a generic failure, so it takes
                // the toast branch rather than the cart-full one.
                int resultCode = 2;
                if (result != null) {
                    resultCode = result.getResultCode();
                }
                // The message falls back to the localized success or failure string when the
                // server sends none.
                String msg = getResultMsg(result);
                // Bundles the reply and screen callbacks for CartCommonUtil.cartFull. Both handle
                // flags are set, so cartFull receives the full context in the error and success
                // branches.
                CartAddFullEntity cartAddFullEntity = new CartAddFullEntity();
                cartAddFullEntity.activity = myActivity;
                cartAddFullEntity.cartResponse = result;
                cartAddFullEntity.source = source;
                cartAddFullEntity.isHandleSuccess = true;
                cartAddFullEntity.isHandleFull = true;
                cartAddFullEntity.pdShoppingCartListener = pdShoppingCartListener;
                if (resultCode != 0) {
                    if (!isHiddenErrorToast) {
                        // Code 1 goes to CartCommonUtil.cartFull; every other non-zero code shows
                        // a centred toast and refreshes the detail view with false.
                        if (resultCode == 1) {
                            // 购物车已满
                            CartCommonUtil.cartFull(cartAddFullEntity);
                        } else {
                            showToast(myActivity, resultCode, msg);
                            if (pdShoppingCartListener != null) {
                                myActivity.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        pdShoppingCartListener.refreshPDView(false);
                                    }

                                });
                            }
                        }
                    } else {
                        // With error toasts hidden, the detail view is still told the add failed,
                        // posted to the activity's thread.
                        if (pdShoppingCartListener != null) {
                            myActivity.post(new Runnable() {

                                @Override
                                public void run() {
                                    pdShoppingCartListener.refreshPDView(false);
                                }

                            });
                        }
                    }

                } else {
                    // Success with the toast shown is also handed to cartFull with the same
                    // entity. With the toast hidden, only refreshPDView(true) is posted.
                    if (!isHiddenOkToast) {
                        CartCommonUtil.cartFull(cartAddFullEntity);
                    } else {
                        if (pdShoppingCartListener != null) {
                            myActivity.post(new Runnable() {

                                @Override
                                public void run() {
                                    pdShoppingCartListener.refreshPDView(true);
                                }

                            });
                        }
                    }
                }
                // Tracking runs on its own named thread after every reply, success or failure,
                // recording the product id together with skuTag.
                new Thread() {
                    @Override
                    public void run() {
                        setName(TAG + "_addOneProduct");
                        MtaUtil.onSaveProductOrderPageWithSkuTag(product.getSkuId(), skuTag);
                    }
                }.start();
            }

        };

        // Builds up to two type-2 operations: one for the main SKU plus any tied SKUs, and one
        // holding extended-warranty and service packs.
        ArrayList<CartRequestOperate> mOperateList = new ArrayList<CartRequestOperate>();
        ArrayList<CartSkuSummary> mSummaryItems = new ArrayList<CartSkuSummary>();
        //增加对赠品池的批量增加
        if (giftPoolsId != null && giftPoolsId.size() > 0) {
            // Gift pool ids are set on the caller's own summary object, so that object carries
            // them afterwards.
            cartSkuSummary.setGiftPoolsId(giftPoolsId);
        }
        mSummaryItems.add(cartSkuSummary);
        CartRequestOperate mCartRequestOperate = null;
        boolean isTide = false;
        if (tiedSkus != null && tiedSkus.size() > 0) {
            // isTide only depends on tiedSkus being non-empty; tied SKUs are appended after the
            // main SKU in the same operation.
            isTide = true;
        }
        if (isTide) {
            mSummaryItems.addAll(tiedSkus);
            mCartRequestOperate = new CartRequestOperate(mSummaryItems, null, "2");
            // Marks the operation as tied so the tied SKUs are added together with the main one.
            mCartRequestOperate.setTideUp(1);
        } else {
            mCartRequestOperate = new CartRequestOperate(mSummaryItems, null, "2");
        }
        mOperateList.add(mCartRequestOperate);

        ArrayList<CartPackSummary> packItems = new ArrayList<CartPackSummary>();

        // 延保
        if (ybSelect != null && ybSelect.size() > 0) {
            // The warranty pack is keyed by the main SKU id with count 1 and pack type 8. Each
            // selected detail contributes its platform id with quantity 1.
            String packType = "8";
            CartPackSummary ybPack = new CartPackSummary(cartSkuSummary.getSkuId(), Integer.valueOf(1), packType);
            for (CartResponseNewYBDetail ybDetail : ybSelect) {
                ybPack.addSku(new CartSkuSummary(ybDetail.getPlatformId(), 1));
            }
            packItems.add(ybPack);
        }

        // 汇购服务
        if (serviceSelect != null && serviceSelect.size() > 0) {
            String packType = "8";
            // Service picks use the same pack key and type as warranties. Each entry is told apart
            // only by extFlag.service = 1.
            CartPackSummary servicePack = new CartPackSummary(cartSkuSummary.getSkuId(), Integer.valueOf(1), packType);
            for (String serviceId : serviceSelect) {
                CartSkuSummary sum = new CartSkuSummary(serviceId, 1);
                sum.getExtFlag().service = 1;
                servicePack.addSku(sum);
            }
            packItems.add(servicePack);
        }
        // The second operation is added only when at least one pack exists, so a plain add sends a
        // single operation.
        if (packItems.size() > 0) {
            mOperateList.add(new CartRequestOperate(null, packItems, "2"));
        }

        CartRequest cartRequest = new CartRequest(mOperateList);
        // refer is only set when non-empty, so an empty string leaves the request's own default.
        if (!TextUtils.isEmpty(refer)) {
            cartRequest.refer = refer;
        }
        // Sends omittedDetail, so the reply is expected without full cart details.
        cartRequest.setNoResponse(true);
        // false disables UpdateSourceEntityRunnable for this reply; notify and effect are both
        // true.
        syncCartAdd(myActivity, cartRequest, new ShoppingHttpListener(listener, false), true, true);
    }


    /**
     * 显示添加购物车结果
     *
     * @param errorCode 参数1
     * @param message   参数2
     */
    private static void showToast(final IMyActivity myActivity, final int errorCode, final String message) {
        // Posts to the activity's thread because the caller may be on a network thread. errorCode
        // 0 selects toast style 2, any other code style 1.
        myActivity.post(new Runnable() {

            @Override
            public void run() {
                ToastUtils.showToastInCenter(myActivity.getThisActivity(), errorCode == 0 ? (byte) 2
                        : (byte) 1, message, 0);
            }

        });
    }

    /**
     * 批量加入购物车
     *
     * @param myActivity            参数1
     * @param skuList               参数2
     * @param packList              参数3
     * @param listener              参数4
     * @param isNoResponse          参数5
     * @param isNotify              参数6
     * @param isEffect              参数6
     */
    public static void addMultiProductToCart(IMyActivity myActivity,
                                             ArrayList<CartSkuSummary> skuList,
                                             ArrayList<CartPackSummary> packList,
                                             ShoppingListener listener,
                                             boolean isNoResponse,
                                             boolean isNotify,
                                             boolean isEffect) {
        // Nothing is sent, and no callback is made, when both lists are null or empty.
        if ((skuList == null || skuList.size() == 0) && (packList == null || packList.size() == 0)) {

            return;
        }

        // Both lists go into one type-2 operation, so SKUs and packs are added in a single
        // request.
        CartRequestOperate operate = new CartRequestOperate(skuList, packList, "2");
        CartRequest cartRequest = new CartRequest(operate);
        cartRequest.setNoResponse(isNoResponse);
        // A multi listener receives copies of the SKU summaries (setSummaryItems copies into its
        // own list) and the pack list itself, to track them on success.
        if (listener instanceof ShoppingMultiListener) {
            ((ShoppingMultiListener) listener).setSummaryItems(skuList);
            ((ShoppingMultiListener) listener).setPackItems(packList);
        }
        syncCartAdd(myActivity, cartRequest, new ShoppingHttpListener(listener), isNotify, isEffect);
    }

    /**
     * 批量加入购物车 isNotify  true  isEffect  true
     * 默认参数为true
     *
     * @param myActivity   参数1
     * @param skuList      参数2
     * @param packList     参数3
     * @param listener     参数4
     * @param isNoResponse 参数5
     */
    public static void addMultiProductToCart(IMyActivity myActivity,
                                             ArrayList<CartSkuSummary> skuList,
                                             ArrayList<CartPackSummary> packList,
                                             ShoppingListener listener,
                                             boolean isNoResponse) {
        // Convenience overload: isNotify and isEffect are both true.
        addMultiProductToCart(myActivity, skuList, packList, listener, isNoResponse, true, true);
    }

    /**
     * 单个商品加入购物车
     *
     * @param myActivity   参数1
     * @param skuSummary   参数2
     * @param isNoResponse 参数3
     * @param isNotify     参数4
     * @param isEffect     参数5
     * @param listener     参数6
     */
    public static void addSingleProductToCart(IMyActivity myActivity, CartSkuSummary skuSummary, boolean isNoResponse, boolean isNotify, boolean isEffect, ShoppingSingleListener listener) {
        // Sends nothing when the summary or its SKU id is missing. The listener is given the SKU
        // before sending so its onEnd can write it locally.
        if (skuSummary != null && !TextUtils.isEmpty(skuSummary.getSkuId())) {
            ArrayList<CartSkuSummary> skuList = new ArrayList<CartSkuSummary>();
            skuList.add(skuSummary);
            if (listener != null) {
                listener.setSkuItem(skuSummary);
            }
            addMultiProductToCart(myActivity, skuList, null, listener, isNoResponse, isNotify, isEffect);
        }
    }

    /**
     * 加车统一接口
     *
     * @param addCartUniformEntity 参数1
     */
    public static void addCartUniform(CartAddUniformEntity addCartUniformEntity) {
        if (addCartUniformEntity != null) {
            // A null entity is ignored; otherwise every field is passed through to
            // addMultiProductToCart.
            addMultiProductToCart(addCartUniformEntity.myActivity, addCartUniformEntity.skuList, addCartUniformEntity.packList, addCartUniformEntity.listener, addCartUniformEntity.isNoResponse, addCartUniformEntity.isNotify, addCartUniformEntity.isEffect);
        }
    }

    /**
     * 删除散件
     *
     * @param myActivity               参数1
     * @param deleteCartSkuSummary     参数2
     * @param listener                 参数3
     * @param onQueueCancelListener    参数4
     */
    public static void deleteOneProduct(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                        CartSkuSummary deleteCartSkuSummary, ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " deleteOneProduct -->> myActivity:" + myActivity + ", deleteCartSkuSummary:" + deleteCartSkuSummary
                    + ", listener:" + listener);
        }
        ArrayList<CartSkuSummary> deleteSkus = new ArrayList<CartSkuSummary>();
        // The summary is wrapped even when null, so the list is non-null and
        // deleteProductOrPackList's guard does not stop the request.
        deleteSkus.add(deleteCartSkuSummary);
        deleteProductOrPackList(mCartHttpCacheUtil, myActivity, deleteSkus, null, listener, viewGroup, onQueueCancelListener);
    }


    /**
     * 删除商品套装
     *
     * @param myActivity               参数1
     * @param deleteCartPackSummary    参数2
     * @param listener                 参数3
     * @param onQueueCancelListener    参数4
     */
    public static void deleteOnePack(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                     CartPackSummary deleteCartPackSummary, ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " deleteOneProduct -->> myActivity:" + myActivity + ", deleteCartPackSummary:" + deleteCartPackSummary
                    + ", listener:" + listener);
        }

        // Same wrapping as deleteOneProduct, but into the pack list with a null SKU list.
        ArrayList<CartPackSummary> deletePacks = new ArrayList<CartPackSummary>();
        deletePacks.add(deleteCartPackSummary);
        deleteProductOrPackList(mCartHttpCacheUtil, myActivity, null, deletePacks, listener, viewGroup, onQueueCancelListener);
    }

    /**
     * 批量删除商品和套装
     *
     * @param myActivity               参数1
     * @param deleteSkus               参数2
     * @param deletePacks              参数3
     * @param listener                 参数4
     * @param onQueueCancelListener    参数5
     */
    public static void deleteProductOrPackList(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                               ArrayList<CartSkuSummary> deleteSkus, ArrayList<CartPackSummary> deletePacks, ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " deleteProductOrPackList -->> myActivity:" + myActivity + ", deleteSkus:" + deleteSkus + ", deletePacks:"
                    + deletePacks + ", listener:" + listener);
        }
        // Only both lists null stops the call. Empty lists still send a removal operation with
        // nothing in it.
        if (deleteSkus == null && deletePacks == null) {
            return;
        }

        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();
        // One type-4 operation holds both lists. Sent as sznp_removeCart, it becomes userActionId
        // removeCart under sznp_operateCart.
        CartRequestOperate operate = new CartRequestOperate(deleteSkus, deletePacks, "4");
        requestOperateList.add(operate);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        // Effect on, user notification off, so the cache util does not notify the user about this
        // removal.
        cartRequest.isEffect=true;
        cartRequest.isNotify=false;
        syncCartRemove(myActivity, cartRequest, new ShoppingHttpListener(listener), onQueueCancelListener);
    }

    /**
     * 批量删除商品和套装[不带type的特殊传入]
     *
     * @param myActivity   参数1
     * @param deleteSkus   参数2
     * @param deletePacks  参数3
     * @param listener     参数4
     * @param isEffect     参数5
     * @param isNotify     参数6
     * @param isNoResponse 参数7
     */
    public static void deleteProductOrPackList(IMyActivity myActivity,
                                               ArrayList<CartSkuSummary> deleteSkus,
                                               ArrayList<CartPackSummary> deletePacks,
                                               ShoppingListener listener,
                                               boolean isEffect, boolean isNotify, boolean isNoResponse) {
        if (OKLog.D) {
            OKLog.d(TAG, " deleteProductOrPackList -->> myActivity:" + myActivity + ", deleteSkus:" + deleteSkus + ", deletePacks:"
                    + deletePacks + ", listener:" + listener);
        }
        // Same guard as the other overload: only two nulls return early.
        if (deleteSkus == null && deletePacks == null) {
            return;
        }

        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();
        CartRequestOperate operate = new CartRequestOperate(deleteSkus, deletePacks, "4");
        requestOperateList.add(operate);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        // Unlike the overload above, the caller controls effect, notify and noResponse. No loading
        // view or cache util is set on the request here.
        cartRequest.isEffect = isEffect;
        cartRequest.isNotify = isNotify;
        cartRequest.setNoResponse(isNoResponse);
        syncCartRemove(myActivity, cartRequest, new ShoppingHttpListener(listener), null);
    }

    /**
     * 从套装中删除赠品
     *
     * @param myActivity                 参数1
     * @param deleteGiftCartSkuSummary   参数2
     * @param beDeletedToCartPackSummary 参数3
     * @param listener                   参数4
     * @param onQueueCancelListener      参数5
     */
    public static void deleteOneGiftFormPack(CartHttpCacheUtil mCartHttpCacheUtil,
                                             IMyActivity myActivity,
                                             CartSkuSummary deleteGiftCartSkuSummary,
                                             CartPackSummary beDeletedToCartPackSummary,
                                             ShoppingListener listener,
                                             ViewGroup viewGroup,
                                             OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " addOneGiftToPack -->> myActivity:" + myActivity + ", deleteGiftCartSkuSummary:" + deleteGiftCartSkuSummary
                    + ", beDeletedToCartPackSummary:" + beDeletedToCartPackSummary + ", listener:" + listener);
        }

        if (beDeletedToCartPackSummary != null) {
            // The gift is added into the caller's pack summary itself. Calling this twice with the
            // same pack object sends both gifts in the second request.
            beDeletedToCartPackSummary.addGift(deleteGiftCartSkuSummary);
        }
        // A null pack still produces a type-4 operation with no pack in it.
        CartRequestOperate operate = new CartRequestOperate(null, beDeletedToCartPackSummary, "4");
        CartRequest cartRequest = new CartRequest(operate);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        cartRequest.isEffect=true;
        cartRequest.isNotify=false;
        syncCartRemove(myActivity, cartRequest, new ShoppingHttpListener(listener), onQueueCancelListener);
    }

    /**
     * 选择商品/套装
     *
     * @param myActivity            参数1
     * @param selectSku             参数2
     * @param selectePack           参数3
     * @param listener              参数4
     * @param onQueueCancelListener 参数5
     */
    public static void selectOneProductOrPack(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                              CartSkuSummary selectSku, CartPackSummary selectePack, ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " selectOneProductOrPack -->> myActivity:" + myActivity + ", selectSku:" + selectSku + ", selectePack:"
                    + selectePack + ", listener:" + listener);
        }
        // Either argument may be null but not both; the operation carries whichever is present.
        if (selectSku == null && selectePack == null) {
            return;
        }
        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();
        CartRequestOperate operate = new CartRequestOperate(selectSku, selectePack, "5");
        requestOperateList.add(operate);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        // isTouch is set only on this single-select path.
        cartRequest.isTouch = true;
        cartRequest.isEffect=true;
        cartRequest.isNotify=true;
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        // ccartCheckSingle is sent as sznp_operateCart with userActionId select.
        syncCartCheckSingle(myActivity, cartRequest, new ShoppingHttpListener(listener), onQueueCancelListener);
    }


    /**
     * 选中店铺内未选中的商品和套装
     *
     * @param myActivity            参数1
     * @param cartResponseShop      参数2
     * @param listener              参数3
     * @param mOnQueueCancelListener 参数4
     */
    public static void selectOneShop(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                     CartResponseShop cartResponseShop, ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener mOnQueueCancelListener) {

        if (OKLog.D) {
            OKLog.d(TAG, " selectOneShop -->> myActivity : " + myActivity);
            OKLog.d(TAG, " selectOneShop -->> selectShop : " + cartResponseShop);
        }

        // A missing shop, summary list or empty list sends nothing and makes no callback.
        if (cartResponseShop == null || cartResponseShop.getCartSummary() == null
                || cartResponseShop.getCartSummary().size() == 0) {
            return;
        }


        ArrayList<CartSkuSummary> selectSkus = new ArrayList<CartSkuSummary>();
        ArrayList<CartPackSummary> selectPacks = new ArrayList<CartPackSummary>();

        // Collects only items that can be checked (isNoCheck != 1) and are currently unchecked, so
        // one request selects the rest of the shop.
        for (Object summary : cartResponseShop.getCartSummary()) {
            if (summary instanceof CartResponseSku) {
                // 选商品
                CartResponseSku sku = (CartResponseSku) summary;
                if (sku.isNoCheck != 1 && !sku.isChecked()) {
                    // A new summary carries just the id and current quantity, not the whole
                    // response object.
                    selectSkus.add(new CartSkuSummary(sku.getSkuId(), sku.getNum()));
                }
            } else if (summary instanceof CartResponseSuit) {
                CartResponseSuit cartResponseSuit = (CartResponseSuit) summary;
                // A pack summary is built for every suit, but it is only sent if it ends up with
                // child items.
                CartPackSummary pack = new CartPackSummary(cartResponseSuit.getPackId(), Integer
                        .valueOf(cartResponseSuit.getNum()), cartResponseSuit.getsType());
                // 选套装
                if (cartResponseSuit.itemType != 2
                        && cartResponseSuit.itemType != 4) {
                    ArrayList<? super CartSummary> childItems = cartResponseSuit.getChildItems();
                    if (childItems != null) {
                        for (int i = 0, j = childItems.size(); i < j; i++) {
                            // A child is treated as a SKU when its itemType equals ITEM_TYPE_SKU;
                            // any other child is cast to a suit.
                            CartSummary childItem = (CartSummary) childItems.get(i); // 子商品
                            if (childItem.itemType == CartSummary.ITEM_TYPE_SKU) {
                                // 选套装内商品
                                CartResponseSku packSku = (CartResponseSku) childItem;
                                if (packSku.isNoCheck != 1 && !packSku.isChecked()) {
                                    pack.addSku(packSku);
                                }
                            } else {
                                // 套装内嵌套装
                                CartResponseSuit packSuit = (CartResponseSuit) childItem;
                                if (packSuit.isNoCheck != 1
                                        && !packSuit.isChecked()) {
                                    CartSkuSummary packedSuit = new CartSkuSummary(
                                            packSuit.getPackId(), packSuit.getNum());
                                    // A nested suit inside a parent whose itemType is 3 gets sType
                                    // 24; otherwise the nested summary keeps the sType it was
                                    // created with.
                                    if (cartResponseSuit.itemType == 3) {
                                        packedSuit.setsType("24");
                                    } else if (cartResponseSuit.itemType == 3) {
                                        packedSuit.setsType("29");
                                    }
                                    pack.addSku(packedSuit);
                                }
                            }
                        }
                    }

                } else if (cartResponseSuit.isNoCheck != 1
                        && !cartResponseSuit.isChecked()) {
                    pack.setChildItems(cartResponseSuit.getChildItems());
                }

                // Packs with no collected children are dropped, so fully selected suits do not
                // appear in the request.
                if (pack.getChildItems() != null && pack.getChildItems().size() > 0) {
                    selectPacks.add(pack);
                }
            }
        }

        if (OKLog.D) {
            OKLog.d(TAG, " selectOneShop -->> selectSkus.size() : " + selectSkus.size());
            OKLog.d(TAG, " selectOneShop -->> selectPacks.size() : " + selectPacks.size());
        }

        // When everything in the shop is already selected, nothing is sent and the listener gets
        // no callback.
        if (selectSkus.size() == 0 && selectPacks.size() == 0) {
            return;
        }

        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();
        // All collected SKUs and packs share one type-5 operation, sent under ccartCheckSingle.
        CartRequestOperate operate = new CartRequestOperate(selectSkus, selectPacks, "5");
        requestOperateList.add(operate);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        cartRequest.isEffect=true;
        cartRequest.isNotify=true;
        syncCartCheckSingle(myActivity, cartRequest, new ShoppingHttpListener(listener), mOnQueueCancelListener);
    }

    /**
     * 逐个取消选中商品和套装
     *
     * @param myActivity  参数1
     * @param unSelectSku 参数2
     * @param unSelectePack 参数3
     * @param listener      参数4
     */
    private static void unSelectListProductOrPack(IMyActivity myActivity,
                                                  ArrayList<CartSkuSummary> unSelectSku,
                                                  ArrayList<CartPackSummary> unSelectePack,
                                                  ShoppingListener listener) {
        if (OKLog.D) {
            OKLog.d(TAG, " unSelectListProductOrPack -->> myActivity:" + myActivity + ", unSelectSkuList:" + unSelectSku
                    + ", unSelectePackList:" + unSelectePack + ", listener:" + listener);
        }
        if (unSelectSku == null && unSelectePack == null) {
            return;
        }
        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();

        // Unlike the single-item paths, each SKU and each pack becomes its own type-6 operation.
        // Example: 2 SKUs and 1 pack give 3 operations.
        int sizeSku = (unSelectSku == null ? 0 : unSelectSku.size());
        for (int i = 0; i < sizeSku; i++) {
            requestOperateList.add(new CartRequestOperate(unSelectSku.get(i), null, "6"));
        }
        int sizePack = (unSelectePack == null ? 0 : unSelectePack.size());
        for (int i = 0; i < sizePack; i++) {
            requestOperateList.add(new CartRequestOperate(null, unSelectePack.get(i), "6"));
        }
        if (OKLog.D) {
            OKLog.d(TAG, " unSelectListProductOrPack ---> requestOperateList.size() : " + requestOperateList.size());
        }
        // Two empty lists yield no operations, and nothing is sent.
        if (requestOperateList.size() == 0) {
            return;
        }
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.isEffect=true;
        cartRequest.isNotify=true;
        // Sent without a cancel listener through the three-argument overload.
        syncCartUnCheckSingle(myActivity, cartRequest, listener);
    }

    /**
     * 取消选中商品/套装
     *
     * @param myActivity            参数1
     * @param unSelectSku           参数2
     * @param unSelectePack         参数3
     * @param listener              参数4
     * @param onQueueCancelListener 参数5
     */
    public static void unSelectOneProductOrPack(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                                CartSkuSummary unSelectSku, CartPackSummary unSelectePack, ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " unSelectOneProductOrPack -->> myActivity:" + myActivity + ", unSelectSku:" + unSelectSku + ", unSelectePack:"
                    + unSelectePack + ", listener:" + listener);
        }
        // Either argument may be null; both null sends nothing.
        if (unSelectSku == null && unSelectePack == null) {
            return;
        }
        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();
        CartRequestOperate operate = new CartRequestOperate(unSelectSku, unSelectePack, "6");
        requestOperateList.add(operate);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        cartRequest.isEffect=true;
        cartRequest.isNotify=true;
        // ccartUnCheckSingle is sent as sznp_operateCart with userActionId unselect.
        syncCartUnCheckSingle(myActivity, cartRequest, listener, onQueueCancelListener);
    }

    /**
     * @param myActivity            参数1
     * @param cartResponseShop      参数2
     * @param listener              参数3
     * @param onQueueCancelListener 参数4
     */
    public static void unSelectOneShop(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                       CartResponseShop cartResponseShop, ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " unSelectOneShop -->> myActivity:" + myActivity);
        }
        // The mirror of selectOneShop: it collects checked, checkable items so one request
        // unselects the whole shop.
        if (cartResponseShop == null || cartResponseShop.getCartSummary() == null
                || cartResponseShop.getCartSummary().size() == 0) {
            return;
        }

        ArrayList<CartSkuSummary> selectSkus = new ArrayList<CartSkuSummary>();
        ArrayList<CartPackSummary> selectPacks = new ArrayList<CartPackSummary>();

        for (Object summary : cartResponseShop.getCartSummary()) {
            if (summary instanceof CartResponseSku) {
                // 取消选商品
                CartResponseSku sku = (CartResponseSku) summary;
                if (sku.isNoCheck != 1 && sku.isChecked()) {
                    // Reads the num field directly, where selectOneShop uses getNum; both feed the
                    // quantity of the summary.
                    selectSkus.add(new CartSkuSummary(sku.getSkuId(), sku.num));
                }
            } else if (summary instanceof CartResponseSuit) {
                CartResponseSuit cartResponseSuit = (CartResponseSuit) summary;
                // Only checked suits are considered here; an unchecked suit is skipped along with
                // all its children.
                if (cartResponseSuit.isChecked()) {
                    CartPackSummary pack = new CartPackSummary(cartResponseSuit.getPackId(),
                            Integer.valueOf(cartResponseSuit.num), cartResponseSuit.getsType());
                    // 取消选套装
                    if (cartResponseSuit.itemType != 2
                            && cartResponseSuit.itemType != 4) {
                        ArrayList<? super CartSummary> childItems = cartResponseSuit.getChildItems();
                        for (int i = 0; childItems != null && i < childItems.size(); i++) {
                            CartSummary childItem = (CartSummary) childItems.get(i); // 子商品
                            if (childItem.itemType == CartSummary.ITEM_TYPE_SKU) {
                                // 选套装内商品
                                CartResponseSku packSku = (CartResponseSku) childItem;
                                if (packSku.isNoCheck != 1
                                        && packSku.isChecked()) {
                                    pack.addSku(packSku);
                                }
                            } else {
                                // 套装内嵌套装
                                CartResponseSuit packSuit = (CartResponseSuit) childItem;
                                if (packSuit.isNoCheck != 1
                                        && packSuit.isChecked()) {
                                    CartSkuSummary packSuitSum = new CartSkuSummary(
                                            packSuit.getPackId(), packSuit.getNum());
                                    // Nested suits under a parent with itemType 3 get sType 24, as
                                    // in selectOneShop.
                                    if (cartResponseSuit.itemType == 3) {
                                        packSuitSum.setsType("24");
                                    } else if (cartResponseSuit.itemType == 3) {
                                        packSuitSum.setsType("29");
                                    }
                                    pack.addSku(packSuitSum);
                                }
                            }
                        }
                    } else if (cartResponseSuit.isNoCheck != 1
                            && cartResponseSuit.isChecked()) {
                        pack.setChildItems(cartResponseSuit.getChildItems());
                    }

                    // Packs without collected children are not sent.
                    if (pack.getChildItems() != null && pack.getChildItems().size() > 0) {
                        selectPacks.add(pack);
                    }
                }
            }
        }

        if (OKLog.D) {
            OKLog.d(TAG, " unSelectOneShop ---> selectSkus.size() : " + selectSkus.size());
            OKLog.d(TAG, " unSelectOneShop ---> selectPacks.size() : " + selectPacks.size());
        }

        // Nothing is checked, so no request is sent and the listener gets no callback.
        if (selectSkus.size() == 0 && selectPacks.size() == 0) {
            return;
        }
        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();
        // One type-6 operation holds everything collected.
        CartRequestOperate operate = new CartRequestOperate(selectSkus, selectPacks, "6");
        requestOperateList.add(operate);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        cartRequest.isEffect=true;
        cartRequest.isNotify=true;
        syncCartUnCheckSingle(myActivity, cartRequest, listener, onQueueCancelListener);
    }

    /**
     * 修改商品数量
     *
     * @param myActivity               参数1
     * @param editSkus                 参数2
     * @param editPacks                参数3
     * @param onQueueCancelListener    参数4
     */
    public static void editProductOrPackList(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                             ArrayList<CartSkuSummary> editSkus, ArrayList<CartPackSummary> editPacks, ShoppingListener listener, boolean isEffect, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        // Defaults: noResponse false, no refer.
        editProductOrPackList(mCartHttpCacheUtil, myActivity, editSkus, editPacks, listener, isEffect, false, null, viewGroup, onQueueCancelListener);
    }

    /**
     * 修改商品数量
     *
     * @param myActivity            参数1
     * @param editSkus              参数2
     * @param editPacks             参数3
     * @param onQueueCancelListener 参数4
     */
    public static void editProductOrPackList(IMyActivity myActivity, ArrayList<CartSkuSummary> editSkus,
                                             ArrayList<CartPackSummary> editPacks, ShoppingListener listener, boolean isEffect, boolean isNoResponse, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        // Creates a fresh cache util, so this edit does not share loading or cancel state with
        // other calls.
        editProductOrPackList(new CartHttpCacheUtil(), myActivity, editSkus, editPacks, listener, isEffect, isNoResponse, null, viewGroup, onQueueCancelListener);
    }

    /**
     * 修改商品数量
     *
     * @param myActivity               参数1
     * @param editSkus                 参数2
     * @param editPacks                参数3
     * @param onQueueCancelListener    参数4
     */
    public static void editProductOrPackList(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity, ArrayList<CartSkuSummary> editSkus,
                                             ArrayList<CartPackSummary> editPacks, ShoppingListener listener, boolean isEffect, boolean isNoResponse, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        // Same as the full overload with no refer.
        editProductOrPackList(mCartHttpCacheUtil, myActivity, editSkus, editPacks, listener, isEffect, isNoResponse, null, viewGroup, onQueueCancelListener);
    }

    /**
     * 修改商品数量
     *
     * @param myActivity               参数1
     * @param editSkus                 参数2
     * @param editPacks                参数3
     * @param onQueueCancelListener    参数4
     */
    public static void editProductOrPackList(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity, ArrayList<CartSkuSummary> editSkus,
                                             ArrayList<CartPackSummary> editPacks, ShoppingListener listener, boolean isEffect, boolean isNoResponse, String refer, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " editProductOrPackList -->> myActivity:" + myActivity + ", editSkus:" + editSkus + ", editPacks:"
                    + editPacks + ", listener:" + listener);
        }
        // A null util is replaced so syncCart always has one to configure.
        if (mCartHttpCacheUtil == null) {
            mCartHttpCacheUtil = new CartHttpCacheUtil();
        }
        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();
        // Quantity changes use operation type 3 for both lists.
        CartRequestOperate operate = new CartRequestOperate(editSkus, editPacks, "3");
        requestOperateList.add(operate);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        cartRequest.isEffect=isEffect;
        // isNotify is always true for edits; only effect and noResponse come from the caller.
        cartRequest.isNotify=true;
        cartRequest.setNoResponse(isNoResponse);
        if (!TextUtils.isEmpty(refer)) {
            cartRequest.refer = refer;
        }
        // ccartChange becomes userActionId changeNum under sznp_operateCart, and it also gets a
        // businessId.
        syncCartChange(myActivity, cartRequest, new ShoppingHttpListener(listener), onQueueCancelListener);
    }

    /**
     * 修改商品数量
     *
     * @param myActivity               参数1
     * @param editSkus                 参数2
     * @param editPacks                参数3
     * @param onQueueCancelListener    参数4
     */
    public static void editProductOrPackListNew(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity, ArrayList<CartSkuSummary> editSkus,
                                                ArrayList<CartPackSummary> editPacks, ShoppingListener listener, boolean isEffect, boolean isNoResponse, String refer, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        // Builds the same request as editProductOrPackList, but sends it as ccartChangeNew. That
        // id has no userActionId mapping and is not in the businessId list, so it goes out
        // unchanged without either field.
        if (OKLog.D) {
            OKLog.d(TAG, " editProductOrPackList -->> myActivity:" + myActivity + ", editSkus:" + editSkus + ", editPacks:"
                    + editPacks + ", listener:" + listener);
        }
        if (mCartHttpCacheUtil == null) {
            mCartHttpCacheUtil = new CartHttpCacheUtil();
        }
        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();
        CartRequestOperate operate = new CartRequestOperate(editSkus, editPacks, "3");
        requestOperateList.add(operate);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        cartRequest.isEffect=isEffect;
        cartRequest.isNotify=true;
        cartRequest.setNoResponse(isNoResponse);
        if (!TextUtils.isEmpty(refer)) {
            cartRequest.refer = refer;
        }
        syncCartChangeNew(myActivity, cartRequest, new ShoppingHttpListener(listener), onQueueCancelListener);
    }

    /**
     * 批量向套装添加赠品
     *
     * @param myActivity               参数
     * @param addGiftCartSkuSummary    参数
     * @param beAddedToCartPackSummary 参数
     * @param listener                 参数
     */
    public static void batchAddGiftToPack(IMyActivity myActivity, ArrayList<CartResponseGift> addGiftCartSkuSummary,
                                          CartPackSummary beAddedToCartPackSummary, ShoppingListener listener, ViewGroup viewGroup) {
        if (OKLog.D) {
            OKLog.d(TAG, " addOneGiftToPack -->> myActivity:" + myActivity + ", addGiftCartSkuSummary:" + addGiftCartSkuSummary.size()
                    + ", beAddedToCartPackSummary:" + beAddedToCartPackSummary + ", listener:" + listener);
        }
        // Each gift is added into the caller's pack summary. CartResponseGift must be a
        // CartSkuSummary for this loop to compile, so gifts are sent as SKU entries.
        if (beAddedToCartPackSummary != null) {
            for (CartSkuSummary addGiftCartSkuSum : addGiftCartSkuSummary) {
                beAddedToCartPackSummary.addGift(addGiftCartSkuSum);
            }
        }
        // A null pack still produces a type-2 operation without pack data.
        CartRequestOperate operate = new CartRequestOperate(null, beAddedToCartPackSummary, "2");
        CartRequest cartRequest = new CartRequest(operate);
        cartRequest.setLoadingViewRoot(viewGroup);
        // The three-argument syncCartAdd sets notify and effect to true.
        syncCartAdd(myActivity, cartRequest, new ShoppingHttpListener(listener));
    }

    /**
     * 从套装中批量删除赠品
     *
     * @param myActivity                 参数1
     * @param deleteGiftCartSkuSummary   参数2
     * @param beDeletedToCartPackSummary 参数3
     * @param listener                   参数4
     * @param onQueueCancelListener      参数5
     */
    public static void batchDeleteGiftToPack(IMyActivity myActivity,
                                             ArrayList<? super CartSkuSummary> deleteGiftCartSkuSummary,
                                             CartPackSummary beDeletedToCartPackSummary,
                                             ShoppingListener listener,
                                             ViewGroup viewGroup,
                                             OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " addOneGiftToPack -->> myActivity:" + myActivity + ", deleteGiftCartSkuSummary:" + deleteGiftCartSkuSummary.size()
                    + ", beDeletedToCartPackSummary:" + beDeletedToCartPackSummary + ", listener:" + listener);
        }
        // A null list or pack sends nothing; an empty list still sends the pack with no added
        // gifts.
        if (deleteGiftCartSkuSummary == null || beDeletedToCartPackSummary == null) {
            return;
        }

        // The raw cast lets a ? super list be iterated as CartSkuSummary. Any element of another
        // type throws ClassCastException at this loop.
        for (CartSkuSummary deleteGiftCartSum : (ArrayList<CartSkuSummary>) (ArrayList) deleteGiftCartSkuSummary) {
            beDeletedToCartPackSummary.addGift(deleteGiftCartSum);
        }
        // Removal of the gifts is a type-4 operation on the pack, sent as sznp_removeCart.
        CartRequestOperate operate = new CartRequestOperate(null, beDeletedToCartPackSummary, "4");
        CartRequest cartRequest = new CartRequest(operate);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.isEffect=true;
        cartRequest.isNotify=false;
        syncCartRemove(myActivity, cartRequest, new ShoppingHttpListener(listener), onQueueCancelListener);
    }

    /**
     * 从套装中批量删除赠品
     *
     * @param myActivity                 参数1
     * @param deleteGiftCartSkuSummary   参数2
     * @param beDeletedToCartPackSummary 参数3
     * @param listener                   参数4
     */
    public static void batchDeleteGiftToPack(IMyActivity myActivity,
                                             ArrayList<? super CartSkuSummary> deleteGiftCartSkuSummary,
                                             CartPackSummary beDeletedToCartPackSummary,
                                             ShoppingListener listener,
                                             ViewGroup viewGroup) {
        // No queue-cancel listener.
        batchDeleteGiftToPack(myActivity, deleteGiftCartSkuSummary, beDeletedToCartPackSummary, listener, viewGroup, null);
    }

    /**
     * 批量替换赠品
     *
     * @param myActivity         参数
     * @param skuGiftSummaries   参数
     * @param packGiftRequests   参数
     * @param listener           参数
     */
    public static void batchChangeGift(final IMyActivity myActivity,
                                       ArrayList<CartSkuGiftSummary> skuGiftSummaries,
                                       ArrayList<CartPackGiftSummary> packGiftRequests,
                                       ShoppingListener listener) {
        // Nothing is sent when both lists are null or empty.
        if ((skuGiftSummaries == null || skuGiftSummaries.size() == 0) &&
                (packGiftRequests == null || packGiftRequests.size() == 0)) {
            return;
        }
        ArrayList<CartRequestOperate> mOperateList = new ArrayList<CartRequestOperate>();
        // Gift replacement uses CartRequestOperateGift with type 3 and asks for an omitted-detail
        // reply.
        CartRequestOperateGift operateGift = new CartRequestOperateGift(skuGiftSummaries, packGiftRequests, "3");
        mOperateList.add(operateGift);
        CartRequest cartRequest = new CartRequest(mOperateList);
        cartRequest.setNoResponse(true);
        // ccartChangeGift has no userActionId mapping and is sent unchanged, with a businessId.
        syncCartGiftChange(myActivity, cartRequest, new ShoppingHttpListener(listener));
    }

    /**
     * 批量删除赠品
     *
     * @param util               参数1
     * @param myActivity         参数2
     * @param skuGiftSums        参数3
     * @param packGiftRequests   参数4
     * @param listener           参数5
     * @param viewGroup          参数6
     */
    public static void batchDeleteMustGift(CartHttpCacheUtil util, IMyActivity myActivity,
                                           ArrayList<CartSkuGiftSummary> skuGiftSums,
                                           ArrayList<CartPackGiftSummary> packGiftRequests,
                                           ShoppingListener listener,
                                           ViewGroup viewGroup) {
        // There is no empty-input check here; null or empty lists still send a type-4 gift
        // operation.
        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<CartRequestOperate>();
        CartRequestOperateGift operateGift = new CartRequestOperateGift(skuGiftSums, packGiftRequests, "4");
        requestOperateList.add(operateGift);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(util);
        // ccartRemoveGift is sent with notify and effect forced on.
        syncCartGiftRemove(myActivity, cartRequest, new ShoppingHttpListener(listener));
    }

    /**
     *
     * @param myActivity         参数1
     * @param skuGiftSums        参数2
     * @param packGiftRequests   参数3
     * @param listener           参数4
     * @param viewGroup          参数5
     */
    public static void batchDeleteMustGift(IMyActivity myActivity,
                                           ArrayList<CartSkuGiftSummary> skuGiftSums,
                                           ArrayList<CartPackGiftSummary> packGiftRequests,
                                           ShoppingListener listener,
                                           ViewGroup viewGroup) {
        // Uses a fresh cache util rather than a shared one.
        batchDeleteMustGift(new CartHttpCacheUtil(), myActivity, skuGiftSums, packGiftRequests, listener, viewGroup);
    }


    public static void batchChangePromotion(CartHttpCacheUtil mModelGroupUtil, IMyActivity myActivity,
                                            ArrayList<CartSkuGiftSummary> skuGiftSums,
                                            ArrayList<CartPackGiftSummary> packGiftRequests,
                                            ShoppingListener listener, ViewGroup viewGroup) {
        ArrayList<CartRequestOperate> requestOperateList = new ArrayList<>();
        // Same gift operation shape as batchDeleteMustGift, type 4, but sent under
        // cchangePromotion, which becomes changePromotion under sznp_operateCart.
        CartRequestOperateGift operateGift = new CartRequestOperateGift(skuGiftSums, packGiftRequests, "4");
        requestOperateList.add(operateGift);
        CartRequest cartRequest = new CartRequest(requestOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mModelGroupUtil);
        syncCartChangePromotion(myActivity, cartRequest, new ShoppingHttpListener(listener));
    }

    /**
     * 商品切换促销活动
     *
     * @param mModelGroupUtil
     * @param myActivity      参数
     * @param skuList         参数skuId
     * @param pageList        参数suitId
     * @param listener        参数
     * @param viewGroup       loading根节点
     */
    public static void batchChangePromotionNew(CartHttpCacheUtil mModelGroupUtil, IMyActivity myActivity,
                                               ArrayList<CartSkuSummary> skuList,
                                               ArrayList<CartPackSummary> pageList,
                                               ShoppingListener listener, ViewGroup viewGroup) {
        ArrayList<CartRequestOperate> mOperateList = new ArrayList<>();
        // Uses plain SKU and pack summaries instead of gift summaries, still as a type-4 operation
        // under cchangePromotion.
        CartRequestOperate cartRequestOperate = new CartRequestOperate(skuList, pageList, "4");
        mOperateList.add(cartRequestOperate);
        CartRequest cartRequest = new CartRequest(mOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mModelGroupUtil);
        syncCartChangePromotion(myActivity, cartRequest, new ShoppingHttpListener(listener));
    }

    public static void changeBestPromotion(CartHttpCacheUtil mModelGroupUtil, IMyActivity myActivity,
                                           JDJSONObject ccartSwitch,
                                           ShoppingListener listener, ViewGroup viewGroup) {
        ArrayList<CartRequestOperate> mOperateList = new ArrayList<>();
        // The operation wraps the caller's JSON object as is; this method does not inspect it.
        CartRequestOperate cartRequestOperate = new CartRequestOperateBestPromotion(ccartSwitch);
        mOperateList.add(cartRequestOperate);
        CartRequest cartRequest = new CartRequest(mOperateList);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mModelGroupUtil);
        syncCartChangePromotion(myActivity, cartRequest, new ShoppingHttpListener(listener));
    }

    /**
     * @param mModelGroupUtil
     * @param myActivity        参数1
     * @param listCartSum       参数1
     * @param beDeletedCartSum  参数1
     * @param listener          参数1
     */
    public static void batchDeleteGiftBox(CartHttpCacheUtil mModelGroupUtil, IMyActivity myActivity,
                                          ArrayList<? super CartSummary> listCartSum, CartPackSummary beDeletedCartSum, ShoppingListener listener) {
        // Nothing is sent when either argument is null.
        if (listCartSum == null || beDeletedCartSum == null) {
            return;
        }
        // Overwrites the pack's existing child items with the caller's list, so the pack summary
        // now describes exactly the boxes to remove.
        beDeletedCartSum.setChildItems(listCartSum);
        CartRequestOperate operate = new CartRequestOperate(null, beDeletedCartSum, "4");
        CartRequest cartRequest = new CartRequest(operate);
        cartRequest.setModelGroupUtil(mModelGroupUtil);
        cartRequest.isEffect=true;
        cartRequest.isNotify=false;
        // Sent under sznp_removeCart with no cancel listener.
        syncCartRemove(myActivity, cartRequest, new ShoppingHttpListener(listener), null);
    }

    /**
     * 延保加车
     *
     * @param cartUtil   参数1
     * @param myActivity 参数1
     * @param summary    参数1
     * @param listener   参数1
     */
    public static void addYanBao(CartHttpCacheUtil cartUtil, IMyActivity myActivity,
                                 CartPackSummary summary, ShoppingListener listener) {
        // A null pack sends nothing and makes no callback.
        if (summary == null) {
            return;
        }
        try {
            // Hands the pack's children to a multi listener for tracking. The raw cast lets the
            // child list be passed as ArrayList<CartSummary>.
            if (listener instanceof ShoppingMultiListener) {
                ((ShoppingMultiListener) listener).setSkuItems((ArrayList) summary.getChildItems());
            }
            CartRequest cartRequest = new CartRequest(new CartRequestOperate(null, summary, "2"));
            cartRequest.setModelGroupUtil(cartUtil);
            syncCartAdd(myActivity, cartRequest, new ShoppingHttpListener(listener), true, true);
        } catch (Exception e) {
            if (OKLog.E) {
                OKLog.e(TAG, " -->> " + e.getMessage(), e);
            }
        }
    }

    /**
     * 批量添加延保和服务
     *
     * @param cartUtil   参数1
     * @param myActivity 参数1
     * @param list       参数1
     * @param listener   参数1
     */
    public static void addYbAndService(CartHttpCacheUtil cartUtil, IMyActivity myActivity,
                                       ArrayList<CartPackSummary> list, ShoppingListener listener) {
        try {
            // A null or empty list returns without any callback.
            if (list == null || list.size() <= 0) {
                return;
            }
            if (listener instanceof ShoppingMultiListener) {
                // Gathers the children of all non-empty packs into one list, which the multi
                // listener tracks on success.
                ArrayList cartSummaries = new ArrayList<CartSummary>();
                for (CartPackSummary packSummary : list) {
                    if (packSummary != null && packSummary.getChildItems() != null && packSummary.getChildItems().size() > 0) {
                        cartSummaries.addAll(packSummary.getChildItems());
                    }
                }
                ((ShoppingMultiListener) listener).setSkuItems(cartSummaries);
            }
            // All packs go into one type-2 operation with notify and effect on.
            CartRequest cartRequest = new CartRequest(new CartRequestOperate(null, list, "2"));
            cartRequest.setModelGroupUtil(cartUtil);
            syncCartAdd(myActivity, cartRequest, new ShoppingHttpListener(listener), true, true);
        } catch (Exception e) {
            if (OKLog.E) {
                OKLog.e(TAG, " -->> " + e.getMessage(), e);
            }
        }
    }

    /**
     * 批量删除延保和服务
     *
     * @param cartUtile  参数1
     * @param myActivity 参数1
     * @param listener   参数1
     * @param list       参数1
     */
    public static void deleteYbAndService(CartHttpCacheUtil cartUtile, IMyActivity myActivity,
                                          ShoppingListener listener,
                                          ArrayList<CartPackSummary> list) {
        // A null or empty list sends nothing.
        if (list == null || list.size() <= 0) {
            return;
        }
        //批量
        CartRequest cartRequest = new CartRequest(new CartRequestOperate(null, list, "9"));
        // The packs are removed in one type-9 operation under sznp_removeCart, which becomes
        // removeCart under sznp_operateCart.
        cartRequest.setModelGroupUtil(cartUtile);
        cartRequest.isEffect=true;
        cartRequest.isNotify=false;
        syncCartRemove(myActivity, cartRequest, new ShoppingHttpListener(listener), null);
    }

    /**
     * 延保加车
     *
     * @param myActivity 参数
     * @param list       参数
     * @param listener   参数
     */
    public static void addNewYbAdd(IMyActivity myActivity, ArrayList<CartResponseNewYBDetail> list, ShoppingListener listener) {

        if (OKLog.D) {
            OKLog.d(TAG, " addOrDeleteYb -->> myActivity:" + myActivity + ", currentSelectYBList:" + list
                    + ", listener:" + listener);
        }

        // A null or empty list sends nothing.
        if (list == null || list.size() <= 0) {
            return;
        }
        CartPackSummary summary = null;
        // The first entry alone supplies the SKU id, the quantity and the suit id for the whole
        // pack. A null first entry leaves summary null, and nothing is sent.
        CartResponseNewYBDetail item = list.get(0);
        if (item != null) {
            int num = 1;
            if (item.getPlatformNum() != null) {
                // The quantity defaults to 1. A non-numeric platformNum throws
                // NumberFormatException out of this method before any request is built.
                num = Integer.parseInt(item.getPlatformNum());
            }

            // Pack type 7 is used when the first entry has a suit id, and type 8 otherwise.
            if (!TextUtils.isEmpty(item.getrSuitId())) {
                summary = new CartPackSummary(item.getSkuId(), item.getrSuitId(), Integer.valueOf(num), "7");
            } else {
                summary = new CartPackSummary(item.getSkuId(), Integer.valueOf(num), "8");
            }
            // Every entry adds its platform id with the first entry's quantity. Example: two
            // entries and platformNum "2" give two SKUs, each with quantity 2.
            for (CartResponseNewYBDetail sumItem : list) {
                summary.addSku(new CartSkuSummary(sumItem.getPlatformId(), num));
            }
        }

        CartRequest cartRequest = null;
        if (summary != null) {
            cartRequest = new CartRequest(new CartRequestOperate(null, summary, "2"));
            // User notification on, effect off.
            syncCartAdd(myActivity, cartRequest, new ShoppingHttpListener(listener), true, false);
        }
    }

    /**
     * 删除延保服务
     *
     * @param cartUtile  参数1
     * @param myActivity 参数1
     * @param listener   参数1
     * @param summary    参数1
     */
    public static void deleteNewYb(CartHttpCacheUtil cartUtile,
                                   IMyActivity myActivity,
                                   ShoppingListener listener,
                                   CartPackSummary summary,
                                   OnQueueCancelListener onQueueCancelListener) {
        // A null pack sends nothing.
        if (summary == null) {
            return;
        }

        // Same type-9 removal as deleteYbAndService, for a single pack, and with a cancel
        // listener.
        CartRequest cartRequest = new CartRequest(new CartRequestOperate(null, summary, "9"));
        cartRequest.setModelGroupUtil(cartUtile);
        cartRequest.isEffect=true;
        cartRequest.isNotify=false;
        syncCartRemove(myActivity, cartRequest, new ShoppingHttpListener(listener), onQueueCancelListener);
    }

    /**
     * @return productCount
     */
    public static int getProductCount() {
        // Returns the last cart count written by setProductCount, or 0 if none has been stored.
        int productCount = 0;

        SharedPreferences sp = UnSharedPreferencesUtils
                .getSharedPreferences(OpenApiHelper.getIApplicationContext()
                        .getApplicationContext());
        productCount = sp.getInt(SHARED_PREFERENCES_SHOPPING_CART_COUNT, productCount);

        return productCount;
    }

    /**
     * @param productCount 参数1
     */
    public static void setProductCount(int productCount) {
        // commit writes synchronously, so a getProductCount right after this call sees the new
        // value.
        Editor editor = UnSharedPreferencesUtils
                .getSharedPreferences(OpenApiHelper.getIApplicationContext()
                        .getApplicationContext()).edit();
        editor.putInt(SHARED_PREFERENCES_SHOPPING_CART_COUNT, productCount).commit();
    }


    /**
     * @param cartResponse 参数1
     * @return
     */
    public static String getResultMsg(CartResponse cartResponse) {
        // Picks the server message when present, otherwise a localized success or failure string.
        // Example: resultCode 3 with an empty message gives the failure string; a null response
        // does too.
        String localMsg = "";
        if (cartResponse == null) {
            localMsg = OpenApiHelper.getIApplicationContext().getApplicationContext().getString(R.string.cart_operate_fail);
            return localMsg;
        }
        if (cartResponse.getResultCode() == 0) {
            if (TextUtils.isEmpty(cartResponse.getResultMsg())) {
                localMsg = OpenApiHelper.getIApplicationContext().getApplicationContext().getString(R.string.cart_operate_success);
            } else {
                localMsg = cartResponse.getResultMsg();
            }
        } else {
            if (TextUtils.isEmpty(cartResponse.getResultMsg())) {
                localMsg = OpenApiHelper.getIApplicationContext().getApplicationContext().getString(R.string.cart_operate_fail);
            } else {
                localMsg = cartResponse.getResultMsg();
            }
        }
        return localMsg;
    }


    /**
     * @param cartResponse 参数1
     * @return
     */
    public static int getCartNum(CartResponse cartResponse) {
        // Reads info.cartNum, the same value ShoppingHttpListener stores; 0 when the reply or its
        // info is missing.
        if (cartResponse != null && cartResponse.getInfo() != null) {
            return cartResponse.getInfo().cartNum;
        }
        return 0;
    }

    /**
     * 实际商品数量
     *
     * @param cartResponse 参数1
     * @return
     */
    public static int getCartProductNum(CartResponse cartResponse) {
        // Reads info.num rather than cartNum, so it can differ from getCartNum for the same reply.
        if (cartResponse != null && cartResponse.getInfo() != null) {
            return cartResponse.getInfo().num;
        }
        return 0;
    }

    /**
     * 清理本地购物车数据
     */
    public static void clearLocalCart() {
        // The database tables are cleared on a worker thread, while the count reset and icon
        // refresh run on the caller's thread. The icon can therefore update before the tables are
        // empty.
        new Thread(new Runnable() {

            @Override
            public void run() {
                DB_PacksTable.delAllPacksCart();
                DB_CartTable.delAllCart();
            }
        }).start();
        setProductCount(0);
        validateCartIcon();
    }

    /**
     * 添加商品到购物车并去购物车页
     *
     * @param wareId 参数说明
     */
    @Deprecated
    public static void addToCart(final IMyActivity myActivity,
                                 final String wareId) {
        // Errors are ignored. onEnd fires for any reply without an error message, including
        // non-zero result codes, so navigation also happens then.
        ShoppingListener listener = new ShoppingListener() {

            @Override
            public void onReady() {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onEnd(CartResponse cartResponse) {
                // Navigation and tracking are posted to the activity's thread. With iCommon unset,
                // only the tracking call runs.
                myActivity.post(new Runnable() {

                    @Override
                    public void run() {
                        if (iCommon != null) {
                            iCommon.goToShoppingCartPage(myActivity, false);
                        }
                        MtaUtil.onSaveProductOrderPage("" + wareId);
                    }

                });
            }
        };
        addToCartById(myActivity, wareId, listener);
    }

    /**
     * 添加商品到购物车
     *
     * @param myActivity 参数说明
     * @param listener   参数说明
     * @param wareId     参数说明
     */
    @Deprecated
    private static void addToCartById(IMyActivity myActivity,
                                      String wareId,
                                      ShoppingListener listener) {
        // Adds exactly one unit as a type-2 operation, with notify and effect on.
        CartSkuSummary sum = new CartSkuSummary(wareId, 1);

        CartRequestOperate operate = new CartRequestOperate(sum, null, "2");
        syncCartAdd(myActivity, new CartRequest(operate),
                new ShoppingHttpListener(listener));
    }

    /**
     * 查询延保数据
     *
     * @param myActivity  参数说明
     * @param cartRequest 参数说明
     * @param listener    参数说明
     */
    public static void getCartYB(IMyActivity myActivity,
                                 CartRequest cartRequest,
                                 OnCommonListener listener) {
        // The request is dereferenced below, so cartRequest must not be null here, unlike in
        // syncCart.
        if (OKLog.D) {
            OKLog.d(TAG, "syncCart() : MyActivity -> " + myActivity);
            OKLog.d(TAG, "syncCart() : CartRequest -> " + cartRequest);
            OKLog.d(TAG, "syncCart() : HttpTaskListener -> " + listener);
        }
        // Caching is turned off and both notify and effect are cleared before sending.
        cartRequest.isNeedCache = false;
        cartRequest.isNotify=false;
        cartRequest.isEffect=false;
        // ccartYB is not rewritten and gets no userActionId, but it is in the businessId list.
        syncCart(myActivity, "ccartYB", cartRequest, listener);
    }


    /**
     * 更新购物车数量
     */
    private static void validateCartIcon() {
        // Asks the host's cart icon to refresh; it is called after each successful sync, after
        // clearLocalCart and on every error-free reply.
        OpenApiHelper.getICartIcon().validateCartIcon();
    }

    private static void syncCartChange(IMyActivity myActivity, CartRequest cartRequest,
                                       ShoppingHttpListener listener, OnQueueCancelListener onQueueCancelListener) {
        // ccartChange becomes changeNum under sznp_operateCart.
        syncCart(myActivity, "ccartChange", cartRequest, listener, onQueueCancelListener);
    }

    private static void syncCartChangeNew(IMyActivity myActivity, CartRequest cartRequest,
                                          ShoppingHttpListener listener, OnQueueCancelListener onQueueCancelListener) {
        // ccartChangeNew is sent as is, without userActionId or businessId.
        syncCart(myActivity, "ccartChangeNew", cartRequest, listener, onQueueCancelListener);
    }

    public static void syncCartCheckAll(IMyActivity myActivity, CartRequest cartRequest,
                                        ShoppingHttpListener listener, boolean isNotify, boolean isEffect,
                                        OnQueueCancelListener onQueueCancelListener) {
        // Overwrites any notify and effect flags already on the request. sznp_operateCart maps to
        // userActionId selectAll.
        cartRequest.isNotify = isNotify;
        cartRequest.isEffect = isEffect;
        syncCart(myActivity, "sznp_operateCart", cartRequest, listener, onQueueCancelListener);
    }

    public static void syncCartUnCheckAll(IMyActivity myActivity, CartRequest cartRequest,
                                          ShoppingHttpListener listener, OnQueueCancelListener onQueueCancelListener) {
        // ccartUnCheckAll becomes unselectAll under sznp_operateCart; the request's own flags are
        // kept.
        syncCart(myActivity, "ccartUnCheckAll", cartRequest, listener, onQueueCancelListener);
    }

    public static void syncCartAdd(IMyActivity myActivity, CartRequest cartRequest,
                                   ShoppingHttpListener listener, boolean isNotify, boolean isEffect) {
        // Overwrites the request's notify and effect flags. The call goes out as sznp_addCart with
        // userActionId addCart and no cancel listener.
        cartRequest.isNotify = isNotify;
        cartRequest.isEffect = isEffect;
        syncCart(myActivity, "sznp_addCart", cartRequest, listener);
    }

    public static void syncCartAdd(IMyActivity myActivity, CartRequest cartRequest, ShoppingHttpListener listener) {
        // Defaults both flags to true.
        syncCartAdd(myActivity, cartRequest, listener, true, true);
    }

    private static void syncCartRemove(IMyActivity myActivity, CartRequest cartRequest,
                                       ShoppingHttpListener listener, OnQueueCancelListener onQueueCancelListener) {
        // sznp_removeCart becomes removeCart under sznp_operateCart.
        syncCart(myActivity, "sznp_removeCart", cartRequest, listener, onQueueCancelListener);
    }

    public static void syncCartCheckSingle(IMyActivity myActivity, CartRequest cartRequest,
                                           ShoppingHttpListener listener, OnQueueCancelListener onQueueCancelListener) {
        // ccartCheckSingle becomes select under sznp_operateCart.
        syncCart(myActivity, "ccartCheckSingle", cartRequest, listener, onQueueCancelListener);
    }

    public static void syncCartUnCheckSingle(IMyActivity myActivity, CartRequest cartRequest,
                                             ShoppingListener listener, OnQueueCancelListener onQueueCancelListener) {
        // Unlike its siblings, this takes a plain ShoppingListener and wraps it itself.
        syncCart(myActivity, "ccartUnCheckSingle", cartRequest, new ShoppingHttpListener(listener), onQueueCancelListener);
    }

    public static void syncCartUnCheckSingle(IMyActivity myActivity, CartRequest cartRequest, ShoppingListener listener) {
        // No cancel listener.
        syncCartUnCheckSingle(myActivity, cartRequest, listener, null);
    }

    public static void syncCartGiftRemove(IMyActivity myActivity, CartRequest cartRequest, ShoppingHttpListener listener) {
        // Notify and effect are always forced on; ccartRemoveGift gets no userActionId.
        cartRequest.isNotify = true;
        cartRequest.isEffect = true;
        syncCart(myActivity, "ccartRemoveGift", cartRequest, listener);
    }

    public static void syncCartGiftChange(IMyActivity myActivity, CartRequest cartRequest, ShoppingHttpListener listener) {
        // Forces notify and effect on; ccartChangeGift is sent unchanged.
        cartRequest.isNotify = true;
        cartRequest.isEffect = true;
        syncCart(myActivity, "ccartChangeGift", cartRequest, listener);
    }

    public static void syncCartChangePromotion(IMyActivity myActivity, CartRequest cartRequest, ShoppingHttpListener listener) {
        // Forces notify and effect on; cchangePromotion becomes changePromotion under
        // sznp_operateCart.
        cartRequest.isNotify = true;
        cartRequest.isEffect = true;
        syncCart(myActivity, "cchangePromotion", cartRequest, listener);
    }

    /**
     * 查询购物车配置
     *
     * @param myActivity   参数1
     * @param type         参数2
     * @param configIds    参数3
     * @param isEffect     参数4
     * @param isNotifyUser 参数5
     * @param listener     参数6
     */
    public static void queryCartConfig(IMyActivity myActivity, int type, String configIds, boolean isEffect,
                                       boolean isNotifyUser, HttpGroup.OnAllListener listener) {
        // Builds its own request outside syncCart: no cache util, no userActionId, and the cart
        // uuid comes from device info rather than StatisticsReportUtil.
        JSONObject param = new JSONObject();
        try {
            param.put("cartuuid", OpenApiHelper.getIDeviceInfo().getUUID());
            param.put("type", type);
            if (!TextUtils.isEmpty(configIds)) {
                param.put("configIds", configIds);
            }
        } catch (JSONException e) {
            OKLog.e(TAG, e);
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("ccartConfig");
        httpSetting.setUseFastJsonParser(true);
        // The host comes from the host config under cart_host, not from HostUtils.getCartHost as
        // in syncCart.
        httpSetting.setHost(OpenApiHelper.getIHostConfig().getHost("cart_host"));
        httpSetting.setJsonParams(param);
        httpSetting.setNotifyUser(isNotifyUser);
        // Maps the boolean to effect 1 or 0.
        if (isEffect) {
            httpSetting.setEffect(1);
        } else {
            httpSetting.setEffect(0);
        }
        httpSetting.setListener(listener);
        // Without an activity the request is never queued, and the listener is never called.
        if (myActivity != null) {
            myActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * 查询并保存购物车配置信息
     *
     * @param myActivity 参数1
     */
    public static void queryCartConfigInformation(final IMyActivity myActivity) {
        // Requests type 2 with no config ids, without effect or user notification.
        queryCartConfig(myActivity, 2, "", false, false, new HttpGroup.OnAllListener() {
            @Override
            public void onError(HttpError httpError) {
                if (OKLog.D) {
                    OKLog.i(TAG, "obtainOtcUrl-->OnError");
                }
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                if (OKLog.D) {
                    OKLog.i(TAG, "obtainOtcUrl-->onEnd");
                }
                JDJSONObject fastJsonObject = httpResponse.getFastJsonObject();
                if (fastJsonObject != null) {
                    // A missing configVersion reads as 0.
                    int configVersion = fastJsonObject.optInt("configVersion", 0);
                    // The version is stored only when the file save reports success, so a failed
                    // save leaves the previous version in preferences.
                    if (CartBaseTool.saveCartConfigInfo(myActivity.getThisActivity(),
                            CartCommonUtil.getConfigFileName(), fastJsonObject.toString())) {
                        UnSharedPreferencesUtils.putInt(OpenApiHelper.getIApplicationContext().getApplicationContext(),
                                "cartConfigVersion", configVersion);
                    }
                    // The in-memory config is initialized from the reply even when saving the file
                    // failed.
                    CartCommonUtil.initCartConfigData(fastJsonObject);
                }
            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * 构建请求属性列表并加车
     *
     * @param addCartUninformEntity
     */
    public static void addCartUninform(CartAddUniformEntity addCartUninformEntity,CartRequest cartRequest) {
        // Nothing is sent when the entity is null or both lists are null or empty.
        if (addCartUninformEntity == null || ((addCartUninformEntity.skuList == null || addCartUninformEntity.skuList.size() == 0) && (addCartUninformEntity.packList == null || addCartUninformEntity.packList.size() == 0))) {
            return;
        }
        CartRequestOperate cartRequestOpertate = new CartRequestOperate(addCartUninformEntity.skuList, addCartUninformEntity.packList, "2");
        // A caller-supplied request keeps its existing operations, and the type-2 add is appended
        // after them. Otherwise a new request holds only this operation.
        if(cartRequest!=null){
            cartRequest.getCartOperates().add(cartRequestOpertate);
        }else{
            cartRequest = new CartRequest(cartRequestOpertate);
        }
        // noResponse from the entity overwrites whatever the supplied request had.
        cartRequest.setNoResponse(addCartUninformEntity.isNoResponse);
        if (addCartUninformEntity.listener instanceof ShoppingMultiListener) {
            ((ShoppingMultiListener) addCartUninformEntity.listener).setSummaryItems(addCartUninformEntity.skuList);
            ((ShoppingMultiListener) addCartUninformEntity.listener).setPackItems(addCartUninformEntity.packList);
        }

        // Notify and effect come from the entity and overwrite the request's values.
        syncCartAdd(addCartUninformEntity.myActivity, cartRequest, new ShoppingHttpListener(addCartUninformEntity.listener),addCartUninformEntity.isNotify,addCartUninformEntity.isEffect);

    }



    /**
     * 加车的新逻辑
     *
     * @param myActivity    参数1
     * @param skuList       参数1
     * @param packList      参数1
     * @param listener      参数1
     * @param isNoResponse  参数1
     * @param isNewMode     参数1
     * @param businessName  参数1
     */
    public static void addMultiProductToCartNewMode(IMyActivity myActivity,
                                                    ArrayList<CartSkuSummary> skuList,
                                                    ArrayList<CartPackSummary> packList,
                                                    ShoppingListener listener, boolean isNoResponse,
                                                    boolean isNotify,
                                                    boolean isEffect, String isNewMode, String businessName) {
        // Same guard and operation as addMultiProductToCart.
        if ((skuList == null || skuList.size() == 0) && (packList == null || packList.size() == 0)) {
            return;
        }

        CartRequestOperate operate = new CartRequestOperate(skuList, packList, "2");
        CartRequest cartRequest = new CartRequest(operate);
        cartRequest.setNoResponse(isNoResponse);
        // The two mode strings are stored on the request before sending; everything else matches
        // addMultiProductToCart.
        cartRequest.businessName = businessName;
        cartRequest.isNewMode = isNewMode;
        if (listener instanceof ShoppingMultiListener) {
            ((ShoppingMultiListener) listener).setSummaryItems(skuList);
            ((ShoppingMultiListener) listener).setPackItems(packList);
        }
        syncCartAdd(myActivity, cartRequest, new ShoppingHttpListener(listener), isNotify, isEffect);
    }


    /**
     * 增加具体延保服务切换的方法
     *
     * @param modifyServiceEntity  参数1
     */
    public static void modifyService(final CartModifyServiceEntity modifyServiceEntity) {

        // A null entity or activity returns with no callback.
        if (modifyServiceEntity == null) {
            return;
        }
        CartRequest cartRequest = null;
        if (modifyServiceEntity.myActivity == null) {
            return;
        }

        CartPackSummary addYbPack = modifyServiceEntity.addYbPack;
        CartPackSummary addHsPack = modifyServiceEntity.addHsPack;
        CartPackSummary delYbPack = modifyServiceEntity.delYbPack;
        CartPackSummary delHsPack = modifyServiceEntity.delHsPack;
        CartPackSummary addGiftCardPack = modifyServiceEntity.addGiftCardPack;
        CartPackSummary delGiftCardPack = modifyServiceEntity.delGiftCardPack;
        ViewGroup mContainer = modifyServiceEntity.loadingLayout;
        String refer = modifyServiceEntity.refer;

        boolean isHaveAddYb = false;
        boolean isHaveAddHs = false;
        boolean isHaveDelYb = false;
        boolean isHaveDelHs = false;

        boolean isHaveAddGiftCard = false;
        boolean isHaveDelGiftCard = false;
        // An add counts only when its pack has child items, while a delete or gift-card pack
        // counts as soon as it is non-null.
        if (addYbPack != null && addYbPack.getChildItems() != null && addYbPack.getChildItems().size() > 0) {
            isHaveAddYb = true;
        }
        if (addHsPack != null && addHsPack.getChildItems() != null && addHsPack.getChildItems().size() > 0) {
            isHaveAddHs = true;
        }

        if (delYbPack != null) {
            isHaveDelYb = true;
        }
        if (delHsPack != null) {
            isHaveDelHs = true;
        }

        if (addGiftCardPack != null) {
            isHaveAddGiftCard = true;
        }
        if (delGiftCardPack != null) {
            isHaveDelGiftCard = true;
        }

        ArrayList cartSummaries;
        ShoppingMultiListener listener;
        // Without a multi listener supplied, a new ShoppingMultiListener is used, so success
        // tracking still happens but no caller is told the result.
        if (modifyServiceEntity.listener instanceof ShoppingMultiListener) {
            listener = (ShoppingMultiListener) modifyServiceEntity.listener;
        } else {
            listener = new ShoppingMultiListener();
        }
        // Only the children of non-empty add packs are tracked; delete and gift-card packs are
        // not.
        cartSummaries = new ArrayList<CartSummary>();
        if (isHaveAddYb) {
            cartSummaries.addAll(addYbPack.getChildItems());
        }
        if (isHaveAddHs) {
            cartSummaries.addAll(addHsPack.getChildItems());
        }
        listener.setSkuItems(cartSummaries);

        // Every non-null pack is sent, including an add pack with no children. The order is: add
        // warranty, add service, delete warranty, delete service, add gift card, delete gift card.
        ArrayList<CartPackSummary> mCartPackSummaryList = new ArrayList<CartPackSummary>();
        if (addYbPack != null) {
            mCartPackSummaryList.add(addYbPack);
        }
        if (addHsPack != null) {
            mCartPackSummaryList.add(addHsPack);
        }

        if (delYbPack != null) {
            mCartPackSummaryList.add(delYbPack);
        }
        if (delHsPack != null) {
            mCartPackSummaryList.add(delHsPack);
        }

        if (addGiftCardPack != null) {
            mCartPackSummaryList.add(addGiftCardPack);
        }
        if (delGiftCardPack != null) {
            mCartPackSummaryList.add(delGiftCardPack);
        }
        // All packs, deletions included, travel in one type-2 operation with a fresh cache util
        // and notify and effect on.
        cartRequest = new CartRequest(new CartRequestOperate(null, mCartPackSummaryList, "2"));
        cartRequest.setModelGroupUtil(new CartHttpCacheUtil());
        cartRequest.refer = refer;
        cartRequest.isNotify=true;
        cartRequest.isEffect=true;
        // 增加延保和服务的操作类型
        if (isHaveAddYb) {
            cartRequest.ybOperateType = "1";
        }
        if (isHaveDelYb) {
            cartRequest.ybOperateType = "2";
        }
        if (isHaveAddHs) {
            cartRequest.hsOperateType = "1";
        }
        if (isHaveDelHs) {
            cartRequest.hsOperateType = "2";
        }
        // 礼品卡操作类型
        if (isHaveAddGiftCard) {
            cartRequest.gsOperateType = "1";
        }
        if (isHaveDelGiftCard) {
            cartRequest.gsOperateType = "2";
        }
        // The loading root is set only when provided, so a null container keeps the request's
        // default.
        if (mContainer != null) {
            cartRequest.setLoadingViewRoot(mContainer);
        }
        // Source 1 goes through syncCart and ShoppingHttpListener. There ccartSwitch becomes
        // switchCart under sznp_operateCart, and the count and icon are updated.
        if (modifyServiceEntity.source == 1) {
            syncCart(modifyServiceEntity.myActivity, "ccartSwitch", cartRequest, new ShoppingHttpListener(listener));
        } else {
            // The other path builds its own HttpSetting. It keeps the ccartSwitch id, adds no
            // userActionId, uses no cache util, and reports errors without a message. onEnd passes the raw
            // CartResponse straight to the listener, without the error-message check, count update
            // or icon refresh.
            final HttpGroup mHttpGroupaAsynPool = modifyServiceEntity.myActivity.getHttpGroupaAsynPool();
            // Without an async pool, the method returns and the listener gets no callback.
            if (mHttpGroupaAsynPool == null) {
                return;
            }
            final ShoppingMultiListener finalListener = listener;
            // The body is built with the same helper, so it has the same common fields;
            // ccartSwitch is not in the businessId list.
            JSONObject param = getCartRequestParam(cartRequest, "ccartSwitch");
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setProgressBarRootLayout(mContainer);
            httpSetting.setFunctionId("ccartSwitch");
            httpSetting.setUseFastJsonParser(true);
            httpSetting.setHost(HostUtils.getCartHost());
            // The JSONObject is reparsed into the fast JSON type that HttpSetting expects. A null
            // param leaves the request without a body.
            if (param != null && !TextUtils.isEmpty(param.toString())) {
                JDJSONObject mJDJSONObject = JsonParser.parseParamsJsonFromString(param.toString());
                httpSetting.setJsonParams(mJDJSONObject);
            }


            httpSetting.setListener(new OnCommonListener() {
                @Override
                public void onReady(HttpSettingParams httpSettingParams) {
                    // Forwards onReady, which ShoppingHttpListener never does.
                    if (finalListener != null) {
                        finalListener.onReady();
                    }
                }

                @Override
                public void onError(HttpError httpError) {
                    if (finalListener != null) {
                        finalListener.onError(null);
                    }
                }

                @Override
                public void onEnd(HttpResponse httpResponse) {
                    // A null response is dropped; the listener gets neither onEnd nor onError.
                    if (finalListener != null && httpResponse != null) {

                        CartResponse cartResponse = new CartResponse(httpResponse.getString(),
                                httpResponse.getFastJsonObject());
                        finalListener.onEnd(cartResponse);
                    }

                }
            });
            mHttpGroupaAsynPool.add(httpSetting);
        }

    }

    /**
     * @param myActivity             参数1
     * @param cartSkuSummary         参数1
     * @param ybSelect               参数1
     * @param serviceSelect          参数1
     * @param tiedSkus               参数1
     * @param pdShoppingCartlistener 参数1
     * @param isHiddenOkToast        参数1
     * @param isHiddenErrorToast     参数1
     * @param skuTag                 参数1
     * @param refer                  参数1
     */
    public static void addOneProductWithYBGiftsLocRefer(IMyActivity myActivity,
                                                        CartSkuSummary cartSkuSummary, ArrayList<CartResponseNewYBDetail> ybSelect,
                                                        ArrayList<String> serviceSelect, ArrayList<CartSkuSummary> tiedSkus,
                                                        final PDShoppingCartListener pdShoppingCartlistener,
                                                        boolean isHiddenOkToast, boolean isHiddenErrorToast, String skuTag,
                                                        String refer) {

    }

    /**
     * @param myActivity             参数1
     * @param cartSkuSummary         参数1
     * @param ybSelect               参数1
     * @param serviceSelect          参数1
     * @param tiedSkus               参数1
     * @param pdShoppingCartlistener 参数1
     * @param isHiddenOkToast        参数1
     * @param isHiddenErrorToast     参数1
     * @param skuTag                 参数1
     * @param refer                  参数1
     * @param source                 参数1
     */
    public static void addOneProductWithYBGiftsLocRefer(IMyActivity myActivity,
                                                        CartSkuSummary cartSkuSummary, ArrayList<CartResponseNewYBDetail> ybSelect,
                                                        ArrayList<String> serviceSelect, ArrayList<CartSkuSummary> tiedSkus,
                                                        final PDShoppingCartListener pdShoppingCartlistener,
                                                        boolean isHiddenOkToast, boolean isHiddenErrorToast, String skuTag,
                                                        String refer,final String source) {

    }


    public static void selectAll(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity mIMyActivity,
                                 ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " selectAll -->> myActivity:" + mIMyActivity + ", listener:" + listener);
        }

        // Operation type 7 with no items means the whole cart.
        CartRequestOperate operate = new CartRequestOperate("7");
        CartRequest cartRequest = new CartRequest(operate);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        // Sent as sznp_operateCart with notify and effect on, and labelled selectAll.
        syncCartCheckAll(mIMyActivity, cartRequest, new ShoppingHttpListener(listener), true, true, onQueueCancelListener);
    }

    /**
     * @param mCartHttpCacheUtil    参数1
     * @param myActivity            参数1
     * @param listener              参数1
     * @param onQueueCancelListener 参数1
     */
    public static void unSelectAll(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                   ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {
        if (OKLog.D) {
            OKLog.d(TAG, " unSelectAll -->> myActivity:" + myActivity + ", listener:" + listener);
        }
        // Operation type 8 with no items covers the whole cart.
        CartRequestOperate operate = new CartRequestOperate("8");
        CartRequest cartRequest = new CartRequest(operate);
        cartRequest.setLoadingViewRoot(viewGroup);
        cartRequest.setModelGroupUtil(mCartHttpCacheUtil);
        cartRequest.isEffect=true;
        cartRequest.isNotify=true;
        // ccartUnCheckAll becomes unselectAll under sznp_operateCart.
        syncCartUnCheckAll(myActivity, cartRequest, new ShoppingHttpListener(listener), onQueueCancelListener);
    }

    public static void selectAll4Paipai(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                        CartResponseInfo mCartInfo,
                                        ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {

    }


    /**
     * 取消选中，多选商品使用
     *
     * @param mCartHttpCacheUtil    参数1
     * @param myActivity            参数说明
     * @param mCartInfo             参数说明
     * @param listener              参数说明
     * @param onQueueCancelListener 参数说明
     */
    public static void unSelectAll4Paipai(CartHttpCacheUtil mCartHttpCacheUtil, IMyActivity myActivity,
                                          CartResponseInfo mCartInfo, ShoppingListener listener, ViewGroup viewGroup, OnQueueCancelListener onQueueCancelListener) {

    }

    /**
     * Holds the info block handed over by ShoppingHttpListener, or null when the reply had none.
     * Each instance is run on its own new thread.
     */
    public static class UpdateSourceEntityRunnable implements Runnable {
        private CartResponseInfo mCartResponseInfo;

        public UpdateSourceEntityRunnable(CartResponseInfo mCartResponseInfo) {
            this.mCartResponseInfo = mCartResponseInfo;
        }

        @Override
        public void run() {
        }

    }

    /**
     * Base listener for the product-detail add: onError shows a one-button dialog, and onEnd does
     * nothing unless a subclass overrides it.
     */
    @Deprecated
    private static class AddShoppingWithYBListener implements ShoppingListener {
        private IMyActivity myActivity = null;

        public AddShoppingWithYBListener(IMyActivity myActivity) {
            // Fails fast with a RuntimeException on a null activity, because the error dialog
            // needs it.
            if (myActivity == null) {
                throw new RuntimeException("myActivity is null");
            }
            this.myActivity = myActivity;
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onEnd(CartResponse response) {

        }

        @Override
        public void onError(String error) {
            // Empty or null messages, which include transport failures, show no dialog.
            if (TextUtils.isEmpty(error)) {
                return;
            }
            final DialogController controller = new DialogController() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button dismisses; other button codes are ignored.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                    }
                }
            };
            controller.setMessage(error);
            controller.setPositiveButton("确定");
            // The dialog is built on the calling thread, but show is posted to the activity's
            // thread.
            controller.init(myActivity.getThisActivity());
            myActivity.post(new Runnable() {

                @Override
                public void run() {
                    controller.show();
                }

            });
        }

    }


    /**
     * Success-dialog listener. On success it offers a choice between going to the cart and
     * staying, with the destination depending on isFromPD and isFromCar.
     */
    @Deprecated
    private static class AddShoppingListener implements ShoppingListener {
        private IMyActivity myActivity = null;

        /**
         * With isFromCar, a positive click from the detail flow finishes the current activity
         * instead of opening a new cart page.
         */
        private boolean isFromPD = false;

        private boolean isFromCar = false;

        public AddShoppingListener(IMyActivity myActivity) {
            if (myActivity == null) {
                throw new RuntimeException("myActivity is null");
            }
            this.myActivity = myActivity;
        }

        public AddShoppingListener(IMyActivity myActivity, boolean isFromPD,
                                   boolean isFromCar) {
            this(myActivity);
            this.isFromPD = isFromPD;
            this.isFromCar = isFromCar;
        }

        @Override
        public void onReady() {

        }

        @Override
        public void onEnd(CartResponse response) {

            // The dialog is shown for every reply passed to onEnd, whatever its resultCode.
            final DialogController controller = new DialogController() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:

                            // Navigation needs iCommon. Without it, the positive button only
                            // dismisses the dialog.
                            if (iCommon != null) {
                                // Detail and cart-screen flow finishes the activity; detail only
                                // opens the single cart page; any other caller opens the cart page
                                // with true.
                                if (isFromPD) {
                                    if (isFromCar) {
                                        // 购物车界面
                                        myActivity.finish();
                                    } else {
                                        // 商详
                                        iCommon.goToShoppingCartPageSingle(myActivity);
                                    }

                                } else {
                                    iCommon.goToShoppingCartPage(myActivity,
                                            true);
                                }
                            }

                            alertDialog.dismiss();
                            break;
                    }
                }

            };
            controller.setTitle("添加成功！");
            controller.setMessage("商品已成功加入购物车");
            controller.setPositiveButton("去购物车");
            controller.setNegativeButton("再逛逛");
            controller.init(myActivity.getThisActivity());
            myActivity.post(new Runnable() {

                @Override
                public void run() {
                    controller.show();
                }

            });
        }

        @Override
        public void onError(String error) {
            // Same error handling as AddShoppingWithYBListener: empty messages are ignored,
            // otherwise a one-button dialog is posted.
            if (TextUtils.isEmpty(error)) {
                return;
            }
            final DialogController controller = new DialogController() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss();
                    }
                }
            };
            controller.setMessage(error);
            controller.setPositiveButton("确定");
            controller.init(myActivity.getThisActivity());
            myActivity.post(new Runnable() {

                @Override
                public void run() {
                    controller.show();
                }

            });
        }
    }


    /**
     * Listener for single-SKU adds. On success it writes the SKU to the local cart table and
     * records it for tracking; errors are ignored.
     */
    public static class ShoppingSingleListener implements ShoppingListener {
        private CartSkuSummary skuItem;

        @Override
        public void onReady() {

        }

        public void setSkuItem(CartSkuSummary skuItem) {
            this.skuItem = skuItem;
        }

        @Override
        public void onEnd(final CartResponse cartResponse) {
            if (OKLog.D) {
                OKLog.d(TAG, " onEnd ---> getResultCode : " + cartResponse.getResultCode());
            }
            // Only resultCode 0 triggers the local write, and that write runs on a new thread.
            if (cartResponse != null
                    && cartResponse.getResultCode() == 0) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // skuItem is set by addSingleProductToCart before sending. Without it,
                        // nothing is written.
                        if (skuItem != null) {
                            AwareInfo item = new AwareInfo();
                            try {
                                // The SKU id must parse as a long. Otherwise the exception is
                                // logged, item becomes null and the insert is skipped.
                                item.setId(Long.parseLong(skuItem.getSkuId()));
                                item.setNum(1);
                            } catch (Exception e) {

                                if (OKLog.E) {
                                    OKLog.e(TAG, e);
                                }
                                item = null;
                            }

                            // Inserts quantity 1 regardless of the requested quantity, then
                            // records the id.
                            if (item != null) {
                                DB_CartTable.insertSingletonCart(item);
                                MtaUtil.onSaveProductOrderPage("" + item.getId());
                            }
                        }
                    }
                }).start();
            }

        }

        @Override
        public void onError(String errorMsg) {
        }
    }


    /**
     * Listener for batch adds. On success it records each tracked SKU and pack on a worker thread;
     * errors are ignored.
     */
    public static class ShoppingMultiListener implements ShoppingListener {

        private ArrayList<CartSummary> skuItems;

        private ArrayList<CartPackSummary> packItems;

        public ShoppingMultiListener() {

        }

        @Override
        public void onReady() {

        }

        /**
         * Stores the caller's list itself, not a copy. A later setSummaryItems clears that same
         * list.
         */
        public void setSkuItems(ArrayList<CartSummary> skuItems) {
            this.skuItems = skuItems;
        }

        /**
         * Reuses the held list, clearing it, or creates one, then copies the summaries in. A null
         * argument leaves the list empty.
         */
        public void setSummaryItems(ArrayList<CartSkuSummary> itemsSum) {
            if (skuItems == null) {
                this.skuItems = new ArrayList<CartSummary>();
            } else {
                skuItems.clear();
            }

            if (itemsSum != null) {
                for (CartSkuSummary items : itemsSum) {
                    skuItems.add(items);
                }
            }
        }

        /**
         * Keeps the reference. Packs are only read on success, for tracking.
         */
        public void setPackItems(ArrayList<CartPackSummary> packItems) {
            this.packItems = packItems;
        }

        @Override
        public void onEnd(final CartResponse cartResponse) {

            if (OKLog.D) {
                OKLog.d(TAG, " onEnd ---> getResultCode : " + cartResponse.getResultCode());
            }
            // Only resultCode 0 records anything, and the loops run on a new thread after onEnd
            // returns.
            if (cartResponse != null
                    && cartResponse.getResultCode() == 0) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        if (OKLog.D) {
                            OKLog.d(TAG, " ShoppingMultiListener  onEnd---> skuItems : " + skuItems);
                            OKLog.d(TAG, " ShoppingMultiListener  onEnd---> packItems : " + packItems);
                        }
                        if (skuItems != null) {
                            for (CartSummary item : skuItems) {
                                // Only entries with itemType 1 are cast to CartSkuSummary and
                                // recorded; other summaries in the list are skipped.
                                if (item.itemType == 1) {
                                    MtaUtil.onSaveProductOrderPage(((CartSkuSummary) item).getSkuId());
                                }
                            }
                        }

                        // Every stored pack is recorded by its pack id, with no type check.
                        if (packItems != null) {
                            for (CartPackSummary item : packItems) {
                                MtaUtil.onSavePackOrderPage(item.getPackId());
                            }
                        }
                    }
                }).start();
            }
        }

        @Override
        public void onError(String errorMsg) {
        }
    }
}
