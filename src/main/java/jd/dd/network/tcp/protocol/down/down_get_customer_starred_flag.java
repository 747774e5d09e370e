/*
 * Gson parses the body array into Flag entries, one per customer, each naming the customer by pin
 * and appId with an int status.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Star flags of customers.
 */
public class down_get_customer_starred_flag extends BaseMessage {
    /**
     * Null when no body key is present.
     */
    @Expose
    @SerializedName("body")
    public ArrayList<Flag> body;

    public down_get_customer_starred_flag() {
    }

    public static class Flag implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("appId")
        public String appId;
        /**
         * An int; 0 when the key is missing.
         */
        @Expose
        @SerializedName("status")
        public int status;
    }
}
