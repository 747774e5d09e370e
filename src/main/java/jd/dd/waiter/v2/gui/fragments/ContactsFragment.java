/*
 * Shows contacts grouped by label in an expandable list, in one of two modes. Without a pin list,
 * tapping a contact opens a chat. With one, tapping toggles a checkbox, reports the change through
 * ContactSelectStateCallBack and updates the adapter, except for pins already in the group.
 * onCreateView builds the adapter from an immediate query. A CursorLoader with the same URI,
 * projection and filter then replaces the group cursor. Both steps are skipped when myKey is
 * empty.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.adapters.AddressBookAdapter;
import jd.dd.waiter.v2.adapters.ContactsAdapter;
import jd.dd.waiter.v2.data.pojo.UserPojo;

public class ContactsFragment extends BaseFragment implements ExpandableListView.OnChildClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = ContactsFragment.class.getSimpleName();

    /**
     * Label rows whose label pin equals myKey (the only bound argument), and which are shown and
     * enabled.
     */
    private static final String CONTACTS_WHERE = "contact_label_pin =? AND contact_label_is_show = 1 AND _enable =1 ";

    private ExpandableListView mListView;

    private AddressBookAdapter mAdapter;

    private ContentResolver mContentResolver;

    private View mNoDataView;

    /**
     * Id of the fragment's only loader, used both to start it and to destroy it.
     */
    private static final int LABEL_LOADER = 1;

    // 分组成员选择回调
    private ContactSelectStateCallBack mCallback;

    /**
     * Read from the "isCheckable" argument in onCreate. It is unboxed when choosing the adapter
     * and the click behaviour.
     */
    private Boolean mIsCheckable;
    // 分组已存在的成员
    private ArrayList<String> mGroupUserPinList;


    private String myKey;



    public static ContactsFragment newInstance(String myKey) {
        Bundle args = new Bundle();
        args.putString("myKey", myKey);
        args.putBoolean("isCheckable", false);
        // Plain mode stores a null list; only checkable mode reads the group pins.
        args.putStringArrayList("groupUserPinList", null);
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ContactsFragment newInstance(String myKey, ArrayList<String> processcorUserPins) {
        Bundle args = new Bundle();
        args.putString("myKey", myKey);
        args.putBoolean("isCheckable", true);
        args.putStringArrayList("groupUserPinList", processcorUserPins);
        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            myKey = getArguments().getString("myKey");
            mIsCheckable = getArguments().getBoolean("isCheckable");
            mGroupUserPinList = getArguments().getStringArrayList("groupUserPinList");
        }
        // The resolver is kept for the direct query that setAdapter runs while the view is
        // created.
        mContentResolver = getActivity().getContentResolver();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dd_fragment_contacts, container, false);
        mListView = (ExpandableListView) v.findViewById(R.id.contacts_elv);
        mNoDataView = v.findViewById(R.id.contacts_empty);
        // The empty view reuses the group header's name field and is labelled with the my-contacts
        // string.
        TextView tv = (TextView) mNoDataView.findViewById(R.id.contact_item_group_name);
        tv.setText(R.string.dd_my_contact);
        mListView.setOnChildClickListener(this);
        initData();
        return v;
    }

    private void initData() {
        // With no key, no adapter is set and onViewCreated skips the loader, so the list stays
        // empty.
        if (TextUtils.isEmpty(myKey)) {
            return;
        }
        // The database owner derived from the key selects which label table the URI points at.
        String dbOwner = LogicUtils.databaseOwner(myKey);
        setAdapter(dbOwner);
        mListView.setAdapter(mAdapter);
    }

    private void setAdapter(String dbOwner) {
        // Checkable mode also passes the existing group pins so the adapter can treat those
        // members apart.
        if (mIsCheckable) {
            mAdapter = new ContactsAdapter(mContentResolver.query(DD.Label.contentUri(dbOwner),
                    ContactsAdapter.LABEL_PROJECTIONS,
                    CONTACTS_WHERE, new String[]{myKey}, null), myKey, getActivity(), mGroupUserPinList);

        } else {
            mAdapter = new ContactsAdapter(mContentResolver.query(DD.Label.contentUri(dbOwner),
                    ContactsAdapter.LABEL_PROJECTIONS,
                    CONTACTS_WHERE, new String[]{myKey}, null), myKey, getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(myKey)) {
            LoaderManager.getInstance(this).initLoader(LABEL_LOADER, null, this);
        }
    }

    @Override
    public void onDestroy() {
        // The loader is destroyed before the superclass teardown, and only if it still exists.
        final Loader<Cursor> loader = LoaderManager.getInstance(this).getLoader(LABEL_LOADER);
        if (loader != null) {
            LoaderManager.getInstance(this).destroyLoader(LABEL_LOADER);
        }
        super.onDestroy();
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Same URI, projection, filter and argument as setAdapter, so the loaded cursor matches
        // the initial one.
        String dbOwner = LogicUtils.databaseOwner(myKey);
        return new CursorLoader(getActivity(), DD.Label.contentUri(dbOwner),
                ContactsAdapter.LABEL_PROJECTIONS, CONTACTS_WHERE, new String[]{myKey}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A missing adapter, null cursor or zero rows shows the no-data view and sets the list's
        // velocity scale to 8.
        if (mAdapter != null && data != null && data.getCount() != 0) {
            mNoDataView.setVisibility(View.GONE);
            mAdapter.setGroupCursor(data);
        } else {
            mNoDataView.setVisibility(View.VISIBLE);
            mListView.setVelocityScale(8);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // On reset the adapter's group cursor is cleared so it stops reading the loader's cursor.
        if (mAdapter != null) {
            mAdapter.setGroupCursor(null);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, final int groupPosition,
                                final int childPosition, long id) {
        // Rows without a UserPojo under this tag key are ignored.
        UserPojo pojo = (UserPojo) view.getTag(R.id.address_book_user_pojo);
        if (pojo == null) {
            return false;
        }
        if (mIsCheckable) {
            // Members already in the group cannot be toggled, and no callback fires for them.
            if (!mGroupUserPinList.contains(pojo.getUserPin())) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.select_contact_cb);
                cb.setChecked(!cb.isChecked());
                if (mCallback != null) {
                    mCallback.notifyContactsSelectChanged(cb.isChecked(), pojo);
                }
                // The adapter records the new checked state under the contact's pin.
                mAdapter.setContactState(pojo.getUserPin(), cb.isChecked());
            }
        } else {
            // Tapping one's own pin, compared case-insensitively with the pin from myKey, opens
            // nothing.
            if (!LogicUtils.getWaiterPinFromKey(myKey).equalsIgnoreCase(pojo.getUserPin())) {
                // Other activities are finished before the chat screen is shown.
                AppConfig.getInst().finishActivitysExceptCacheUI();
                String targetApp = pojo.getAppType();
                UIHelper.showChatActivity(mHostActivity, myKey, pojo.getUserPin(), targetApp,
                        LogicHelper.isWorkmate(targetApp));
            }
        }
        // The result is false in every branch, so the list's default child-click handling still
        // runs.
        return false;
    }

    /**
     * 通知选择结果
     */
    public void notifySelectResult(String userPin, boolean isChecked) {
        // Pushes a selection change made elsewhere into the adapter. It needs the adapter, which
        // is only built when myKey is set.
        mAdapter.notifyContactSelectState(userPin, isChecked);
    }

    /**
     * 通知联系人更改
     */
    public void notifyOrganizationContactsChanged(List<UserPojo> cutList) {
        // Passes a list of organization contacts to the adapter's cut handling.
        mAdapter.notifyOrganizationContactsCut(cutList);
    }

    public void setCallback(ContactSelectStateCallBack callback) {
        this.mCallback = callback;
    }

    /**
     * 描述: 分组联系人选择状态回调
     */

    public interface ContactSelectStateCallBack {
        /**
         * Receives the new checked state and the contact after each toggle in checkable mode.
         */
        void notifyContactsSelectChanged(Boolean checkStatus, UserPojo pojo);
    }
}
