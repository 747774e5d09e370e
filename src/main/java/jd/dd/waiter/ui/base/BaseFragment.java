/*
 * Base fragment that, like the activity bases, creates a BaseUIHelper in onCreate, forwards
 * dialog, toast, task and receiver calls to it, and releases it in onDestroy. It tracks whether it
 * is resumed in mIsActive. It can also hold a loading ProgressBar and keeps it in step with
 * "toggle_progress" local notifications. The last toggle value lives in a static flag shared by
 * every BaseFragment instance.
 */
package jd.dd.waiter.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * BaseFragment
 *
 */
public class BaseFragment extends Fragment implements BaseUIHelpInterface {

    BaseUIHelper mBaseHelper;
    /**
     * The activity captured in onCreate, which is also the activity the helper is bound to; kept
     * for subclasses.
     */
    protected FragmentActivity mHostActivity;
    /**
     * True only between onResume and onPause.
     */
    protected boolean mIsActive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseHelper = new BaseUIHelper(getActivity(), this);
        mHostActivity = getActivity();
    }

    @Override
    public void onDestroy() {
        mBaseHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        mIsActive = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        mIsActive = false;
        super.onPause();
    }

    @Override
    public void onRequestDialogCancel() {

    }

    public void dismissRequestDialog() {
        mBaseHelper.dismissRequestDialog();
    }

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

    protected void addAutoFinishTasker(HttpTaskRunner tasker) {
        mBaseHelper.addAutoFinishTasker(tasker);
    }

    protected boolean removeAutoFinishTasker(HttpTaskRunner tasker) {
        return mBaseHelper.removeAutoFinishTasker(tasker);
    }

    protected void cancelTasker() {
        mBaseHelper.cancelTasker();
    }

    /**
     * Set through setLoadingProgressBar; while it is null, this instance ignores toggle_progress
     * notifications and leaves the shared flag unchanged.
     */
    private ProgressBar mProgressBar;
    /**
     * Static, so it holds the last toggle received by any instance, and a bar attached later
     * starts in that state. Example: one fragment receives value true, then another fragment calls
     * setLoadingProgressBar, and its bar is shown at once.
     */
    private static boolean sIsProgressVisible;

    /**
     * Applies the current shared visibility right away; passing null detaches the bar.
     */
    public void setLoadingProgressBar(ProgressBar bar) {
        mProgressBar = bar;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(sIsProgressVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null) {
            return;
        }

        // Only the "toggle_progress" key is handled; a missing "value" extra counts as false and
        // hides the bar.
        String key = intent.getStringExtra("key");
        if ("toggle_progress".equals(key)) {
            if (mProgressBar != null) {
                sIsProgressVisible = intent.getBooleanExtra("value", false);
                // The flag is stored before this check, so a detached fragment still changes the
                // state that later bars will pick up, while its own view is left untouched.
                if (isDetached()) {
                    return;
                }
                mProgressBar.setVisibility(sIsProgressVisible ? View.VISIBLE : View.GONE);
            }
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
     * Service callbacks are empty here for subclasses to override.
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

}
