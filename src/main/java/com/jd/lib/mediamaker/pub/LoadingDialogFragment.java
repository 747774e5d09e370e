/*
 * A full-screen, dimmed loading dialog that shows a text label next to an endlessly spinning
 * image. The label comes from the fragment arguments written by `newInstance` and is read in
 * `onCreate`. `onCreateView` sets up the window and inflates the layout, and `onViewCreated` binds
 * the views and starts the spin. `onDismiss` stops the spin. The back key never cancels the dialog
 * directly; it dismisses it only when `setCancelDialog(true)` has been called.
 */
package com.jd.lib.mediamaker.pub;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jd.lib.mediamaker.R;

/**
 * Implements the key listener itself so the back key can be handled in `onKey`, because
 * `setCancelable(false)` blocks the default back cancel.
 */
public class LoadingDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    public static String KEY_TEXT="KEY_TEXT";
    public ImageView mPrograss;
    public TextView mTvLoading;
    public String mText;
    /**
     * Defaults to false, so back presses are swallowed until `setCancelDialog(true)` is called.
     */
    public boolean mCancelDialog;

    /**
     * Passing null stores null under `KEY_TEXT`; `getString` then returns null, not the ""
     * fallback, because the key is present.
     */
    public static LoadingDialogFragment newInstance(String text) {
        LoadingDialogFragment alertDialogFragment = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT,text);
        alertDialogFragment.setArguments(bundle);
        return alertDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `getArguments()` is null when the fragment was not built through `newInstance`. The ""
        // default only covers a missing key.
        mText = getArguments().getString(KEY_TEXT,"");
        // The translucent full-screen theme lets the dim and the centred content cover the whole
        // screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stops the back key and outside taps from cancelling through `DialogFragment`; back is
        // then decided in `onKey`.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(this);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Assigning the flags replaces all of them rather than adding one. The window keeps
            // only the dim flag, at 60 percent darkness.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
        }
        return inflater.inflate(R.layout.mm_loading_fragment, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the animation so the infinite rotation does not keep running on the dismissed
        // view.
        stopAnimiLoading();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mCancelDialog) {
                dismiss();
            }
            // Back is always consumed here, whether or not the dialog was dismissed, so it never
            // reaches the default handling.
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Set in `onStart`, once the dialog window exists, so the layout spans the full width
            // with height fitted to its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPrograss = view.findViewById(R.id.mPrograss);
        mTvLoading = view.findViewById(R.id.mTvLoading);
        // `mTvLoading` must exist in `mm_loading_fragment`, or this call throws a
        // `NullPointerException`.
        mTvLoading.setText(mText);
        startAnimiLoading();
    }

    private void startAnimiLoading() {
        if (mPrograss == null) {
            return;
        }
        // Clearing first keeps a repeated start from stacking a second rotation on the same view.
        mPrograss.clearAnimation();
        // The type value 1 is `Animation.RELATIVE_TO_SELF`, so the 0.5 pivots put the centre of
        // rotation at the image's middle. The animation turns 0 to 360 degrees each second and
        // repeats without end.
        Animation animiMedia = new RotateAnimation(0f, 360f, 1, 0.5f, 1, 0.5f);
        animiMedia.setDuration(1000);
        animiMedia.setRepeatCount(Animation.INFINITE);
        mPrograss.startAnimation(animiMedia);
    }

    private void stopAnimiLoading() {
        if (mPrograss != null) {
            mPrograss.clearAnimation();
        }
    }

    public void setCancelDialog(boolean canceled) {
        mCancelDialog = canceled;
    }

    /**
     * Does nothing when the fragment is detached or its activity is finishing, so the posted work
     * is dropped rather than run.
     */
    public void runOnUiThread(Runnable run) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(run);
    }
}
