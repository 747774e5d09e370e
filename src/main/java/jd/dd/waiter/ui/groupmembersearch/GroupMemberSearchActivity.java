/*
 * Hosts the group member search screen: it reads an account key, a group id and an optional mode
 * value from the launching intent and places a GroupMemberSearchFragment built from them into the
 * layout's content container. The createIntent methods write the same extra names that init reads
 * back, so the keys on both sides must stay in step.
 */
package jd.dd.waiter.ui.groupmembersearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import jd.dd.waiter.ui.base.AbstractActivity;

public class GroupMemberSearchActivity extends AbstractActivity{
    private static final String TAG = GroupMemberSearchActivity.class.getSimpleName();
    private String myKey;
    private String mMyGroupId;
    private int mType;

    /**
     * Leaves out the mode extra, so init reads the default 0 and the fragment opens a member's
     * profile on click instead of returning an @ pick.
     */
    public static Intent createIntent(Context context, String myKey, String gID) {
        Intent intent = new Intent(context,GroupMemberSearchActivity.class);
        intent.putExtra("key_myKey",myKey);
        intent.putExtra("GID",gID);
        return intent;
    }

    /**
     * A type of 1 puts the fragment in @-mention mode, where tapping a member returns it to the
     * caller as the activity result.
     */
    public static Intent createIntent(Context context, String myKey, String gID,int type) {
        Intent intent = new Intent(context,GroupMemberSearchActivity.class);
        intent.putExtra("key_myKey",myKey);
        intent.putExtra("GID",gID);
        intent.putExtra("key_group_members_type",type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_groupmembers);
        init();
    }

    private void init(){
        if(getIntent()==null){
            finish();
        }
        myKey = getIntent().getStringExtra("key_myKey");
        mMyGroupId = getIntent().getStringExtra("GID");
        mType = getIntent().getIntExtra("key_group_members_type",0);
        initFragment();
    }

    /**
     * Uses replace, so the container holds only the one search fragment built from the fields init
     * has just filled.
     */
    private void initFragment() {
        GroupMemberSearchFragment baseFragment = GroupMemberSearchFragment.newInstance(
                myKey, mMyGroupId,mType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.search_group_members_content, baseFragment);
        // commitAllowingStateLoss lets the transaction run even if the activity's state has
        // already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }


}
