/*
 * Saves one label received over TCP into the label table for one account. doInBackground builds a
 * LabelEntity keyed by the account key and the label id, fills it from the message body, and tries
 * an update first. An insert runs only when that update changed no rows. onSuccess does nothing.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_set_label;

/**
 * 标签相关入库
 */

public class LabelRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    private WeakReference<Context> mContext;
    
    private String myKey;
    
    private down_set_label.Body mBody;
    
    public LabelRunnable(Context context, String pin, String appId, down_set_label.Body body) {
        mContext = new WeakReference<Context>(context);
        mBody = body;
        myKey = LogicUtils.formatWaiterKey(pin, appId);
    }
    
    @Override
    public Object doInBackground() throws Exception {
        if (mContext == null || mContext.get() == null) {
            return null;
        }
        
        // A missing body or empty key ends the task without any write.
        if (mBody == null || TextUtils.isEmpty(myKey)) {
            return null;
        }
        
        // labelId is turned into its string form, which becomes the id that the row is matched on.
        String id = String.valueOf(mBody.labelId);
        
        //先更新
        LabelEntity entity = new LabelEntity(myKey, id);
        entity.fillFromTcpDown(entity, mBody);
        int count = LabelDao.updateLabelSync(mContext.get(), entity);
        // An update count of 0 leads to inserting the same filled entity, and any other count
        // keeps the update. Both calls are synchronous on this worker thread.
        if (count == 0) {
            //没有更新的，执行插入逻辑
            LabelDao.insertLabelSync(mContext.get(), entity);
        }
        
        return null;
    }
    
    @Override
    public void onSuccess(Object data) {
        
    }
}
