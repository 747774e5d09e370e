/*
 * Fetches the tracking steps of one order from the plugin customer API with action "12" and
 * decodes the reply as a list. putUrlSubjoins reads orderId and customerPin, so both must be set
 * before it runs; parseData fills orderTracks.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepOrderTrack;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

/**
 * 订单环节接口
 */

public class TPlugingDDOrderTrack extends TBaseProtocol {

    public String customerPin;
    public String orderId;
    public ArrayList<IepOrderTrack> orderTracks;

    public TPlugingDDOrderTrack(String myPin, String myKey) {

        super(myPin, myKey);
    }

    @Override
    protected void buildUrl() {

        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void putUrlSubjoins() {

        putUrlSubjoin("appid", myAppId);
        putUrlSubjoin("action", "12");
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("waiter", uid);
        // 业务参数
        putUrlSubjoin("clientType", ConfigCenter.getClientType());
        // When customerPin is null or empty, the customer parameter is left out of the query
        // entirely rather than sent blank.
        if (!TextUtils.isEmpty(customerPin)) {
            putUrlSubjoin("customer", customerPin);
        }
        putUrlSubjoin("orderId", orderId);
    }

    @Override
    public void parseData(String data) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // IepOrderTrack items instead of untyped maps.
        orderTracks = BaseGson.instance().gson().fromJson(data, new TypeToken<ArrayList<IepOrderTrack>>() {
        }.getType());
    }
}
