/*
 * Builds a POST to the shortcut host that deletes a quick-reply group by id. The id goes with the
 * account's pin, app id, client type and aid, and the aid also goes out as the token request
 * property. There is no parseData override, so no reply is kept here.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.waiter.account.WaiterManager;

/**
 * Deletes a quick-reply group and its phrases (functionId deleteShortcutPhaseGroup).
 */
public class TDeleteAPhaseGroup extends TBaseProtocol {

    private static final String FUN_ID = "deleteShortcutPhaseGroup";
    private int groupid;

    public TDeleteAPhaseGroup(String myPin, String myKey) {
        super(myPin, myKey);
        mMethod = "POST";
        setRequestProperty("token", WaiterManager.getInstance().getAidByPin(getMyKey()));
    }

    @Override
    protected void buildUrl() {
        mUrl = ConfigCenter.Domain.HOST_SHORTCUT();
    }

    /**
     * Set this before the body is built; an unset groupid is sent as 0.
     */
    public void setParam(int groupid) {
        this.groupid = groupid;
    }

    public int getGroupid() {
        return groupid;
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
    }
}
