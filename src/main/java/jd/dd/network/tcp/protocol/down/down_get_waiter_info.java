/*
 * Gson fills Body with the waiter's level and mallType as ints, the mall's id as a long and its
 * name, and a venderId string.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Waiter facts of the account.
 */
public class down_get_waiter_info extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_waiter_info() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("level")
        public int level;
        /**
         * A long, so 0 when the key is missing.
         */
        @Expose
        @SerializedName("mallId")
        public long mallId;
        @Expose
        @SerializedName("mallName")
        public String mallName;
        @Expose
        @SerializedName("mallType")
        public int mallType;
        /**
         * A String, unlike the numeric mallId.
         */
        @Expose
        @SerializedName("venderId")
        public String venderId;
    }
}
