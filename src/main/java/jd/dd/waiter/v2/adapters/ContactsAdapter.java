/*
 * Contact list whose groups are label rows and whose children are the contacts in each label. For
 * each expanded group, getChildrenCursor runs a synchronous content-provider query scoped to the
 * database owner derived from myKey. Group rows show the label name with an expand arrow, and
 * label "1" is shown under a localised name.
 */
package jd.dd.waiter.v2.adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.utils.LogicUtils;

public class ContactsAdapter extends AddressBookAdapter {

    /**
     * Used twice: to pick the database owner for the Uri and as the contact_user_pin value in the
     * children query.
     */
    private String myKey = "";

    /**
     * The children projection, which must cover every column that bindChildView and
     * UserPojo.fillInfo read.
     */
    public static final String[] PROJECTIONS = {
            "_id"
            , "contact_user_nickname"
            , "contact_user_avatar"
            , "contact_user_pin"
            , "contact_user_status"
            , "contact_user_label_id"
            , "contact_user_app_type"
            , "contact_user_app_pin"
            , "contact_user_user_pin"
            , "contact_user_dd_account"
            , "contact_user_remarks_note"
    };

    /**
     * Projection meant for the group cursor, which bindGroupView and getChildrenCursor read for
     * contact_label_id and contact_label_name.
     */
    public static final String[] LABEL_PROJECTIONS = {
            "_id"
            , "contact_label_id"
            , "contact_label_name"
    };

    public ContactsAdapter(Cursor cursor, String _myKey, Context context) {
        super(cursor, context);
        myKey = _myKey;
    }

    public ContactsAdapter(Cursor cursor, String _myKey, Context context, ArrayList<String> groupUserPinList) {
        super(cursor, context, groupUserPinList);
        myKey = _myKey;
    }

    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        String cursorId = groupCursor.getString(groupCursor.getColumnIndex("contact_label_id"));
        ContentResolver cr = mContext.getContentResolver();
        Uri uri = DD.User.contentUri(LogicUtils.databaseOwner(myKey));
        // Selects rows whose label id equals the group's id and whose contact_user_pin equals
        // myKey; the returned cursor is handed to CursorTreeAdapter.
        Cursor cursor = cr.query(uri, PROJECTIONS, "contact_user_label_id = ? AND contact_user_pin =? ", new String[]{cursorId, myKey}, null);
        return cursor;
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        GroupHolder holder = (GroupHolder) view.getTag();

        // arrow
        int resId = isExpanded ? R.drawable.jm_ic_arrow_down : R.drawable.jm_ic_arrow_right;
        holder.groupArrow.setImageResource(resId);

        // name
        String group = cursor.getString(cursor.getColumnIndex("contact_label_name"));
        String id = cursor.getString(cursor.getColumnIndex("contact_label_id"));
        // Label id "1" is displayed with a localised string instead of its stored name.
        if (TextUtils.equals(id, "1")) {
            group = mContext.getString(R.string.dd_my_contact);
        }
        holder.groupName.setText(group);
    }
}
