/*
 * Hosts the group settings screen. It reads the caller's key and the group id from the launching
 * intent and puts a GroupSettingFragment built from them into the content container.
 */
package jd.dd.waiter.ui.groupsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import jd.dd.waiter.ui.base.AbstractActivity;

public class GroupSettingActivity extends AbstractActivity {
    private static final String TAG = GroupSettingActivity.class.getSimpleName();

    public String myKey;
    public String mGroupId;

    /**
     * 打开活动 群设置
     */
    public static Intent createIntent(Context context, String pin, String gid) {
        // These extra keys must match the ones read in init: pin goes under key_myKey and gid
        // under GID.
        final Intent intent = new Intent(context, GroupSettingActivity.class);
        intent.putExtra("key_myKey", pin);
        intent.putExtra("GID", gid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        init();
    }

    /**
     * 获取界面传来的信息并进行处理
     */
    private void init() {
        if (getIntent() == null) {
            finish();
        }
        // A missing extra yields null, which is passed on to the fragment unchanged.
        myKey = getIntent().getStringExtra("key_myKey");
        mGroupId = getIntent().getStringExtra("GID");
        initFragment();
    }

    private void initFragment() {
        GroupSettingFragment fragment = GroupSettingFragment.newInstance(myKey, mGroupId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.group_setting_content, fragment);
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of the change being lost if state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
