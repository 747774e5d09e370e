/*
 * Builds a POST to the shortcut host that adds one phrase to a quick-reply group, then reads the
 * reply into mData. The caller gives the group and text through setParam. putBodys sends them with
 * the account's pin, app id, client type and aid, and the same aid also goes out as the token
 * request property.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepAddAPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**
 * Adds a quick-reply phrase to a group (functionId addShortcutPhase).
 */
public class TAddAPhase extends TBaseProtocol {

    private static final String FUN_ID = "addShortcutPhase";
    private int groupid;
    private String content;
    public IepAddAPhase mData;

    public TAddAPhase(String myPin, String myKey) {
        super(myPin, myKey);
        mMethod = "POST";
        setRequestProperty("token", WaiterManager.getInstance().getAidByPin(getMyKey()));
    }

    @Override
    protected void buildUrl() {
        mUrl = ConfigCenter.Domain.HOST_SHORTCUT();
    }

    /**
     * Call this before the body is built, because putBodys reads both fields; left unset they go
     * out as groupid 0 and a null content.
     */
    public void setParam(int groupid, String content) {
        this.groupid = groupid;
        this.content = content;
    }

    public String getContent() {
        return content;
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
        putPostBody("content", content);
    }

    @Override
    public void parseData(String data) {
        // Gson fills mData from the reply text; an empty reply leaves mData null.
        mData = BaseGson.instance().gson().fromJson(data, IepAddAPhase.class);
    }
}
