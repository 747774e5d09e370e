/*
 * Gathers exclusive-service helpers behind one lazily created singleton: whether the feature is
 * on, the fixed entry address, and a request for the exclusive user list. The request looks up the
 * waiter's mall id and sends it with the other parameters through THttpChatRequest. On success it
 * hands the result to the caller's ViewCallback as a Message.
 */
package jd.dd.waiter.ui.exclusive;

import android.os.Message;
import android.text.TextUtils;

import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.ISettingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class ExclusiveHelper {
    private static final String TAG = ExclusiveHelper.class.getSimpleName();

    private static final int LIMIT_EXCLUSIVE_USERS = 50;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile ExclusiveHelper instance;

    private ISettingFlavor mISettingFlavor;

    private ExclusiveHelper() {
        mISettingFlavor = UiFlavorsManager.getInstance().createSettingFlavor();
    }

    public static ExclusiveHelper getInstance() {
        if (instance == null) {
            synchronized (ExclusiveHelper.class) {
                if (instance == null) {
                    instance = new ExclusiveHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 专享客服开关
     *
     * @return true 打开专享开关， false 关闭该开关
     * @see ISettingFlavor
     */
    public boolean exclusiveSwitch() {
        // False when no setting flavor was created, so a missing flavor reads as switched off.
        return mISettingFlavor != null && mISettingFlavor.isExclusiveEnable();
    }

    /**
     * 专享客服入口
     *
     * @return 专享客服入口地址
     */
    public String getExclusiveUrl() {
        // Returns the same string on every call: the number is appended to a fixed prefix.
        String url = "appscheme://www.vendor.example/plugin/" + String.valueOf(5012);
        return url;
    }

    /**
     * 获取专享用户列表
     *
     * @param viewCallback 页面刷新回调
     */
    public void getExclusiveUser(String waiterId, String entryType, String entryFrom, ViewCallback viewCallback) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(waiterId);
        // An unknown waiter or an empty mall id ends the call without a request and without
        // calling viewCallback.
        if (waiter == null) {
            return;
        }
        String mallId = waiter.getMallId();
        if (TextUtils.isEmpty(mallId)) {
            LogUtils.e(TAG, "ERROR: 请求专享客服入口参数不全，mallId 为空");
            return;
        }
        THttpChatRequest.getInstance().setInviteEntryParam(new HttpCallBack<ExclusiveUser.ExclusiveUserQuery>() {
            @Override
            public void onSucceed(ExclusiveUser.ExclusiveUserQuery exclusiveUserQuery) {
                Message message = Message.obtain();
                message.what = ViewCallback.MSG_SET_EXCLUSIVE_ENTRY;
                message.obj = exclusiveUserQuery;
                // viewCallback must be non-null when the reply arrives, since this is its only
                // use; the second argument is always 0.
                viewCallback.processUiMsg(message, 0);
            }

            @Override
            public void onFailure(Exception e) {

            }
        }, waiterId, entryType, mallId, entryFrom);
    }
}
