/*
 * Base for FragmentActivity screens that share common UI plumbing. Each instance creates a
 * BaseUIHelper in onCreate, forwards dialog, toast, task, navigation and receiver calls to it, and
 * stays on the AppConfig activity stack until onDestroy. When the theme sets swipeToFinish, the
 * window content is wrapped in a SwipeToFinishLayout whose swipe callback finishes the activity.
 * onPostCreate gives the root content view a default background, and local notifications keyed
 * "finish" or "start_chatting" close the screen. Subclasses must call super.onCreate before any
 * forwarding method, since mBaseHelper is null until then.
 */
package jd.dd.waiter.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import dd.ddui.R;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.widget.swipelayout.SwipeToFinishLayout;

public abstract class AbstractActivity extends FragmentActivity implements BaseUIHelpInterface, SwipeToFinishLayout.OnSwipeListener {

    /**
     * Set in onCreate to the simple name of AbstractActivity itself, the same value for every
     * subclass.
     */
    protected String TAG;
    /**
     * Package-private helper that does the real work for every forwarding method below; it is
     * created in onCreate and released in onDestroy.
     */
    BaseUIHelper mBaseHelper;
    /**
     * Null unless the theme enabled swipe-to-finish, which is why setSwipeToFinishEnable checks
     * it.
     */
    private SwipeToFinishLayout mSwipeToFinishLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = AbstractActivity.class.getSimpleName();
        mBaseHelper = new BaseUIHelper(this, this);
        // 添加Activity到堆栈
        AppConfig.getInst().addActivity(this);

        // resolveAttribute leaves data at 0 when the attribute is missing or false, so only a
        // theme that sets swipeToFinish to true wraps the window.
        TypedValue v = new TypedValue();
        getTheme().resolveAttribute(R.attr.swipeToFinish, v, true);
        if (v.data != 0) {
            applySwipeToFinish();
        }
    }

    protected void back() {
        finish();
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
     * Moves the decor view's first child into a new SwipeToFinishLayout and puts that layout back
     * into the decor, so the whole window content moves with the swipe. The child must be detached
     * first, because Android rejects adding a view that already has a parent.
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
     * Detaches a view from its parent if it has one; a null view or a view without a parent is
     * ignored.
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

    @Override
    public void onSwipe() {
        finish();
    }

    /**
     * Returns the state number of the waiter registered for this pin, or 0 when the pin is null or
     * empty or WaiterManager has no such waiter.
     */
    public int getOnlineStatus(String sendPin) {
        if (TextUtils.isEmpty(sendPin)) {
            return 0;
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(sendPin);
        if (waiter == null) {
            return 0;
        }

        return waiter.getState().getState();
    }

    /**
     * Runs after the subclass's onCreate has set its layout, so the first child of the content
     * frame exists. That child gets the window_background drawable only if it has no background of
     * its own, and an empty content frame is left alone.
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
     * Has no effect when swipe-to-finish was not applied in onCreate.
     */
    public void setSwipeToFinishEnable(boolean enable) {
        if (mSwipeToFinishLayout != null) {
            mSwipeToFinishLayout.setSwipeEnable(enable);
        }
    }

    /**
     * Releases the helper and drops this activity from the AppConfig stack before the framework
     * teardown in super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        mBaseHelper.destroy();
        AppConfig.getInst().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Empty by default; subclasses may override it.
     */
    @Override
    public void onRequestDialogCancel() {

    }

    public void dismissRequestDialog() {
        mBaseHelper.dismissRequestDialog();
    }

    /**
     * Shows a cancelable request dialog with no message.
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
     * Both recognised keys finish the activity and remove it from the AppConfig stack at once,
     * ahead of onDestroy. Any other key, or a missing one, is ignored.
     */
    @Override
    public void onLocalLightweightNotify(Intent intent) {
        String key = intent.getStringExtra("key");
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (key.equals("finish")) {
            finish();
            AppConfig.getInst().removeActivity(this);
        }

        if (key.equals("start_chatting")) {
            finish();
            AppConfig.getInst().removeActivity(this);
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
     * The three service callbacks are empty here, so subclasses override only the ones they need.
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
     * Each time the activity stops, writes false to the isCurrentRunningForeground preference
     * before the framework stop runs.
     */
    @Override
    protected void onStop() {
        AppPreference.putBoolean(this, "isCurrentRunningForeground", false);
        super.onStop();
    }

}
