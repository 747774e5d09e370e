/*
 * Gson fills the fields by their @SerializedName keys. A Java field can be renamed freely, but
 * changing a key breaks parsing. Getters return null for keys the JSON lacks, and 0 for a missing
 * code. Data must be checked for null before its getters are used.
 */
package jd.dd.business.login.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of getWaiterByToken: the waiter the token belongs to (pin, app id, shop) and a fresh token.
 */
public class GetWaiterEntity implements Serializable {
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
     * Static, so Gson can create it without an outer instance. Serializable, so the outer entity
     * can be serialized together with it.
     */
    public static class Data implements Serializable {
        @Expose
        @SerializedName("pin")
        private String pin;
        @Expose
        @SerializedName("token")
        private String token;
        @Expose
        @SerializedName("appId")
        private String appId;
        /**
         * The JSON key is spelled venderId, and the field and getter keep that spelling.
         */
        @Expose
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
