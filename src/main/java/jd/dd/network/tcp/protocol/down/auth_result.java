/*
 * Holds a login answer as parsed by Gson: the envelope fields come from BaseMessage, and the
 * nested Body carries the account's code, level, type, time and storage settings under the JSON
 * keys named by each @SerializedName.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Successful login: to is the account, aid its session id; body holds the waiter's level and the file-store (JSS) settings.
 */
public class auth_result extends BaseMessage {
    /**
     * Null when the JSON has no body key, so readers must check it before reading any setting.
     */
    @Expose
    @SerializedName("body")
    public Body body;

    public auth_result() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("waiterLevel")
        public String waiterLevel;
        @Expose
        @SerializedName("waiterType")
        public String waiterType;
        @Expose
        @SerializedName("datetime")
        public String datetime;
        @Expose
        @SerializedName("jssHost")
        public String jssHost;
        @Expose
        @SerializedName("jssAccessKey")
        public String jssAccessKey;
        @Expose
        @SerializedName("jssSecretKey")
        public String jssSecretKey;
    }
}
