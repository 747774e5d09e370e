package jd.dd.waiter.dependency;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import jd.dd.waiter.State;

/**
 * The host's check of what keeps messages from arriving (notifications off, ...): shown as a hint
 * above the chat list, with a warning dot.
 */
public interface IJMDiagnoseProvider {

    interface OnCheckResultListener {
        void onCheckResult(boolean show, String title, Drawable drawable, int type, View.OnClickListener listener);
    }

    boolean isMsgWarnDotVisible();

    boolean getMsgWarnDotSwitch();

    void startCheck(Context context, String myKey);

    void addOnCheckResultListener(OnCheckResultListener listener);

    void removeOnCheckResultListener(OnCheckResultListener listener);

    void onCloseHint(int code, String myKey, State state);
}
