/*
 * Defines the contact-label table through literal column names: createTable pairs each of thirteen
 * names with a text or integer definition, and createMap registers the same thirteen in a
 * ColumnsMap.
 */
package jd.dd.contentproviders.columns;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;

public class ContactLabel extends AbstractColumns implements ContactLabelColumns{
	
	public static Map<String, String> createTable() {
		final Map<String, String> table = newTableColumns();
		// The names are repeated as string literals in createMap, so renaming or adding a column
		// means editing both methods with identical spelling.
		table.put("contact_label_pin", text(true));
		// kind, seq and attr are integer columns; name, id and ver are text.
		table.put("contact_label_kind", integer());
		table.put("contact_label_name", text());
		table.put("contact_label_id", text());
		table.put("contact_label_seq", integer());
		table.put("contact_label_attr", integer());
		table.put("contact_label_ver", text());
		table.put("contact_label_is_show", integer(1)); // default value = 1
		table.put("contact_label_column_1", text());
		table.put("contact_label_column_2", text());
		table.put("contact_label_column_3", text());
		table.put("contact_label_column_4", text());
		table.put("contact_label_column_5", text());
		return table;
	}
	
	/**
	 * Keeps the same order as createTable.
	 */
	public static ColumnsMap createMap() {
        return new ColumnsMap()
                ._put("contact_label_pin")
                ._put("contact_label_kind")
                ._put("contact_label_name")
                ._put("contact_label_id")
                ._put("contact_label_seq")
                ._put("contact_label_attr")
                ._put("contact_label_ver")
                ._put("contact_label_is_show")
                ._put("contact_label_column_1")
                ._put("contact_label_column_2")
                ._put("contact_label_column_3")
                ._put("contact_label_column_4")
                ._put("contact_label_column_5")
                ;
    }

}
