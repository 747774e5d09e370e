/*
 * Checks, reads and deletes contact labels for one account through LabelDao. Every query filters
 * on the owner pin and on rows with _enable = 1, and each cursor is closed before its method
 * returns.
 */
package jd.dd.contentproviders.data.service;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.network.tcp.protocol.down.down_remove_roster_label;

public class LabelService {
    /**
     * Returns true only when the query succeeds and finds no enabled label with this name for the
     * pin. A null cursor returns false, so a failed query blocks creation.
     */
    public static boolean enableCreateLabel(Context context, String myPin, String label) {
        if (TextUtils.isEmpty(label)) {
            return false;
        }
        if (TextUtils.isEmpty(myPin)) {
            return false;
        }
        Cursor cursor = LabelDao.query(context, myPin, new String[]{"_id"}, "contact_label_pin =? AND contact_label_name =? AND _enable =1 ", new String[]{myPin, label});
        if (cursor != null) {
            int labelCount = cursor.getCount();
            cursor.close();
            return labelCount == 0;
        }
        return false;
    }

    /**
     * Returns -1 for rejected input; otherwise it passes through whatever LabelDao.deleteLabelSync
     * returns.
     */
    public static int removeLabel(Context context, String pin, down_remove_roster_label.Body labelDeletData) {
        if (labelDeletData == null || TextUtils.isEmpty(labelDeletData.labelId) || TextUtils.isEmpty(pin)) {
            return -1;
        }
        return LabelDao.deleteLabelSync(context, pin, labelDeletData.labelId);
    }

    /**
     * Returns null only for empty arguments or a null cursor. When the cursor has no rows, it
     * still returns an entity holding just the pin and labelId, with no name set.
     */
    public static LabelEntity getLabelById(Context context, String pin, String labelId) {
        if (TextUtils.isEmpty(labelId) || TextUtils.isEmpty(pin)) {
            return null;
        }
        Cursor labelCursor = LabelDao.query(context, pin, new String[]{"_id", "contact_label_name", "contact_label_id"}, "contact_label_pin =? AND contact_label_id =? AND _enable =1 ", new String[]{pin, labelId});
        if (labelCursor != null) {
            LabelEntity result = null;
            result = new LabelEntity(pin, labelId);
            int labelCount = labelCursor.getCount();
            if (labelCount > 0) {
                // Moves to the first row; any later matching rows are ignored.
                labelCursor.moveToNext();
                result.setName(labelCursor.getString(labelCursor.getColumnIndex("contact_label_name")));
                result.setLabelId(labelCursor.getString(labelCursor.getColumnIndex("contact_label_id")));
            }

            labelCursor.close();
            return result;
        }
        return null;
    }
}
