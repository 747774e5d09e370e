package com.weltetia.common.entity.cart;

import android.view.ViewGroup;

import com.weltetia.common.utils.CartHttpCacheUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A request on the cart: its operations and how it is sent (whether the reply may leave the cart
 * details out, whether the user is told of errors, whether a loading view is shown in
 * loadingViewRoot, ...).
 */
public class CartRequest {

    /** Tell the user when the request fails. */
    public boolean isNotify = true;
    /** Show the loading state while the request runs. */
    public boolean isEffect = true;
    /** The request comes from the user touching an entry. */
    public boolean isTouch;
    public boolean isNeedCache = true;

    public String refer;
    /** Operations given as text, sent in place of the operations list. */
    public String replaceSkus;
    public String contractPhoneSource;
    public String ybOperateType;
    public String hsOperateType;
    public String gsOperateType;
    public String response;
    public HashMap<String, String> operationType;
    public String isNewMode;
    public String businessName;
    public String storeId;
    public int appleCare;

    private CartRequestCommon cartCommon;
    private final ArrayList<CartRequestOperate> cartOperates = new ArrayList<CartRequestOperate>();
    private boolean noResponse;
    private CartHttpCacheUtil modelGroupUtil;
    private ViewGroup loadingViewRoot;

    public CartRequest() {
    }

    public CartRequest(CartRequestOperate operate) {
        if (operate != null) {
            cartOperates.add(operate);
        }
    }

    public CartRequest(ArrayList<CartRequestOperate> operates) {
        if (operates != null) {
            cartOperates.addAll(operates);
        }
    }

    public CartRequestCommon getCartCommon() {
        return cartCommon;
    }

    public ArrayList<CartRequestOperate> getCartOperates() {
        return cartOperates;
    }

    /** The reply may leave the cart's details out (only counts and result). */
    public void setNoResponse(boolean noResponse) {
        this.noResponse = noResponse;
    }

    public boolean getNoResponse() {
        return noResponse;
    }

    /** The sender of this request; a new one when none was given. */
    public CartHttpCacheUtil getModelGroupUtil() {
        if (modelGroupUtil == null) {
            modelGroupUtil = new CartHttpCacheUtil();
        }
        return modelGroupUtil;
    }

    public void setModelGroupUtil(CartHttpCacheUtil modelGroupUtil) {
        this.modelGroupUtil = modelGroupUtil;
    }

    public ViewGroup getLoadingViewRoot() {
        return loadingViewRoot;
    }

    public void setLoadingViewRoot(ViewGroup loadingViewRoot) {
        this.loadingViewRoot = loadingViewRoot;
    }
}
