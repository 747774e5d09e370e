/*
 * Holds one root view in static fields and builds a holder that drives the chat title bar from it.
 * The title bar shows presence state, the group name with member count, a do-not-disturb icon, a
 * typing indicator and a spinning refresh icon. Callers set the root with initRoot or of, then
 * call creatStateViewHolder. Holder creation reads only viewFromUser, so after initRoot with a
 * layout id it returns null until a View is supplied. Each holder looks up its widgets once, in
 * its constructor, so later root changes do not affect it. release clears both static references.
 */
package jd.dd.waiter.ui.widget;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.LocalStatus;

/**
 * 将自定义View 作为 业务View
 */
public class ChattingStateFactory {

    /**
     * Set only by the layout-inflating initRoot; the holder never reads it.
     */
    private static View viewFromId;
    /**
     * Root that ChattingStateViewHolder searches for its widgets; null means no holder can be
     * created.
     */
    private static View viewFromUser;

    /**
     * Inflates the root view from a layout resource.
     *
     * @param ResId layout resource id
     * @param layoutInflater inflater used for the layout
     */
    public static void initRoot(int ResId, LayoutInflater layoutInflater) {
        // The two roots are kept mutually exclusive: each initRoot variant clears the other field.
        viewFromUser = null;
        viewFromId = layoutInflater.inflate(ResId, null);
    }

    public static void initRoot(View viewFromUser) {
        viewFromId = null;
        ChattingStateFactory.viewFromUser = viewFromUser;
    }

    /**
     * Widgets not found in the root stay null. Methods with null checks tolerate that;
     * hideWrittingTitle, showWrittingTitle, setDNDView and listener dereference directly, so their
     * ids must exist in the root.
     */
    public static class ChattingStateViewHolder implements ChattingStatusView {
        private ImageView mTitleState;
        private View chattingTitleContaine;
        private LinearLayout refreshLoadingContainer;
        private LinearLayout chattingWritting;
        private ImageView chattingRefreshLoading;
        private ObjectAnimator refreshLoadingAnimation;
        private TextView tvTitle;
        private View ivBack;
        private View ivMore;
        private ImageView ivDND;

        /**
         * Last non-empty group name, kept so a later setTitle with an empty name still shows it.
         */
        private String group;

        /**
         * The same listener serves back and more, so it must tell them apart by the clicked view.
         */
        public ChattingStatusView listener(View.OnClickListener listener) {
            ivMore.setOnClickListener(listener);
            ivBack.setOnClickListener(listener);
            return this;
        }

        public ChattingStateViewHolder() {
            initView();
        }

        private void initView() {
            mTitleState = (ImageView) viewFromUser.findViewById(R.id.layout_chatting_title_state);
            chattingTitleContaine = viewFromUser.findViewById(R.id.layout_chatting_title_userinfo);
            refreshLoadingContainer = (LinearLayout) viewFromUser.findViewById(R.id.activity_chatting_refresh);

            chattingWritting = (LinearLayout) viewFromUser.findViewById(R.id.chatting_writting);
            chattingRefreshLoading = (ImageView) viewFromUser.findViewById(R.id.activity_chatting_refresh_loading);
            // One full 0 to 360 degree rotation; startLoading sets its duration and repetition.
            refreshLoadingAnimation = ObjectAnimator.ofFloat(chattingRefreshLoading, "rotation", 0, 360);
            tvTitle = (TextView) viewFromUser.findViewById(R.id.layout_chatting_title_name);
            ivBack = viewFromUser.findViewById(R.id.ivBack);
            ivMore = viewFromUser.findViewById(R.id.ivMore);
            ivDND = (ImageView) viewFromUser.findViewById(R.id.iv_group_dnd);
        }


        @Override
        public void setTitleState(int status) {
            if (mTitleState != null) {
                StatusUtils.setViewAtStatus(mTitleState, status);
            }
        }

