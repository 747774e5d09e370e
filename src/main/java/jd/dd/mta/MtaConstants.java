/*
 * Groups the string keys used by the analytics reporting in MtaService: page ids, payload type
 * values, event ids and a few tracking ids. Each nested interface holds only constants, which Java
 * makes implicitly public, static and final, so they are read as MtaConstants.ClickLog.X with no
 * instance. A message report pairs a ClickLog event id with a JSON value whose ptype comes from
 * Type and a PageId passed alongside.
 */
package jd.dd.mta;

public class MtaConstants {


    /**
     * MtaService passes these as the last argument of StaticUtil.onEvent for the chat message
     * reports: Main for sent messages, RecFirst for received ones and Notice for the voice notice
     * report.
     */
    public interface PageId {
        //客户聊天消息提醒（第一次）
        String RecFirst = "DongdongChat_RecFirst";
        //主进程
        String Main = "DongdongChat_Main";
        //客户聊天消息提醒（语音）
        String Notice = "DongdongChat_Notice";
    }

    /**
     * Written into the ptype field of the report payloads by MtaService, not used as event names.
     */
    public interface Type {
        //SDK初始化数据上报
        String POINT_SDK_INIT_TYPE = "SDK_Init";
        //授权连接点应答耗时及成功率
        String POINT_AUTH_CONNECT_TYPE = "Auth_Connect";
        //TCP连接点应答耗时及成功率
        String POINT_TCP_CONNECT_TYPE = "Tcp_Connect";
        //PUSH时client的视图
        String POINT_PUSH_CHATVIEW_TYPE = "Push_ChatView";
        //聊天消息点（发送，发送成功，发送失败）
        String POINT_SEND_MSG_TYPE = "clientSendChatMsg";
        //聊天消息点（收到，提醒，未提醒）
        String POINT_RECEIVE_MSG_TYPE = "clientRecChatMsg";
    }

    /**
     * Event names given to StaticUtil.onEvent. Changing a value changes the name under which that
     * event is recorded.
     */
    public interface ClickLog {
        /**
         * SDK_INIT_TYPE and AUTH_CONNECT_TYPE are the event names for sendSdkInitPoint and
         * sendAuthConnectPoint.
         */
        String SDK_INIT_TYPE = "DongdongChat_SDK_Init";
        String AUTH_CONNECT_TYPE = "DongdongChat_Auth_Connect";

        // 授权连接耗时
        String AUTH_CONNECT_DURATION = "Auth_Connect_Duration";

        // 授权连接成功率开始上报点
        String AUTH_CONNECT_START = "Auth_Connect_Start";

        // 授权连接成功率成功上报点
        String AUTH_CONNECT_SUCCESS = "Auth_Connect_Success";

        // 授权连接成功率失败上报点
        String AUTH_CONNECT_ERROR = "Auth_Connect_Error";
        String PUSH_CHATVIEW_TYPE = "DongdongChat_Push_ChatView";

        // TCP连接耗时
        String TCP_CONNECT_DURATION = "Tcp_Connect_Duration";

        // TCP连接成功率开始上报点
        String TCP_CONNECT_START = "Tcp_Connect_Start";

        // TCP连接成功率成功上报点
        String TCP_CONNECT_SUCCESS = "Tcp_Connect_Success";

        // TCP连接成功率失败上报点
        String TCP_CONNECT_ERROR = "Tcp_Connect_Error";

        /**
         * TCP_CONNECT_TYPE is the event name used by sendTcpConnectPoint.
         */
        String TCP_CONNECT_TYPE = "DongdongChat_Tcp_Connect";
        /**
         * These three are the event names of the receive, voice notice and send message reports.
         */
        String ClientRecChatMsg = "DongdongChat_ClientRecChatMsg";
        String RecChatMsgGetNotice = "DongdongChat_ClientRecChatMsgGetNotice";
        String ClientSendChatMsg = "DongdongChat_ClientSendChatMsg";
        // 后台心跳
        String TRACKER_BACKGROUND_HEART_COUNT = "DongdongChat_Background_heart_count";

        // 一次跟踪器连接耗时
        String TRACKER_CONNECT_DURATION = "Tracker_Connect_Duration";

        // 跟踪器连接成功率开始上报点
        String TRACKER_CONNECT_START = "Tracker_Connect_Start";

        // 跟踪器连接成功率成功上报点
        String TRACKER_CONNECT_SUCCESS = "Tracker_Connect_Success";

        // 跟踪器连接成功率失败上报点
        String TRACKER_CONNECT_ERROR = "Tracker_Connect_Error";
        //私聊入口点击
        String EXCLUSIVE_ENTRY = "Dongdong_Main_entry_entering";
        //切换账号点击
        String SWITCH_ACCOUNT_SEL = "Dongdong_Main_switch_account_sel";
        /**
         * UI click ids start here. MtaService reports the red packet, strong alert, shop order and
         * list refresh clicks with only the base fields plus pin, while the emoji click also
         * carries faceCode.
         */
        String RED_PACKET_CLICK = "Dongdong_MessageDetail_Redpacket";
        String STRONG_ALERT_SETTING_CLICK = "MyJM_Setting_DongdongStrongAlert";
        String STRONG_ALERT_OPEN_CLICK = "MyJM_Setting_DongdongStrongAlertOpen";
        String CHATTING_SHOP_ORDER_ENTRY = "Dongdong_ChatSreen_ShopOrder";
        String CHAT_LIST_REFRESH = "Dongdong_MessageList_Refresh";
        String CHATTING_EMOJI_CLICK = "Dongdong_ChatScreen_Emoticon_Select";
        String CHATTING_PLUGIN_CLICK = "Dongdong_ChatScreen_Plugin";
        String CHATTING_PLUGIN_VIDEOCHAT_CLICK = "Dongdong_ChatScreen_VideoChat";
        String CHATTING_PLUGIN_INVITE_CLICK = "Dongdong_ChatScreen_Yaoping";
        String CHATTING_PLUGIN_SETTING_CLICK = "Dongdong_ChatScreen_Settings";
        String CHATTING_PLUGIN_PHOTO_CLICK = "Dongdong_ChatScreen_Photograp";
        String CHATTING_PLUGIN_ALBUM_CLICK = "Dongdong_ChatScreen_Picture";
        String CHATTING_PLUGIN_TRANSFER_CLICK = "Dongdong_ChatScreen_Zhuanjie";
        String CHATTING_PLUGIN_EXCLUSIVE_CLICK = "Dongdong_ChatSreen_PrivateChat";
        String CHATTING_PLUGIN_REPORT_CLICK = "Dongdong_ChatScreen_Report";
        String CHATTING_PLUGIN_IMAGINATION_CLICK = "Dongdong_ChatSreen_Imagination";
    }

    //埋点上报
    public interface DDMS {
        //私聊入口点击，切换账号点击
        String BID_EXCLUSIVE_WAITER = "exclusive_b_waiter";
        String EVENT_EXCLUSIVE_ENTER = "entry_entering";
        String BID_MULTI_USER = "jingmai_multi_user";
        String EVENT_SWITCH_ACCOUNT = "switch_account_sel";
    }
}
