/*
 * Holds the server's login answer as Gson fills it: a code and msg, and a Data object with the
 * token, pin and app id for the waiter. The class is Serializable down to the nested class, so the
 * whole answer can travel through Java serialization.
 */
package jd.dd.business.login.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a login by shop (venderId) and waiter pin: the free-login token.
 */
public class LoginEntity implements Serializable {
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Null when the answer has no "data", so check getData() before reading the token; an absent
     * string field inside reads null.
     */
    public static class Data implements Serializable {
        @Expose
        @SerializedName("token")
        private String token;
        @Expose
        @SerializedName("pin")
        private String pin;
        @Expose
        @SerializedName("appId")
        private String appId;

        public String getToken() {
            return token;
        }

        public String getPin() {
            return pin;
        }

        public String getAppId() {
            return appId;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }
}
