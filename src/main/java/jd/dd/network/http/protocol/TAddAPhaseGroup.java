/*
 * Builds a POST to the shortcut host that creates one quick-reply group from the name given to
 * setParam, and reads the reply into mData. The account's aid is looked up by key twice: once in
 * the constructor for the token request property and again in putBodys for the aid body field.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**
 * Adds a quick-reply group (functionId addShortcutPhaseGroup).
 */
public class TAddAPhaseGroup extends TBaseProtocol {

    private static final String FUN_ID = "addShortcutPhaseGroup";
    private String groupName;
    public IepAddAPhaseGroup mData;

    public TAddAPhaseGroup(String myPin, String myKey) {
        super(myPin, myKey);
        mMethod = "POST";
        setRequestProperty("token", WaiterManager.getInstance().getAidByPin(getMyKey()));
    }

    @Override
    protected void buildUrl() {
        mUrl = ConfigCenter.Domain.HOST_SHORTCUT();
    }

    /**
     * Call this before the body is built; otherwise groupName is sent as null.
     */
    public void setParam(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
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
        putPostBody("groupName", groupName);
    }

    @Override
    public void parseData(String data) {
        // An empty reply leaves mData null, so check it before use.
        mData = BaseGson.instance().gson().fromJson(data, IepAddAPhaseGroup.class);
    }
}
