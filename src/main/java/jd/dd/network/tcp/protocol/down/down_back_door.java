/*
 * Gson reads the command's arguments into Body.Args; only a logDay number is mapped, so Gson skips
 * any other argument in the JSON.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A maintenance command of the server (remote_command).
 */
public class down_back_door extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_back_door() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("args")
        public Args args;
        public static class Args implements Serializable {
            /**
             * An int; absent from the JSON it stays 0.
             */
            @Expose
            @SerializedName("logDay")
            public int logDay;
        }
    }
}
