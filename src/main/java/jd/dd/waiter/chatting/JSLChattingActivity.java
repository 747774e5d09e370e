/*
 * Shows the chat screen by placing a ChattingFragment in the layout's container and forwarding
 * activity results to it. A fresh fragment is installed on first creation and on each new intent.
 * After a state restore, the fragment that the FragmentManager restored is reused instead.
 */
package jd.dd.waiter.chatting;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dd.ddui.R;

import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.chat.ChattingFragment;

public class JSLChattingActivity extends AbstractActivity {

  private Fragment mFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dd_activity_chatting_jsl);
    if (savedInstanceState == null) {
      initFragment();
    } else {
      // On restore the manager has already re-added the old fragment, so only the reference is
      // recovered; adding a new one here would stack a second fragment.
      mFragment = getSupportFragmentManager().findFragmentById(R.id.chatting_fragment_container);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent comes before initFragment so the new fragment sees the new intent rather than the
    // one that first launched the activity.
    setIntent(intent);
    initFragment();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (mFragment != null) {
      // Results are passed on by hand because the fragment did not start these requests through
      // its own host.
      mFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void initFragment() {
    // Each call builds a new fragment, and replace drops the previous one, so chat state lives
    // only in the fragment's own arguments or intent.
    mFragment = new ChattingFragment();
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.chatting_fragment_container, mFragment)
            .commitAllowingStateLoss();
  }

}
