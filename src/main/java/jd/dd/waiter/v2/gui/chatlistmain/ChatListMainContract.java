package jd.dd.waiter.v2.gui.chatlistmain;

import android.app.Activity;
import android.view.View.OnClickListener;

import jd.dd.waiter.v2.base.IView;

/**
 * The chat list's main screen: its title (the waiter's state, or a plain text), the pull-to-refresh
 * result, the host's diagnose hint; and what it asks of its presenter.
 */
public interface ChatListMainContract {

    interface View extends IView {
        void changeTitleState(int state);

        void onlyShowTitleText(String text);

        void refreshSuccess();

        void refreshFailed();

        void onConfigResult(boolean resultCode, Boolean isCloseHint, String title, OnClickListener listener);

        Activity _getActivity();
    }

    interface Presenter {
        void changeState(int status);

        void requestChatList(String currentKey);
    }
}
