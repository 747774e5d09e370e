/*
 * Writes presence updates from a status subscription into the owner's user table. Each item
 * becomes a UserEntity holding only the app-qualified pin and a numeric status. The whole list is
 * saved with one UserService.safeUpdateBatch call, made inside a batch opened on both the user URI
 * and the chat-list user URI and closed in a finally. Items whose status text does not parse as an
 * integer are left out without stopping the rest, and the elapsed time and item count are logged
 * at the end.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

public class OnlineStatusRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {

    private WeakReference<Context> mContext;
    private ArrayList<down_status_sub.status_sub_item> mBodys;
    private String myKey;

    public OnlineStatusRunnable(Context context, String myKey, ArrayList<down_status_sub.status_sub_item> values) {
        // TAG is inherited from the base class and reassigned here so log lines carry this class's
        // name.
        TAG = OnlineStatusRunnable.class.getSimpleName();
        mContext = new WeakReference<>(context);
        mBodys = values;
        this.myKey = myKey;
    }

    @Override
    public Object doInBackground() throws Exception {
        // A null or empty list returns before any timing, URI or batch work is done.
        if (mBodys == null || mBodys.size() == 0) {
            return null;
        }
        if (mContext == null || mContext.get() == null) {
            return null;
        }
        long time = System.currentTimeMillis();
        String tableName = LogicUtils.databaseOwner(myKey);
        Uri uriUser = DD.User.contentUri(tableName);
        Uri uriChatList = DD.ChatList.chatListUserUri(tableName);

        List<UserEntity> updates = new ArrayList<>();
        ContentProviderDecorator updateBatch = ContentProviderUtils.startBatchOperation(mContext.get(), uriUser, uriChatList);
        try {
        int value;
        for (down_status_sub.status_sub_item subItem : mBodys) {
            // For these three app values, any status other than "0" becomes "1", so "2", "abc" or
            // null all end up as "1". Other apps keep the value as sent.
            if (TextUtils.equals(subItem.app, "ee")
                    || TextUtils.equals(subItem.app, "th.ee")
                    || TextUtils.equals(subItem.app, "id.ee")) {
                if (!"0".equals(subItem.inf)) {
                    subItem.inf = "1";
                }
            }

            try {
                // A non-numeric value, such as "abc" from an app outside the three above, throws
                // here. The catch prints the trace, and that item is simply not added to the
                // update list.
                value = Integer.parseInt(subItem.inf);
                // 更新
                UserEntity userEntity = new UserEntity(myKey);
                userEntity.setAppPin(CommonUtil.formatAppPin(subItem.uid, subItem.app));
                userEntity.setStatus(value);
                updates.add(userEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        UserService.safeUpdateBatch(mContext.get(), myKey,updates);
        } finally {
            ContentProviderUtils.endBatchOperation(updateBatch, uriUser, uriChatList);
        }


        long time2 = System.currentTimeMillis();
        // The logged count is the size of the incoming list, which includes items skipped for a
        // bad status.
        LogUtils.i(TAG, "status_sub 数据库处理时间：" + (time2 - time) + "，处理条数:" + mBodys.size());
        return null;
    }

    @Override
    public void onSuccess(Object result) {

    }
}
