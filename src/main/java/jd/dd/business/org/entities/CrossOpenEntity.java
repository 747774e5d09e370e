/*
 * Holds the server's answer on cross-shop transfers: the usual code and msg, and a Data object
 * with two int flags read by Gson.
 */
package jd.dd.business.org.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether transfers to other shops are open for the shop (crossOpen 1) and in which form (subType).
 */
public class CrossOpenEntity implements Serializable {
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
     * Null when "data" is absent; inside it, an omitted crossOpen or subType reads 0, so a missing
     * value counts as not open.
     */
    public static class Data implements Serializable {
        @Expose
        @SerializedName("crossOpen")
        private int crossOpen;
        @Expose
        @SerializedName("subType")
        private int subType;

        public int getCrossOpen() {
            return crossOpen;
        }

        public int getSubType() {
            return subType;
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
