package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * The kinds of system notice the account can receive (answer to get_new_notice_type).
 */
public class down_get_new_notice_type extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<TbNoticeType> body;

    public down_get_new_notice_type() {
    }
}
