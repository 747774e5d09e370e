/*
 * Implements all four order hook interfaces with no behavior, so one class can stand in for any
 * hook a host leaves unset. Every method that returns an object gives null, except
 * getPayCompleteUrl, which gives an empty string, and every void method does nothing.
 * DefaultOrderOpenApiFactory creates these objects and OpenOrderApiEngine hands them out. Code
 * calling through OpenOrderApiHelper therefore keeps running without a real hook, but it must
 * still check the null results.
 */
package com.weltetia.sdk.lib.order.openapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetia.common.entity.CommonBaseTemplateEntity;
import com.weltetia.common.ui.IInteractiveListener;
import com.weltetia.common.ui.OnRegisterFloorListener;
import com.weltetia.common.ui.OnRegisterViewListener;
import com.weltetia.sdk.lib.order.openapi.jump.IOrderJump;
import com.weltetia.sdk.platform.lib.entity.product.AwareInfo;
import com.weltetia.sdk.platform.lib.entity.product.SourceEntityInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Carries no fields, so separate instances behave identically.
 */
public class NullOrderOpenApi implements OnRegisterFloorListener, OnRegisterViewListener, IOrderInfo, IOrderJump {
    @Override
    public ArrayList<String> getFloorMid() {
        return null;
    }

    @Override
    public HashMap<String, Class> getRegisterFloorInfo() {
        return null;
    }

    @Override
    public void handleRegisterFloor(String floorType, CommonBaseTemplateEntity entity) {

    }

    @Override
    public View getCustomView(String viewType, Object extraType, IInteractiveListener iInteractiveListener) {
        return null;
    }

    @Override
    public String getAccountType() {
        return null;
    }

    @Override
    public View getFrequentPurchaseView(Activity activity, String isShowFrequentPuchase, String wareOrderListHistory) {
        return null;
    }

    @Override
    public String getPayCompleteUrl() {
        return "";
    }

    @Override
    public void orderClickWareCustomerService(Context context, String jvalue) {

    }

    @Override
    public void orderClickWareCustomerService(Context context, String WareId, long OrderId) {

    }

    @Override
    public void orderClickWareCustomerService(Context context, String fromSource, long OrderId, String WareId) {

    }

    @Override
    public void orderClickGoToPay(Context context, Bundle orderData) {

    }

    @Override
    public void orderClickGoToRecharge(Context context, Bundle orderData) {

    }

    @Override
    public void orderClickCallup(Context context, Bundle orderData) {

    }

    @Override
    public void orderClickGoToProductDetail(Context context, long productId) {

    }

    @Override
    public void orderClickGoToProductDetail(Context context, long productId, int categoryLevel) {

    }

    @Override
    public void orderClickGoToProductDetail(Context context, Bundle orderData) {

    }

    @Override
    public void orderClickEvaluate(Context context, String jvalue, int fromWhere) {

    }

    @Override
    public void orderClickContactBusinesses(Context context, Bundle orderData) {

    }

    @Override
    public void orderClickContactBusinessesWithVenderId(Context context, Bundle orderData) {

    }

    @Override
    public void orderClickCheckInvoice(Context context, String jvalue) {

    }

    @Override
    public void orderRequestInvoice(Context context, String jvalue1, String jvalue2) {

    }

    @Override
    public void orderClickGoToVirtualTelephoneBill(Context fromSource, String jvalue1) {

    }

    @Override
    public void orderClickVirtualTelephoneBillBuyAgain(Context fromSource) {

    }

    @Override
    public void orderClickBuyAgain(Context context, ArrayList<AwareInfo> awareInfoList, SourceEntityInfo sourceEntityInfo, boolean isNeedAccountBuyAgain, boolean isVmall, boolean isWatch, int source) {

    }

    @Override
    public void orderClickInviteFriend(Context context, String orderId, String vatCode, String invoiceTitle, String buyerName, String contactPhone, String jumpUrl) {

    }

    @Override
    public void orderJumpToWeb(Context context, Bundle extra) {
    }

    @Override
    public void orderJumpWithOpenApp(Context context, String extra) {

    }

    @Override
    public void orderJumpWithOpenApp(Context context, String extra1, String extra2) {

    }

    @Override
    public void orderClickJumpWithParam(Context context, int jumpID, Bundle params) {

    }

    @Override
    public void orderJumpToMessageCenter(Context context, Bundle extra) {

    }

    @Override
    public void orderNeedLogin() {
    }
}
