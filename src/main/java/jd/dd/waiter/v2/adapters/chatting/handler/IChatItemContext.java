/*
 * Gives click events the chat screen they act on: activity, fragment, getMyKey value, chatting
 * task, message list edits and the menu dialog manager; events hold it only weakly.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.task.IChattingTask;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;

public interface IChatItemContext {
    String getMyKey();

    IChattingTask getChattingTask();

    Fragment obtainFragment();

    Activity obtainActivity();

    void addChatMsg(final TbChatMessages chatMsg);

    void remove(TbChatMessages chatMsg);

    boolean isWorkmate();

    void notifyDataSetChanged();

    ChatMenuDialogManager getChatMenuDialog();

}
