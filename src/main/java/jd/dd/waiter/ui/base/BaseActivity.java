/*
 * Base for screens built on NavigationBarActivity, with the same shared plumbing as the
 * FragmentActivity base. onCreate applies DDTheme, creates a BaseUIHelper and adds the activity to
 * the AppConfig stack, and the public helpers forward to that helper. A theme flag wraps the
 * window in a SwipeToFinishLayout so a swipe finishes the screen. onPostCreate fills in a missing
 * content background, and local notifications keyed "finish" or "start_chatting" close the screen.
 * Subclasses such as the auto-reply editor call super.onCreate first and then set their layout.
 */
package jd.dd.waiter.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import dd.ddui.R;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.ui.widget.swipelayout.SwipeToFinishLayout;

import me.tangke.navigationbar.NavigationBarActivity;

/**
 * BaseActivity
 *
 */
public abstract class BaseActivity extends NavigationBarActivity implements BaseUIHelpInterface, SwipeToFinishLayout.OnSwipeListener {

    /**
     * Does the work behind every forwarding method; it is null until onCreate runs, so those
     * methods must not be called earlier.
     */
    BaseUIHelper mBaseHelper;
    private SwipeToFinishLayout mSwipeToFinishLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DDTheme is applied before the swipeToFinish lookup below, so that attribute is resolved
        // against this theme.
        setTheme(R.style.DDTheme);
        mBaseHelper = new BaseUIHelper(this, this);
        AppConfig.getInst().addActivity(this);
        TypedValue v = new TypedValue();
        // A nonzero data value means the attribute resolved to true; a missing or false attribute
        // leaves 0 and nothing is wrapped.
        getTheme().resolveAttribute(R.attr.swipeToFinish, v, true);
        if (v.data != 0) {
            applySwipeToFinish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBaseHelper.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reparents the decor view's first child into the swipe layout. removeViewFromParent runs
     * first because addView rejects a view that still has a parent.
     */
    private void applySwipeToFinish() {
        mSwipeToFinishLayout = new SwipeToFinishLayout(this);
        mSwipeToFinishLayout.setOnSwipeListener(this);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View v = decorView.getChildAt(0);
        removeViewFromParent(v);
        mSwipeToFinishLayout.addView(v);
        decorView.addView(mSwipeToFinishLayout);
    }

    /**
     * Does nothing for a null view or a view with no parent; otherwise removes the view from its
     * parent.
     */
    public static void removeViewFromParent(View child) {
        if (child == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(child);
    }

    /**
     * Callback from the SwipeToFinishLayout registered in applySwipeToFinish; closing the activity
     * is its only action.
     */
    @Override
    public void onSwipe() {
        finish();
    }

    /**
     * By now the subclass layout sits in the content frame. Its root gets the window_background
     * drawable only when it has none, and an empty frame is skipped.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final ViewGroup androidContent = (ViewGroup) findViewById(android.R.id.content);
        if (androidContent.getChildCount() != 0) {
            final View contentView = androidContent.getChildAt(0);
            if (contentView.getBackground() == null) {
                contentView.setBackgroundResource(R.drawable.window_background);
            }
        }
    }

    /**
     * Ignored when the theme did not enable swipe-to-finish, because the layout is then null.
     */
    public void setSwipeToFinishEnable(boolean enable) {
        if (mSwipeToFinishLayout != null) {
            mSwipeToFinishLayout.setSwipeEnable(enable);
        }
    }

    /**
     * Order matters: helper cleanup first, then removal from the AppConfig stack, then the
     * framework's own teardown.
     */
    @Override
    protected void onDestroy() {
        mBaseHelper.destroy();
        AppConfig.getInst().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestDialogCancel() {

    }

    public void dismissRequestDialog() {
        mBaseHelper.dismissRequestDialog();
    }

    /**
     * Shorthand for a cancelable dialog without a message; the HttpTaskRunner overloads also pass
     * the task to the helper.
     */
    public void showRequestDialog() {
        mBaseHelper.showRequestDialog(null, true);
    }

    public void showRequestDialog(String msg) {
        mBaseHelper.showRequestDialog(msg, true);
    }

    public void showRequestDialog(String msg, boolean cancelable) {
        mBaseHelper.showRequestDialog(msg, cancelable);
    }

    public void showRequestDialog(HttpTaskRunner httpTaskRunner, String msg) {
        mBaseHelper.showRequestDialog(httpTaskRunner, msg, true);
    }

    public void showRequestDialog(HttpTaskRunner httpTaskRunner, String msg, boolean cancelable) {
        mBaseHelper.showRequestDialog(httpTaskRunner, msg, cancelable);
    }

    public void showMsg(String msg) {
        mBaseHelper.showMsg(msg);
    }

    public void cancelMsg() {
        mBaseHelper.cancelMsg();
    }

    public void showMyMsg(boolean is, String text) {
        mBaseHelper.showMyMsg(is, text);
    }

    public void showMyMsg(boolean isAlpha, String text, int duration) {
        mBaseHelper.showMyMsg(isAlpha, text, duration);
    }

    public void cancelMyMsg() {
        mBaseHelper.cancelMyMsg();
    }

    public void addAutoFinishTasker(HttpTaskRunner tasker) {
        mBaseHelper.addAutoFinishTasker(tasker);
    }

    public boolean removeAutoFinishTasker(HttpTaskRunner tasker) {
        return mBaseHelper.removeAutoFinishTasker(tasker);
    }

    public void cancelTasker() {
        mBaseHelper.cancelTasker();
    }

    public void openActivity(Class<?> cls) {
        mBaseHelper.openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        mBaseHelper.openActivity(cls, bundle);
    }

    public boolean isShowGesture(Context context) {
        return mBaseHelper.isShowGesture(context);
    }

    /**
     * Reads the notification's "key" extra. Both cases finish the activity and remove it from the
     * AppConfig stack right away rather than waiting for onDestroy; empty or unknown keys do
     * nothing.
     */
    @Override
    public void onLocalLightweightNotify(Intent intent) {
        String pullMessage = intent.getStringExtra("key");
        if (TextUtils.isEmpty(pullMessage)) {
            return;
        }
        switch (pullMessage) {
            case "finish":
                finish();
                AppConfig.getInst().removeActivity(this);
                break;
            case "start_chatting":
                finish();
                AppConfig.getInst().removeActivity(this);
                break;
        }
    }

    public void registerLocalNotifyReceiver() {
        mBaseHelper.registerLocalNotifyReceiver();
    }

    public void unregisterLocalNotifyReceiver() {
        mBaseHelper.unregisterLocalNotifyReceiver();
    }


    public void registServiceNotifyBroadcast() {
        mBaseHelper.registServiceNotifyBroadcast();
    }

    public void unregistServiceNotifyBroadcast() {
        mBaseHelper.unregistServiceNotifyBroadcast();
    }

    /**
     * Empty service callbacks for subclasses to override as needed.
     */
    @Override
    public void onServiceCommand(int code, Object data, Object extra) {
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {

    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Each stop writes false to the isCurrentRunningForeground preference before the framework
     * stop runs.
     */
    @Override
    protected void onStop() {
        AppPreference.putBoolean(this, "isCurrentRunningForeground", false);
        super.onStop();
    }

}
