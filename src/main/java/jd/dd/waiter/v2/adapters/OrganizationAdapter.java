/*
 * Organisation list whose groups are department rows and whose contacts are loaded asynchronously.
 * getChildrenCursor starts or restarts a LoaderManager loader owned by OrganizationFragment, which
 * also serves as the loader callbacks, and it returns no cursor itself. Results are delivered
 * through the fragment's callbacks. setOrganizationFragment must be called first, or no loading
 * happens.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.loader.app.LoaderManager;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.gui.fragments.OrganizationFragment;

public class OrganizationAdapter extends AddressBookAdapter {

    /**
     * Held weakly so the adapter does not keep the fragment alive; once the fragment is collected,
     * startQuery does nothing.
     */
    private WeakReference<OrganizationFragment> mOrganizationFragment;
    private String TAG = "OrganizationAdapter";

    //联系人
    public static final String[] USER_PROJECTIONS = {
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

    //部门
    public static final String[] GROUP_PROJECTIONS = {
            "_id"
            , "contact_group_id"
            , "contact_group_name"
            , "contact_group_type"
            , "contact_parent_group_id"
    };

    public OrganizationAdapter(Cursor cursor, Context context) {
        super(cursor, context);
    }

    public OrganizationAdapter(Cursor cursor, Context context, ArrayList<String> groupUserPinList) {
        super(cursor, context, groupUserPinList);
    }

    /**
     * 设置fragment，用于内部处理Loader
     *
     * @param fragment
     */
    public void setOrganizationFragment(OrganizationFragment fragment) {
        this.mOrganizationFragment = new WeakReference<>(fragment);
    }

    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        // Failures are only logged; the group then simply shows no children.
        try {
            startQuery(groupCursor);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        // Always null: the children arrive later through the loader rather than from this call.
        return null;
    }

    private void startQuery(Cursor groupCursor) {
        if (mOrganizationFragment == null || mOrganizationFragment.get() == null) {
            return;
        }
        String groupId = groupCursor.getString(groupCursor.getColumnIndex("contact_group_id"));
        // The loader id is the group's row position, so the third group uses loader 2 and a loader
        // follows a position rather than a department.
        int loaderId = groupCursor.getPosition();
        Bundle bundle = new Bundle();
        // The bundle carries groupId and loaderId to the fragment's loader callbacks.
        bundle.putString("groupId", groupId);
        bundle.putInt("loaderId", loaderId);
        /**
         * 以分组位置作为Loader的id，已存在且未重置则重启，否则初始化
         */
        LoaderManager loaderManager = LoaderManager.getInstance(mOrganizationFragment.get());
        if (loaderManager.getLoader(loaderId) != null && !loaderManager.getLoader(loaderId).isReset()) {
            loaderManager.restartLoader(loaderId, bundle, mOrganizationFragment.get());
        } else {
            loaderManager.initLoader(loaderId, bundle, mOrganizationFragment.get());
        }
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        AddressBookAdapter.GroupHolder holder = (GroupHolder) view.getTag();

        // arrow
        int resId = isExpanded ? R.drawable.jm_ic_arrow_up : R.drawable.jm_ic_arrow_down;
        holder.groupArrow.setImageResource(resId);

        // name
        String group = cursor.getString(cursor.getColumnIndex("contact_group_name"));
        holder.groupName.setText(group);
    }
}
