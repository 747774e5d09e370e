/*
 * Holds a system notice: body carries its id, title, content, createTime, nType and url.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A system notice to the account.
 */
public class single_notice extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public single_notice() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("content")
        public String content;
        /**
         * Kept as the string sent; nothing here parses it into a time.
         */
        @Expose
        @SerializedName("createTime")
        public String createTime;
        /**
         * An int that reads 0 when the key is absent.
         */
        @Expose
        @SerializedName("nType")
        public int nType;
        /**
         * url is a plain string and may be null when the notice has none.
         */
        @Expose
        @SerializedName("url")
        public String url;
    }
}
