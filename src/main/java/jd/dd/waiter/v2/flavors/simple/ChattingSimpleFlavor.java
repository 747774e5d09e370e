/*
 * Do-nothing IChattingFlavor for the chat page: every void hook has an empty body, each
 * interception or capability query answers false, and each factory or loader returns null
 * regardless of its arguments.
 */
package jd.dd.waiter.v2.flavors.simple;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.widget.EmojiBoard;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemContext;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.guide.GuideManager;

import me.tangke.navigationbar.NavigationBar;

/**
 * 默认聊天页面处理接口
 */

public class ChattingSimpleFlavor implements IChattingFlavor {

    @Override
    public boolean interceptOpenTransfer() {
        // False, so opening a transfer is not intercepted by this implementation.
        return false;
    }

    @Override
    public void openTransferActivity(Context context, String originalData) {

    }

    @Override
    public void release() {

    }

    @Override
    public List<EmojiBoard.CustomEmojiGroup> loadCustomEmojiData(Context context, String token) {
        // Null rather than an empty list: no custom emoji groups are supplied for any context or
        // token.
        return null;
    }

    @Override
    public void init(Context context, Object arg) {

    }

    @Override
    public void fillAvatar(Context context, TbChatMessages item, ImageView url) {

    }

    @Override
    public void initItemClickEvent(AbstractChatClickEvent chatClickEvent, IChatItemContext context) {

    }

    @Override
    public TbChatMessages addOrderOrProductMessage(String command, TbChatMessages entity, OrderProductMessageManager manager) {
        // Returns null rather than the passed entity, so no order or product message is produced
        // for any command.
        return null;
    }

    @Override
    public void refreshMessageOrderOrProduct(TbChatMessages entity, ChattingTask task) {

    }

    @Override
    public void showGuide(final Activity context, GuideManager.GuideListener listener) {

    }

    @Override
    public void copyUsername() {

    }

    @Override
    public boolean interceptCopyUsername() {
        // Copying is not intercepted; copyUsername above is empty as well.
        return false;
    }

    @Override
    public boolean isEnableShowUserInfo() {
        // Showing user info is disabled.
        return false;
    }

    @Override
    public void initNavigationBar(NavigationBar navigationBar, View mTopBar) {

    }

    @Override
    public ChatHistory.HistoryFetcher getHistoryFetcher(String buyerPin, String waiterId, String buyerName, String venderId) {
        // No history fetcher is provided; null is returned for any buyer, waiter or vendor values.
        return null;
    }
}
