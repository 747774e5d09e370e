/*
 * Shows the status banners at the top of the chat list: do-not-disturb or offline notice, network
 * error, diagnose panel, reminder panel, and an optional custom view supplied by the UI flavor.
 * Callers switch banners with the open, hide and toggle methods. Closing the diagnose or reminder
 * panel hides it and reports a type constant to Listener. Visibility is shared state: the
 * DND/offline tip, the network error view and the content container hide one another.
 * switchCustomLayout can take the content container back whenever the flavor adapter says its view
 * is visible for a status.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * The inflated layout is kept as one child of this frame, and the fields point into that inflated
 * tree.
 */
public class ChatListTipsLayout extends FrameLayout {
    /**
     * These values are what Listener.onClose receives to tell which panel the user closed.
     */
    private static final int TIP_EXCEPTION_CHECK = 1;
    private static final int TIP_COLLOCATION_REMIND = 2;

    private ViewGroup mContentLayout;

    private View mDiagnoseLayout;
    private TextView mDiagnoseText;
    private ImageView mDiagnoseClose;

    private View mRemindLayout;
    private TextView mRemindText;
    private ImageView mRemindClose;
    private TextView mRemindSeeDetail;

    private TextView mDndOrOfflineTips;

    private View mNetErrorLayout;

    private Listener mListener;

    private IChatListFlavor mChatListFlavor;

    private CustomAdapter customAdapter;

    private View customLayout;

    public ChatListTipsLayout(Context context) {
        this(context, null);
    }

    public ChatListTipsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatListTipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching, then added as this view's child once every listener and the
        // custom view are set up.
        View content = LayoutInflater.from(context).inflate(R.layout.dd_layout_chat_list_tips, (ViewGroup) getRootView(), false);
        mContentLayout = content.findViewById(R.id.tips_fl_content);

        mDiagnoseLayout = content.findViewById(R.id.tips_layout_diagnose);
        mDiagnoseText = content.findViewById(R.id.tips_layout_diagnose_text);
        mDiagnoseText.setText(Html.fromHtml(context.getResources().getString(R.string.diagnose_panel_warning)));
        mDiagnoseClose = content.findViewById(R.id.tips_layout_diagnose_close);

        mRemindLayout = content.findViewById(R.id.tips_layout_remind);
        mRemindText = content.findViewById(R.id.tips_tv_remind_text);
        mRemindClose = content.findViewById(R.id.tips_iv_remind_close);
        mRemindSeeDetail = content.findViewById(R.id.tips_tv_remind_see_detail);

        mDndOrOfflineTips = content.findViewById(R.id.tips_layout_dnd_or_offline_tip);
        mNetErrorLayout = content.findViewById(R.id.tips_layout_network_error);

