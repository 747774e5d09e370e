/*
 * Models one row of the chat_message table and also serves as the Gson-mapped body of TCP chat
 * packets, so one object carries both wire fields (from, to, data, template) and their stored
 * forms (from2, to2, _data). Incoming data enters through the fill and convert methods: locally
 * built messages, messages deserialized from a session or pulled history, group_message lists,
 * transfer-in notices and TCP BaseMessages. Most of these paths resolve the local waiter pin from
 * myKey. They pick the peer side to build app and app_pin, supply a msgid when none arrived, and
 * then normalize type and datetime. Two convert methods go the other way and wrap the row in an
 * outgoing chat_message or chat_message_43. The transient fields hold UI and runtime state that is
 * never written to the table.
 */
package jd.dd.database.framework.dbtable;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.database.framework.annotation.Transient;
import jd.dd.entities.IepOrder;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.OrderDataBean;
import jd.dd.network.tcp.protocol.Template;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_leave_msg_old;
import jd.dd.network.tcp.protocol.down.group_message;
import jd.dd.network.tcp.protocol.down.send_sts_msg;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.jss.JSSDownloadFileUtils;

/**
 * 消息表定义
 */
@Table(name = "chat_message",
        // 添加索引
        execAfterTableCreated =
                "CREATE INDEX IF NOT EXISTS chat_message_index_msgId ON chat_message(msgid);" +
                        "CREATE INDEX IF NOT EXISTS chat_message_index_mid ON chat_message(mid);" +
                        "CREATE INDEX IF NOT EXISTS chat_message_index_datetime ON chat_message(datetime);" +
                        "CREATE INDEX IF NOT EXISTS chat_message_index_app_pin ON chat_message(app_pin);")
public class TbChatMessages extends TbBase implements Serializable {

    public static final int ROLE_MESSAGE = 0;//作为消息展示在消息列表中
    public static final int ROLE_REFRESH_UNREAD = 1;//作为刷新未读数使用，不记入历史

    /**
     * Session and history fills set direction to 1, while fillMsgByTransferIn sets 2.
     */
    public final static int DIRECTION_UP = 1;//方向：UP
    public final static int DIRECTION_DOWN = 2;//方向：DOWN

    /**
     * Values for audioStatu; a new row defaults to 0, which is MS_AUDIO_UNREAD.
     */
    public static final int MS_AUDIO_READ = 1;
    public static final int MS_AUDIO_UNREAD = 0;

    public final static String AUDIO_KIND = "spx";//语音类型
    public final static int VOICE_KIND = 2;//语音类型

    // 消息状态，待发送，即从未发送过的消息
    public final static int MS_DRAFT = 8;

    /**
     * Display texts for the stages of a file download.
     */
    public final static String MS_DOWNLOAD_START = "开始下载";
    public final static String MS_DOWNLOAD_CANCEL = "下载取消";
    public final static String MS_DOWNLOAD_FAIL = "下载失败";
    public final static String MS_DOWNLOAD_SUCCESS = "下载完成";
    public final static String MS_DOWNLOAD_TIPS = "点击下载";
    public final static String MS_DOWNLOAD_TRANSFER = "正在下载";


    /**
     * 标识此TbMSG作为消息在展示还是作为计算未读数使用
     */
    @Transient
    public transient int role = ROLE_MESSAGE;

    /**
     * Account key stored in the mypin column; LogicUtils derives both the waiter pin and the
     * waiter app id from it, so the fill methods need it before they resolve app_pin.
     */
    @Column(column = "mypin")
    public String myKey;

    /**
     * Runtime flag only; being transient, it is skipped by Java serialization.
     */
    public transient boolean isOutListView;

    @Column(column = "app")
    public String app;

    /**
     * Built by CommonUtil.formatAppPin from the peer's pin and app, never from the local pin, so
     * all messages of one conversation share one indexed value.
     */
    @Column(column = "app_pin")
    public String app_pin;//格式化后的app_pin,用于查询，是app_pin与app的拼接

    @Column(column = "direction")
    public int direction;//1-UP 2-DOWN

    /**
     * Indexed message id; the fill methods take it from uuid first, then msg_id, and otherwise
     * generate one with MessageFactory.createMsgId.
     */
    @Column(column = "msgid")
    public String msgid;

    // 消息来源：如 选择商品、商品咨询、查看大图等
    @Column(column = "msgRecType")
    public String msgRecType;

    /**
     * Wire id that takes precedence over msg_id when the session and history fills choose msgid.
     */
    @Expose
    @SerializedName("uuid")
    @Column(column = "uuid")
    public String uuid;

    /**
     * Fallback wire id, read only when uuid is empty.
     */
    @Expose
    @SerializedName("id")
    @Column(column = "uuid")
    public String msg_id;

    // 消息状态
    @Column(column = "state")
    public int state;

    /**
     * The sender and receiver as wire objects; their pins are copied into from2 and to2, which are
     * the forms stored and queried.
     */
    @SerializedName(value = "from")
    @Expose
    public BaseMessage.Uid from;
    @SerializedName(value = "to")
    @Expose
    public BaseMessage.Uid to;

    /**
     * Compared case-insensitively in queries (noCase), matching the equalsIgnoreCase and
     * comparePins checks used in the fill methods.
     */
    @Column(column = "from2", noCase = true)
    public String from2;//用于查询使用
    @Column(column = "to2", noCase = true)
    public String to2;//用于查询使用

    @Column(column = "gid")
    public String gid;

