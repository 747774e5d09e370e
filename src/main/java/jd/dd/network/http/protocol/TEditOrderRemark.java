/*
 * Builds a POST to the plugin domain's customer api carrying an order id and its remark text, with
 * the inherited aid and uid sent as aid and waiter. Unlike the quick-reply protocols, it adds no
 * token request property and keeps no reply.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;

/**
 * Sets the shop's remark of an order (customer api, action 6).
 */
public class TEditOrderRemark extends TBaseProtocol {

    /**
     * Set both fields before the body is built; putBodys reads them as they stand.
     */
    public String orderNumber;
    public String remark;

    public TEditOrderRemark(String myPin, String myKey) {
        super(myPin, myKey);
        mMethod = "POST";
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void putUrlSubjoins() {
    }

    @Override
    public void putBodys() {
        putPostBody("appid", myAppId);
        putPostBody("action", "6");
        putPostBody("aid", aid);
        putPostBody("waiter", uid);
        putPostBody("clientType", ConfigCenter.getClientType());
        putPostBody("orderId", orderNumber);
        putPostBody("remark", remark);
    }
}
