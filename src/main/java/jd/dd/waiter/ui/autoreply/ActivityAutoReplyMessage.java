/*
 * Screen for editing an auto-reply message. It pre-fills an EditText from the EXTRA_SHORTCUT
 * string of its launching intent and puts a Save button in the navigation bar. On Save it checks
 * the text and returns it to the caller as an OK result under the same extra. Callers build the
 * launch intent with getIntent(Context, String) and read the result when this activity finishes.
 * All view wiring happens in onContentChanged, which the setContentView call in onCreate triggers,
 * so the views exist before they are looked up.
 */
package jd.dd.waiter.ui.autoreply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import dd.ddui.R;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.setting.ActivityWaiterSetting;

import me.tangke.navigationbar.NavigationBar;

public class ActivityAutoReplyMessage extends BaseActivity implements View.OnClickListener {
    public final static String EXTRA_TYPE = "ContentType";
    public final static String EXTRA_SHORTCUT = "Shortcut";
    private EditText mShortcutMessage;

    /**
     * Builds the launch intent; a null or empty shortcut leaves the editor blank, because
     * onContentChanged only pre-fills non-empty text.
     */
    public static Intent getIntent(Context context, String shortcut) {
        Intent intent = new Intent(context, ActivityAutoReplyMessage.class);
        intent.putExtra(EXTRA_SHORTCUT, shortcut);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dd_activity_auto_reply_message);
    }


    /**
     * Runs when setContentView installs the layout, so findViewById can reach the editor here. The
     * Save view is placed at the right, vertically centred, and DISPLAY_CUSTOM is OR-ed into the
     * existing display options rather than replacing them.
     */
    @Override
    public void onContentChanged() {
        NavigationBar navigationBar = getNavigationBar();
        navigationBar.setDisplayOptions(navigationBar.getDisplayOptions() | NavigationBar.DISPLAY_CUSTOM);
        View navigationButton = getLayoutInflater().inflate(R.layout.dd_layout_navigation_button, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        navigationBar.setCustomView(navigationButton, params);
        TextView buttonSave = (TextView) navigationButton.findViewById(R.id.navigationButton);
        buttonSave.setText(R.string.button_save);
        buttonSave.setOnClickListener(this);
        mShortcutMessage = (EditText) findViewById(R.id.shortcutMessage);
        String shortcutMessage = getIntent().getStringExtra(EXTRA_SHORTCUT);
        navigationBar.setTitle(R.string.title_auto_relplay_message);
        if (!TextUtils.isEmpty(shortcutMessage)) {
            mShortcutMessage.setText(shortcutMessage);
            // Moves the cursor to the end of the pre-filled text, e.g. after index 12 for a
            // 12-character message.
            mShortcutMessage.setSelection(shortcutMessage.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navigationButton) {
            String content = mShortcutMessage.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("自动回复的内容不能为空！", Toast.LENGTH_SHORT);
                return;
            }

            // Length is counted in UTF-16 chars: 700 passes, while 701 shows a toast and the
            // activity stays open for editing.
            if (content.length() > 700) {
                ToastUtils.showToast("自动回复的内容不能超过700个字哦！", Toast.LENGTH_SHORT);
                return;
            }
            // The result intent carries the edited text under EXTRA_SHORTCUT; setResult comes
            // before finish so the caller receives RESULT_OK with this data.
            Intent intent = new Intent(this, ActivityWaiterSetting.class);
            intent.putExtra(EXTRA_SHORTCUT, mShortcutMessage.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
