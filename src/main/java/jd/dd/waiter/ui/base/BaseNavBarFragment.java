/*
 * Fragment base that creates a BaseUIHelper in onCreate, forwards dialog, toast, task and receiver
 * calls to it, and destroys it in onDestroy. It tracks whether it is resumed in mIsActive. It
 * reacts to "toggle_progress" local notifications by showing or hiding a progress bar, with the
 * visibility kept in a static flag. Service packet and command callbacks are empty so subclasses
 * can override them.
 */
package jd.dd.waiter.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.tcp.protocol.BaseMessage;

import me.tangke.navigationbar.NavigationBarFragment;

public class BaseNavBarFragment extends NavigationBarFragment implements BaseUIHelpInterface {
    /**
     * Null until onCreate runs, so every delegating method below needs onCreate to have happened
     * first.
     */
    BaseUIHelper mBaseHelper;

    /**
     * True between onResume and onPause; it is set before the super calls.
     */
    protected boolean mIsActive;

    protected FragmentActivity mHostActivity;

    private ProgressBar mProgressBar;
    /**
     * Static, so the last toggle_progress value is shared by every instance and applied to a
     * progress bar set later through setLoadingProgressBar.
     */
    private static boolean sIsProgressVisible;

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

    public void onResume() {
        mIsActive = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        mIsActive = false;
        super.onPause();
    }

    public void onServiceReceivedPacket(BaseMessage message) {
    }

    public void onServiceSentPacket(BaseMessage message) {
    }

    @Override
    public void onServiceCommand(int what, Object arg1, Object arg2) {
    }

    public void dismissRequestDialog() {
        mBaseHelper.dismissRequestDialog();
    }

    public void showRequestDialog() {
        // Shows no message and is cancelable; the helper passes an empty message to the dialog
        // factory as null.
        mBaseHelper.showRequestDialog(null, true);
    }

    public void showRequestDialog(String requestMsg) {
        mBaseHelper.showRequestDialog(requestMsg, true);
    }

    public void showRequestDialog(String requestMsg, boolean cancelable) {
        mBaseHelper.showRequestDialog(requestMsg, cancelable);
    }

    public void showRequestDialog(HttpTaskRunner runner, String requestMsg) {
        mBaseHelper.showRequestDialog(runner, requestMsg, true);
    }

    public void showRequestDialog(HttpTaskRunner runner, String requestMsg, boolean cancelable) {
        mBaseHelper.showRequestDialog(runner, requestMsg, cancelable);
    }

    @Override
    public void onRequestDialogCancel() {
    }

    public void showMsg(String msg) {
        mBaseHelper.showMsg(msg);
    }


    public void cancelMsg() {
        mBaseHelper.cancelMsg();
    }

    public void showMyMsg(boolean isSucceed, String msg) {
        mBaseHelper.showMyMsg(isSucceed, msg);
    }

    public void addAutoFinishTasker(HttpTaskRunner task) {
        mBaseHelper.addAutoFinishTasker(task);
    }

    protected boolean removeAutoFinishTasker(HttpTaskRunner task) {
        return mBaseHelper.removeAutoFinishTasker(task);
    }

    protected void cancelTasker() {
        mBaseHelper.cancelTasker();
    }

    public void setLoadingProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
        if(mProgressBar != null) {
            // Picks up the state from the last toggle broadcast; for example, the bar is GONE if
            // none has arrived, since the flag starts false.
            mProgressBar.setVisibility(sIsProgressVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {// 本地轻量通知
        // Only intents whose "key" extra is "toggle_progress" are handled; "value" defaults to
        // false, which hides the bar.
        if (intent != null && "toggle_progress".equals(intent.getStringExtra("key"))) {
            // The shared flag changes only in fragments holding a progress bar, and the view is
            // left alone once the fragment is detached.
            if (mProgressBar != null) {
                sIsProgressVisible = intent.getBooleanExtra("value", false);
                if (!isDetached()) {
                    mProgressBar.setVisibility(sIsProgressVisible ? View.VISIBLE : View.GONE);
                }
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

}
