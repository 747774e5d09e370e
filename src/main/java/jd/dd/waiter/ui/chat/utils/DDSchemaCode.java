package jd.dd.waiter.ui.chat.utils;

/**
 * 常量编码，参考 UrlMatcher
 */
public interface DDSchemaCode {
    /**
     * 打开京麦oa pc端
     */
    int MATCH_PC_DD = 1;
    /**
     * 启动京麦app
     */
    int MATCH_LAUNCH_JD = 2;
    /**
     * 输入入选插件
     */
    int MATCH_CHAT_PLUGIN_IMG = 5003;

    /**
     * 统一拍照插件
     */
    int MATCH_CHAT_PLUGIN_CAMERA = 5004;

    /**
     * 快捷邀评插件
     */
    int MATCH_CHAT_PLUGIN_INVITE = 5005;

    /**
     * 会话转移插件
     */
    int MATCH_CHAT_PLUGIN_TRANSFER = 5006;

    /**
     * 快捷设置插件
     */
    int MATCH_CHAT_PLUGIN_SETTING = 5007;

    /**
     * 加载H5插件
     */
    int MATCH_CHAT_PLUGIN_H5 = 5008;

    /**
     * 联系用户插件
     */
    int MATCH_CHAT_PLUGIN_RTC_VIDEO = 5009;

    /**
     * 举报插件
     */
    int MATCH_CHAT_PLUGIN_REPORT = 5010;

    /**
     * 关联订单插件
     */
    int MATCH_CHAT_PLUGIN_ASSOCIATION =  5011;

    /**
     * 指定转移插件
     */
    int MATCH_CHAT_PLUGIN_EXCLUSIVE =  5012;
}
