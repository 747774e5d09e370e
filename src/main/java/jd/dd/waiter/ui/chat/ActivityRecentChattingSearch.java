/*
 * Hosts the recent-chat search screen. It reads the caller's key from the launching intent and
 * asks the flavor manager for the matching fragment. It then puts that fragment into the layout's
 * single container.
 */
package jd.dd.waiter.ui.chat;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dd.ddui.R;

import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class ActivityRecentChattingSearch extends AbstractActivity {

    private String myKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_layout_fragment_container);

        myKey = getIntent().getStringExtra("key_myKey");
        Fragment recentChattingSearchFragment = UiFlavorsManager.getInstance().getRecentChattingSearchFragment(myKey);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, so
        // this transaction may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, recentChattingSearchFragment).commitAllowingStateLoss();
    }

    /**
     * Lightweight local notifications are ignored on this screen.
     */
    @Override
    public void onLocalLightweightNotify(Intent intent) {

    }
}
