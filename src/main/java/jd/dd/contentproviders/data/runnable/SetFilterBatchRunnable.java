/*
 * Applies a batch of starred-flag results to the owner's chat list. Each flag carries a pin, an
 * app id and a status. The status is written as the filter of the conversation whose target is
 * that app pin. When no row is updated, a new chat-list row is inserted carrying the owner key,
 * the target and the filter. All writes run inside one batch on the chat-list URI, ended in a
 * finally, and a debug line reports rows updated and rows inserted.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_get_customer_starred_flag;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

/**
 * 会话列表批量设置标记
 */
public class SetFilterBatchRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    private String TAG = SetFilterBatchRunnable.class.getSimpleName();
    private down_get_customer_starred_flag mFlag;
    private WeakReference<Context> mContext;
    private String myKey;

    public SetFilterBatchRunnable(Context context, String myKey, down_get_customer_starred_flag packet) {
        mFlag = packet;
        mContext = new WeakReference<Context>(context);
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
        ArrayList<down_get_customer_starred_flag.Flag> bodyList = mFlag.body;
        // An empty flag list returns before any batch is opened.
        if (bodyList.size() == 0) {
            return null;
        }
        int updateRowCount = 0;
        int insertRowCount = 0;
        // 更新ChatList
        String tableName = LogicUtils.databaseOwner(myKey);
        Uri uri = DD.ChatList.contentUri(tableName);
        ContentProviderDecorator updateArrayList = ContentProviderUtils.startBatchOperation(mContext.get(), uri);
        try {
        for (down_get_customer_starred_flag.Flag body : bodyList) {
            String targetUserAppPin = CommonUtil.formatAppPin(body.pin, body.appId);

            ChatListEntity chatListEntity0 = new ChatListEntity(myKey);
            chatListEntity0.setFilter(body.status);
            chatListEntity0.setTargetUserAppPin(targetUserAppPin);
            int update0 = ChatListDao.update(mContext.get(), chatListEntity0);
            // Zero updated rows means no conversation exists for this target, so the flag is
            // inserted as a new row and counted as an insert.
            if (update0 == 0) {
                ChatListDao.insert(mContext.get(), chatListEntity0);
                insertRowCount++;
            }
            // This adds the rows each update touched, so it counts rows, not flags. For example,
            // three flags where two match one row each and one matches none log update 2, insert
            // 1.
            updateRowCount += update0;
        }
        LogUtils.d(TAG, "会话列表标记更新成功成功，更新：" + updateRowCount + ",插入：" + insertRowCount);
        } finally {
            ContentProviderUtils.endBatchOperation(updateArrayList, uri);
        }
        return null;
    }

    @Override
    public void onSuccess(Object result) {

    }
}