    /**
     * When present, convertToTbChatMsg copies its pid and orderId into the pid and orderId
     * columns.
     */
    @SerializedName("chatinfo")
    @Expose
    public TbChatInfo chatinfo;

    @Column(column = "pid")
    public long pid;
    @Column(column = "orderId")
    public long orderId;
    /**
     * Stored in column2; FLAG_RED_PACKET is one of its values.
     */
    @Expose
    @SerializedName("flag")
    @Column(column = "column2")
    public String flag;
    @Column(column = "column3")
    public String column3;
    @Column(column = "column4")
    public String column4;
    @Column(column = "column5")
    public String column5;


    @SerializedName("sid")
    @Expose
    public String sid;

    /**
     * Indexed server message number; fillMsgByTransferIn writes the fixed value 1000000000.
     */
    @SerializedName("mid")
    @Expose
    @Column(column = "mid")
    public long mid;

    /**
     * Display time string, indexed for ordering; most fill paths rewrite it from timestamp through
     * FlavorsManager.getFormartDateTime or formatTime.
     */
    @SerializedName("datetime")
    @Expose
    @Column(column = "datetime")
    public String datetime;

    @SerializedName("lang")
    @Expose
    @Column(column = "lang")
    public String lang;

    @SerializedName("type")
    @Expose
    @Column(column = "type")
    public String type;

    /**
     * Derived rather than received: CommonUtil.getMsgType computes it from the row and the isUp
     * flag, and fillMsgByTransferIn hard-codes 6.
     */
    @Column(column = "msg_type")
    public int msg_type;

    @SerializedName("url")
    @Expose
    @Column(column = "url")
    public String url;

    @Column(column = "thumbnail_url")
    public String thumbnail_url;

    @Expose
    @SerializedName("desc")
    @Column(column = "desc")
    public String desc;

    @Column(column = "elapse")
    public long elapse;

    @Column(column = "original")
    public boolean original = false;

    @Column(column = "readStatus")
    public int readStatus;

    @Column(column = "keyWordPrompt")
    @Expose
    @SerializedName("keyWordPrompt")
    public String keyWordPrompt;

    @Expose
    @SerializedName("chatTranslateContent")
    @Column(column = "chatTranslateContent")
    public String chatTranslateContent;

    @SerializedName("content")
    @Expose
    @Column(column = "content")
    public String content;

    /**
     * Free-form wire payload; it is not a column itself, so it is persisted as JSON in _data.
     */
    @SerializedName("data")
    @Expose
    public Object data;

    /**
     * JSON text of data, written by convertPullMsgBody and processTemplateMessage.
     */
    @Column(column = "data")
    public String _data;

    /**
     * Read from the wire as revokeFlag and compared against the RevokeStatus strings.
     */
    @SerializedName("revokeFlag")
    @Expose
    @Column(column = "revokeStatus")
    public String revokeStatus;

    @SerializedName("revokeTime")
    @Expose
    @Column(column = "revokeTime")
    public long revokeTime;

    /**
     * Stored in column1; SOURCE_UNKNOWN is one of its values.
     */
    @Column(column = "column1")
    public String msgSource;

    //是否为邀评消息，1为邀评消息,0为普通消息
    @Column(column = "chat_invite_evaluate")
    public int chat_invite_evaluate;

    @Column(column = "protocolType")
    public String protocolType;

    @Expose
    @SerializedName("mt")
    @Column(column = "mt")
    public int mt;

    @Expose
    @SerializedName("thumbnail")
    @Column(column = "thumbnail")
    public String thumbnail;

    /**
     * Filled from localFilePath by the session and history fills when it is empty.
     */
    @Column(column = "ThumbnailPath")
    public String ThumbnailPath;

    @Expose
    @SerializedName("width")
    @Column(column = "width")
    public String width;//图片的width

    @Expose
    @SerializedName("thumbWidth")
    @Column(column = "thumbWidth")
    public int thumbWidth;//消息预览图像的width

    @Expose
    @SerializedName("thumbHeight")
    @Column(column = "thumbHeight")
    public int thumbHeight;//消息预览图像的height

    @Expose
    @SerializedName("height")
    @Column(column = "height")
    public String height;//图片的height

    /**
     * Transient and not stored; it exists so datetime can be rebuilt from it on each fill.
     */
    @Expose
    @SerializedName("timestamp")
    @Transient
    public String timestamp;//时间戳

    @Expose
    @SerializedName("duration")
    @Column(column = "duration")
    public long duration;//长度

    @Expose
    @SerializedName("format")
    @Column(column = "format")
    public String format;//语音格式

    @Column(column = "isAudioTrackPlaying")
    public boolean isAudioTrackPlaying;

    // 语音是否已读 0->未读,默认   1->已读
    @Column(column = "audioStatu")
    public int audioStatu;

    @Expose
    @SerializedName("fileType")
    @Column(column = "fileType")
    public String fileType;

    @Expose
    @SerializedName("md5")
    @Column(column = "md5")
    public String md5;

    @Expose
    @SerializedName("size")
    @Column(column = "size")
    public long size;

    @Expose
    @SerializedName("name")
    @Column(column = "name")
    public String name;

    @Expose
    @SerializedName("title")
    @Column(column = "title")
    public String title;

    @Expose
    @SerializedName("locationX")
    @Column(column = "locationX")
    public String locationX;

    @Expose
    @SerializedName("locationY")
    @Column(column = "locationY")
    public String locationY;

    @Expose
    @SerializedName("sticker")
    @Column(column = "sticker")
    public Sticker sticker;

