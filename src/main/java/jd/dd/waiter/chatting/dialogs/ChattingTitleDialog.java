/*
 * Shows a full-screen dialog fragment anchored to the bottom of the screen. It displays a username
 * and has a button that copies that username to the clipboard, then shows a success or failure
 * toast. The caller gets an instance from getInstance, sets the username before showing it, and
 * show adds the fragment through a transaction committed with state loss allowed. The username is
 * kept in the saved-instance bundle so a recreated fragment still shows it. Each click handler
 * closes the dialog through dismissSelf, which logs any exception instead of letting it crash.
 */
package jd.dd.waiter.chatting.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;

public class ChattingTitleDialog extends DialogFragment {
    private static final String TAG = ChattingTitleDialog.class.getSimpleName();
    private static final String KEY_USERNAME = "username";
    /**
     * Set through setUsername before show, and read again in onCreate after recreation so the text
     * view and copy button still have a value.
     */
    private String mUsername;
    private String mExt;


    public static ChattingTitleDialog getInstance() {
        return new ChattingTitleDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field is passed as the default, so a bundle without the key leaves the
            // field as it is.
            mUsername = savedInstanceState.getString(KEY_USERNAME, mUsername);
        }
        // setStyle only takes effect if it is called before the dialog is built, which is why it
        // runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomSignWindow);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_USERNAME, mUsername);
    }


    public void setUsername(String username) {
        mUsername = username;
    }

    public void setExt(String ext) {
        mExt = ext;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        // getWindow can return null, so the layout changes are skipped rather than throwing.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);

            View decorView = dialogWindow.getDecorView();

            decorView.setPadding(0, 0, 0, 0);//对话框四周的空白区域
            // Filling the whole screen makes the root view cover everything, so a tap outside the
            // content still reaches the root view's click listener.
            dialogWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dd_dialog_chatting_title,container, false);


        // Clicks on the root view dismiss the dialog, so tapping the empty full-screen area acts
        // like tapping outside it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        TextView nicknameTV = rootView.findViewById(R.id.chatting_title_username_tv);
        ViewUtils.setText(nicknameTV, mUsername);

        rootView.findViewById(R.id.chatting_title_copy_username_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // copyText reports success as a boolean, and that value selects both the toast
                // icon and the toast text.
                boolean result = LogicHelper.copyText(getContext(), mUsername);
                int iconResId = result ? R.drawable.ic_dd_toast_success : R.drawable.ic_dd_toast_fail;
                ToastUtils.showToastAsSquare(iconResId, result ? getContext().getResources().getString(R.string.dd_copy_successfully) : getContext().getResources().getString(R.string.dd_copy_msg_failed));
                dismissSelf();
            }
        });


        rootView.findViewById(R.id.chatting_title_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
    }

    /**
     * dismissAllowingStateLoss does not throw when the host has already saved its state, and any
     * other exception is only logged, so closing can never crash the caller.
     */
    private void dismissSelf() {
        try {
            this.dismissAllowingStateLoss();
        } catch (Exception ex) {
            LogUtils.e(TAG, ex);
        }
    }

    /**
     * The transaction is committed with state loss allowed, so showing the dialog after the host
     * has saved its state does not throw the exception a normal commit would.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

}
