package jd.dd.waiter.ui.chat.widget.internation;

/**
 * What a group chat asks of the chat input panel beyond a single chat's needs.
 */
public interface GroupChatBottomPanelRequest {

    /** Shows or hides the quick-reply button left of the input. */
    void setQuickReplyVisible(boolean visible);
}
