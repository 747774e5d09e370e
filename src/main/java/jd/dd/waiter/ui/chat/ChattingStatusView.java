/*
 * Contract for the chat screen's title area: title text with an auto-clear time, loading state, a
 * typing indicator, customer status and group info.
 */
package jd.dd.waiter.ui.chat;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

public interface ChattingStatusView {

    void hideLoaingTitle();

    void showWrittingTitle();

    void hideWrittingTitle();

    void setTitle(String title,long autoCleanTime);

    void startLoading();

    void cancelLoading();

    void setTitleState(int state);

    void setCustomerStatus(String title,ChattingUserInfo info);

    void notifyGroupInfo(TbGroupInfo groupInfo);

    boolean isShowWritting();
}
