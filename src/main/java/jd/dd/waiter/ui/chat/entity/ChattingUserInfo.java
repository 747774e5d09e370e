/*
 * Serializable holder for one chat session's identifiers and view options, filled either through
 * the seven-argument constructor or through setters and read back through matching getters.
 * Besides the own key, peer app pin, chatting app, uid, group id, target and workmate flag, it
 * also carries a group, a role, a search keyword, an anchor message id and an IChattingFlavor. No
 * field is checked or derived from another, so each getter returns exactly what was last stored,
 * or null until something is set.
 */
package jd.dd.waiter.ui.chat.entity;

import android.text.TextUtils;

import java.io.Serializable;

import jd.dd.waiter.v2.flavors.IChattingFlavor;

public class ChattingUserInfo implements Serializable {

    private String myKey;
    private String mAppPin;//聊天用户pin
    private String mCurrentChattingApp;
    private String mCurrentChattingUID;
    private String mCurrentChattingGID;
    private String mTo;
    private boolean mIsWorkmate;
    private String group;
   /**
    * Only reached through setAnchor, getAnchor and hasAnchor, not through accessors named after
    * the field.
    */
   private String authorMsgId;//锚点消息id
   /**
    * This is a non-transient field of a Serializable class, so serializing an instance needs the
    * assigned flavor to be serializable as well, or null.
    */
   private IChattingFlavor mIChattingFlavor;

    private String role;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    private String mSearchKeyword;

    public String getSearchKeyword() {
        return mSearchKeyword;
    }

    public void setSearchKeyword(String mSearchKeyword) {
        this.mSearchKeyword = mSearchKeyword;
    }

    public boolean ismIsWorkmate() {
        return mIsWorkmate;
    }

    public void setmIsWorkmate(boolean mIsWorkmate) {
        this.mIsWorkmate = mIsWorkmate;
    }


    public String getMyKey() {
        return myKey;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public String getmAppPin() {
        return mAppPin;
    }

    public void setmAppPin(String mAppPin) {
        this.mAppPin = mAppPin;
    }

    public String getmCurrentChattingApp() {
        return mCurrentChattingApp;
    }

    public void setmCurrentChattingApp(String mCurrentChattingApp) {
        this.mCurrentChattingApp = mCurrentChattingApp;
    }

    public String getmCurrentChattingUID() {
        return mCurrentChattingUID;
    }

    public void setmCurrentChattingUID(String mCurrentChattingUID) {
        this.mCurrentChattingUID = mCurrentChattingUID;
    }

    public String getmCurrentChattingGID() {
        return mCurrentChattingGID;
    }

    public void setmCurrentChattingGID(String mCurrentChattingGID) {
        this.mCurrentChattingGID = mCurrentChattingGID;
    }

    public String getmTo() {
        return mTo;
    }

    public void setmTo(String mTo) {
        this.mTo = mTo;
    }

    public ChattingUserInfo() {
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Stores myPin into myKey, and takes the app before the uid. Callers must pass
     * currentChattingApp ahead of currentChattingUID. Group, role, keyword, anchor and flavor stay
     * null.
     */
    public ChattingUserInfo(String myPin, String appPin, String currentChattingApp, String currentChattingUID, String mCurrentChattingGID, String mTo,   boolean isWorkmate) {
        this.myKey = myPin;
        this.mAppPin = appPin;
        this.mCurrentChattingApp = currentChattingApp;
        this.mCurrentChattingUID = currentChattingUID;
        this.mCurrentChattingGID = mCurrentChattingGID;
        this.mTo = mTo;
        this.mIsWorkmate = isWorkmate;
    }

    /**
     * Lists the peer app pin, workmate flag, app, uid, gid, target and group. myKey, role, search
     * keyword, anchor and flavor are left out.
     */
    @Override
    public String toString() {
        return  "ChattingUserInfo{" +
                ", mAppPin='" + mAppPin + '\'' +
                ", mIsWorkmate=" + mIsWorkmate +
                ", mCurrentChattingApp='" + mCurrentChattingApp + '\'' +
                ", mCurrentChattingUID='" + mCurrentChattingUID + '\'' +
                ", mCurrentChattingGID='" + mCurrentChattingGID + '\'' +
                ", mTo='" + mTo + '\'' +
                ", group='" + group + '\'' +
                '}';
    }

    public void setAnchor(String msgid){
        this.authorMsgId = msgid;
    }

    public String getAnchor(){
        return this.authorMsgId;
    }

    /**
     * True only when an anchor id is set and non-empty. Both null and "" count as no anchor.
     */
    public boolean hasAnchor(){
        return !TextUtils.isEmpty(this.authorMsgId);
    }


    public IChattingFlavor getIChattingFlavor() {
        return mIChattingFlavor;
    }

    public void setIChattingFlavor(IChattingFlavor IChattingFlavor) {
        mIChattingFlavor = IChattingFlavor;
    }
}