    @Expose
    @SerializedName("label")
    @Column(column = "label")
    public String label;

    @Expose
    @SerializedName("code")
    @Column(column = "code")
    public String code;

    //文件下载状态
    @Column(column = "fileStatus")
    public String fileStatus;

    /**
     * Not a column; it survives only through ThumbnailPath, into which it is copied when
     * ThumbnailPath is empty.
     */
    @Expose
    @SerializedName("localFilePath")
    public String localFilePath;

    /**
     * 发送Msg的商品信息
     */
    @Transient
    public transient TbProduct product;

    /*
     * 存储订单卡片详情
     */
    @Transient
    public transient IepOrder order;

    /**
     * 存储订单卡片组装的数据,虽然与order相同，但不能修改原数据结构
     */
    @Transient
    public OrderDataBean orderDataBean;


    //模板消息
    @Column(column = "template")
    public String _template;

    /**
     * Wire template object; convertPullMsgBody copies it from the pulled body.
     */
    @SerializedName("template")
    @Expose
    public Template template;
    /**
     * 表示是不是只是为了刷新界面，
     */
    @Transient
    public transient boolean waitForAction = false;

    /**
     * Mentioned users; equality between AtUser entries is defined by pin and app.
     */
    @Expose
    @SerializedName("atUsers")
    public List<AtUser> atUsers;

    /**
     * 客户端自定义协议按钮点击后新增字段
     */
    @Column(column = "nativeId")
    public String nativeId;

    /**
     * 本地插入最近联系人表时自增id
     */
    @Transient
    public transient int autoIncrementIdForRecentTable;

    /**
     * 下载初始化任务下载图片的任务
     */
    @Transient
    public transient JSSDownloadFileUtils jssDownloadFileTask;
    /**
     * View references bound while the message is displayed; they are transient and not stored.
     */
    @Transient
    public transient ProgressBar progressBar;
    @Transient
    public transient ImageView audioAnimation;

    /**
     * Transient per-message state that is not written to the table.
     */
    @Transient
    public transient TbUrlInfo mUrlInfo;

    public final static int NO_GOODS = 0;
    public final static int NO_GOODS_1 = 100;
    public final static int NO_GOODS_2 = 1000000000;
    /**
     * Send and receive states kept in state; MS_READ and MS_UNREAD (0 and 1) are also written into
     * state by convertToTbChatMsg.
     */
    public final static int MS_SENDING = 2;  //正在发送
    public final static int MS_SENDED = 3;//已发送
    public final static int MS_FAILED = 4;   // 发送失败

    public final static int MS_RECEIVED = 5;  //服务器已接收
    /**
     * MSG_READED and MSG_UNREAD are the values used for readStatus.
     */
    public final static int MSG_READED = 1;   //消息已读
    public final static int MS_UNREAD = 1;   // 未读
    public final static int MS_READ = 0;   // 已读

    public final static int MS_RECEIVING = 7;//正在接收

    public final static int MS_DOWNLOADING = 6;//下载中

    public final static String SOURCE_UNKNOWN = "unknown";


    /**
     * MSG_INVITE_EVALUATE marks chat_invite_evaluate; MSG_UNREAD, its 0 partner, is reused as the
     * default readStatus.
     */
    public final static int MSG_INVITE_EVALUATE = 1;
    public final static int MSG_UNREAD = 0;

    public static final String TRANSFER_OLD_MSG_TIP_BEGIN = "transfer_begin";
    public static final String TRANSFER_OLD_MSG_TIP_MIDDLE = "transfer_middle";
    public static final String TRANSFER_OLD_MSG_TIP_END = "transfer_end";

    /**
     * Native codes are compared against nativeId or a template's nativeId; isExclusiveInvite
     * checks one of them.
     */
    public static final String NATIVECODE_RED_PACKET = "red_packet";

    public static final String FLAG_RED_PACKET = "2";//红包
    public static final String NATIVECODE_ANS_WELCOME  = "00020020";// 自动欢迎语
    public static final String NATIVECODE_ACTIVE = "40100082";// 营销活动
    public static final String NATIVECODE_COMMON_TEMPLATE = "40100021";//订单模板消息
    public static final String NATIVECODE_COUPON = "40100081";//优惠券
    public static final String NATIVECODE_EXCLUSIVE_INVITE = "40100080";// 新客专属邀请
    public static final String NATIVECODE_LATE_DELIVERY = "00020010";//迟到发货
    public static final String NATIVECODE_LOGISTICS_TRACK = "40100072";
    public static final String NATIVECODE_ORDER_CONFIRM = "40100101";//订单确认
    public static final String NATIVECODE_GOOD = "40100085"; //商品卡片
    public static final String NATIVECODE_CLIENT_CONSULT_GOODS = "client_consult_goods"; //咨询商品卡片
    public static final String NATIVECODE_CLIENT_RIGHT_GOODS_CARD = "client_right_goods_card"; //右侧商品卡片
    public static final String NATIVECODE_CLIENT_CONSULT_ORDER = "client_consult_order"; //咨询订单卡片



    /**
     * Returns true when the row's own nativeId matches NATIVECODE_EXCLUSIVE_INVITE, or when the
     * template's nativeId matches. A null template leaves only the first check, and equals on the
     * constant keeps a null nativeId from throwing.
     */
    public boolean isExclusiveInvite() {
        if (NATIVECODE_EXCLUSIVE_INVITE.equals(nativeId)) {
            return true;
        }

        if (template == null) {
            return false;
        }

        if (NATIVECODE_EXCLUSIVE_INVITE.equals(template.getNativeId())) {
            return true;
        }

        return false;
    }

