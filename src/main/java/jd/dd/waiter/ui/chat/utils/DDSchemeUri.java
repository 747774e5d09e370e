/*
 * Builds Android UriMatcher tables that turn incoming deep-link URIs into the integer codes
 * declared in DDSchemaCode. getMatcher returns a map keyed by URI scheme. The jonlineclient entry
 * matches host "chat" with one path segment, and the jingmai entry comes from getJMSMatcher, which
 * matches plugin/<code> paths on a fixed host. A caller picks the matcher by the URI's scheme and
 * then calls match(uri), which returns a DDSchemaCode constant or UriMatcher.NO_MATCH (-1). The
 * QUERY_ and PATH_ constants name the parts of those URIs, and nothing is cached: each call builds
 * new matchers.
 */
package jd.dd.waiter.ui.chat.utils;

import android.content.UriMatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements DDSchemaCode only to use its match codes without a prefix.
 */
public class DDSchemeUri implements DDSchemaCode {

    /**
     * OA客户端主页
     */
    public static final String PATH_MAIN_PAGE = "main";
    /**
     * 插件
     */
    public static final String PATH_PLUGIN = "plugin";
    /**
     * 通过pin关联customerPin
     */
    public static final String QUERY_PIN = "pin";
    /**
     * customerPin
     */
    public static final String QUERY_CUSTOMER = "customerPin";
    /**
     * 插件ID
     */
    public static final String QUERY_ID = "id";
    /**
     * 标题
     */
    public static final String QUERY_TITLE = "title";
    /**
     * 参数
     */
    public static final String QUERY_PAGE = "page";
    /**
     * 参数
     */
    public static final String QUERY_CATEGORY = "category";
    /**
     * 附加参数
     */
    public static final String QUERY_EXTRA = "extra";
    /**
     * 进入类型
     */
    public static final String QUERY_TYPE = "type";
    /**
     * 弹屏参数：liveId
     * **/
    public static final String QUERY_LIVE_ID = "liveId";

    /**
     * OAscheme
     */
    private static final String SCHEMA_PC_DD = "jonlineclient";
    /**
     * 京麦 scheme
     */
    private static final String JMS_SCHEMA = "jingmai";
    private static final String JMS_HOST = "www.mall.example";

    /**
     * 客户端链接HOST，用于PC京麦根据Host分别跳转适配
     */
    private static final String HOST_PC_DD = "chat";


    /**
     * 进入OA客户端主页
     */
    private static final String MAIN_PAGE = "main";

    /**
     * 获取scheme的匹配器
     * @return
     */
    public static Map<String, UriMatcher> getMatcher(){
        // A new map with exactly two entries is built on each call, so callers can keep or change
        // it without affecting other callers.
        Map<String, UriMatcher> uriMatcher = new HashMap<>();

        /**
         * OA scheme host User
         */
        UriMatcher pcDDMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        pcDDMatcher.addURI(HOST_PC_DD, "*", MATCH_PC_DD);
        // UriMatcher compares only authority and path, never the scheme, so this map key is the
        // only thing that keeps the two schemes apart.
        uriMatcher.put(SCHEMA_PC_DD, pcDDMatcher);

        uriMatcher.put(JMS_SCHEMA, getJMSMatcher());
        return uriMatcher;
    }

    /**
     * 获取 JMS host的匹配器
     * @return
     */
    public static UriMatcher getJMSMatcher(){
        UriMatcher jdMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        /* 输入框扩展插件 */
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_IMG, MATCH_CHAT_PLUGIN_IMG);
        // Each path is the plugin code concatenated as text, so the path and the result share a
        // number: plugin/5004 on JMS_HOST matches 5004.
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_CAMERA, MATCH_CHAT_PLUGIN_CAMERA);
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_INVITE, MATCH_CHAT_PLUGIN_INVITE);
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_SETTING, MATCH_CHAT_PLUGIN_SETTING);
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_TRANSFER, MATCH_CHAT_PLUGIN_TRANSFER);
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_H5, MATCH_CHAT_PLUGIN_H5);
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_RTC_VIDEO, MATCH_CHAT_PLUGIN_RTC_VIDEO);
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_REPORT, MATCH_CHAT_PLUGIN_REPORT);
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_ASSOCIATION, MATCH_CHAT_PLUGIN_ASSOCIATION);
        jdMatcher.addURI(JMS_HOST, PATH_PLUGIN + "/" + MATCH_CHAT_PLUGIN_EXCLUSIVE, MATCH_CHAT_PLUGIN_EXCLUSIVE);


        // Any plugin code not registered above, such as plugin/5999, returns NO_MATCH.
        return jdMatcher;
    }
}
