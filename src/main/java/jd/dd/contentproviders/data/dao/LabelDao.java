/*
 * Reads and writes contact label rows through a ContentResolver. Every call addresses the label
 * URI built from the shard key that LogicUtils.databaseOwner derives from the account pin. Rows
 * are identified by the pair contact_label_pin and contact_label_id, which the fixed where clauses
 * below match through bound arguments. All methods are static and keep no state, so no call order
 * is required. They run synchronously, blocking on the provider.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 标签 数据库访问类
 *
 */

public final class LabelDao {

    /**
     * Each ? is bound by the callers in clause order: the pin first, then the label id where the
     * clause has one.
     */
    private static final String LABEL_WHERE = "contact_label_pin =? ";
    private static final String UPDATE_WHERE = "contact_label_pin =? AND contact_label_id =? ";
    private static final String DELETE_ALL_WHERE = "contact_label_pin =? ";
    private static final String DELETE_WHERE = "contact_label_pin =? AND contact_label_id =? ";

    /**
     * 根据 myPin 查询 labels
     * <p>
     * 此方法不该放在主线程中运行
     *
     * @param context 上下文对象
     * @param myPin   我的账号
     * @return 标签列表
     */
    public static List<LabelEntity> getLabelsSync(Context context, String myPin) throws Exception {
        // Invalid input gives an empty list rather than null, so callers can iterate the result
        // without a null check.
        if (context == null || TextUtils.isEmpty(myPin)) {
            LogUtils.e("getLabelsSync() context , myPin 不能为空");
            return new ArrayList<>();
        }
        ContentResolver resolver = context.getContentResolver();

        List<LabelEntity> labels = new ArrayList<>();
        // The pin is used twice: it selects the shard URI, and as a selection argument it limits
        // the rows to this account within that shard.
        Cursor cursor = resolver.query(DD.Label.contentUri(LogicUtils.databaseOwner(myPin)), null, LABEL_WHERE, new String[]{myPin}, null);
        // A null or empty cursor leaves the list empty; both branches close any non-null cursor.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Each row becomes one LabelEntity, and the entity's pin is read from the row
                // rather than taken from myPin.
                String pin = cursor.getString(cursor.getColumnIndex("contact_label_pin"));
                LabelEntity label = new LabelEntity(pin);
                label.setAttr(cursor.getInt(cursor.getColumnIndex("contact_label_attr")));
                label.setKind(cursor.getInt(cursor.getColumnIndex("contact_label_kind")));
                label.setLabelId(cursor.getString(cursor.getColumnIndex("contact_label_id")));
                label.setName(cursor.getString(cursor.getColumnIndex("contact_label_name")));
                label.setSeq(cursor.getLong(cursor.getColumnIndex("contact_label_seq")));
                label.setVer(cursor.getLong(cursor.getColumnIndex("contact_label_ver")));
                labels.add(label);
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        return labels;
    }

    /**
     * 将标签插入到DB中
     *
     * @param context 上下文对象
     * @param label   插入的标签对象
     * @return 插入的Uri
     */
    public static Uri insertLabelSync(Context context, LabelEntity label) {
        // check needs a non-null context and label and a non-empty myKey; the label id is not
        // validated, so it is written as the entity holds it.
        if (check(context, label)) {
            String pin = label.getMyKey();
            String shardKey = LogicUtils.databaseOwner(pin);

            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            String id = label.getLabelId();
            values.put("contact_label_pin", pin);
            values.put("contact_label_id", id);
            values.put("contact_label_kind", label.getKind());
            values.put("contact_label_name", label.getName());
            values.put("contact_label_attr", label.getAttr());
            values.put("contact_label_seq", label.getSeq());
            values.put("contact_label_ver", label.getVer());

            // Returns the provider's insert Uri; invalid input returns null instead.
            return resolver.insert(DD.Label.contentUri(shardKey), values);
        } else {
            LogUtils.e("getLabelsSync() context , myPin 不能为空");
            return null;
        }
    }

