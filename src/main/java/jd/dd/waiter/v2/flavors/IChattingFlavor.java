/*
 * Declares the customisation points a flavor supplies to the chat conversation screen: navigation
 * bar setup, item click handling, avatars, history fetching, guides, custom emoji data, order and
 * product messages, and transfers. init takes a context and an untyped target, and release is
 * declared alongside it for teardown. Boolean intercept methods sit next to the actions they
 * relate to, such as copying the username and opening transfer.
 */
package jd.dd.waiter.v2.flavors;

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
import jd.dd.waiter.v2.guide.GuideManager;

import me.tangke.navigationbar.NavigationBar;

public interface IChattingFlavor {
    /**
     * 初始化实现
     */
    void init(Context context , Object target);

    /**
     * Receives the screen's navigation bar together with a view for the flavor to configure.
     */
    void initNavigationBar(NavigationBar navigationBar, View view);
    /**
     * 初始化自定义的clickEvent事件
     * @param clickListener
     */
    void initItemClickEvent(AbstractChatClickEvent clickListener,IChatItemContext chatItemContext);

    /**
     * 拦截复制用户名事件
     */
    boolean interceptCopyUsername();

    /**
     * 复制用户名事件
     */
    void copyUsername();

    /**
     * 填充头像
     * @param context
     * @param workmate
     */
    void fillAvatar(Context context, TbChatMessages workmate, ImageView rightImgView);

    /**
     * 是否启用显示用户信息
     * @return
     */
    boolean isEnableShowUserInfo();

    /**
     * 获取聊天历史拉取器
     * @param appPIN
     * @param customerPIN
     */
    ChatHistory.HistoryFetcher getHistoryFetcher(String appPIN, String customerPIN, String customerApp, String customerSource);

    /**
     * Shows a guide on the given activity and reports through the GuideManager listener.
     */
    void showGuide(Activity activity, GuideManager.GuideListener guideListener);

    /**
     * Receives a message together with the current ChattingTask.
     */
    void refreshMessageOrderOrProduct(TbChatMessages message, ChattingTask chattingTask);

    /**
     * 自定义表情面板数据加载
     * @param context
     * @param extendSetting 扩展参数
     * @return
     */
    List<EmojiBoard.CustomEmojiGroup> loadCustomEmojiData(Context context, String extendSetting);


    /**
     * Returns a TbChatMessages built from the intent type and target message with the given
     * manager.
     */
    TbChatMessages addOrderOrProductMessage(String intenType, TbChatMessages targetMsg, OrderProductMessageManager orderProductMessageManager);

    void openTransferActivity(Context context, String extendSetting);

    boolean interceptOpenTransfer();

    /**
     * Counterpart to init, for releasing what the flavor set up.
     */
    void release();
}
