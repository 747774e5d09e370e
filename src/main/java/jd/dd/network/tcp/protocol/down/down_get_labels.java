/*
 * Gson fills Body with a kind number and a list of Label entries, each with labelId, name, seq,
 * attr and ver.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Contact labels of the account.
 */
public class down_get_labels extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_labels() {
    }

    public static class Body implements Serializable {
        /**
         * An int; 0 when missing.
         */
        @Expose
        @SerializedName("kind")
        public int kind;
        @Expose
        @SerializedName("labels")
        public List<Label> labels;
        /**
         * Nested inside Body, so it is written down_get_labels.Body.Label elsewhere.
         */
        public static class Label implements Serializable {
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
            /**
             * A long; 0 when the JSON omits it.
             */
            @Expose
            @SerializedName("ver")
            public long ver;
        }
    }
}
