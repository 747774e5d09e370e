/*
 * Holds one message of a pulled history: the BaseMessage envelope, plus a body with the content
 * fields and a readFlag int.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import jd.dd.network.tcp.protocol.Template;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A message of a conversation history (an element of pull_result).
 */
public class group_message extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;
    /**
     * readFlag sits on the message itself, beside body rather than inside it, and reads 0 when
     * absent.
     */
    @Expose
    @SerializedName("readFlag")
    public int readFlag;

    public group_message() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("url")
        public String url;
        /**
         * width and height are strings, so numeric use needs parsing first.
         */
        @Expose
        @SerializedName("width")
        public String width;
        @Expose
        @SerializedName("height")
        public String height;
        @Expose
        @SerializedName("msgtext")
        public String msgtext;
        /**
         * state is an int and defaults to 0 when the key is absent.
         */
        @Expose
        @SerializedName("state")
        public int state;
        @Expose
        @SerializedName("template")
        public Template template;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as maps,
         * lists, strings, numbers or booleans, and readers must check its type.
         */
        @Expose
        @SerializedName("data")
        public Object data;
    }
}
