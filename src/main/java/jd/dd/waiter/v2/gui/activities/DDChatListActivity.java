/*
 * Hosts a single ChatListMainFragment in the chat list container, with this activity wired in as
 * both its view provider and its click listener. After recreation, the fragment found by its tag
 * is reused and rewired instead of adding a second copy. Activity results are passed on to it,
 * while the contract methods return null or do nothing.
 */
package jd.dd.waiter.v2.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.gui.chatlistmain.ChatListMainFragment;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;

/**
 * 聊天消息ListActivity
 */
public class DDChatListActivity extends AbstractActivity implements DDUIContract.ViewClickListener,
    DDUIContract.ViewProvider {
    private ChatListMainFragment mFragment;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_chat_list);


        // Looked up by the same tag that the add call uses below. Without this lookup, a recreated
        // activity would stack a second fragment in the container.
        Fragment restored = getSupportFragmentManager()
            .findFragmentByTag(ChatListMainFragment.class.getSimpleName());
        if (restored instanceof ChatListMainFragment) {
            mFragment = (ChatListMainFragment) restored;
            // The provider and listener are set again, so the restored fragment calls back into
            // this activity instance.
            mFragment.setDDViewProvider(this);
            mFragment.setDDViewListener(this);
            return;
        }

        // myKey comes from the intent and is null if the extra is missing; the second argument is
        // passed as 0.
        mFragment = ChatListMainFragment.newInstance(getIntent().getStringExtra("myKey"), 0);
        mFragment.setDDViewProvider(this);
        mFragment.setDDViewListener(this);

        //FragmentManager管理Fragment
        FragmentManager fm = getSupportFragmentManager();
        //启动一个FragmentTransaction，支持操作多个操作
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        //add：直接把一个fragment加载到布局上，不会过多的考虑各种细节。
        fragmentTransaction.add(R.id.chat_list_fragment_container, mFragment, ChatListMainFragment.class.getSimpleName());
        //提交事务
        fragmentTransaction.commit();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns null, so no message box fragment is supplied; getThemedHeader likewise supplies no
     * header.
     */
    @Override public Fragment getMessageBoxFragment() {
        return null;
    }

    @Override public View getThemedHeader() {
        return null;
    }

    @Override public void onClick(final String rootKey, final int type, final View view) {

    }

    @Override public void onAttachAccountClick(ChatListPojo pojo) {

    }

    @Override public void onMoreMenuItemClick(int position, View view) {

    }
}
