/*
 * Holds the messaging client's shared settings and protocol vocabulary: server addresses, packet
 * framing bytes and timing limits, broadcast actions and intent keys, service command codes,
 * notification codes, presence and role strings, and report type names. Fields built from
 * ConfigCenter or from HTTP_TYPE/HTTPS_TYPE are computed once, when the class is first loaded.
 * Static fields are initialised in the order they appear, which is why HTTPS_TYPE and HTTP_TYPE
 * are declared above the URLs that concatenate them. A few fields are plain mutable statics that
 * other code can change at runtime: the send timeout, the per-network values, the feature switches
 * and the seller flag. Only resetSendPacketTimeoutTime and getWifiPacketTimeoutTime contain logic;
 * both work with the send timeout read by TimeoutHandle.
 */
package jd.dd.network.tcp;

import android.os.Build;

import jd.dd.config.ConfigCenter;

/**
 * TCP常量类
 */
public class TcpConstant {

    /**
     * 客户端标识
     */
    public static final String CLINET_ART = "customerGroupMsg";

    /** 应用市场详情页地址 */
    public static final String ACTION_MARKET = "market://details?id=%s";

    // https协议前缀
    public static String HTTPS_TYPE = ConfigCenter.getHttpsType();
    // http协议前缀
    public static String HTTP_TYPE = ConfigCenter.getHttpType();
    //京脉对应app的版本号
    public static String VERSION_FOR_JM = "5.3.170515";


    /** 调试模式 */
    public static final boolean TEST_VERSION = false;

    /**
     * 卖家版本
     */
    public static boolean IS_SELLER_VERSION = true;

    // ======================================================
    // 服务器地址配置
    // ======================================================

    /**
     * 标识(ee || dd)
     */
    public static final String CLIENT_APP_EE = "ee";
    /**
     * 人的标识
     */
    public static final String CLIENT_KIND = "waiter";


    /**
     * 客户端类别(docker || ipad || iphone || android...)
     */
    public static final String CLIENT_TYPE = ConfigCenter.getClientType();

    /** 请求数据时的客户端类别 */
    public static final String CLIENT_TYPE_FROM = "android";
    /** 客户端操作系统名称(android-4.4.2-nexus4 || ios-7.1-iphone4s || windows...) */
    public static final String OS = String.format("android-%s-%s", Build.VERSION.RELEASE, Build.MODEL);

    /**
     * Unlike the literal String and int constants, which Java copies into callers at compile time,
     * these ConfigCenter values are read at class initialisation. A later change inside
     * ConfigCenter therefore does not reach this field.
     */
    public static final String DOMAIN_PLUGIN = ConfigCenter.Domain.HOST_PLUG();

    /**
     * Reads the same ConfigCenter call as GET_PRODUCTINFO_BY_PID, so the two fields start out
     * equal.
     */
    public static final String DOMAIN_SOA = ConfigCenter.Domain.DOMAIN_SOA();

    /**
     * Taken from ConfigCenter's shortcut host once, at class load, like the other Domain-backed
     * addresses.
     */
    public static final String DOMAIN_QUICK_REPLAY = ConfigCenter.Domain.HOST_SHORTCUT();

    /** EULA地址 */
    public static final String DOMAIN_EULA = ConfigCenter.Domain.DOMAIN_EULA();

    /** 聊天记录地址 */
    public static final String HISTORY_CHAT_MESSAGE = ConfigCenter.Domain.HISTORY_CHAT_MESSAGE();

    /** app升级地址(https) */
    public static final String DOMIAN_UPDATE = HTTPS_TYPE + "upgrade-dd.shop.example/client/checkVersion.action";

    /** 定位Tracker服务器地址(IP, PORT) */
    public static final String TRACKER_LOCATE_HOST = ConfigCenter.getTrackerLocateHost();
    /** 轮询Tracker服务器地址(domain) */
    public static final String TRACKER_POLLING_HOST = HTTP_TYPE + "chat.shop.example/domainList.action";

