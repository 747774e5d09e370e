/*
 * Declares the actions order code hands to a host app, such as paying, recharging, contacting a
 * seller, opening product details, invoices, buying again, opening web pages or other apps, and
 * asking for login. A host implements it and registers it through OpenOrderApiConfig.Builder. When
 * none is set, NullOrderOpenApi is used and every call silently does nothing. It also exposes one
 * value, getPayCompleteUrl.
 */
package com.weltetia.sdk.lib.order.openapi.jump;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.sdk.platform.lib.entity.product.AwareInfo;
import com.weltetia.sdk.platform.lib.entity.product.SourceEntityInfo;

import java.util.ArrayList;

public interface IOrderJump {
    /**
     * The three overloads differ only in which ids they carry; an implementation must handle each
     * one, since none has a default body.
     */
    void orderClickWareCustomerService(Context fromSource, String wareId);

    void orderClickWareCustomerService(Context fromSource, String sourceFromId, long orderId);

    void orderClickWareCustomerService(Context fromSource, String sourceFromId, long orderId, String wareId);

    void orderClickGoToPay(Context fromSource, Bundle bundleData);

    void orderClickGoToRecharge(Context fromSource, Bundle bundleData);

    void orderClickCallup(Context fromSource, Bundle bundleData);

    /**
     * A product can be opened by id, by id plus an int, or by a Bundle whose keys the caller and
     * implementation must agree on.
     */
    void orderClickGoToProductDetail(Context fromSource, long wareId);

    void orderClickGoToProductDetail(Context fromSource, long wareId, int bConId);

    void orderClickGoToProductDetail(Context context, Bundle bundle);

    void orderClickEvaluate(Context fromSource, String orderId, int isShowPointEvaluate);

    void orderClickContactBusinesses(Context fromSource, Bundle bundleData);

    void orderClickContactBusinessesWithVenderId(Context fromSource, Bundle bundleData);

    void orderClickCheckInvoice(Context fromSource, String orderId);

    void orderRequestInvoice(Context fromSource, String orderId, String paramFromModuleId);

    void orderClickGoToVirtualTelephoneBill(Context fromSource, String orderId);

    void orderClickVirtualTelephoneBillBuyAgain(Context fromSource);

    /**
     * The three booleans and the int source are passed through unchanged, so an implementation
     * decides what each combination does.
     */
    void orderClickBuyAgain(Context context, ArrayList<AwareInfo> awareInfoList, SourceEntityInfo sourceEntityInfo,
                            boolean isNeedAccountBuyAgain, boolean isVmall, boolean isWatch, int source);

    // 跳转到邀请好友码界面
    void orderClickInviteFriend(Context context, String merchant, String createdOffset, String invoiceId, String wsCode,
                                String orderId, String productInfo);

    /**
     * 订单页面跳转的web
     */
    void orderJumpToWeb(Context context, Bundle bundle);

    /**
     * The second overload adds a type string alongside the data.
     */
    void orderJumpWithOpenApp(Context context, String data);

    void orderJumpWithOpenApp(Context context, String data, String type);

    /**
     * @param jumpID  跳转类型
     * @param bundle  跳转到下一页需要的参数
     */
    void orderClickJumpWithParam(Context context, int jumpID, Bundle bundle);

    void orderJumpToMessageCenter(Context context, Bundle bundle);

    /**
     * NullOrderOpenApi returns an empty string here rather than null.
     */
    String getPayCompleteUrl();

    /**
     * 去登陆
     */
    void orderNeedLogin();
}
