/*
 * Row of the chatinfo table holding product and order details tied to a message by msgId, with an
 * index on msgId created once the table exists so rows can be looked up by message id.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

@Table(name = "chatinfo", execAfterTableCreated = "CREATE INDEX IF NOT EXISTS chatinfo_index_msgId ON chatinfo(msgId)")
public class TbChatInfo extends TbBase implements Serializable {

    @Column(column = "msgId")
    public String msgId;
    @Column(column = "mypin")
    public String myKey;

    @Column(column = "datetime")
    public String datetime;

    @Column(column = "app_pin")
    public String app_pin;


    @SerializedName("price")
    @Expose
    @Column(column = "price")
    public String price;
    @SerializedName("pid")
    @Expose
    @Column(column = "pid")
    public long pid;
    @SerializedName("wname")
    @Expose
    @Column(column = "wname")
    public String wname;
    @SerializedName("imgurl")
    @Expose
    @Column(column = "imgurl")
    public String imgurl;
    @SerializedName("orderId")
    @Expose
    @Column(column = "orderId")
    public long orderId;

    public TbChatInfo() {
        super();
    }

    @Override
    public String toString() {
        return "TbChatInfo{" +
                "myKey='" + myKey + '\'' +
                ", msgId='" + msgId + '\'' +
                ", datetime='" + datetime + '\'' +
                ", app_pin='" + app_pin + '\'' +
                ", price='" + price + '\'' +
                ", pid=" + pid +
                ", wname='" + wname + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", orderId=" + orderId +
                '}';
    }
}