    /** 在整个应用中使用的常量 */
    public static final String CHARSET = "utf-8";
    /** 发送/接受数据包缓存 */
    public static final int BUFFER_SIZE = 3 * 1024;
    /** 心跳包时间周期 */
    public static final int HEARTBEAT_INTERVAL = 30000;
    /** 在90秒后还未收到返回包, 则认为掉线 */
    public static final int RECEIVED_PACKET_TIMEOUT = 90 * 1000;
    /** 在20秒后还未收到返回包, 则认为掉线 */
    public static final int SEND_PACKET_TIMEOUT = 20 * 1000;
    /** socket超时间 no zero */
    public static final int SOCKET_SO_TIMEOUT = 60000;
    /** socket起始字节 */
    public static final byte PACKET_BEGIN = (byte) '#';
    /** socket结尾字节 */
    public static final byte PACKET_END = (byte) '\n';

    /** 达人中心的URL */
    public static final String POP_CENTER_CN = "https://chat.shop.example/chat/index.action?venderId=1&entry=jd_m_popsupport&pin=%s&aid=%s&curApp=%s&ct=android";
    /** 泰国版链接 */
    public static final String POP_CENTER_TH = "https://dd2-web.shop-th.example/chat/m/index?entry=h5_th&mallId=10958&appId=th.waiter&venderId=10958&waiterApp=th.waiter&userApp=th.customer&ws=ws2-dd.shop-th.example&hideTitle=1";
    /** 京脉下载地址 */
    public static final String DOWNLOAD_JINGMAI_URL = "https://jm.shop.example/mobile/download.html";
    /** socket发送消息返回结果key */
    public static final String RESULT_VALUE_KEY = "r.value";
    /** 操作成功返回码==2048 */
    public static final int RESULT_CODE_OK = 2048;

    /**
     * 敏感词标识
     */
    public static final int SENDMESSAGE_SENSITIVE_WORD_FAILURE_CODE = -4;
    /** 广播类型: 通过aid登录 */
    public static final String BROADCAST_LOGINBYAID = "login.aid";
    /** 广播类型: 服务器消息到达 */
    public static final String BROADCAST_PACKET_RECEIVED = "packet.received";
    /** 广播类型: 消息发送 */
    public static final String BROADCAST_PACKET_SENT = "packet.send";
    /** 广播类型: 后台消息通知UI */
    public static final String BROADCAST_SERVICE_COMMAND = "service.notify";
    /** 广播key: 第一参数,消息类型 */
    public static final String BROADCAST_SERVICE_COMMAND_WHAT = "what";
    /**
     * Intent extra key for the first object carried alongside the "what" key of a service
     * broadcast.
     */
    public static final String SERVICE_BROADCAST_OBJECT1 = "obj1";
    /**
     * Intent extra key for the second such object.
     */
    public static final String SERVICE_BROADCAST_OBJECT2 = "obj2";

    /**
     * "on", "off" and "chg" are short state strings. SAoff has the same text as OLSoff, so
     * matching the string alone cannot tell which set a value came from.
     */
    public static final String SAon = "on";
    /**
     * Same text as OLSoff.
     */
    public static final String SAoff = "off";
    /**
     * Third value of the short state set.
     */
    public static final String SAchg = "chg";
    /** 心跳消息 */
    public static final String SAhb = "client_heartbeat";

    /** 检查用户状态 */
    public static final int SERVICE_COMMAND_CHECK_USER_STATE = 280;
    /**
     * intent中key
     **/
    public static final String SERVICE_COMMAND_KEY = "command.key";
    /**
     * 取消登录 广播类型
     */
    public static final int SERVICE_COMMAND_CANCEL_LOGIN = 0x10;
    /**
     * 强制终止后台服务
     */
    public static final int SERVICE_COMMAND_DELETE = 0x21;
    /** 服务器状态的改变 */
    public static final int SERVICE_COMMAND_CURRENT_STATE = 0x10c;
    /**
     * 发送数据包 广播类型
     */
    public static final int SERVICE_COMMAND_SEND_PACKET = 0x20;

    /**
     * Intent extra key for a command's argument, paired with SERVICE_COMMAND_KEY, which carries
     * the command code itself.
     */
    public static final String SERVICE_COMMAND_PARAM_KEY = "command.param";

