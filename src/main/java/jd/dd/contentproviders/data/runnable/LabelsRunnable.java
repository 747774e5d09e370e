/*
 * Stores a labels download in the label table of the owner's database, one row per label. Each
 * label is first updated, and it is inserted only when the update touches no rows. The constructor
 * keeps the context weakly, so doInBackground does nothing once the context is gone; it also stops
 * on a missing body, an empty key or a null label list. All writes run between startBatchOperation
 * and endBatchOperation on the owner's label URI, with the end in a finally so the batch is closed
 * even if a write throws. The start time recorded before the loop is read back by onSuccess to log
 * how long the work took.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_get_labels;
import jd.dd.waiter.util.LogUtils;

public class LabelsRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {

    /**
     * Set in doInBackground only after the input checks pass; onSuccess subtracts it from the
     * current time for its log line.
     */
    long start;
    private WeakReference<Context> mContext;
    private down_get_labels.Body mBody;
    private String myKey;

    public LabelsRunnable(Context context, String myKey, down_get_labels.Body body) {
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
        List<down_get_labels.Body.Label> labelList = mBody.labels;

        if (labelList == null) {
            return null;
        }

        String tagName = LogicUtils.databaseOwner(myKey);
        ContentProviderDecorator updateBatch1 = ContentProviderUtils.startBatchOperation(mContext.get(), DD.Label.contentUri(tagName));
        try {

        int updateRowCount;
        for (down_get_labels.Body.Label label : labelList) {
            LabelEntity entity = new LabelEntity(myKey);
            // The kind comes from the enclosing body, not from the single label, so every label in
            // one message gets the same kind.
            entity.setKind(mBody.kind);
            entity.fillGetLabels(entity, label);

            updateRowCount = LabelDao.updateLabelSync(mContext.get(), entity);

            // Zero updated rows means the update matched nothing, so the label is inserted
            // instead. For example, three labels of which two already have rows give two updates
            // and one insert.
            if (updateRowCount == 0) {
                LabelDao.insertLabelSync(mContext.get(), entity);
            }
        }
        } finally {
            ContentProviderUtils.endBatchOperation(updateBatch1, DD.Label.contentUri(tagName));
        }
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        long endtime = System.currentTimeMillis();
        LogUtils.i(TAG, myKey + ", LabelsRunnable time:" + (endtime - start));
    }
}
