/*
 * Shows the quick-reply panel as a full-screen dialog anchored to the bottom of the window.
 * Callers create it with getInstance, which stores the two keys as arguments. They then call
 * showBottomWindow to supply a context and setOnChildClickListener to supply the item listener
 * before showing it. onCreateView reads the keys back and builds a DDChatQuickReplyView only when
 * that context is present, passing the listener into it. Any click that reaches the container or
 * the close image dismisses the dialog, and a large upward shrink of the container hides the soft
 * keyboard.
 */
package jd.dd.waiter.ui.window;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dd.ddui.R;

import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.widget.internation.DDChatQuickReplyView;
import jd.dd.waiter.util.LogUtils;

/**
 * 底部弹窗实现快捷回复
 */
public class FragmentDownQuickReplayWindow extends DialogFragment implements View.OnClickListener {

    private OnPhaseItemClickListener mOnQuickReplyItemClickListener;//快捷回复点击事件监听
    private String myKey;//商家pin
    private String mChattingAppPin;//用户pin
    /**
     * Set only by showBottomWindow and not saved across recreation; while it is null, no reply
     * view is built and onStart closes the dialog.
     */
    private Context mContext;

    public static FragmentDownQuickReplayWindow getInstance(String myKey,String chattingAppPin){
        // Returns the new window so showBottomWindow and setOnChildClickListener can be chained
        // onto it.
        return new FragmentDownQuickReplayWindow(myKey,chattingAppPin);
    }

    /**
     * Used when the framework re-creates the fragment; the keys then come back from the saved
     * argument bundle.
     */
    public FragmentDownQuickReplayWindow() {
    }

    /**
     * The keys go into the argument bundle rather than fields, so they outlive recreation of the
     * fragment.
     */
    public FragmentDownQuickReplayWindow(String myKey,String chattingAppPin) {
        Bundle args = new Bundle();
        args.putString("myKey",myKey);
        args.putString("chattingAppPin",chattingAppPin);
        setArguments(args);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //STYLE_NO_TITLE 不显示标题
        setStyle(STYLE_NO_TITLE,R.style.BottomWindow);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dd_fragment_edit_quick_replay, container, false);
        // Null only if the fragment was made with the empty constructor and never given arguments;
        // both keys then stay null.
        Bundle args = getArguments();
        if (args != null) {
            myKey = args.getString("myKey");
            mChattingAppPin = args.getString("chattingAppPin");
        }
        final LinearLayout ll = root.findViewById(R.id.quick_reply_content);
        // 快捷回复内容
        try {
            if (mContext != null) {
                DDChatQuickReplyView chatQuickReplyView = new DDChatQuickReplyView(mContext,myKey,mChattingAppPin);
                chatQuickReplyView.setMyKey(myKey);
                // Passed as is; it is null if setOnChildClickListener was not called first.
                chatQuickReplyView.setOnChildClickListener(mOnQuickReplyItemClickListener);
                ll.addView(chatQuickReplyView);

                // Looked up under ll after the reply view is added; if it is not found, no close
                // handler is set.
                ImageView imageView = ll.findViewById(R.id.chatting_bottom_quick_bottom_close);
                if (imageView != null) {
                    imageView.setOnClickListener(this);
                }
            }
        } catch (Exception e) {
            LogUtils.e("DDChatQuickReplyView init Exception" + e.toString());
        }
        // Taps on the container background also dismiss the dialog through onClick.
        ll.setOnClickListener(this);
        ll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms, as in a first layout, and unchanged heights are ignored, and so is
                // a detached fragment.
                if (oldBottom != 0 && bottom != 0 && oldBottom != bottom && getActivity()!=null) {
                    // The bottom must rise by more than a quarter of the root height: on a 1920 px
                    // root, a shrink of 500 px (over 480) hides the keyboard, while 300 px does
                    // not.
                    if (oldBottom - bottom > getActivity().getWindow().getDecorView().getRootView().getHeight() / 4) {
                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(ll.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
        return root;
    }

    public FragmentDownQuickReplayWindow showBottomWindow(Context context) {
        // Must be called before the dialog is shown, because onCreateView and onStart both read
        // mContext.
        mContext = context;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A window the framework rebuilt has lost the context and listener of showBottomWindow
        // and setOnChildClickListener, so it closes instead of staying open empty.
        if (mContext == null) {
            dismissAllowingStateLoss();
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        //dialog要显示在底部
        Window window = dialog.getWindow();
        // With bottom gravity, zero decor padding and match-parent size on both axes, the panel
        // layout fills the window up to its edges.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FragmentDownQuickReplayWindow setOnChildClickListener(OnPhaseItemClickListener listener) {
        mOnQuickReplyItemClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Every click, from either the container or the close image, dismisses; losing state is
        // allowed, so this also works after the state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener on detach, so the fragment no longer keeps a reference to it.
        mOnQuickReplyItemClickListener = null;
    }

}
