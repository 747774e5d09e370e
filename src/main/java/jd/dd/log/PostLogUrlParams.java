/*
 * Gson-mapped record for one log report entry: device, report type, app id, client type and
 * version, timestamp, crash-log text and pin. Each field is exposed under the key in its
 * @SerializedName and is read and written only through its getter and setter. PostLogUrlRequest
 * fills one instance and serializes it inside a single-element list.
 */
package jd.dd.log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostLogUrlParams implements Serializable{

    @Expose
    @SerializedName("device")
    private String device;
    @Expose
    @SerializedName("ptype")
    private String ptype;//DongdongChat_UploadFileLog
    @Expose
    @SerializedName("appId")
    private String appId;
    @Expose
    @SerializedName("clientType")
    private String clientType;
    @Expose
    @SerializedName("clientVersion")
    private String clientVersion;
    /**
     * Held as text; PostLogUrlRequest stores String.valueOf(System.currentTimeMillis()) here.
     */
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * PostLogUrlRequest puts the URL it was given here, not the log contents.
     */
    @Expose
    @SerializedName("crashLog")
    private String crashLog;
    /**
     * Filled from the pin passed to the PostLogUrlRequest constructor.
     */
    @Expose
    @SerializedName("pin")
    private String pin;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCrashLog() {
        return crashLog;
    }

    public void setCrashLog(String crashLog) {
        this.crashLog = crashLog;
    }
}
