/*
 * Describes the group-member table for a content provider. createTable maps each of ten column
 * names to a type definition from the base class, and createMap registers the same ten names in a
 * ColumnsMap. putData copies a member entity into a ContentProviderOperation builder. The two
 * lists must name the same columns, so a column added to one also needs adding to the other.
 */
package jd.dd.contentproviders.columns;

import android.content.ContentProviderOperation;
import android.text.TextUtils;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.contentproviders.data.entity.GroupUserEntity;

public class ContactGroupUser extends AbstractColumns {

	
    public static Map<String, String> createTable() {
    	Map<String, String> table = newTableColumns();
    	// KEY, USER_APP_PIN and USER_PIN use the text(true) variant; every other column here uses
    	// plain text().
    	table.put(ContactGroupUserColumns.KEY, text(true));
    	table.put(ContactGroupUserColumns.GROUP_ID, text());
    	table.put(ContactGroupUserColumns.USER_APP_PIN, text(true));
    	table.put(ContactGroupUserColumns.USER_PIN, text(true));
    	table.put(ContactGroupUserColumns.USER_APP_TYPE, text());
    	table.put(ContactGroupUserColumns.COLUMN_1, text());
    	table.put(ContactGroupUserColumns.COLUMN_2, text());
    	table.put(ContactGroupUserColumns.COLUMN_3, text());
    	table.put(ContactGroupUserColumns.COLUMN_4, text());
    	table.put(ContactGroupUserColumns.COLUMN_5, text());
        return table;
    }
    
    public static ColumnsMap createMap() {
        return new ColumnsMap()
                ._put(ContactGroupUserColumns.KEY)
                ._put(ContactGroupUserColumns.GROUP_ID)
                ._put(ContactGroupUserColumns.USER_APP_PIN)
                ._put(ContactGroupUserColumns.USER_PIN)
                ._put(ContactGroupUserColumns.USER_APP_TYPE)
                ._put(ContactGroupUserColumns.COLUMN_1)
                ._put(ContactGroupUserColumns.COLUMN_2)
                ._put(ContactGroupUserColumns.COLUMN_3)
                ._put(ContactGroupUserColumns.COLUMN_4)
                ._put(ContactGroupUserColumns.COLUMN_5)
                ;
    }
    
    public static ContentProviderOperation.Builder putData(GroupUserEntity entity, ContentProviderOperation.Builder builder){
    	// Returns null when either argument is null, so a caller chaining build() on the result
    	// must check it first; otherwise the same builder comes back.
    	if(entity==null || builder==null) return null;
    	
    	// Only USER_PIN and USER_APP_TYPE are written, each skipped when null or empty, so an
    	// existing value is never overwritten with a blank one.
    	if(!TextUtils.isEmpty(entity.getUserPin())){
    		builder.withValue(ContactGroupUserColumns.USER_PIN, entity.getUserPin());
    	}
    	
    	if(!TextUtils.isEmpty(entity.getAppType())){
    		builder.withValue(ContactGroupUserColumns.USER_APP_TYPE, entity.getAppType());
    	}
    	
    	return builder;
    }
    

}
