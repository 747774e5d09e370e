/*
 * Builds the JSON tracking record for a message sent from this client, with the same shape as the
 * receive-side record but carrying a send time and sender details. setParams(String, BaseMessage)
 * reads the message id and its from and to app and pin, and marks the sender as android. It adds
 * the client IP, app version and device id, and takes login and current times from the
 * SyncTimeHelper singleton. The filled ParamsBean is attached through the ParamsBean overload of
 * setParams, so Gson nests it under the params key beside ptype and clientIp. The outer fields
 * also have getters, which the inner bean lacks.
 */
package jd.dd.mta.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;

/**
 * 客户端埋点方案－RK－客户端发送消息
 */
public class TSendPointParams implements Serializable {

    @SerializedName("ptype")
    @Expose
    private String ptype;
    @SerializedName("clientIp")
    @Expose
    private String clientIp;
    @SerializedName("params")
    @Expose
    private ParamsBean params;

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * The inner bean has setters only, because Gson reads its private fields directly. Being
     * Serializable keeps the outer object serializable with the bean attached.
     */
    public static class ParamsBean implements Serializable{
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("fromPin")
        @Expose
        private String fromPin;
        @SerializedName("fromClientType")
        @Expose
        private String fromClientType;
        @SerializedName("fromApp")
        @Expose
        private String fromApp;
        @SerializedName("clientLogintime")
        @Expose
        private String clientLogintime;
        @SerializedName("serviceLogintime")
        @Expose
        private String serviceLogintime;
        @SerializedName("sendTime")
        @Expose
        private String sendTime;
        @SerializedName("clientVersion")
        @Expose
        private String clientVersion;
        @SerializedName("toApp")
        @Expose
        private String toApp;
        @SerializedName("toPin")
        @Expose
        private String toPin;
        /**
         * toClientType, toClientVersion and sid have setters, but the builder below never calls
         * them, so they stay null and a default Gson instance omits them.
         */
        @SerializedName("toClientType")
        @Expose
        private String toClientType;
        @SerializedName("toClientVersion")
        @Expose
        private String toClientVersion;
        @SerializedName("sid")
        @Expose
        private String sid;
        @SerializedName("devId")
        @Expose
        private String devId;

        public void setId(String id) {
            this.id = id;
        }

        public void setFromApp(String fromApp) {
            this.fromApp = fromApp;
        }

        public void setFromPin(String fromPin) {
            this.fromPin = fromPin;
        }

        public void setFromClientType(String fromClientType) {
            this.fromClientType = fromClientType;
        }

        public void setClientLogintime(String clientLogintime) {
            this.clientLogintime = clientLogintime;
        }

        public void setServiceLogintime(String serviceLogintime) {
            this.serviceLogintime = serviceLogintime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
        }

        public void setToApp(String toApp) {
            this.toApp = toApp;
        }

        public void setToPin(String toPin) {
            this.toPin = toPin;
        }

        public void setToClientType(String toClientType) {
            this.toClientType = toClientType;
        }

        public void setToClientVersion(String toClientVersion) {
            this.toClientVersion = toClientVersion;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }
    }


    /**
     * message, message.from and message.to must all be non-null. Each is dereferenced only after
     * clientIp and ptype are set, so a missing part throws NullPointerException and leaves this
     * object partly filled.
     */
    public void setParams(String type, BaseMessage message) {
        setClientIp(NetUtils.getIPAddress());
        setPtype(type);
        TSendPointParams.ParamsBean params = new TSendPointParams.ParamsBean();

        params.setId(message.id);//	消息ID
        params.setFromApp(message.from.app);//	发送端app标识
        params.setFromPin(message.from.pin);//	发送端用户账号pin
        // The sender is this device, so its type, and below its version and device id, come from
        // the local app rather than from the message.
        params.setFromClientType("android");//	发送端系统类型

        // Here the app version describes the sender; the receive record puts the same lookup into
        // toClientVersion instead.
        params.setClientVersion(TelephoneUtils.getVersionCodeName(AppConfig.getInst().mAppContext));

        params.setToApp(message.to.app);//	接收端app标识
        params.setToPin(message.to.pin);//	接收端用户账号pin
        params.setDevId(TelephoneUtils.getDeviceID());

        // Login times are read from the SyncTimeHelper singleton at build time, so each record
        // carries the login state the singleton holds at that moment.
        SyncTimeHelper syncTimeMgr = SyncTimeHelper.getInstance();
        // 本次登录时服务端返回的当前服务端时间
        params.setServiceLogintime(String.valueOf(syncTimeMgr.getServiceLoginTime()));
        // 本次登录时记录的客户端时间
        params.setClientLogintime(String.valueOf(syncTimeMgr.getClientLoginTime()));
        // 消息发送时客户端本地时间
        params.setSendTime(String.valueOf(syncTimeMgr.currentTimestampSync()));
        // The argument type selects the one-argument overload, which just stores the bean. Calling
        // this method again replaces the previous bean and overwrites ptype and clientIp.
        setParams(params);
    }
}
