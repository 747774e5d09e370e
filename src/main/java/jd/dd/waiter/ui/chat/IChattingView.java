/*
 * Contract for the chat input panel. The host wires listeners through it and fills or reads the
 * editable text. It also sets and clears at-mention users and hands in the chat info. The panel
 * reports back through a ViewCallback, a send listener, a recommendation click listener and a
 * WeakHandler, each supplied by the host through its own setter.
 */
package jd.dd.waiter.ui.chat;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.WeakHandler;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.entities.SmilesTabResponse;

public interface IChattingView {
    void initListener(boolean isCustomChannel);

    void setOnRecommendPhotoPopClick(OnRecommendPhotoPopClick onRecommendPhotoPopClick);

    void setKeyBoardListener(View view);

    void initViewState(boolean showCamera);

    void setRecommendClickListener(ClickListener clickListener);

    void updateSmileTab(SmilesTabResponse entity);

    void fillText(CharSequence content);

    Editable getEditContent();

    void release();

    void setVisibility(int visibility);

    boolean isOpen();

    void setOpen(boolean isOpen);

    View getView();

    void fillQuickReplyText(Bundle data);

    void setSendClickListener(ChattingBottomPanel.SendClickListener sendClickListener);

    /**
     * Takes an int array as an out-parameter, in the same shape that View.getLocationInWindow
     * uses.
     */
    void getLocationInWindow(int[] location);

    void setChattingHandler(WeakHandler chattingHandler);

    boolean hideOtherView();

    void requestAt();

    void clearAtUsers();

    List<TbChatMessages.AtUser> getAtUsers();

    void setChatInfo(ChattingUserInfo chatInfo);

    void setViewCallback(ViewCallback viewCallback);

    /**
     * Listener passed to setRecommendClickListener; it is called with the chosen Image.
     */
    public interface ClickListener {
        public void onClick(Image image);
    }

}