    /**
     * 填充数据库基础数据
     *
     * @param myKey
     * @param msgId
     * @param from
     * @param to
     * @param appId
     */
    public void fillBaseColumn(String myKey, String msgId, String from, String to, String appId, String type, int state,
                               String datetime, String time) {

        // The local waiter pin, which the end of the method compares with to2 to find the peer.
        String selfQiZhongPin = LogicUtils.getWaiterPinFromKey(myKey);

        // Copies the arguments as given; unlike the session and history fills, no msgid is
        // generated here, so the caller must supply one.
        this.myKey = myKey;
        this.msgid = msgId;
        this.from2 = from;
        this.to2 = to;
        this.app = appId;
        this.type = type;
        //未传入时间时取当前同步时间
        if (TextUtils.isEmpty(datetime)) {
            this.datetime = SyncTimeHelper.getInstance().currentDateSync();
        } else {
            this.datetime = datetime;
        }
        //未传入时间戳时取当前同步时间戳
        if (TextUtils.isEmpty(time)) {
            this.timestamp = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        } else {
            this.timestamp = time;
        }

        // 尝试对服务器数据自己格式化datetime
        try {
            // Overrides datetime with the epoch-millisecond time formatted by formatTime; time "0"
            // gives "1970-01-01 00:00:00" in a UTC default zone. The parse reads the time
            // argument, not this.timestamp, so an empty or non-numeric time throws, is logged, and
            // keeps the datetime chosen above.
            this.datetime = formatTime(Long.parseLong(time));

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        this.state = state;

        // If the message is addressed to the local pin, the peer is the sender, so app_pin uses
        // from2; otherwise it uses to2. For example, with self pin w1, to2 W1 and from2 c9, the
        // result is formatAppPin("c9", appId). The argument to must not be null, because
        // equalsIgnoreCase is called on it.
        if (this.to2.equalsIgnoreCase(selfQiZhongPin)) {
            this.app_pin = CommonUtil.formatAppPin(this.from2, appId);
        } else {
            this.app_pin = CommonUtil.formatAppPin(this.to2, appId);
        }

        // Every message filled here starts as unread for readStatus.
        this.readStatus = MSG_UNREAD;

    }

    /**
     * <p>从会话中读取出来的消息，往TbMSg里灌注，不带有APP，APPPIN信息</p>
     *
     * @param myKey
     * @return
     */
    public TbChatMessages fillSessionLogColumn(String myKey) {
        // Builds the row from a message already deserialized from a session log, which lacks the
        // app and app_pin columns.
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        this.myKey = myKey;
        if (!TextUtils.isEmpty(uuid)) {
            this.msgid = uuid;
        } else if (!TextUtils.isEmpty(msg_id)) {
            this.msgid = msg_id;
        }
        // The guard covers the case where both uuid and msg_id were empty.
        if (TextUtils.isEmpty(this.msgid)) {
            this.msgid = MessageFactory.createMsgId();
        }

        if (this.from != null) {
            this.from2 = this.from.pin;
        }
        if (this.to != null) {
            this.to2 = this.to.pin;
        }
        boolean isUp = false;
        // Incoming case: app comes from the sender, and readFlag 1 maps to state 0, any other
        // value to state 1. This branch needs from to be non-null, while the other branch needs to
        // to be non-null.
        if (WaiterManager.getInstance().comparePins(this.to2, pin)) {
            this.app = this.from.app;
            this.app_pin = CommonUtil.formatAppPin(this.from2, this.from.app);
            this.state = this.readFlag != 1 ? 1 : 0;
            this.direction = 1;
        } else {
            this.app = this.to.app;
            this.app_pin = CommonUtil.formatAppPin(this.to2, this.to.app);
            this.direction = 1;
            isUp = true;
        }
        // isUp is true only when the message was not addressed to the local pin; getMsgType uses
        // it to pick the message kind.
        this.msg_type = CommonUtil.getMsgType(this, isUp);
        //音频预览图本地路径赋值
        if (TextUtils.isEmpty(this.ThumbnailPath) && !TextUtils.isEmpty(this.localFilePath)) {
            this.ThumbnailPath = this.localFilePath;
        }
        // Runs after msg_type is set, so it can rely on it.
        CommonUtil.formatMessageType(this);
        return this;
    }

    /**
     * <p> 拉取消息（黄金眼、漫游等） 字段填充方式 </p>
     *
     * @param myKey
     * @return
     */
    public TbChatMessages fillHistoryColumn(String myKey) {
        // Handles pulled history, where a message may involve neither side as the local pin and is
        // then judged by app id.
        String pin = LogicUtils.getWaiterPinFromKey(myKey);
        this.myKey = myKey;
        if (!TextUtils.isEmpty(uuid)) {
            this.msgid = uuid;
        } else if (!TextUtils.isEmpty(msg_id)) {
            this.msgid = msg_id;
        } else {
            this.msgid = MessageFactory.createMsgId();
        }
        if (this.from != null) {
            this.from2 = this.from.pin;
        }
        if (this.to != null) {
            this.to2 = this.to.pin;
        }

        // Despite its name, this holds the waiter app id from myKey, not a pin.
        String _pin = LogicUtils.getWaiterAppIdFromKey(myKey);

        // Neither pin is the local one, so the apps decide. If the sender app is the local app, or
        // the receiver app belongs to a customer, the message counts as sent (state 3) and the
        // peer is to. If the receiver app is the local app, it counts as received (5) and the peer
        // is from.
        if (StringUtils.isStringNotEqualsIgnoreCase(this.from2, pin) && StringUtils.isStringNotEqualsIgnoreCase(this.to2, pin)) {
            if (TextUtils.equals(_pin, this.from.app) || FlavorsManager.getInstance().isCustomer(myKey, this.to.app)) {
                this.state = 3;
                this.app = this.to.app;
                this.app_pin = CommonUtil.formatAppPin(this.to2, this.to.app);
            } else if (TextUtils.equals(_pin, this.to.app)) {
                this.state = 5;
                this.app = this.from.app;
                this.app_pin = CommonUtil.formatAppPin(this.from2, this.from.app);
            } else {
                // Callers must handle a null result, which means the message belongs to another
                // app and is dropped.
                return null;//不是自己APP情况下舍弃该消息
            }
        } else if (WaiterManager.getInstance().comparePins(this.to2, pin)) {
            this.state = 5;
            this.app = this.from.app;
            this.app_pin = CommonUtil.formatAppPin(this.from2, this.from.app);
            // For messages to the local pin, the final value comes from readFlag (0 or 1), so isUp
            // below is false in this branch.
            this.state = this.readFlag != 1 ? 1 : 0;
        } else {
            this.state = 3;
            this.app = this.to.app;
            this.app_pin = CommonUtil.formatAppPin(this.to2, this.to.app);
        }
        // The provisional state only feeds isUp, because the next steps overwrite state with
        // MS_RECEIVED; isUp is true only for the two state 3 branches.
        boolean isUp = this.state == 3;
        // direction == 1 上行消息，是我发送给别人的
        this.direction = 1;
        if (TextUtils.isEmpty(this.msgid)) {
            this.msgid = MessageFactory.createMsgId();
        }

        this.state = MS_RECEIVED;
        // 数据库里面会被使用的，
        this.msg_type = CommonUtil.getMsgType(this, isUp);
        //音频预览图本地路径赋值
        if (TextUtils.isEmpty(this.ThumbnailPath) && !TextUtils.isEmpty(this.localFilePath)) {
            this.ThumbnailPath = this.localFilePath;
        }
        CommonUtil.formatMessageType(this);

        //格式化时间
        try {
            // Rebuilds datetime from datetime and timestamp; any failure is swallowed and the
            // incoming string is kept.
            this.datetime = FlavorsManager.getInstance().getFormartDateTime(this.datetime, this.timestamp);
        } catch (Exception e) {
        }

        // Must run last so that _data matches the final data object.
        processTemplateMessage(this);

        return this;
    }

    /**
     * <p> 拉取消息转化成db消息</p>
     *
     * @param myKey
     * @param list
     * @return
     */
    public static List<TbChatMessages> fillPullHistory(String myKey, List<group_message> list) {
        // Returns null, not an empty list, for a null or empty input; a non-empty input whose
        // items are all filtered yields an empty list.
        if (CollectionUtils.isListEmpty(list)) {
            return null;
        }

        LogicUtils.getFormattedMyPin(myKey);
        List<TbChatMessages> listDrop = new ArrayList<>();
        for (group_message msg : list) {
            // Other protocol types in a pull response are logged and skipped.
            if (!isChatMessage(msg)) {
                continue;
            }
            TbChatMessages tmp = new TbChatMessages();
            tmp.myKey = myKey;
            tmp.from = msg.from;
            if (tmp.from != null) {
                tmp.from2 = msg.from.pin;
            }
            tmp.to = msg.to;
            if (tmp.to != null) {
                tmp.to2 = msg.to.pin;
            }
            // Depends on tmp.myKey, which is set above; if from or to is null, app and app_pin
            // stay unset.
            judgeAppPin(tmp, msg);

            if (!TextUtils.isEmpty(msg.id)) {
                tmp.msgid = msg.id;
            } else {
                tmp.msgid = MessageFactory.createMsgId();
            }
            // The datetime is derived from the pulled timestamp rather than from any server
            // string.
            tmp.timestamp = String.valueOf(msg.timestamp);
            tmp.datetime = DateUtils.formatMsgTime(tmp.timestamp);
            if (msg.body != null) {
                convertPullMsgBody(tmp, msg);
            }

            // readFlag 1 marks the row read; convertPullMsgBody can also mark it read through body
            // state 48.
            if (msg.readFlag == 1) {
                tmp.readStatus = MSG_READED;
            }
            tmp.state = MS_RECEIVED;
            listDrop.add(tmp);
        }
        return listDrop;
    }

    /**
     * Accepts only chat_message, staff_message, leave_msg, chat_leave_msg and send_sts_msg,
     * compared case-sensitively.
     */
    private static boolean isChatMessage(group_message msg) {
        if (!msg.type.equals("chat_message") &&
                !msg.type.equals("staff_message") &&
                !msg.type.equals("leave_msg") &&
                !msg.type.equals("chat_leave_msg") &&
                !msg.type.equals("send_sts_msg")) {
            LogUtils.e("pull协议 过滤：" + msg.type + "，msgId:" + msg.id);
            return false;
        }
        return true;
    }

    /**
     * <p>根据from和to判断消息所属的app与app_pin</p>
     *
     * @param tmp
     * @param msg
     */
    private static void judgeAppPin(TbChatMessages tmp, group_message msg) {
        if (msg.to == null || msg.from == null) {
            return;
        }

        String myKey = tmp.myKey;
        String appMyPin = LogicUtils.getWaiterPinFromKey(myKey);
        String appMyApp = LogicUtils.getWaiterAppIdFromKey(myKey);

        String toPin = msg.to.pin;
        String toApp = msg.to.app;

        String fromPin = msg.from.pin;
        String fromApp = msg.from.app;

        // If either pin is the local one, the peer is the other side. For example, with self w1,
        // to w1/appA and from c9/appB, the result is app appB and app_pin formatAppPin("c9",
        // "appB").
        if (LogicUtils.comparePins(toPin, appMyPin) || LogicUtils.comparePins(fromPin, appMyPin)) {
            if (LogicUtils.comparePins(toPin, appMyPin)) {
                tmp.app = fromApp;
                tmp.app_pin = CommonUtil.formatAppPin(fromPin, tmp.app);
            } else {
                tmp.app = toApp;
                tmp.app_pin = CommonUtil.formatAppPin(toPin, tmp.app);
            }
        } else {
            // from和to都不是自己时，按app判断
            if (TextUtils.equals(toApp, appMyApp)) {
                tmp.app = fromApp;
                tmp.app_pin = CommonUtil.formatAppPin(fromPin, tmp.app);
            } else {
                tmp.app = toApp;
                tmp.app_pin = CommonUtil.formatAppPin(toPin, tmp.app);
            }
        }

    }

    private static void convertPullMsgBody(TbChatMessages tmp, group_message msg) {
        tmp.content = msg.body.content;
        tmp.type = msg.body.type;
        tmp.mid = msg.mid;
        tmp.url = msg.body.url;
        tmp.height = msg.body.height;
        tmp.width = msg.body.width;

        // state 48 表示已读
        if (msg.body.state == 48) {
            tmp.readStatus = MSG_READED;
        }

        // A leave message's text is read from body.msgtext through
        // CommonUtil.getContentFromJSONString, replacing the content copied above.
        if (TextUtils.equals("leave_msg", msg.type)) {
            handleLeaveMsg(tmp, msg);
        }
        tmp.template = msg.body.template;
        tmp.data = msg.body.data;
        // When data is null, Gson writes the JSON text null here; processTemplateMessage then
        // rewrites _data only when data is non-null.
        tmp._data = BaseGson.instance().gson().toJson(msg.body.data);
        // 撤回标志
        tmp.revokeStatus = msg.revokeFlag;
        // Normalizes type after body.type has been copied in.
        CommonUtil.formatMessageType(tmp);
        processTemplateMessage(tmp);
    }


    private static void handleLeaveMsg(TbChatMessages tmp, group_message msg) {
        if (TextUtils.equals("text", msg.body.type)) {
            // 留言文本消息
            tmp.content = CommonUtil.getContentFromJSONString(msg.body.msgtext);
        }
    }

    /**
     * 添加对message的data数据转化
     *
     * @param tmpTBMSG
     */
    private static void processTemplateMessage(TbChatMessages tmpTBMSG) {
        // Re-serializes data with a fresh Gson so that _data reflects the current data object; a
        // null argument or null data leaves _data unchanged.
        if (tmpTBMSG != null && tmpTBMSG.data != null) {
            tmpTBMSG._data = new Gson().toJson(tmpTBMSG.data);
        }
    }

    /**
     * A short form with only the identifying fields, unlike the full toString below.
     */
    public String string() {
        return "myKey : " + myKey + " , msgid : " + msgid + " , type : " + type + " , content : " + content + " , " +
                "app_pin : " + app_pin + " , from2 : " + from2 + " , to2 : " + to2 + " , url : " + url;

    }

    /**
     * Parsed display text; the outgoing converters clear the body's copy before sending.
     */
    @Transient
    public transient CharSequence smileyMsg; //不进行序列化


    @Transient
    public transient Info userInfo;

    @Override
    public String toString() {
        return "TbChatMessages{" +
                "from=" + from +
                ", to=" + to +
                ", myKey='" + myKey + '\'' +
                ", app='" + app + '\'' +
                ", app_pin='" + app_pin + '\'' +
                ", direction=" + direction +
                ", msgid='" + msgid + '\'' +
                ", msgRecType='" + msgRecType + '\'' +
                ", uuid='" + uuid + '\'' +
                ", state=" + state +
                ", from2='" + from2 + '\'' +
                ", to2='" + to2 + '\'' +
                ", chatinfo=" + chatinfo +
                ", pid=" + pid +
                ", orderId=" + orderId +
                ", sid='" + sid + '\'' +
                ", mid=" + mid +
                ", datetime='" + datetime + '\'' +
                ", lang='" + lang + '\'' +
                ", type='" + type + '\'' +
                ", msg_type=" + msg_type +
                ", url='" + url + '\'' +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                ", desc='" + desc + '\'' +
                ", elapse=" + elapse +
                ", original=" + original +
                ", keyWordPrompt='" + keyWordPrompt + '\'' +
                ", content='" + content + '\'' +
                ", data='" + data + '\'' +
                ", _data='" + _data + '\'' +
                ", revokeStatus='" + revokeStatus + '\'' +
                ", revokeTime=" + revokeTime +
                ", msgSource='" + msgSource + '\'' +
                ", flag='" + flag + '\'' +
                ", column3='" + column3 + '\'' +
                ", column4='" + column4 + '\'' +
                ", column5='" + column5 + '\'' +
                ", mt=" + mt +
                ", thumbnail='" + thumbnail + '\'' +
                ", ThumbnailPath='" + ThumbnailPath + '\'' +
                ", width='" + width + '\'' +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                ", height='" + height + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", duration=" + duration +
                ", format='" + format + '\'' +
                ", isAudioTrackPlaying=" + isAudioTrackPlaying +
                ", audioStatu=" + audioStatu +
                ", fileType='" + fileType + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", locationX='" + locationX + '\'' +
                ", locationY='" + locationY + '\'' +
                ", sticker='" + sticker + '\'' +
                ", label='" + label + '\'' +
                ", code='" + code + '\'' +
                ", fileStatus='" + fileStatus + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", product=" + product +
                ", order=" + order +
                ", jssDownloadFileTask=" + jssDownloadFileTask +
                ", progressBar=" + progressBar +
                ", audioAnimation=" + audioAnimation +
                ", mUrlInfo=" + mUrlInfo +
                ", autoIncrementIdForRecentTable=" + autoIncrementIdForRecentTable +
                ", waitForAction=" + waitForAction +
                ", role=" + role +
                ", role_message_mids=" + role_message_mids +
                ", smileyMsg=" + smileyMsg +
                ", userInfo=" + userInfo +
                ", isOutListView=" + isOutListView +
                '}';
    }

    /**
     * The string values revokeStatus is compared against.
     */
    public interface RevokeStatus {
        String TRUE = "1";
        String FALSE = "0";
    }

    @Expose
    @Transient
    public int readFlag = 0;

    /**
     * Wraps this row in an outgoing chat_message. The sender app is the waiter app id from myKey
     * (despite the variable name appPin), and the receiver app is this.app. dbId carries the row
     * id so the send result can be matched back to the stored row.
     */
    public BaseMessage convertTbMSGToTcpUpChatMessage(String myKey) {
        String appPin = LogicUtils.getWaiterAppIdFromKey(myKey);

        chat_message chat_message = new chat_message(
                this.msgid,
                WaiterManager.getInstance().getAidByPin(myKey),
                this.mid,
                null,
                this.from2,
                appPin,
                this.to2,
                this.app,
                this.state,
                this,
                this.datetime);

        chat_message.dbId = this.id;
        //smileyMsg 不需要发送到网络上
        chat_message.body.smileyMsg = null;
        return chat_message;

    }

    /**
     * Same as above but builds a chat_message_43, which additionally carries the timestamp from
     * LogicUtils.chatMsgTimestamp as a string.
     */
    public BaseMessage convertTbMSGToSendStsMsg(String myKey) {
        String appPin = LogicUtils.getWaiterAppIdFromKey(myKey);

        chat_message_43 message = new chat_message_43(
                this.msgid,
                WaiterManager.getInstance().getAidByPin(myKey),
                this.mid,
                null,
                this.from2,
                appPin,
                this.to2,
                this.app,
                this.state,
                this,
                this.datetime,
                String.valueOf(LogicUtils.chatMsgTimestamp(this)));
        message.dbId = this.id;
        //smileyMsg 不需要发送到网络上
        message.body.smileyMsg = null;
        return message;

    }


    /**
     * Builds a local text notice for a conversation transferred in. The customer becomes from2 and
     * the peer, and the app comes from the transfer body.
     */
    public void fillMsgByTransferIn(String myKey, Context context, down_chat_transfer_in transferIn) {
        String waiterPinFromKey = LogicUtils.getWaiterPinFromKey(myKey);
        this.myKey = myKey;
        if (TextUtils.isEmpty(transferIn.id)) {
            this.msgid = MessageFactory.createMsgId();
        } else {
            this.msgid = transferIn.id;
        }
        this.type = "text";
        // A fixed mid for this locally generated notice.
        this.mid = 1000000000L;
        this.datetime = transferIn.datetime;
        this.app = transferIn.body.appId;
        this.from2 = transferIn.body.customer;
        this.to2 = transferIn.to.pin;
        // direction == 2 下发消息 direction= 1 上传消息
        this.direction = 2;
        this.app_pin = CommonUtil.formatAppPin(transferIn.body.customer, transferIn.body.appId);
        if (this.from2.equalsIgnoreCase(waiterPinFromKey) && (this.state != MS_DRAFT)) {
            this.state = MS_READ;
        } else {
            this.state = MS_UNREAD;
        }
        this.state = MS_UNREAD;
        // The notice uses msg_type 6 instead of asking CommonUtil.getMsgType.
        this.msg_type = 6;
        String nickName = transferIn.body.customer;
        try {
            // Prefers the user's note as the display name; any exception during the lookup,
            // including a null entity, falls back to the customer pin.
            UserEntity userEntity = UserService.queryByAppPin(context, myKey, this.app_pin);
            if (!TextUtils.isEmpty(userEntity.getNote())) {
                nickName = userEntity.getNote();
            }
        } catch (Exception e) {
            // 读取失败时直接用PIN作为名称
        }

        //本地插入消息国际化
        if (TextUtils.isEmpty(transferIn.body.reason)) {
            this.content = String.format(context.getString(R.string.chat_transfer_in_no_reason), transferIn.body.waiter, nickName);
        } else {
            this.content = String.format(context.getString(R.string.chat_transfer_in_with_reason), transferIn.body.waiter, nickName, transferIn.body.reason);
        }

        try {
            // Failures keep the raw transfer datetime assigned earlier.
            this.datetime = FlavorsManager.getInstance().getFormartDateTime(transferIn.datetime, transferIn.timestamp);
        } catch (Exception e) {
        }

    }

    /**
     * @param myKey   当前账号的key
     * @param message 转换成本地需要的 TbChatMessages 消息 用于 落地 存库
     * @return 返回的消息体 返回null，表示不需要存库操作
     */
    public static TbChatMessages convertToTbChatMsg(String myKey, BaseMessage message) {
        // Dispatches on the concrete message class: upstream packets already hold a TbChatMessages
        // body, while down packets build one. Any other class returns null, which means the
        // message should not be stored.
        TbChatMessages tmp = null;
        if (message instanceof chat_message) {
            tmp = ((chat_message) message).body;
        } else if (message instanceof down_chat_message) {
            tmp = ((down_chat_message) message).fillTbChatMessage(myKey, message);
        } else if (message instanceof chat_message_43) {
            tmp = ((chat_message_43) message).body;
        } else if (message instanceof staff_message) {
            tmp = ((staff_message) message).body;
        } else if (message instanceof send_sts_msg) {
            tmp = ((send_sts_msg) message).fillTbChatMessages(myKey);
        } else if (message instanceof down_leave_msg_old) {
            tmp = ((down_leave_msg_old) message).fillTbChatMessage(myKey, message);
            // An image leave message carries HTML in content, so the image url is extracted from
            // its src.
            if ("image".equals(tmp.type)) {
                String url = StringUtils.getUrlFromHtmlSrc(AppConfig.getInst().mAppContext, tmp.content);
                tmp.url = url;
            }

        } else {
            //不支持的或者不需要生成的消息类型
            return null;
        }
        //为空肯定是上面的没有处理的
        if (null == tmp) {
            return null;
        }

        tmp.myKey = myKey;

        String myPin = LogicUtils.getWaiterPinFromKey(myKey);

        // The pins are recopied because a body taken from an up packet may not have from2 and to2
        // set.
        if (tmp.from != null) {
            tmp.from2 = tmp.from.pin;
        }
        if (tmp.to != null) {
            tmp.to2 = tmp.to.pin;
        }
        // Messages sent by the local pin that are not drafts become MS_READ (0), and all others
        // MS_UNREAD (1). For example, from2 W1 with self w1 and state 2 gives 0, while state 8
        // gives 1. from2 must be non-null here.
        if (tmp.from2.equalsIgnoreCase(myPin) && (tmp.state != MS_DRAFT)) {
            tmp.state = MS_READ;
        } else {
            tmp.state = MS_UNREAD;
        }
        // app and app_pin are set only when the packet has a to and to2 is known; the branch for
        // messages to self also needs message.from.
        if (null != message.to && null != tmp.to2) {
            if (tmp.to2.equalsIgnoreCase(myPin)) {
                tmp.app_pin = CommonUtil.formatAppPin(message.from.pin, message.from.app);
                tmp.app = message.from.app;
            } else {
                tmp.app_pin = CommonUtil.formatAppPin(message.to.pin, message.to.app);
                tmp.app = message.to.app;
            }
        }

        if (TextUtils.isEmpty(tmp.msgid)) {
            tmp.msgid = MessageFactory.createMsgId();
        }

        // Copies product and order ids out of chatinfo into their own columns.
        if (null != tmp.chatinfo) {
            tmp.pid = tmp.chatinfo.pid;
            tmp.orderId = tmp.chatinfo.orderId;
        }
        processTime(tmp);
        CommonUtil.formatMessageType(tmp);
        return tmp;
    }

    /**
     * Null-safe; on failure it prints the stack trace and keeps the existing datetime.
     */
    private static void processTime(TbChatMessages msg) {
        if (msg == null) {
            return;
        }

        try {
            msg.datetime = FlavorsManager.getInstance().getFormartDateTime(msg.datetime, msg.timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用来展示和判断翻译状态
    @Transient
    public int translateStatus;

    /**
     * Transient list of mids, shown only in toString.
     */
    @Transient
    public transient ArrayList<Integer> role_message_mids;

    /**
     * 增加格式化的时间字符串,格式 yyyy-MM-dd HH:mm:ss
     *
     * @param time
     */
    public static String formatTime(long time) {
        // A new SimpleDateFormat is built on each call, so concurrent callers share no formatter
        // state; the default zone and locale apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    public static final int WFAS_WAITING = 0;
    public static final int WFAS_DOING = 2;

    @Transient
    public transient boolean isAnchorMsg;

    /**
     * A mentioned user, compared by pin through LogicUtils.comparePins and by app through
     * TextUtils.equals.
     */
    public static class AtUser implements Serializable {

        /**
         * Two pin values that stand for mentioning everyone.
         */
        public static final String AT_ALL_PIN_PC = "all";

        public static final String AT_ALL_PIN = "dongdong_group_chat_at_all_users";

        @Expose
        @SerializedName(value = "pin") public String pin;
        @Expose
        @SerializedName(value = "nickname") public String nickname;
        @Expose
        @SerializedName(value = "app") public String app;

        /**
         * Two AtUsers are equal when comparePins accepts their pins and their apps are equal;
         * otherwise it falls back to Object identity.
         */
        @Override
        public boolean equals(Object o) {

            if (!(o instanceof AtUser)) {
                return false;
            }
            AtUser otherAtUser = (AtUser) o;

            boolean ret = false;

            ret = LogicUtils.comparePins(this.pin, otherAtUser.pin) && TextUtils.equals(this.app, otherAtUser.app);

            return ret ? ret : super.equals(o);
        }

        @Override
        public int hashCode() {
            // Combines the pin and app hashes with the usual 31 multiplier; both fields must be
            // non-null here.
            int result = 1;  // 一个非零的起始值
            result = 31 * result + this.pin.hashCode();
            result = 31 * result + this.app.hashCode();
            return result;
        }
    }

}
