/*
 * Base for a two-level expandable contact list built on CursorTreeAdapter, in which group rows
 * come from the group cursor and child rows are contacts. Subclasses supply the children cursor
 * and the group binding, while this class inflates both row types, caches their views in holders
 * and binds contact rows. In checkable mode each contact row also shows either a checkbox or an
 * "already exists" marker. Checkbox state comes from mContactsState, keyed by user pin, and is
 * changed through setContactState or the notify methods, which redraw the rows without requerying.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorTreeAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.data.pojo.UserPojo;

/**
 * 一级为连系人分组
 * 二级为联系人
 *
 */
public abstract class AddressBookAdapter extends CursorTreeAdapter {

    private LayoutInflater mInflater = null;

    protected Context mContext = null;

    /**
     * 是否显示可勾选的CheckBox
     */
    private Boolean mIsCheckable = false;

    /**
     * Pins that are already members; their rows show the exists marker instead of a checkbox.
     */
    private ArrayList<String> mGroupUserPinList;

    /**
     * Created only by the checkable constructor, so setContactState and the notify methods need an
     * adapter built with that constructor.
     */
    private HashMap<String, Boolean> mContactsState;

    AddressBookAdapter(Cursor cursor, Context context) {
        // The false argument turns off auto-requery; data changes reach the list only through new
        // cursors or explicit notify calls.
        super(cursor, context, false);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    AddressBookAdapter(Cursor cursor, Context context, ArrayList<String> groupUserPinList) {
        super(cursor, context, false);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Supplying a member pin list is what switches the adapter into checkable mode.
        mIsCheckable = true;
        mGroupUserPinList = groupUserPinList;

        mContactsState = new HashMap<>();
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parent) {
        GroupHolder holder = new GroupHolder();
        View view = mInflater.inflate(R.layout.dd_layout_contact_list_group_item, parent, false);
        holder.groupName = (TextView) view.findViewById(R.id.contact_item_group_name);
        holder.groupArrow = (ImageView) view.findViewById(R.id.contact_item_group_arrow);
        view.setTag(holder);
        return view;
    }

    @Override
    protected View newChildView(Context context, Cursor cursor, boolean isLastChild, ViewGroup parent) {
        ContactHolder holder = new ContactHolder();
        View convertView = mInflater.inflate(R.layout.dd_layout_contact_list_contact_item, parent, false);
        holder.contact_avatar = (ImageView) convertView.findViewById(R.id.contact_avatar);
        holder.name = (TextView) convertView.findViewById(R.id.nickname);
        holder.checkboxFl = (FrameLayout) convertView.findViewById(R.id.checkbox_fl);
        holder.alreadyExistIv = (ImageView) convertView.findViewById(R.id.contact_exist_iv);
        holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.select_contact_cb);
        /**
         * 屏蔽CheckBox自己的点击Listener
         */
        holder.mCheckBox.setClickable(false);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {
        ContactHolder holder = (ContactHolder) view.getTag();
        // Every column read here must be in the children cursor's projection; getColumnIndex
        // returns -1 for a missing column.
        String nickName = cursor.getString(cursor.getColumnIndex("contact_user_nickname"));
        String appType = cursor.getString(cursor.getColumnIndex("contact_user_app_type"));
        String userPin = cursor.getString(cursor.getColumnIndex("contact_user_user_pin"));
        String ddAccount = cursor.getString(cursor.getColumnIndex("contact_user_dd_account"));
        String remarks = cursor.getString(cursor.getColumnIndex("contact_user_remarks_note"));
        // LogicHelper picks the display name from the candidates (remarks, nickname, account, pin)
        // according to the app type.
        String name = LogicHelper.getNameByAppType(
                cursor.getString(cursor.getColumnIndex("contact_user_pin")),
                appType,
                remarks,
                nickName,
                ddAccount,
                userPin);
        holder.name.setText(name);

        String contact_avatar = cursor.getString(cursor.getColumnIndex("contact_user_avatar"));
        ImageLoader.getInstance().displayCircleImage(holder.contact_avatar, contact_avatar, R.drawable.ic_dd_default_avatar);

        // Stores the row's contact as a UserPojo under a tag id, so the contact data can be read
        // back from the view after the cursor has moved on.
        UserPojo userPojo = new UserPojo();
        userPojo.fillInfo(userPojo, cursor);
        view.setTag(R.id.address_book_user_pojo, userPojo);

        // When not checkable, checkboxFl visibility is left as the layout defines it.
        if (mIsCheckable) {
            holder.checkboxFl.setVisibility(View.VISIBLE);
            setCheckBoxState(holder, userPin);
        }
    }

    /**
     * 把联系人的选择状态填入列表
     *
     * @param holder
     * @param userPin
     */
    private void setCheckBoxState(ContactHolder holder, String userPin) {
        // Membership takes precedence over selection: a pin in the member list always shows the
        // marker, whatever is stored in mContactsState.
        if (mGroupUserPinList != null && mGroupUserPinList.contains(userPin)) {
            holder.alreadyExistIv.setVisibility(View.VISIBLE);
            holder.mCheckBox.setVisibility(View.GONE);
        } else {
            holder.alreadyExistIv.setVisibility(View.GONE);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            if (mContactsState.containsKey(userPin)) {
                holder.mCheckBox.setChecked(mContactsState.get(userPin));
            } else {
                // An explicit reset is needed because recycled views keep the checked state of
                // whichever contact they showed before.
                holder.mCheckBox.setChecked(false);
            }
        }
    }

    protected class ContactHolder {
        TextView name;
        ImageView contact_avatar;
        FrameLayout checkboxFl;
        ImageView alreadyExistIv;
        CheckBox mCheckBox;
    }

    /**
     * 设置联系人选择状态
     *
     * @param userPin
     * @param isChecked
     */
    public void setContactState(String userPin, Boolean isChecked) {
        // Only records the state; rows change on the next redraw, which the caller must trigger.
        mContactsState.put(userPin, isChecked);
    }

    /**
     * 通知联系人选择状态
     *
     * @param userPin
     * @param isChecked
     */
    public void notifyContactSelectState(String userPin, boolean isChecked) {
        mContactsState.put(userPin, isChecked);
        // Passing false redraws the rows without releasing the cached children cursors.
        notifyDataSetChanged(false);
    }

    /**
     * 通知组织架构剪切状态
     */
    public void notifyOrganizationContactsCut(List<UserPojo> userPojoList) {
        // Replaces the whole selection: it clears the map and then marks every pin in the list as
        // checked, so a null or empty list leaves nothing selected.
        mContactsState.clear();
        if (userPojoList != null && userPojoList.size() != 0) {
            for (UserPojo userPojo : userPojoList) {
                mContactsState.put(userPojo.getUserPin(), true);
            }
        }
        notifyDataSetChanged(false);
    }

    protected class GroupHolder {
        TextView groupName;
        ImageView groupArrow;
    }
}
