/*
 * Builds a POST to the shortcut host that removes one phrase, named by its group id and phrase id,
 * from the account's quick replies. It sends the ids with the account's pin, app id, client type
 * and aid. It keeps no reply, and the ids stay readable through the getters after the request is
 * built.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.waiter.account.WaiterManager;

/**
 * Deletes a quick-reply phrase (functionId deleteShortcutPhase).
 */
public class TDeleteAPhase extends TBaseProtocol {

    private static final String FUN_ID = "deleteShortcutPhase";
    private int groupid;
    private int phaseid;

    public TDeleteAPhase(String myPin, String myKey) {
        super(myPin, myKey);
        mMethod = "POST";
        setRequestProperty("token", WaiterManager.getInstance().getAidByPin(getMyKey()));
    }

    @Override
    protected void buildUrl() {
        mUrl = ConfigCenter.Domain.HOST_SHORTCUT();
    }

    /**
     * Set both ids before the body is built; unset ids go out as 0.
     */
    public void setParam(int groupid, int phaseid) {
        this.groupid = groupid;
        this.phaseid = phaseid;
    }

    public int getGroupid() {
        return groupid;
    }

    public int getPhaseid() {
        return phaseid;
    }

    @Override
    public void putUrlSubjoins() {
    }

    @Override
    public void putBodys() {
        putPostBody("functionId", FUN_ID);
        putPostBody("appid", myAppId);
        putPostBody("clientType", ConfigCenter.getClientType());
        putPostBody("pin", myPin);
        putPostBody("aid", WaiterManager.getInstance().getAidByPin(getMyKey()));
        putPostBody("groupid", groupid);
        putPostBody("phaseid", phaseid);
    }
}
