/*
 * Builds a POST to the history host for one customer chat from public fields that the caller fills
 * before sending. It reads the reply's body list of messages into mHistoryMsgData. A cancel flag
 * is kept beside the base cancel so that other threads can see this request was cancelled.
 */
package jd.dd.network.http.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.utils.BaseGson;

/**
 * The roaming history of a single chat with a customer: messages before a message (uuid) or mid
 * (maxMid); data carries the position as the history service wants it.
 */
public class TGetHistoryMsg extends TBaseProtocol {

    public String customer;
    public String appId;
    public String venderId;
    public String uuid;
    /**
     * Always sent, as text, so an unset maxMid goes out as "0".
     */
    public long maxMid;
    public String data;
    /**
     * Marked volatile so that a read on another thread sees the write made in cancel.
     */
    public volatile boolean isCancel;
    public HistoryMsgData mHistoryMsgData;

    public static class HistoryMsgData implements Serializable {
        @Expose
        @SerializedName("body")
        public List<TbChatMessages> body;
    }

    public TGetHistoryMsg(String myPin, String myKey) {
        super(myPin, myKey);
        mMethod = "POST";
    }

    @Override
    protected void buildUrl() {
        mUrl = ConfigCenter.Domain.HISTORY_CHAT_MESSAGE();
    }

    @Override
    public void putUrlSubjoins() {
    }

    @Override
    public void putBodys() {
        putPostBody("pin", myPin);
        putPostBody("appid", myAppId);
        putPostBody("customer", customer);
        putPostBody("customerApp", appId);
        putPostBody("venderId", venderId);
        putPostBody("uuid", uuid);
        putPostBody("maxMid", String.valueOf(maxMid));
        putPostBody("data", data);
    }

    @Override
    public void cancel() {
        // The flag is raised before the base cancel runs, so it already reads true while that
        // cancel is in progress.
        isCancel = true;
        super.cancel();
    }

    /**
     * The parameter shadows the data field: here it is the reply text, while the field holds the
     * position sent in the request.
     */
    @Override
    public void parseData(String data) {
        // If the reply has no body key, mHistoryMsgData.body is null.
        mHistoryMsgData = BaseGson.instance().gson().fromJson(data, HistoryMsgData.class);
    }
}