        @Override
        public void setCustomerStatus(String myKey, ChattingUserInfo chattingUserInfo) {

            // Uses the cached presence for myKey when present. Otherwise it sends a one-entry
            // status subscription for the current chat app and uid, and shows status 0 until an
            // update arrives.
            LocalStatus ols = AppConfig.getInst().getPresenceInfo(myKey);
            int onlineStatus = 0;
            if (ols != null)
                onlineStatus = ols.status;
            else {
                ArrayList<status_sub.Body> bodys = new ArrayList<status_sub.Body>(1);
                status_sub.Body body = new status_sub.Body();
                body.app = chattingUserInfo.getmCurrentChattingApp();
                body.uid = chattingUserInfo.getmCurrentChattingUID();
                bodys.add(body);
                ServiceManager.getInstance().sendStatusSub(chattingUserInfo.getMyKey(), bodys);
            }

            StatusUtils.setViewAtStatus(mTitleState, onlineStatus);
        }

        @Override
        public boolean isShowWritting() {
            return chattingWritting != null && chattingWritting.getVisibility() == View.VISIBLE;
        }

        @Override
        public void hideLoaingTitle() {
            if (chattingTitleContaine != null && refreshLoadingContainer != null) {
                chattingTitleContaine.setVisibility(View.VISIBLE);
                refreshLoadingContainer.setVisibility(View.GONE);
            }

        }

        @Override
        public void hideWrittingTitle() {
            chattingWritting.setVisibility(View.GONE);
        }

        @Override
        public void showWrittingTitle() {
            chattingWritting.setVisibility(View.VISIBLE);
        }

        @Override
        public void startLoading() {
            if (refreshLoadingAnimation == null) return;
            // 1500 ms per turn, linear and repeating forever, so it spins until cancelLoading is
            // called.
            refreshLoadingAnimation
                    .setDuration(1500);
            refreshLoadingAnimation
                    .setInterpolator(new LinearInterpolator());
            refreshLoadingAnimation
                    .setRepeatCount(ObjectAnimator.INFINITE);
            refreshLoadingAnimation
                    .start();
        }

        @Override
        public void cancelLoading() {
            if (refreshLoadingAnimation != null)
                refreshLoadingAnimation.cancel();

        }

        @Override
        public void notifyGroupInfo(TbGroupInfo info) {

            // A null info leaves both the title and the do-not-disturb icon unchanged.
            if (info == null) return;

            setTitle(info.groupName, info.user_count);

            setDNDView(info);
        }

        private void setDNDView(TbGroupInfo info) {

            if (info.isDND()) {
                ivDND.setVisibility(View.VISIBLE);
            } else {
                ivDND.setVisibility(View.GONE);
            }
        }

        @Override
        public void setTitle(String name, long count) {

            if (tvTitle == null) return;

            // Example: setTitle("Sales", 5) shows "Sales(5)". A following setTitle("", 6) shows
            // "Sales(6)". With no name ever given, setTitle(null, 3) shows "(3)".
            if (!TextUtils.isEmpty(name))
                group = name;

            if (TextUtils.isEmpty(group)) {
                String countTxt = "(" + count + ")";
                tvTitle.setText(countTxt);
            } else {
                String countTxt = group + "(" + count + ")";
                tvTitle.setText(countTxt);
            }
        }


    }

    /**
     * Returns null when no user root view is set, so callers must null-check the result.
     */
    public static ChattingStateViewHolder creatStateViewHolder() {
        ChattingStateViewHolder viewHolder = null;
        if (viewFromUser != null) {
            viewHolder = new ChattingStateViewHolder();
            return viewHolder;
        }
        return null;
    }

    /**
     * Drops the static references so the root view and whatever it references are no longer held
     * here.
     */
    public static void release() {
        viewFromId = null;
        viewFromUser = null;
    }

    /**
     * Uses the given root view and creates a holder for it.
     *
     * @param view root view holding the chatting title widgets
     * @return the holder, or null if the view is null
     */
    public static ChattingStateViewHolder of(View view) {
        // Shortcut for initRoot(view) followed by creatStateViewHolder; a null view yields null.
        viewFromId = null;
        viewFromUser = view;
        return creatStateViewHolder();
    }
}
