/*
 * Opens the shopping cart screen for a routing request and then reports completion to the
 * listener. Optional location SKU id and price are copied from the JSON into a bundle, and the
 * screen is launched directly through DeepLinkHelper. A helper reads single SKU, pack or SKU-list
 * entries from a bundle and submits them in one call to ShoppingCartOpenController.
 */
package com.weltetia.common.unification.router.module;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.controller.ShoppingCartOpenController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.unification.router.CallBackListener;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.platform.lib.DeepLinkHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JDCartModule implements IJDModule {

    /**
     * Host name given to DeepLinkHelper to pick the cart destination.
     */
    public static final String HOST_SHOPPINGCART = "shoppingcart";

    @Override
    public void show(Context context, JSONObject jsonObject, Bundle replenishBundle, CallBackListener listener) {
        // Without a context nothing can be launched, so error 703 is reported and navigation is
        // skipped.
        if(context == null){
            if (listener != null) {
                listener.onError(703);
            }
            return;
        }

        // The bundle stays null when no JSON is given, so the cart opens with no extras. Each key
        // is copied only when it is non-empty, because optString returns an empty string for a
        // missing key.
        Bundle bundle = null;
        if (jsonObject != null) {
            bundle = new Bundle();
            if (!TextUtils.isEmpty(jsonObject.optString("locationSkuId")))
                bundle.putString("locationSkuId", jsonObject.optString("locationSkuId"));
            if (!TextUtils.isEmpty(jsonObject.optString("locationSkuPrice")))
                bundle.putString("locationSkuPrice", jsonObject.optString("locationSkuPrice"));
        }
        //以Direct方式跳转购物车
        DeepLinkHelper.startActivityDirect(context, HOST_SHOPPINGCART, bundle);
        // Completion is signalled as soon as the launch call returns, not when the cart screen
        // finishes loading.
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * 加入购物车
     */
    private static void addCart(Context context, Bundle bundle, Serializable mPagerReporter, CallBackListener listener) {
        // A missing bundle or context makes this return at once, without calling the listener.
        if (bundle == null || context == null) {
            return;
        }
        String productSkuId = bundle.getString("skuId");
        String productPackId = bundle.getString("packsId");
        boolean supportNewUI = true;
        boolean returnCartInfoRefresh = true;

        /*加车列表*/
        String skuList = bundle.getString("skuList");

        ArrayList<CartSkuSummary> product = null;
        ArrayList<CartPackSummary> cartPacks = null;

        // A single SKU gets quantity 1 when skuNum is absent; for example, skuId "100" with no
        // skuNum becomes CartSkuSummary("100", 1).
        if (!TextUtils.isEmpty(productSkuId)) {
            int productSkuNum = bundle.getInt("skuNum", 1);
            CartSkuSummary cartSkuSummary = new CartSkuSummary(productSkuId,productSkuNum);
            product = new ArrayList<CartSkuSummary>();
            product.add(cartSkuSummary);
        }

        // A pack also gets quantity 1 when packsNum is absent, and it can be sent together with
        // the single SKU above.
        if (!TextUtils.isEmpty(productPackId)) {
            int productPackNum = bundle.getInt("packsNum", 1);
            CartPackSummary cartSkuSummary = new CartPackSummary(String.valueOf(productPackId),productPackNum);
            cartPacks = new ArrayList<CartPackSummary>();
            cartPacks.add(cartSkuSummary);
        }

        // The activity stays null when the context is not a CompactBaseActivity, and that null is
        // passed on to the controller as it is.
        CompactBaseActivity activity = null;
        if(context instanceof CompactBaseActivity){
            activity = (CompactBaseActivity)context;
        }
        // A direct skuId or packsId takes priority, so skuList is read only when neither is
        // present.
        if (product != null || cartPacks != null) {
            ShoppingCartOpenController.addMultiProductToCart(activity, product, cartPacks, new ShoppingCartOpenController.ShoppingMultiListener() {
                public void onEnd(CartResponse cartResponse) {
                    super.onEnd(cartResponse);
                }

                public void onError(String msg) {
                    super.onError(msg);
                }
            }, supportNewUI, true, returnCartInfoRefresh);
        } else if (!TextUtils.isEmpty(skuList)) {
            // Each non-empty array entry becomes a SKU with quantity 1; for example,
            // ["11","","12"] gives two entries.
            ArrayList<CartSkuSummary> products = new ArrayList<CartSkuSummary>();
            try {
                JSONArray jsonArray = new JSONArray(skuList);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String id = jsonArray.optString(i);
                        if (!TextUtils.isEmpty(id)) {
                            products.add(new CartSkuSummary(id, 1));
                        }
                    }
                }
            } catch (Exception e) {
                if (OKLog.D) {
                    e.printStackTrace();
                }
            }

            if (products.size() > 0) {
                ShoppingCartOpenController.addMultiProductToCart(activity, products, null, new ShoppingCartOpenController.ShoppingMultiListener() {
                    public void onEnd(CartResponse cartResponse) {
                        super.onEnd(cartResponse);
                    }

                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }, supportNewUI, true, returnCartInfoRefresh);
            }
        }
    }
}
