/*
 * Opens the member-picking screen for one group. createIntent packs the waiter key and the group
 * id into extras, and onCreate reads them back to build GroupMemberAddFragment and place it in the
 * layout's content container.
 */
package jd.dd.waiter.ui.groupmemberadd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dd.ddui.R;

import jd.dd.waiter.ui.base.AbstractActivity;

/**
 * Hosts GroupMemberAddFragment (pick contacts to invite into a group). The waiter key and the group
 * id travel as extras and become the fragment's arguments.
 */
public class GroupMemberAddActivity extends AbstractActivity {

    private static final String EXTRA_MY_KEY = "key_myKey";
    private static final String EXTRA_GROUP_ID = "GID";

    /**
     * Both values travel unchanged; a null one reaches the fragment as null.
     */
    public static Intent createIntent(Context context, String myKey, String groupId) {
        Intent intent = new Intent(context, GroupMemberAddActivity.class);
        intent.putExtra(EXTRA_MY_KEY, myKey);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_group_member_add);
        Intent intent = getIntent();
        GroupMemberAddFragment fragment = GroupMemberAddFragment.newInstance(
                intent.getStringExtra(EXTRA_MY_KEY), intent.getStringExtra(EXTRA_GROUP_ID));
        // This runs on every creation, so the container is filled again from the intent's extras
        // each time. commitAllowingStateLoss lets the commit go through even after the state has
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.group_member_add_content, fragment)
                .commitAllowingStateLoss();
    }
}