    /**
     * 更新DB标签
     *
     * @param context 上下文对象
     * @param label   更新的标签对象
     * @return 更新影响行数，参数不合法时为 -1
     */
    public static int updateLabelSync(Context context, LabelEntity label) throws Exception {
        if (check(context, label)) {
            ContentResolver resolver = context.getContentResolver();
            String pin = label.getMyKey();

            ContentValues values = new ContentValues();
            String id = label.getLabelId();
            values.put("contact_label_pin", pin);
            values.put("contact_label_id", id);
            // An empty name is left out of the values, so the stored name is kept; attr, ver and
            // seq are always overwritten, and kind is never part of an update.
            if (!TextUtils.isEmpty(label.getName())) {
                values.put("contact_label_name", label.getName());
            }
            values.put("contact_label_attr", label.getAttr());
            values.put("contact_label_ver", label.getVer());
            values.put("contact_label_seq", label.getSeq());
            String shardKey = LogicUtils.databaseOwner(pin);
            // Matches one label by pin and id and returns the number of rows changed, for example
            // 0 when that label id does not exist; -1 is reserved for invalid arguments.
            return resolver.update(DD.Label.contentUri(shardKey), values, UPDATE_WHERE, new String[]{pin, id});
        } else {
            LogUtils.e("getLabelsSync() context , myPin 不能为空");
            return -1;
        }
    }

    /**
     * 删除标签
     * <p>
     * 若传入的labelId为空则表示删除所有标签
     *
     * @param context 上下文对象
     * @param pin     我的账号
     * @param labelId 标签id
     * @return 删除的记录数，参数不合法时为 -1
     */
    public static int deleteLabelSync(Context context, String pin, String labelId) {
        // Returning -1 keeps bad arguments distinct from a delete that matched 0 rows.
        if (context == null || TextUtils.isEmpty(pin)) {
            return -1;
        }
        ContentResolver resolver = context.getContentResolver();
        String where;
        String[] whereArgs;
        // A null or empty labelId widens the delete to the whole account; for example, ("p", "")
        // removes every row whose contact_label_pin is "p".
        if (TextUtils.isEmpty(labelId)) {
            where = DELETE_ALL_WHERE;
            whereArgs = new String[]{pin};
        } else {
            where = DELETE_WHERE;
            whereArgs = new String[]{pin, labelId};
        }
        String shardKey = LogicUtils.databaseOwner(pin);
        int count = resolver.delete(DD.Label.contentUri(shardKey), where, whereArgs);
        return count;
    }

    /**
     * 检查参数的合法性
     *
     * @param context 上下文对象
     * @param label   更新的标签对象
     * @return 参数是否合法
     */
    private static boolean check(Context context, LabelEntity label) {
        // Only the fields needed to pick the shard and the row owner are checked.
        return label != null && context != null
                && !TextUtils.isEmpty(label.getMyKey());
    }

    /**
     * 查询
     *
     * @param context       上下文对象
     * @param pin           我的账号ID
     * @param projections   列的投影
     * @param selection     where条件
     * @param args          where条件的参数
     * @return 查询结果的Cursor
     */
    public static Cursor query(Context context, String pin, String[] projections, String selection, String args[]) {
        // The inputs are not validated and the caller must close the returned cursor; the pin only
        // picks the shard, so the selection alone decides which rows match.
        final Uri uri = DD.Label.contentUri(LogicUtils.databaseOwner(pin));
        return context.getContentResolver().query(uri, projections, selection, args, null);
    }

    /**
     * 查询
     *
     * @param context         上下文对象
     * @param pin             我的账号ID
     * @param selection     where条件
     * @param args          where条件的参数
     * @return 查询结果的Cursor
     */
    public static Cursor query(Context context, String pin, String selection, String args[]) {
        // A null projection makes the resolver return all columns.
        return query(context, pin, null, selection, args);
    }
}
