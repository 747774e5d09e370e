package jd.dd.waiter.v2.flavors;

import android.content.Context;

import java.util.List;
import java.util.Map;

import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;

/**
 * 会话列表的可替换实现；attach 与 release 成对使用。
 */
public interface IChatListFlavor {

    /**
     * 设置置顶功能列表
     * return 列表
     */
    List<Integer> getTopFuncList();

    /**
     * 会话列表顶部自定义tips
     */
    ChatListTipsLayout.CustomAdapter getCustomChatListTips();

    /**
     * 打开会话对话框是否拦截
     *
     * @return boolean
     */
    boolean interceptOpenChatting();

    /**
     * 打开指定会话
     *
     * @param context        上下文
     * @param appPin         app account
     * @param customerPin    customer account
     * @param customerSource 来源
     * @param extObject      扩展参数
     */
    void openChatting(Context context, String appPin, String customerPin, String customerSource, Map<String, Object> extObject);

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 宿主以 Object 传入，实现方需自行转换为所需类型。
     */
    void attach(Object chatListFragment);

    void release();
}
