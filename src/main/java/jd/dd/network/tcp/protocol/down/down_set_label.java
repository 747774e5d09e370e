/*
 * Holds a label event: body carries labelId, name, seq, attr and ver, each mapped from the JSON
 * key of the same name.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A contact label was created or changed.
 */
public class down_set_label extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_set_label() {
    }

    public static class Body implements Serializable {
        /**
         * labelId, seq and ver are long, so values beyond the int range fit, and an absent key
         * gives 0.
         */
        @Expose
        @SerializedName("labelId")
        public long labelId;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("seq")
        public long seq;
        @Expose
        @SerializedName("attr")
        public int attr;
        @Expose
        @SerializedName("ver")
        public long ver;
    }
}
