/*
 * Holds an order notice of the shop: an id, content text and a sendTime, all kept as strings.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * An order notice of the shop.
 */
public class vender_order_msg extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public vender_order_msg() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("content")
        public String content;
        /**
         * sendTime stays a string as received; nothing here converts it into a time.
         */
        @Expose
        @SerializedName("sendTime")
        public String sendTime;
    }
}
