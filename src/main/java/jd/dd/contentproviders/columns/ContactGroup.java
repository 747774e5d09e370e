/*
 * Defines the contact group table and copies group fields into content provider batch operations.
 * createTable and createMap list the same 13 columns. putGroupData adds a group's non-empty text
 * fields to a ContentProviderOperation.Builder, which the caller then builds and applies.
 */
package jd.dd.contentproviders.columns;

import static jd.dd.contentproviders.columns.ContactGroupColumns.*;

import android.content.ContentProviderOperation;
import android.text.TextUtils;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.contentproviders.data.entity.GroupEntity;

public class ContactGroup extends AbstractColumns {
    public static Map<String, String> createTable() {
        Map<String, String> columns = AbstractColumns.newTableColumns();

        //主键:用户自己的user
        columns.put(KEY, text(true));
        //GroupId
        columns.put(GROUP_ID, text());
        //分组父GroupId
        columns.put(PARENT_GROUP_ID, text());
        //分组名称
        columns.put(GROUP_NAME, text());
        //本地分组版本号
        columns.put(VERSION, text());
        //服务端分组版本号
        columns.put(NEWEST_VERSION, text());
        //分组类型
        columns.put(GROUP_TYPE, text());
        //是否在GroupList中显示
        columns.put(IS_SHOW,integer(1));

        // No method in this class reads or writes COLUMN_1 to COLUMN_5.
        columns.put(COLUMN_1, text());
        columns.put(COLUMN_2, text());
        columns.put(COLUMN_3, text());
        columns.put(COLUMN_4, text());
        columns.put(COLUMN_5, text());

        return columns;
    }

    public static ColumnsMap createMap() {
        return new ColumnsMap()
                ._put(KEY)
                ._put(GROUP_ID)
                ._put(PARENT_GROUP_ID)
                ._put(GROUP_NAME)
                ._put(GROUP_TYPE)
                ._put(VERSION)
                ._put(NEWEST_VERSION)
                ._put(IS_SHOW)
                ._put(COLUMN_1)
                ._put(COLUMN_2)
                ._put(COLUMN_3)
                ._put(COLUMN_4)
                ._put(COLUMN_5);
    }


    /**
     * Returns null if either argument is null, otherwise the same builder with values added, so a
     * caller that chains on the result must check for null. Null or empty strings are skipped,
     * which keeps an update from blanking stored values. KEY, GROUP_ID and IS_SHOW are not set
     * here.
     */
    public static ContentProviderOperation.Builder putGroupData(GroupEntity group, ContentProviderOperation.Builder builder) {
        if (group == null || builder == null) return null;
        if (!TextUtils.isEmpty(group.getGroupName())) {
            builder.withValue(GROUP_NAME, group.getGroupName());
        }
        if (!TextUtils.isEmpty(group.getGroupType())) {
            builder.withValue(GROUP_TYPE, group.getGroupType());
        }
        if (!TextUtils.isEmpty(group.getParentGroupId())) {
            builder.withValue(PARENT_GROUP_ID, group.getParentGroupId());
        }
        if (!TextUtils.isEmpty(group.getNewestVersion())) {
            builder.withValue(NEWEST_VERSION, group.getNewestVersion());
        }
        if (!TextUtils.isEmpty(group.getVersion())) {
            builder.withValue(VERSION, group.getVersion());
        }
        return builder;
    }
}
