/*
 * Lets the chat screen's helper views reach back into the hosting screen. Through it they scroll
 * the message list, show or dismiss loading, set the shown name and user mark, open a red packet
 * dialog and post UI work by code. The constants are the scroll flags, message codes and bundle
 * keys that both sides share.
 */
package jd.dd.waiter.ui.chat;

import android.os.Message;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;

/**
 * 会话界面的View处理后的回调封装
 *
 */
public interface ViewCallback {
    /**
     * Scroll flags sit in the 2000 range, apart from the message codes in the 1000, 3000 and 4000
     * ranges below.
     */
    public static final int SCROLL_FLAG_SCROLL_TO_BOTTOM= 2001;
    public static final int SCROLL_FLAG_REFRESH_TOP_LOADING_UI = 2002;
    public static final int SCROLL_FLAG_RESTORY_LAST_POSITION = 2003;
    public static final int TIMEOUT_ADD_BLACKLIST = 10000;
    public static final int SCROLL_FLAG_INTERVAL = 300;//单位毫秒，滚动间隔
    public static final int TIME_DEYLAY_WRITTING = 1000;
    public static final int TIME_DEYLAY_CLEAR_HIGH_LIGHT = 1000;

    /**
     * Codes for the what field of handler messages, as taken by processUiMsg and removeUiMsg;
     * every code handled together must stay distinct.
     */
    public static final int MWHAT_EVALUATE_REQUEST = 1001;
    public static final int MWHAT_ADDTO_BLACKLIST = 1002;
    public static final int MWHAT_INVITE_EXCLUSIVE = 1003;
    public static final int MSG_UPDATE_UI_AUDIO_PALY_AUDIO_VALUE_TOO_DOWN = 3001;
    public static final int MSG_SEND_BIG_SMILY = 3002;
    public static final int MSG_SMLIY_UP = 3003;
    public static final int MSG_INPUTCONTROL_FOUCS = 3004;
    public static final int MSG_UPDATE_UI_AUDIO_RECORD_TIME_START_COUNTDOWN = 3005;
    public static final int MSG_HIDE_BOTTOMVIEW = 3006;
    public static final int MSG_SEND_CUSTOM_EMOJI = 3007;
    public static final int MSG_FILL_INFO = 4001;
    public static final int MSG_FORCE_DISMISS_LOADING = 4010;
    public static final int MSG_REFRESH_PLUGIN = 4003;
    public static final int MSG_EDIT_FILL_CONTENT = 4004;
    public static final int MSG_AFTER_SEND_TEXT = 4005;
    public static final int MSG_HIDEING_WRITTING = 4006;
    public static final int MSG_CLEAR_HIGH_LIGHT = 4007;
    public static final int MSG_LOAD_QUICK_REPLY_IMG = 4008;
    public static final int MSG_SET_EXCLUSIVE_ENTRY = 4009;
    /**
     * These three codes lie at 60 to 62, below all the other ranges in this interface.
     */
    public static final int MSG_SMLIE_UPDATE = 60;
    public static final int MSG_SMLIE_SEND = 61;
    public static final int MSG_SMLIE_PROCESS = 62;
    /**
     * Bundle keys for a quick-reply image, carried as a URL, a bitmap or a local path.
     */
    public static final String BUNDLE_KEY_QUICK_REPLY_URL = "bundle_key_quick_reply_url";
    public static final String BUNDLE_KEY_QUICK_REPLY_BITMAP = "bundle_key_quick_reply_bitmap";
    public static final String BUNDLE_KEY_QUICK_REPLY_PATH = "bundle_key_quick_reply_path";


    public PullToTopLoadListView getListViewContainer();
    public void scrollToBottom();
    public void setUserMark(int mark);
    public void setShowName(String name);
    /**
     * Takes the text for cancelling, a timeout and the text for when that timeout passes;
     * dismissLoading hides it again.
     */
    public void showLoading(String cancelContent, long timeout, String timeoutContent);
    public void dismissLoading();
    public void processUiMsg(int what);
    public void removeUiMsg(int what);
    public void showRedPacketDialog(RedPacketDialog.RedPacketPojo pojo);
    /**
     * Overload that carries a whole Message, so data such as a Bundle can travel along with the
     * code.
     */
    public void processUiMsg(Message message, int what);
    public void resetPullToRefreshState(boolean clicked);
    public void scrollToBottomByMessager();
    public void scrollToPosition(int position);
    public void stopScroll();
    public void cameraPluginClick();
    public boolean isBackground();
    public void showDraft(TbChatMessages message);
}
