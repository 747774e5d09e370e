/*
 * Gson model of a status answer: a list of CStatus entries. Every field is @Expose, so a Gson that
 * keeps only exposed fields still fills all of them.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Online status of customers on each client (PC, mobile, web).
 */
public class IepCStatus implements Serializable {
    @Expose
    @SerializedName("status")
    public List<CStatus> status;

    /**
     * One entry holds a pin, an app value and one status string for each client kind, all stored
     * exactly as sent.
     */
    public static class CStatus implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("pcStatus")
        public String pcStatus;
        @Expose
        @SerializedName("mobileStatus")
        public String mobileStatus;
        @Expose
        @SerializedName("webStatus")
        public String webStatus;
    }
}
