package jd.dd.business.login.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of getWaiterByToken: the waiter the token belongs to (pin, app id, shop) and a fresh token.
 */
public class GetWaiterEntity implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private Data data;

    public static class Data implements Serializable {
        @SerializedName("pin")
        private String pin;
        @SerializedName("token")
        private String token;
        @SerializedName("appId")
        private String appId;
        @SerializedName("venderId")
        private String venderId;

        public String getPin() {
            return pin;
        }

        public String getToken() {
            return token;
        }

        public String getAppId() {
            return appId;
        }

        public String getVenderId() {
            return venderId;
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
