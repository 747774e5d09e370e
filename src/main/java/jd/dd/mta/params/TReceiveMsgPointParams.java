/*
 * Builds the JSON tracking record for a chat message received on this client. setParams(String,
 * TbChatMessages) takes a stored message row and copies its ids, sender, recipient and server time
 * into a nested ParamsBean. It adds device facts from NetUtils, TelephoneUtils and AppConfig, and
 * reads login and current times from the shared SyncTimeHelper singleton. The bean is then
 * attached through the ParamsBean overload of setParams, so Gson writes it as an object under the
 * params key next to ptype and clientIp. The class has setters only; Gson reads the private fields
 * directly when serializing.
 */
package jd.dd.mta.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.NetUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;

/**
 * 客户端埋点方案－RK－客户端收到消息
 */
public class TReceiveMsgPointParams  implements Serializable {

    /**
     * The top-level keys are ptype and clientIp; every per-message value sits one level down
     * inside params.
     */
    @SerializedName("ptype")
    @Expose
    private String ptype;
    @SerializedName("clientIp")
    @Expose
    private String clientIp;
    @SerializedName("params")
    @Expose
    private ParamsBean params;

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }


    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * The inner record is static, so it can be built without an outer instance, as setParams does.
     * It is Serializable, so the outer object stays serializable with the bean attached.
     */
    public static class ParamsBean  implements Serializable{
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("fromPin")
        @Expose
        private String fromPin;
        /**
         * fromClientType has a setter, but the builder below never calls it, so it stays null; a
         * default Gson instance leaves null fields out of the JSON.
         */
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
        @SerializedName("receiveTime")
        @Expose
        private String receiveTime;
        /**
         * receiveServerTime is copied straight from the message row, whereas receiveTime comes
         * from SyncTimeHelper, so the two values come from different clocks.
         */
        @SerializedName("receiveServerTime")
        @Expose
        private String receiveServerTime;
        @SerializedName("toApp")
        @Expose
        private String toApp;
        @SerializedName("toPin")
        @Expose
        private String toPin;
        @SerializedName("toClientType")
        @Expose
        private String toClientType;
        @SerializedName("toClientVersion")
        @Expose
        private String toClientVersion;
        @SerializedName("msgRecType")
        @Expose
        private String msgRecType;
        @SerializedName("sid")
        @Expose
        private String sid;
        @SerializedName("devId")
        @Expose
        private String devId;
        @SerializedName("mid")
        @Expose
        private String mid;

        public void setReceiveServerTime(String receiveServerTime) {
            this.receiveServerTime = receiveServerTime;
        }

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

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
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

        public void setMsgRecType(String msgRecType) {
            this.msgRecType = msgRecType;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }
    }

    /**
     * dbchat must not be null. Its msgid is read only after ptype and clientIp are set, so a null
     * row throws NullPointerException and leaves this object half-filled.
     */
    public void setParams(String type, TbChatMessages dbchat) {
        setPtype(type);
        setClientIp(NetUtils.getIPAddress());

        TReceiveMsgPointParams.ParamsBean params = new TReceiveMsgPointParams.ParamsBean();
        params.setId(dbchat.msgid);//消息id
        params.setFromApp(dbchat.app);
        params.setFromPin(dbchat.from2);
        // ConfigCenter looks up the recipient app by the sender pin from2, not by to2.
        params.setToApp(ConfigCenter.getClientApp(dbchat.from2));
        params.setToPin(dbchat.to2);
        // The recipient type is fixed to android because this device is the receiver; the
        // recipient version comes from the app context held by AppConfig.
        params.setToClientType("android");
        params.setToClientVersion(TelephoneUtils.getVersionCodeName(AppConfig.getInst().mAppContext));

        params.setMsgRecType(dbchat.msgRecType);
        params.setSid(dbchat.sid);
        params.setDevId(TelephoneUtils.getDeviceID());
        // String concatenation turns mid into text whatever its type, so a mid of 42 becomes "42".
        // If mid is a reference and null, it becomes the text null rather than throwing.
        params.setMid(dbchat.mid+"");

        // All three timing values come from the one SyncTimeHelper singleton, so they reflect
        // whatever login state it holds at the moment this record is built.
        SyncTimeHelper syncTimeMgr = SyncTimeHelper.getInstance();
        // 本次登录时服务端返回的当前服务端时间
        params.setServiceLogintime(String.valueOf(syncTimeMgr.getServiceLoginTime()));
        // 本次登录时记录的客户端时间
        params.setClientLogintime(String.valueOf(syncTimeMgr.getClientLoginTime()));
        // 消息抵达时客户端本地时间
        params.setReceiveTime(String.valueOf(syncTimeMgr.currentTimestampSync()));
        // 消息的服务器时间
        params.setReceiveServerTime(dbchat.timestamp);

        // Passing a ParamsBean selects the one-argument overload, which only stores the bean; it
        // does not recurse into this method.
        setParams(params);
    }

}