    /**
     * Service command codes are mostly written in hex; SERVICE_COMMAND_CHECK_USER_STATE is decimal
     * 280 (0x118), so it does not collide with 0x120. Any new code must stay distinct from all the
     * others listed here.
     */
    public static final int SERVICE_COMMAND_UI_INIT_FINISHED = 0x120;

    /**
     * 登录 广播类型
     */
    public static final int SERVICE_COMMAND_LOGIN = 0x08;
    /**
     * 注销 广播类型
     */
    public static final int SERVICE_COMMAND_LOGOUT = 0x04;
    /**
     * 静默注销 广播类型
     */
    public static final int SERVICE_COMMAND_LOGOUT_WITHOUT_ACK = 0x05;
    /**
     * 重连 广播类型
     */
    public static final int SERVICE_COMMAND_RELOGIN = 0x80;
    /**
     * 后台服务自己发出的终止自己的广播消息
     */
    public static final int SERVICE_COMMAND_STOPSELF = 0x40;
    /**
     * 启动后台
     */
    public static final int SERVICE_COMMAND_START_SELF = 0x46;
    /**
     * 无效的广播类型
     */
    public static final int SERVICE_COMMAND_INVALID = -1;
    /**
     * 定时器到达 检测连接是否存活
     */
    public static final int SERVICE_COMMAND_ALEARM_CHECK_ALIVE = 0x401;
    /**
     * 心跳包发送定时器到达
     */
    public static final int SERVICE_COMMAND_HEART_CHECK = 0x500;
    /**
     * 心跳包到达
     */
    public static final int SERVICE_COMMAND_HEART_BEAT_RECEIVED = 0x501;
    /**
     * 系统用户解锁事件
     */
    public static final int SERVICE_COMMAND_SYS_ACTION_USER_PRESENT = 0x404;
    /**
     * OLS状态- 在线
     */
    public static final String OLSfree = "free";
    /**
     * OLS状态- 隐身
     */
    public static final String OLShide = "hide";
    /**
     * OLS状态- 忙碌
     */
    public static final String OLSbusy = "busy";
    /** 离开 */
    public static final String OLSaway = "away";
    /** 会话 */
    public static final String OLSchat = "chat";
    /**
     * OLS状态- 离线
     */
    public static final String OLSoff = "off";
    /**
     * OLS状态- 请勿打扰
     */
    public static final String OLSdnd = "dnd";

    /** 离线状态 */
    public static final int STATUS_OFFLINE = 0;
    /** 在线状态 */
    public static final int STATUS_ONLINE = 1;
    /** 忙碌状态 */
    public static final int STATUS_BUSY = 2;
    /** 请勿打扰状态 */
    public static final int STATUS_DND = 3;
    /** 离开状态 */
    public static final int STATUS_AWAY = 6;

    /** JSS时间 */
    public static final String PK_dateTime = "jssdateTime";
    /** JSS访问口令 */
    public static final String PK_jssAccessKey = "jssAccessKey";
    /** JSS私钥 */
    public static final String PK_jssSercretkey = "jssSercretkey";
    /** JSS超时时间 */
    public static final String PK_jssTimeout = "jssTimeout";
    /** JSS文件Bucket名字 */
    public static final String PK_jssFileBucketName = "jssFileBucketName";
    /** JSS图片Bucket名字 */
    public static final String PK_jssImgBucketName = "jssImgBucketName";
    /** JSS域名 */
    public static final String PK_jssHostName = "jssHostName";
    /**
     * 角色等级 管理层
     */
    public static final String LEVEL_LEADER = "jd_leader";
    /**
     * 角色等级 导购
     */
    public static final String LEVEL_WAITER = "other";
    /**
     * 角色等级 主账号
     */
    public static final String LEVEL_MAIN_ACCOUNT = "jd_admin";

