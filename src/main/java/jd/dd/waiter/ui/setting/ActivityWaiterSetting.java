/*
 * Hosts the waiter settings screen: it reads the account key from the launching intent, inflates a
 * container layout, hides the navigation bar and places a settings fragment built from that key
 * into the container.
 */
package jd.dd.waiter.ui.setting;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;

public class ActivityWaiterSetting extends DDBaseImmersiveActivity {
	private String myKey;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myKey = getIntent().getStringExtra("key_myKey");
		setContentView(R.layout.dd_activity_waiter_setting);
	}

	/**
	 * Runs after setContentView in onCreate, so myKey is already read when the fragment is created
	 * here; replace means a repeat call swaps the fragment rather than stacking a second one.
	 */
	@Override
	public void onContentChanged() {
		getNavigationBar().hide();
		addFragment();
	}

	private void addFragment() {
		FragmentWaiterSetting fragment = FragmentWaiterSetting.newInstance(myKey);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.container, fragment, FragmentWaiterSetting.TAG).commitAllowingStateLoss();
	}
}
