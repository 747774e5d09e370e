/*
 * Holds the fields of one connect tracking record as plain strings and lets Gson turn it into
 * JSON. Each field carries @SerializedName, which fixes its JSON key, and @Expose, so it is still
 * written when Gson is built to include only exposed fields. Callers fill the record through the
 * setters and read it back through the getters. Nothing is computed, checked or defaulted, so any
 * field that is never set stays null. The class is also Serializable, so the same object can go
 * through Java serialization.
 */
package jd.dd.mta.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登陆相关埋点
 */
public class ConnectPointParams implements Serializable {

    /**
     * The JSON key matches the Java field name for every field here, so renaming a field alone
     * keeps the output stable, while editing a key string changes what gets written.
     */
    @SerializedName("pushMsgId")
    @Expose
    private String pushMsgId;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("ptype")
    @Expose
    private String ptype;

    @SerializedName("serverIp")
    @Expose
    private String serverIp;

    /**
     * Unlike serverIp, this key has no capital letter, so it is written exactly as serverdomain.
     */
    @SerializedName("serverdomain")
    @Expose
    private String serverdomain;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("productId")
    @Expose
    private String productId;

    @SerializedName("batchId")
    @Expose
    private String batchId;

    @SerializedName("batchSeq")
    @Expose
    private String batchSeq;

    @SerializedName("appid")
    @Expose
    private String appid;

    @SerializedName("pin")
    @Expose
    private String pin;

    @SerializedName("clientType")
    @Expose
    private String clientType;

    /**
     * startTime and endTime, like timestamp, are strings, so the caller picks the format; a
     * millisecond count of 12345, for example, must be passed in as the text "12345".
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("endTime")
    @Expose
    private String endTime;

    /**
     * success is text rather than a boolean, so whatever the caller passes, such as "true" or "1",
     * goes out unchanged and no value is rejected.
     */
    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("failType")
    @Expose
    private String failType;

    @SerializedName("failReason")
    @Expose
    private String failReason;

    @SerializedName("clientVersion")
    @Expose
    private String clientVersion;

    /**
     * Each accessor only copies the reference in or out; a null passed to a setter is stored and
     * later returned as null.
     */
    public String getPushMsgId() {
        return pushMsgId;
    }

    public void setPushMsgId(String pushMsgId) {
        this.pushMsgId = pushMsgId;
    }
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getServerdomain() {
        return serverdomain;
    }

    public void setServerdomain(String serverdomain) {
        this.serverdomain = serverdomain;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBatchSeq() {
        return batchSeq;
    }

    public void setBatchSeq(String batchSeq) {
        this.batchSeq = batchSeq;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getFailType() {
        return failType;
    }

    public void setFailType(String failType) {
        this.failType = failType;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }


}
