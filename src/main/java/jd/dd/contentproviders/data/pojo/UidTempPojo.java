/*
 * Holds the two sides of a conversation, self and target, each as a separate pin and app, and is
 * Serializable. setSelf and setTarget copy both the pin and the app from a BaseMessage.Uid. The
 * app-pin getters combine the stored pair through CommonUtil.formatAppPin instead of keeping a
 * joined value.
 */
package jd.dd.contentproviders.data.pojo;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.CommonUtil;

public class UidTempPojo implements Serializable {

    private String mSelfPin;
    private String mSelfApp;
    private String mTargetPin;
    private String mTargetApp;


    public UidTempPojo() {
    }

    public void setSelf(BaseMessage.Uid uid) {
        setSelfPin(uid.pin);
        setSelfApp(uid.app);
    }

    public void setTarget(BaseMessage.Uid uid) {
        setTargetPin(uid.pin);
        setTargetApp(uid.app);
    }

    /**
     * This is recomputed on every call, so it reflects any later setSelfPin or setSelfApp change.
     */
    public String getSelfAppPin() {
        return CommonUtil.formatAppPin(mSelfPin, mSelfApp);
    }

    public String getTargetAppPin() {
        return CommonUtil.formatAppPin(mTargetPin, mTargetApp);
    }

    public String getSelfPin() {
        return mSelfPin;
    }

    public void setSelfPin(String mSelfPin) {
        this.mSelfPin = mSelfPin;
    }

    public String getTargetPin() {
        return mTargetPin;
    }

    public void setTargetPin(String mTargetPin) {
        this.mTargetPin = mTargetPin;
    }

    public String getSelfApp() {
        return mSelfApp;
    }

    public void setSelfApp(String mSelfApp) {
        this.mSelfApp = mSelfApp;
    }

    public String getTargetApp() {
        return mTargetApp;
    }

    public void setTargetApp(String mTargetApp) {
        this.mTargetApp = mTargetApp;
    }

}