    /**
     * 角色等级，POP普通客服
     */
    public static final String LEVEL_POP_WAITER = "jd_other";
    /**
     * 角色等级，POP领导
     */
    public static final String LEVEL_POP_LEADER = "non_jd_leader";
    /**
     * 角色等级，POP主账号
     */
    public static final String LEVEL_POP_MAIN_ACCOUNT = "non_jd_primary_pin";
    /**
     * 系统内部消息id起始值
     */
    public static final int LOCAL_CREATE_MSG_ID = 2000000000;
    /**
     * 网络不可用的时候提示
     */
    public static final String NETWORK_ERROR_TIPS_MSG = "当前网络不可用,请检查网络!";

    /**
     * Written with a fixed plain-http prefix instead of HTTP_TYPE, so ConfigCenter's protocol
     * choice does not affect it.
     */
    public static final String GET_TEAM_PHASE = "http://ravencms.shop.example/";

    /** 获取产品信息的接口 */
    public static final String GET_PRODUCTINFO_BY_PID = ConfigCenter.Domain.DOMAIN_SOA();

    /** 打点上报地址(搜索来源) */
    public static final String POINT_SEARCH_URL = ConfigCenter.Domain.HOST_DDMS() + "/monitorlog/collectSource";
    /** 打点上报地址(消息) */
    public static final String POINT_MSG_URL = ConfigCenter.Domain.HOST_DDMS() + "/monitorlog/collect";

    /**
     * 消息接收的point打点类型，
     */
    public static final String POINT_RECEIVE_MSG_TYPE = "clientRecChatMsg";
    /**
     * 消息发送的point打点类型，
     */
    public static final String POINT_SEND_MSG_TYPE = "clientSendChatMsg";
    /**
     * 消息发送前搜索产品的point打点类型，
     */
    public static final String POINT_SEND_SEARCH_MSG_TYPE = "clientSendChatMsg";

    /**
     * 消息接收并展现的point打点类型，
     */
    public static final String POINT_RECEIVE_MSG_SHOW_TYPE = "clientRecShowChatMsg";

    /**
     * 消息接收并在列表展现的point打点类型，
     */
    public static final String POINT_RECEIVE_MSG_SHOW_LIST_TYPE = "clientRecShowChatMsgOnList";

    /**
     * 消息接收并语音提示的point打点类型，
     */
    public static final String POINT_RECEIVE_MSG_SHOW_VOICE_TYPE = "clientRecChatMsgOnVoice";

    /**
     * 全渠道聚合类型
     */
    public static final String TYPE_BRAND = "brand";
    /**
     * 原有业务类型
     */
    public static final String TYPE_JD = "jd";
    /**
     * 全渠道聚合（POP）类型
     */
    public static final String TYPE_POP = "pop";
    /**
     * 虚拟账户类型
     */
    public static final String TYPE_VIRTUAL = "virtual";

    /**
     * 发送消息超时通知基准值
     */
    public static final int NOTIFY_SEND_MSG_TIMEOUT_BASEVALUE = 0x2800;
    /**
     * Send-ack timeout in milliseconds. It starts at 10 000 ms and is overwritten by
     * resetSendPacketTimeoutTime. TimeoutHandle.trigger reads it for every packet, so a change
     * applies to packets sent afterwards, not to timers already scheduled.
     */
    public static int SEND_PACKET_TIMEOUT_DEFAULT = 10 * 1000;
    /**
     * These per-network values are small integers that fall inside the 7 to 20 range
     * resetSendPacketTimeoutTime takes as seconds. Slower network names get the larger numbers.
     */
    public static int SEND_PACKET_TIMEOUT_VAL_2G = 20;
    public static int SEND_PACKET_TIMEOUT_VAL_3G = 15;
    public static int SEND_PACKET_TIMEOUT_VAL_4G = 10;
    /**
     * Base value that getWifiPacketTimeoutTime adds its signal-strength penalty to.
     */
    public static int SEND_PACKET_TIMEOUT_VAL_WIFI = 7;

    /**
     * HTTP_TYPE is already set by the time this line runs. Reassigning HTTP_TYPE later does not
     * rebuild this URL.
     */
    public static final String HTTP_SESSION_LOG = HTTP_TYPE + "log.dd.shop.example/session/list.action";

