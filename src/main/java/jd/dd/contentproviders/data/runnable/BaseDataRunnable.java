/*
 * Base class for database tasks that belong to one account. The constructor builds the account key
 * from the pin and appId. doInBackground then checks the key, the context and the subclass's
 * check() before it calls doInBackgroundSafe with that key. A failed check throws
 * IllegalArgumentException rather than returning null.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;

/**
 * Data 适配层 runnable 抽象基类
 */

public abstract class BaseDataRunnable<T> extends ContentDatabaseManager.OnDatabaseOperationRunnable<T> {
    
    protected WeakReference<Context> mContext;
    
    //我的 key
    private String mMyKey;
    //我的 pin
    private String mMyPin;
    //我的 appId
    private String mMyAppId;
    
    public BaseDataRunnable(Context context, String pin, String appId) {
        mContext = new WeakReference<Context>(context);
        // This sets the inherited TAG, so subclasses log under this class name unless they assign
        // it again.
        TAG = BaseDataRunnable.class.getSimpleName();
        
        mMyPin = pin;
        mMyAppId = appId;
        mMyKey = LogicUtils.formatWaiterKey(mMyPin, mMyAppId);
    }
    
    
    @Override
    public T doInBackground() throws Exception {
        if (TextUtils.isEmpty(mMyKey)) {
            throw new IllegalArgumentException("My Key 不能为空");
        }
        
        if (mContext == null || mContext.get() == null) {
            throw new IllegalArgumentException("Context 不能为空");
        }
        
        if (!check()) {
            throw new IllegalArgumentException("参数不全");
        }
        
        // This runs only after all three checks pass, so a subclass can rely on a non-empty key
        // and a reachable context at entry.
        return doInBackgroundSafe(mMyKey);
    }
    
    protected Context getContext() {
        // This can still return null if the context is collected after the check in
        // doInBackground.
        return mContext.get();
    }
    
    abstract protected boolean check();
    
    abstract protected T doInBackgroundSafe(String myKey);
    
    /**
     * 获取 key
     */
    protected String getMyKey() {
        return mMyKey;
    }
}
