/*
 * Builds a POST to the shortcut host asking for every quick-reply group and phrase of the account,
 * and reads the reply into mData as IeqAllPhases. It takes no parameters of its own: the body
 * holds only the account's pin, app id, client type and aid, and the aid also goes out as the
 * token request property.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**
 * Reads all quick-reply groups and phrases of the account (functionId getShortcutPhases).
 */
public class TGetAllPhase extends TBaseProtocol {

    private static final String FUN_ID = "getShortcutPhases";
    public IeqAllPhases mData;

    public TGetAllPhase(String myPin, String myKey) {
        super(myPin, myKey);
        mMethod = "POST";
        setRequestProperty("token", WaiterManager.getInstance().getAidByPin(getMyKey()));
    }

    @Override
    protected void buildUrl() {
        mUrl = ConfigCenter.Domain.HOST_SHORTCUT();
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
    }

    @Override
    public void parseData(String data) {
        // mData stays null when the reply is empty.
        mData = BaseGson.instance().gson().fromJson(data, IeqAllPhases.class);
    }
}