    /**
     * Default ports, presumably for when no explicit port is configured: 80 for HTTP and 6180 for
     * the TCP channel.
     */
    public static final int HTTP_SERVER_PORT_DEFAULT = 80;
    public static final int TCP_SERVER_PORT_DEFAULT = 6180;
    /**
     * TCP_PROTOCOL_VERSION is "4.1"; the _40 and _43 fields hold the other two protocol version
     * strings as separate constants.
     */
    public static final String TCP_PROTOCOL_VERSION = "4.1";
    public static final String TCP_PROTOCOL_VERSION_40 = "4.0";
    public static final String TCP_PROTOCOL_VERSION_43 = "4.3";
    /**
     * 无消息的通知
     */
    public static final int NOTIFY_STATUS_LOGIN_SUCCESS = 0x400;
    /**
     * NOTIFY_STATUS_LOGIN_FAILED shares 0x401 with SERVICE_COMMAND_ALEARM_CHECK_ALIVE, and
     * NOTIFY_STATUS_CONNECTED_CLOSED shares 0x404 with SERVICE_COMMAND_SYS_ACTION_USER_PRESENT.
     * Notification codes and service command codes therefore cannot share one switch and must be
     * read according to the channel they arrived on.
     */
    public static final int NOTIFY_STATUS_LOGIN_FAILED = 0x401;
    /**
     * Connection life-cycle codes sit in the 0x403 to 0x408 band.
     */
    public static final int NOTIFY_STATUS_CONNECTED_SUCCESSFUL = 0x403;
    public static final int NOTIFY_STATUS_CONNECTED_CLOSED = 0x404;
    /**
     * Separate from NOTIFY_STATUS_CONNECTED_CLOSED (0x404), so a manual disconnect can be told
     * apart from other closes.
     */
    public static final int NOTIFY_STATUS_CONNECTED_DISCONNECT_MANUALLY = 0x405;
    /**
     * 连接出错
     */
    public static final int NOTIFY_STATUS_CONNECTED_ERROR = 0x408;
    /**
     * 客户状态发生改变
     */
    public static final int NOTIFY_STATUS_STATE_REFRESH = 0x466;
    /**
     * User-state codes sit in the 0x463 to 0x467 band, alongside NOTIFY_STATUS_STATE_REFRESH
     * (0x466).
     */
    public static final int NOTIFY_STATUS_USER_IS_AUTHENTICATED = 0x464;
    public static final int NOTIFY_STATUS_USER_IN_THE_LOGIN = 0x463;
    public static final int NOTIFY_STATUS_USER_INFO_INVALID = 0x465;
    public static final int NOTIFY_STATUS_DELETE_USER = 0x467;
    /**
     * 0x402 sits between login-failed (0x401) and connected-successful (0x403).
     */
    public static final int NOTIFY_AUTO_RELOGIN = 0x402;
    /**
     * 0x410. The related QUIT and RE_LOGIN codes use 0x491 and 0x492.
     */
    public static final int NOTIFY_FAILURE_88 = 0x410;
    //帐号因为其他用户登录被踢下线
    public static final int NOTIFY_FAILURE_88_QUIT = 0x491;
    /**
     * Follows NOTIFY_FAILURE_88_QUIT (0x491).
     */
    public static final int NOTIFY_FAILURE_88_RE_LOGIN = 0x492;
    /**
     * tracker 定位成功
     */
    public static final int NOTIFY_LOCATION_TRACKER_FINISHED = 0x47f;
    /**
     * tracker 定位失败
     */
    public static final int NOTIFY_LOCATION_TRACKER_ERROR = 0x47e;
    /**
     * 初始化recenet contact 结束
     */
    public static final int NOTIFY_INIT_RECENT_CONTACT_FINISHED = 0x481;
    /**
     * Error counterpart of NOTIFY_INIT_RECENT_CONTACT_FINISHED, one below it (0x480 against
     * 0x481).
     */
    public static final int NOTIFY_INIT_RECENT_CONTACT_ERROR = 0x480;
    /**
     * 消息到达 (加载聊天消息或通知到达到UI)
     */
    public static final int NOTIFY_CHAT_MSG_RECV_NOTIFY_UI = 0x48d;
    /**
     * 重新加载RECENT
     */
    public static final int NOTIFY_RELOAD_RECENT_CONTACT = 0x494;
    /**
     * 消息接收回执
     */
    public static final int NOTIFY_MESSAGE_READED_NOTIFY = 0x496;
    /**
     * Takes the next free value after NOTIFY_MESSAGE_READED_NOTIFY (0x496).
     */
    public static final int NOTIFY_MESSAGE_TCP_DISCONNECT = 0x497;

