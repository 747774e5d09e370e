/*
 * Asks the plugin customer api, action 5, for one order. Every parameter goes in the URL query
 * rather than a POST body, and the reply is read into orderDetail.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

/**
 * The detail of one order of a customer (customer api, action 5).
 */
public class TOrderDetail extends TBaseProtocol {

    /** The order id. */
    public String keyowrd;
    public IepCustomerOrder orderDetail;

    public TOrderDetail(String myPin, String myKey) {
        super(myPin, myKey);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("appid", myAppId);
        putUrlSubjoin("action", "5");
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("waiter", uid);
        putUrlSubjoin("clientType", ConfigCenter.getClientType());
        // keyowrd goes out under the name orderId; left unset, it is sent as null.
        putUrlSubjoin("orderId", keyowrd);
    }

    @Override
    public void parseData(String data) {
        orderDetail = BaseGson.instance().gson().fromJson(data, IepCustomerOrder.class);
    }
}
