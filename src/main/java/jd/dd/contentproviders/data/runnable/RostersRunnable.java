/*
 * Saves a roster list download into the owner's user table. doInBackground stops early when the
 * context has been collected, the body or key is missing, or the roster list is null. Otherwise
 * each non-null roster becomes a UserEntity, and the whole list goes to
 * UserService.safeUpdateBatch in one call. That call runs inside a batch opened on the user URI
 * and closed in a finally with endBatchOperationWithoutNotification. onSuccess logs the time since
 * the start recorded after the checks.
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
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.waiter.util.LogUtils;

public class RostersRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {

    /**
     * Set only after the input checks pass; onSuccess reads it to compute the elapsed time.
     */
    long start;
    private WeakReference<Context> mContext;
    private down_get_rosters.Body mBody;
    private String myKey;

    public RostersRunnable(Context context, String myKey, down_get_rosters.Body body) {
        mContext = new WeakReference<>(context);
        mBody = body;
        this.myKey = myKey;
    }

    @Override
    public Object doInBackground() throws Exception {
        if (mContext == null || mContext.get() == null) {
            return null;
        }
        if (mBody == null) {
            return null;
        }

        if (TextUtils.isEmpty(myKey)) {
            return null;
        }

        start = System.currentTimeMillis();

        List<down_get_rosters.Body.Roster> rosterList = mBody.rosters;

        if (rosterList == null) {
            return null;
        }
        Uri uri = DD.User.contentUri(LogicUtils.databaseOwner(myKey));
        List<UserEntity> entityList = new ArrayList<>();
        ContentProviderDecorator updateBatch = ContentProviderUtils.startBatchOperation(mContext.get(), uri);
        try {
        for (down_get_rosters.Body.Roster roster : rosterList) {

            // Null entries are skipped, so a list of five with one null gives four entities.
            if (roster == null) {
                continue;
            }

            UserEntity user = new UserEntity(myKey);
            user.fillGetRosters(user, roster);

            entityList.add(user);
        }
        // An empty rosters list still reaches this call, with an empty entity list.
        UserService.safeUpdateBatch(mContext.get(), myKey,entityList);
        } finally {
            ContentProviderUtils.endBatchOperationWithoutNotification(updateBatch, uri);
        }
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        long endtime = System.currentTimeMillis();
        LogUtils.d(TAG, myKey + ", RostersRunnable time:" + (endtime - start));
    }
}