    /**
     * Notification code 0x498. It is an int and is not interchangeable with the
     * BROADCAST_LOGINBYAID action string.
     */
    public static final int NOTIFY_LOGIN_BY_AID = 0x498;

    /** 心跳检测超时 */
    public static final int NOTIFY_STATUS_HEARTBEAT_CHECK_FAIL = 0x449;
    /** 票据过期 */
    public static final int NOTIFY_STATUS_LOGIN_TOKEN_END = 0x448;
    /** AiD无效，退回单聊列表 */
    public static final int NOTIFY_STATUS_AID_INVALID = 0x447;
    /** 网络状态改变 */
    public static final int NOTIFY_STATUS_NETWORK_CHANGED = 0x443;
    /** 5秒内只提示一次 */
    public static final int NOTIFY_MSG_5S_INFORM_ONCE = 0x442;
    /**
     * 更新在线状态
     */
    public static final int NOTIFY_UPDATE_PRESENCE_STATE = 0x48e;
    /** 用于更新用户信息 */
    public static final int NOTIFY_UPDATE_USER_INFO = 0x48f;
    /**
     * 0x67 is decimal 103, outside the 0x4xx band the other NOTIFY_STATUS codes use.
     */
    public static final int NOTIFY_STATUS_LOGIN_FAILED_NO_PREMISSION = 0x67;
    /**
     * Logout result codes 0x4c9 and 0x4ca form their own pair.
     */
    public static final int NOTIFY_STATUS_LOGOUT_SUCCESS = 0x4c9;
    public static final int NOTIFY_STATUS_LOGOUT_FAILED = 0x4ca;
    /**
     * Mutable public flag that defaults to true. Any caller can change it, and the change is seen
     * by every later reader.
     */
    public static boolean mIsOnlyWifiLoad = true;
    /**
     * URL信息接口
     */
    public static final String HTTP_URL_INFO = ConfigCenter.Domain.HOST_APP_DD() + "/url/get.action";
    /**
     * 视频开关是否开启
     */
    public static boolean isVideoSwitchOpen = false;
    /** 撤回消息开关是否开启 */
    public static boolean isRevokeMsgSwitchOpen = false;

    /** 将发送超时时间(秒)限定在7~20秒之间, 转换为毫秒 */
    public static void resetSendPacketTimeoutTime(int limit) {
        // Clamping happens before the multiplication, so limit * 1000 only ever sees 7 to 20. For
        // example, 5 gives 7000, 25 gives 20000 and 12 gives 12000.
        if (limit < 7) {
            // Lower clamp bound: 7 seconds.
            SEND_PACKET_TIMEOUT_DEFAULT = 7000;
        } else if (limit > 20) {
            // Upper clamp bound: 20 seconds.
            SEND_PACKET_TIMEOUT_DEFAULT = 20000;
        } else {
            // In-range seconds converted to milliseconds.
            SEND_PACKET_TIMEOUT_DEFAULT = limit * 1000;
        }
    }

    /**
     * Adds 3 to the Wi-Fi base for each level the signal falls below 4 and returns a plain number
     * rather than storing it. For example, signal 4 gives 7, signal 2 gives 13 and signal 0 gives
     * 19. A signal above 4 gives less than 7; passing the result to resetSendPacketTimeoutTime
     * raises it back to 7.
     */
    public static int getWifiPacketTimeoutTime(int wifiSignal) {
        // With the Wi-Fi base at 7, any signal from 0 to 4 yields a value from 19 down to 7.
        return SEND_PACKET_TIMEOUT_VAL_WIFI + (4 - wifiSignal) * 3;
    }
}
