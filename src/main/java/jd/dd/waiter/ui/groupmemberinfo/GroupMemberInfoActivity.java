/*
 * Screen that shows one group member's details. createIntent stores the viewed member and the
 * current user's own record as Serializable extras. onCreate sets the layout, and init reads both
 * records back and hands them to a GroupMemberInfoFragment that fills the content container. The
 * fragment gets the records through its own arguments, not through this activity's fields.
 */
package jd.dd.waiter.ui.groupmemberinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.ui.base.AbstractActivity;

public class GroupMemberInfoActivity extends AbstractActivity {

    private static final String TAG = GroupMemberInfoActivity.class.getSimpleName();
    public static final String USER_INFO = "group_user_info";
    public static final String MY_INFO = "my_group_user_info";

    public TbGroupUserInfo mMyInfo;
    public TbGroupUserInfo mMyGroupUserInfo;

    /**
     * The viewed member goes under USER_INFO and the current user under MY_INFO, and init reads
     * them back under the same keys.
     */
    public static Intent createIntent(Context context, TbGroupUserInfo myGroupUserInfo, TbGroupUserInfo myInfo) {
        Intent intent = new Intent(context, GroupMemberInfoActivity.class);
        intent.putExtra(MY_INFO, myInfo);
        intent.putExtra(USER_INFO, myGroupUserInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_info);
        init();
    }

    private void init() {
        if (getIntent() == null) {
            finish();
        }

        mMyGroupUserInfo = (TbGroupUserInfo) getIntent().getSerializableExtra(USER_INFO);
        mMyInfo = (TbGroupUserInfo) getIntent().getSerializableExtra(MY_INFO);
        initFragment();
    }

    private void initFragment() {
        GroupMemberInfoFragment fragment = GroupMemberInfoFragment.newInstance(mMyGroupUserInfo, mMyInfo);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.group_member_info_content, fragment);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // but the replace may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
