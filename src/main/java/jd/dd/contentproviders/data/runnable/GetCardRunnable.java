/*
 * Stores user card data from a get_card response for one account. doInBackground opens a batch on
 * the user URI and turns each Info in the response into a UserEntity after filling its app_pin. It
 * hands the whole list to UserService.safeUpdateBatch in one call. The start time is kept in a
 * field so that onSuccess can log the elapsed time before it notifies the optional OnTaskListener.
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
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

/**
 * 获取用户名片
 */

public class GetCardRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    
    private WeakReference<Context> mContext;
    
    private down_get_card mBody;
    
    private String myKey;
    /**
     * Written in doInBackground and read in onSuccess, so it links the two timing logs.
     */
    private long start;
    
    /**
     * 回调
     */
    private OnTaskListener mOnTaskListener;
    
    /**
     * 回调抽象接口
     */
    public interface OnTaskListener {
        /**
         * 回调方法
         */
        void onFinish();
    }
    
    public GetCardRunnable(Context context, String pin, down_get_card body, OnTaskListener l) {
        // This assigns the inherited TAG, so log lines from this task carry this class name.
        TAG = GetCardRunnable.class.getSimpleName();

        mContext = new WeakReference<Context>(context);
        
        mBody = body;
        // The pin argument is stored unchanged as the key, so it must already be in the form that
        // databaseOwner and UserEntity expect.
        myKey = pin;
        mOnTaskListener = l;
    }
    
    @Override
    public Object doInBackground() throws Exception {
        if (mContext == null || mContext.get() == null) {
            return null;
        }
        // Returns quietly without opening the batch, which leaves start unset.
        if (mBody == null || TextUtils.isEmpty(myKey)) {
            return null;
        }
        
        start = System.currentTimeMillis();
        Uri uri = DD.User.contentUri(LogicUtils.databaseOwner(myKey));
        ContentProviderDecorator decorator = ContentProviderUtils.startBatchOperation(mContext.get(), uri);
        try {
        
    
        List<UserEntity> list = new ArrayList<>();
        for (Info info : mBody.body) {
            // app_pin is written back into each Info of the response itself, so the response
            // object changes as a side effect.
            info.app_pin = CommonUtil.formatAppPin(info.pin, info.app);
            
            UserEntity entity = new UserEntity(myKey);
            entity.fillGetCard(entity, info);
            list.add(entity);
        }
        // All entities go to the service in one call inside the batch; an empty body still reaches
        // this call with an empty list.
        UserService.safeUpdateBatch(mContext.get(), myKey, list);

        
        
        } finally {
            // The batch is closed even if building an entity or the service call throws.
            ContentProviderUtils.endBatchOperation(decorator, uri);
        }
    
        long time = System.currentTimeMillis() - start;
        LogUtils.i(TAG, "get_card 数据库处理时间：" + time + "，处理条数:" + mBody.body.size());
    
        return null;
    }
    
    @Override
    public void onSuccess(Object data) {
    
        long now = System.currentTimeMillis();
        // This measures from the start of the database work to this callback, so it covers more
        // than the time logged in doInBackground.
        LogUtils.w(TAG, myKey + ", " + "GetCardRunnable time:" + (now - start));
        
        
        //回调成功
        if (mOnTaskListener != null) {
            // The listener is optional and is called only when one was supplied.
            mOnTaskListener.onFinish();
        }
    }
    
}
