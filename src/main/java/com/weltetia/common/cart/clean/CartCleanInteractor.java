/*
 * Builds and queues network calls for clearing cart items: a query of what can be cleared, a
 * removal of selected items, and a batch favorite. The query and removal send a JSON body with the
 * bundle version, address id and any stored coordinates, and report back only through postEvent:
 * on success the response is wrapped in a CartClearResponse under the bundle key
 * cartClearResponse, and on failure an event with no bundle is posted. Batch favorite instead
 * hands the response to the caller's own listener. The query and removal send nothing when their
 * activity argument is null.
 */
package com.weltetia.common.cart.clean;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.cart.CartBaseTool;
import com.weltetia.common.cart.CartCommonUtil;
import com.weltetia.common.cart.clean.entity.CartClearDetail;
import com.weltetia.common.cart.clean.entity.CartClearRemoveRequestItem;
import com.weltetia.common.cart.clean.entity.CartClearResponse;
import com.weltetia.common.cart.clean.entity.CartClearSku;
import com.weltetia.common.cart.clean.entity.CartClearSuit;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.platform.lib.utils.HostUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartCleanInteractor extends BaseInteractor {

    /**
     * 请求服务器端，获取失效清理数据
     *
     * @activity 为空，则不会放到队列中
     */
    public void requestCartClear(CompactBaseActivity baseActivity, ViewGroup viewGroup) {
        // A JSONException is only printed; the request is still sent with whatever fields were set
        // before it.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            String cartBundleVersion = String.valueOf(CartCommonUtil.getCartBundleVersionCode());
            if (!TextUtils.isEmpty(cartBundleVersion)) {
                jsonObject.put("cartBundleVersion", cartBundleVersion);
            }
            jsonObject.put("addressId", CartBaseTool.getAddressId());
            setLongitudeAndLatitude(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpGroup.OnAllListener listener = new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                com.jd.framework.json.JDJSONObject result = httpResponse.getFastJsonObject();
                // The fast-JSON result is wrapped and posted as cart_clear_update_success, so
                // subscribers get the data through the event rather than a return value.
                CartClearResponse cartClearResponse = new CartClearResponse(result);
                Bundle bundle = new Bundle();
                bundle.putParcelable("cartClearResponse", cartClearResponse);
                BaseEvent baseEvent = new BaseEvent("cart_clear_update_success");
                baseEvent.setBundle(bundle);
                postEvent(baseEvent);
            }

            @Override
            public void onError(HttpError error) {

                // Failure posts cart_clear_update_erro with no bundle attached.
                BaseEvent baseEvent = new BaseEvent("cart_clear_update_erro");
                postEvent(baseEvent);
            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onStart() {

            }
        };
        // Sent to the cart host as function ccartClearQuery with the body above; the progress bar
        // is attached to viewGroup and user notification is off.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setProgressBarRootLayout(viewGroup);
        httpSetting.setHost(HostUtils.getCartHost());
        httpSetting.setFunctionId("ccartClearQuery");
        httpSetting.setJsonParams(jsonObject);
        httpSetting.setNotifyUser(false);
        httpSetting.setOnTouchEvent(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(listener);
        httpSetting.setUseFastJsonParser(true);
        // With a null activity the request is never queued, so neither event is posted.
        if (baseActivity != null) {
            baseActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * 删除选中的失效商品，单品和套装分别组装请求参数
     */
    public void deleteProducts(IMyActivity activity, ArrayList<CartClearDetail> cartClearDetails, ViewGroup viewGroup, boolean isNeedShowToast) {
        // A null or empty list returns before any request or event.
        if (cartClearDetails == null || cartClearDetails.size() == 0) {
            return;
        }

        JSONObject jsonObject = null;
        ArrayList<CartClearRemoveRequestItem> cartClearRemoveRequestItems = new ArrayList<>();
        for (int i = 0; i < cartClearDetails.size(); i++) {
            CartClearDetail detail = cartClearDetails.get(i);
            // requestItem is created before the null check, so a null detail just moves on to the
            // next entry.
            CartClearRemoveRequestItem requestItem = new CartClearRemoveRequestItem();
            if (detail == null) {
                continue;
            }

            //is CartSku
            if (detail.itemType == 1 && detail instanceof CartClearSku) {
                CartClearSku cartClearSku = (CartClearSku) detail;
                requestItem.itemId = cartClearSku.skuId;
                requestItem.itemType = cartClearSku.itemType;
                requestItem.skuUuid = cartClearSku.skuUuid;
                requestItem.storeId = cartClearSku.storeId;
            } else if (detail.itemType == 4 && detail instanceof CartClearSuit) {
                //IS bundle(套装)
                CartClearSuit cartSuit = (CartClearSuit) detail;
                requestItem.itemId = cartSuit.itemId;
                requestItem.itemType = cartSuit.itemType;
                requestItem.suitType = cartSuit.suitType;
            }

            // Entries whose itemId is null or empty are left out of the request.
            if (!TextUtils.isEmpty(requestItem.itemId)) {
                cartClearRemoveRequestItems.add(requestItem);
            }
        }

        // Any JSONException inside is ignored without logging, and the request is still sent with
        // the fields set so far.
        try {
            jsonObject = new JSONObject();
            // operations is written only when at least one item survived; otherwise the request
            // still goes out with only version, address and coordinates.
            if (cartClearRemoveRequestItems.size() > 0) {
                JSONArray operations = new JSONArray();
                for (CartClearRemoveRequestItem item : cartClearRemoveRequestItems) {
                    if (item != null) {
                        operations.put(item.toParams());
                    }
                }
                jsonObject.put("operations", operations);
            }

            String cartBundleVersion = String.valueOf(CartCommonUtil.getCartBundleVersionCode());
            if (!TextUtils.isEmpty(cartBundleVersion)) {
                jsonObject.put("cartBundleVersion", cartBundleVersion);
            }
            jsonObject.put("addressId", CartBaseTool.getAddressId());
            setLongitudeAndLatitude(jsonObject);
        } catch (JSONException e) {

        }
        HttpGroup.OnAllListener listener = new HttpGroup.OnAllListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                com.jd.framework.json.JDJSONObject result = httpResponse.getFastJsonObject();


                CartClearResponse cartClearResponse = new CartClearResponse(result);
                Bundle bundle = new Bundle();
                bundle.putParcelable("cartClearResponse", cartClearResponse);
                // isNeedShowToast travels in the event bundle as isShowToast, leaving the toast
                // decision to whoever handles cart_clear_delete_success.
                bundle.putBoolean("isShowToast", isNeedShowToast);
                BaseEvent baseEvent = new BaseEvent("cart_clear_delete_success");
                baseEvent.setBundle(bundle);
                postEvent(baseEvent);
            }

            @Override
            public void onError(HttpError error) {

                // Failure posts cart_clear_delete_erro with no bundle.
                BaseEvent baseEvent = new BaseEvent("cart_clear_delete_erro");
                postEvent(baseEvent);

            }

            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onStart() {

            }

        };
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setProgressBarRootLayout(viewGroup);
        httpSetting.setHost(HostUtils.getCartHost());
        httpSetting.setFunctionId("ccartClearRemove");
        httpSetting.setJsonParams(jsonObject);
        httpSetting.setNotifyUser(false);
        httpSetting.setOnTouchEvent(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(listener);
        httpSetting.setUseFastJsonParser(true);
        // With a null activity nothing is queued and no event is posted.
        if (activity != null) {
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * 对jsonParams设置经度、纬度和坐标类型。
     *
     * @param jsonObject
     * @throws JSONException
     */
    private void setLongitudeAndLatitude(JSONObject jsonObject) throws JSONException {
        // A null object is a no-op; longitude, latitude and coord_type are added only when
        // AddressUtil returns an AddressGlobal.
        if (jsonObject == null) {
            return;
        }
        AddressGlobal addressGlobal = AddressUtil.getAddressGlobal();
        if (addressGlobal != null) {
            jsonObject.put("longitude", addressGlobal.getLongitude());
            jsonObject.put("latitude", addressGlobal.getLatitude());
            jsonObject.put("coord_type", addressGlobal.getCoordType());
        }

    }

    /**
     * Sends addIdsArray as productIdSet to function batchFavorite on the cart host; unlike the
     * other two calls it adds no bundle version, address or coordinates, and the response goes
     * straight to the supplied listener instead of an event.
     */
    public void batchFavotite(IMyActivity activity, JSONArray addIdsArray, ViewGroup viewGroup, HttpGroup.CustomOnAllListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.putJsonParam("productIdSet", addIdsArray);
        httpSetting.setFunctionId("batchFavorite");
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setHost(HostUtils.getCartHost());
        httpSetting.setListener(listener);
        httpSetting.setProgressBarRootLayout(viewGroup);
        httpSetting.setEffect(1);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 无要求，允许空实现
     */
    @Override
    public void cancleIO() {

    }

    /**
     * 无要求，允许空实现
     */
    @Override
    public void clearState(int state) {

    }
}
