/*
 * Per-account settings row in the my_config table, keyed by the owner's key in mypin; the
 * notification and roaming switches start on, so an object created without stored values has them
 * enabled.
 */
package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

@Table(name = "my_config")
public class TbMySetting extends TbBase {
    /**
     * The two values listenMode takes; new settings start at LMLOUDSPEAKER, 2.
     */
    public static final int LMEARPLUG=1;
    public static final int LMLOUDSPEAKER=2;
    @Column(column = "mypin", noCase = true)
    public String myKey;
    @Column(column = "msg_notify_enabled")
    public boolean msg_notify_enabled = true;
    @Column(column = "msg_notify_detail")
    public boolean msg_notify_detail = true;
    @Column(column = "msg_notify_sound")
    public boolean msg_notify_sound = true;
    @Column(column = "msg_notify_vibrate")
    public boolean msg_notify_vibrate = true;
    @Column(column = "msg_roaming")
    public boolean msg_roaming = true;
    @Column(column = "gesture_password_vertify")
    public boolean gesture_password_vertify = true;
    @Column(column = "gesture_password")
    public String gesture_password;
    @Column(column = "listenMode")
    public int listenMode=LMLOUDSPEAKER;
    /**
     * Field name and column name differ here: the column is notifyPCOnline.
     */
    @Column(column="notifyPCOnline")
    public boolean msg_notify_pc_online=true;//通知pc端在线

    @Column(column = "isDefaultRingtone")
    public boolean isDefaultRingtone = false;//默认铃声

    @Column(column = "ReviewStr")
    public String ReviewStr;//评价语

    /**
     * Switch for the quiet period bounded by the two time strings below, which are stored as text.
     */
    @Column(column = "uninterceptTimeEnable")
    public boolean uninterceptTimeEnable;//免打扰时段开关

    @Column(column = "uninterceptStartTime")
    public String uninterceptStartTime;//免打扰时段开始时间

    @Column(column = "uninterceptEndTime")
    public String uninterceptEndTime;//免打扰时段结束时间


    public TbMySetting() {
        super();
    }
}