        // Each close button hides its own panel first, then notifies the listener if one has been
        // set; a null listener is skipped.
        mRemindClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRemind(false);
                if (mListener != null) {
                    mListener.onClose(TIP_COLLOCATION_REMIND);
                }
            }
        });

        mDiagnoseClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDiagnose(false);
                if (mListener != null) {
                    mListener.onClose(TIP_EXCEPTION_CHECK);
                }
            }
        });

        // When the flavor supplies a custom tips adapter, its view goes into the content container
        // and starts in the loaded state.
        mChatListFlavor = UiFlavorsManager.getInstance().createChatListFlavor();
        if (mChatListFlavor != null) {
            customAdapter =  mChatListFlavor.getCustomChatListTips();
            if (customAdapter != null) {
                customLayout = customAdapter.getView();
                mContentLayout.addView(customLayout);
                //默认显示正常的样式
                switchCustomLayout(CustomAdapter.STATUS_LOADED);
            }
        }

        addView(content);
    }

    /**
     * 设置顶部的登陆状态
     *
     * @param onLineStatus 状态
     */
    public void setLoginTips(int onLineStatus) {
        // Status 3 shows the DND tip and status 0 the offline tip; both then let the custom
        // adapter react. Any other status hides the tip and shows the content container again.
        if (onLineStatus == 3) {
            //勿扰
            openDndOrOfflineTips();
            setDndTipStatus();
            switchCustomLayout(CustomAdapter.STATUS_DND);
        } else if (onLineStatus == 0) {
            //离线
            openDndOrOfflineTips();
            setOfflineTipStatus();
            switchCustomLayout(CustomAdapter.STATUS_OFFLINE);
        } else {
            // 其他状态不提示
            hideDndOrOfflineTips();
        }
    }

    private void setDndTipStatus() {
        mDndOrOfflineTips.setBackground(getResources().getDrawable(R.drawable.shape_dd_common_tip_bg));
        mDndOrOfflineTips.setText(getResources().getString(R.string.dd_login_warning));
        mDndOrOfflineTips.setTextColor(getResources().getColor(R.color.jm_dd_top_tip_dnd_text_color));
        mDndOrOfflineTips.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.jm_ic_dd_status_tip_complete), null, null, null);
    }

    private void setOfflineTipStatus() {
        mDndOrOfflineTips.setBackground(getResources().getDrawable(R.drawable.shape_dd_error_tip_bg));
        mDndOrOfflineTips.setText(Html.fromHtml(getResources().getString(R.string.dd_login_warning_offline)));
        mDndOrOfflineTips.setTextColor(getResources().getColor(R.color.jm_dd_top_tip_text_color));
        mDndOrOfflineTips.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.jm_ic_dd_status_tip_table), null, null, null);
    }

    /**
     * Hiding the tip always makes the content container visible again, even if the custom view
     * inside it stays hidden.
     */
    public void hideDndOrOfflineTips() {
        mDndOrOfflineTips.setVisibility(GONE);
        mContentLayout.setVisibility(VISIBLE);
    }

    public void openDndOrOfflineTips() {
        mDndOrOfflineTips.setVisibility(VISIBLE);
        mContentLayout.setVisibility(GONE);
    }


    /**
     * Hides both the content container and the DND/offline tip. hideNetErrorTips restores neither
     * of them, so a caller must reopen whichever view should follow.
     */
    public void openNetErrorTips() {
        mNetErrorLayout.setVisibility(VISIBLE);
        mContentLayout.setVisibility(GONE);
        mDndOrOfflineTips.setVisibility(GONE);
    }

    public void hideNetErrorTips() {
        mNetErrorLayout.setVisibility(View.GONE);
    }

    public void setLoginTipsClick(OnClickListener listener) {
        mDndOrOfflineTips.setOnClickListener(listener);
    }

    public void setDiagnose(CharSequence text, Drawable leftDrawable, OnClickListener listener) {
        mDiagnoseText.setText(text);
        // setCompoundDrawables uses the drawable's current bounds, so the caller must set bounds
        // on leftDrawable before passing it, or it will not be drawn at its size.
        mDiagnoseText.setCompoundDrawables(leftDrawable, null, null, null);
        mDiagnoseLayout.setOnClickListener(listener);
    }

    // 参数未使用，始终使用错误提示背景
    public void setDiagnoseBackground(int backgroundColor) {
        mDiagnoseLayout.setBackground(getResources().getDrawable(R.drawable.shape_dd_error_tip_bg));
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void toggleDiagnose(boolean show) {
        mDiagnoseLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void toggleRemind(boolean show) {
        mRemindLayout.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Only fills in the reminder panel; toggleRemind(true) is still needed to show it. The detail
     * link's listener is set even when the link is hidden.
     */
    public void setRemind(boolean enableSeeDetail, String text, OnClickListener detailListener) {
        mRemindText.setText(text);
        mRemindSeeDetail.setVisibility(enableSeeDetail ? VISIBLE : GONE);
        mRemindSeeDetail.setOnClickListener(detailListener);
    }

    public interface Listener {

        void onClose(int type);

    }

    /**
     * Lets a flavor supply its own tips view. isVisible decides per status whether that view is
     * shown, and updateView is then called with the same status.
     */
    public static abstract class CustomAdapter {
        //完全加载完成
        public static final int STATUS_LOADED = 0;
        //勿扰
        public static final int STATUS_DND = 1;
        //离线
        public static final int STATUS_OFFLINE = 2;

        public abstract View getView();

        public abstract void updateView(int status);

        public abstract boolean isVisible(int status);

    }

    /**
     * 用于切换视图
     */
    private void switchCustomLayout(int type){
        // When the custom view is visible for a status it takes the whole banner area: the content
        // container is shown, and the DND tip, diagnose panel and reminder panel are all hidden,
        // which undoes what openDndOrOfflineTips just did.
        if(customAdapter != null && customLayout != null){
            if(customAdapter.isVisible(type)){
                customLayout.setVisibility(View.VISIBLE);

                mContentLayout.setVisibility(View.VISIBLE);
                mDndOrOfflineTips.setVisibility(View.GONE);
                mDiagnoseLayout.setVisibility(View.GONE);
                mRemindLayout.setVisibility(View.GONE);

                customAdapter.updateView(type);
            }else{
                customLayout.setVisibility(View.GONE);
            }
        }
    }

}
