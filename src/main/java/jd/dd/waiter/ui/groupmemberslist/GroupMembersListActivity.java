/*
 * Hosts the group member list. The static factories pack the caller's key, group id and optional
 * mode into the intent. onCreate reads them back and puts a GroupMembersListFragment built from
 * the same values into the content container. Activity results that arrive here are forwarded to
 * that fragment, which decides whether to close with a picked member.
 */
package jd.dd.waiter.ui.groupmemberslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import jd.dd.waiter.ui.base.AbstractActivity;

public class GroupMembersListActivity extends AbstractActivity {

    private static final String TAG = GroupMembersListActivity.class.getSimpleName();
    private String myKey;
    private String mMyGroupId;
    private GroupMembersListFragment mGroupMembersListFragment;
    /**
     * 特殊场景区分，例：用于@全部成员
     */
    private int mType;

    /**
     * Leaves out the mode extra, so init reads 0 and the fragment opens member details on tap
     * instead of returning a pick.
     */
    public static Intent createIntent(final Context context,
                                      final String myKey,
                                      final String groupId) {
        Intent intent = new Intent(context, GroupMembersListActivity.class);
        intent.putExtra("key_myKey", myKey);
        intent.putExtra("GID", groupId);
        return intent;
    }

    /**
     * Type 1 switches the fragment into @-member picking mode; the extra keys written here must
     * match the ones init reads.
     */
    public static Intent createIntent(final Context context,
                                      final String myKey,
                                      final String groupId,
                                      final int type) {
        Intent intent = new Intent(context, GroupMembersListActivity.class);
        intent.putExtra("key_myKey", myKey);
        intent.putExtra("GID", groupId);
        intent.putExtra("key_group_members_type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members_list);
        init();
    }

    private void init() {
        if (getIntent() == null) {
            finish();
        }
        myKey = getIntent().getStringExtra("key_myKey");
        mMyGroupId = getIntent().getStringExtra("GID");
        // Falls back to 0 when the extra is absent, which is the ordinary browse mode.
        mType = getIntent().getIntExtra("key_group_members_type", 0);

        initFragment();
    }

    private void initFragment() {
        mGroupMembersListFragment = GroupMembersListFragment.newInstance(myKey, mMyGroupId, mType);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.group_members_list_content, mGroupMembersListFragment);
        // Unlike commit(), this does not throw if the activity's state was already saved, at the
        // price that such a transaction may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment launches its search screen through the host activity, so the search result
        // lands here and must be passed on by hand.
        if (mGroupMembersListFragment != null) {
            mGroupMembersListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
