/*
 * Records a single starred-flag change in the owner's chat list. After the context, flag body and
 * key checks, isSucceed decides whether the server result counts as accepted; if it does not, the
 * pin is logged and nothing is written. Otherwise the status becomes the filter of the
 * conversation with the target app pin. This is done by update only: unlike the batch runnable, no
 * row is inserted when none matches, and the logged row count is then 0.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.network.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

/**
 * 设置会话标记
 */
public class SetFilterRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    private String TAG = SetFilterRunnable.class.getSimpleName();
    private down_set_customer_starred_flag mFlag;
    private WeakReference<Context> mContext;
    private String myKey;

    public SetFilterRunnable(Context context, String myKey, down_set_customer_starred_flag flag) {
        mFlag = flag;
        mContext = new WeakReference<>(context);
        this.myKey = myKey;
    }

    @Override
    public Object doInBackground() throws Exception {
        if (mContext == null || mContext.get() == null) {
            return null;
        }
        if (mFlag == null || mFlag.body == null) {
            return null;
        }
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        down_set_customer_starred_flag.Body body = mFlag.body;
        if (!isSucceed(body)) {
            LogUtils.e(TAG, "设置标记失败，pin:" + body.pin + "，myKey:" + myKey);
            return null;
        }
        ChatListEntity chatListEntity = new ChatListEntity(myKey);
        chatListEntity.setFilter(body.status);
        String targetUserAppPin = CommonUtil.formatAppPin(body.pin, body.appId);
        chatListEntity.setTargetUserAppPin(targetUserAppPin);
        int rowCount = ChatListDao.update(mContext.get(), chatListEntity);
        LogUtils.d(TAG, "设置标记成功，更新：" + rowCount + ",status:" + body.status + ",pin:" + body.pin);
        return null;
    }

    @Override
    public void onSuccess(Object result) {

    }

    /**
     * Accepts the result when resultCode is 1, or when act is 0 whatever the code. For example,
     * resultCode 0 with act 1 is rejected, while resultCode 0 with act 0 is accepted.
     */
    private boolean isSucceed(down_set_customer_starred_flag.Body body) {
        int resultCode = body.resultCode;
        int act = body.act;
        if (resultCode == 1) {
            return true;
        }
        if (act == 0) {
            return true;
        }
        return false;
    }
}
