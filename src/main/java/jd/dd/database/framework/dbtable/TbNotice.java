/*
 * Row of the notice table for one notification received by the local account, with STATE_ values
 * for read status and TYPE_ values for the kind of notice; copy moves one notice's stored fields
 * into another object.
 */
package jd.dd.database.framework.dbtable;

import java.io.Serializable;
import java.util.Date;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

@Table(name = "notice")
public class TbNotice extends TbBase implements Serializable {

    private static final long serialVersionUID = 4710519711742277444L;

    public static final int STATE_UNREADED = 0;//未读
    public static final int STATE_READED = 1;//已读

    public static final int TYPE_OTHER = 0;//其他
    public static final int TYPE_SYSTEM = 1; //系统通知
    public static final int TYPE_ORDER = 2;//订单通知
    public static final int TYPE_PRICE_ALERT = 3;//价格保护通知
    public static final int TYPE_SERVICE = 4;//服务通知
    public static final int TYPE_REWARD = 5; //工作奖励通知
    public static final int TYPE_COMPLAINT = 6; // 投诉移送

    /**
     * The owner key lives in the column named pin, as COLUMNS.RECEIVER says.
     */
    @Column(column = COLUMNS.RECEIVER, noCase = true)
    public String myKey;// 关联购买者pin
    @Column(column = COLUMNS.MESSAGE_ID)
    public long messageId;//消息ID 服务器用于区分是不是同一条消息

    @Column(column = COLUMNS.SENDER, noCase = true)
    public String sender;// 消息发送者的pin
    public String senderApp;//新UI添加 用于双击Item事件 获取对应的昵称
    @Column(column = COLUMNS.STATE)
    public int state;//消息状态
    @Column(column = COLUMNS.TITLE)
    public String title;//标题
    @Column(column = COLUMNS.CONTENT)
    public String content;//消息内容
    @Column(column = COLUMNS.TYPE)
    public int type;// 通知类型
    @Column(column = COLUMNS.CREATE_TIME)
    public Date createTime;//创建时间
    @Column(column = COLUMNS.URL)
    public String url;//跳转url
    @Column(column = COLUMNS.NOTICE_ID)
    public String noticeId;//消息id

    public TbNotice() {
        super();
    }

    /**
     * Column names shared by the annotations above and by queries; the two must stay in step.
     */
    public interface COLUMNS {
        String SENDER = "sender";
        String RECEIVER = "pin";
        String MESSAGE_ID = "messageId";
        String NOTICE_ID = "noticeId";
        String STATE = "state";
        String TITLE = "title";
        String CONTENT = "content";
        String TYPE = "type";
        String CREATE_TIME = "createTime";
        String URL = "url";
    }

    /**
     * Overwrites the ten annotated fields of this notice with those of source, sharing the same
     * Date object for createTime, and leaves senderApp and inherited fields as they were; a null
     * source throws NullPointerException.
     */
    public void copy(TbNotice source) {
        this.messageId = source.messageId;
        this.sender = source.sender;
        this.myKey = source.myKey;
        this.noticeId = source.noticeId;
        this.state = source.state;
        this.title = source.title;
        this.content = source.content;
        this.type = source.type;
        this.createTime = source.createTime;
        this.url = source.url;
    }
}
