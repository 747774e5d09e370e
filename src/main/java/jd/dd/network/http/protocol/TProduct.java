/*
 * Looks up a product by its numeric id and decodes the reply into mProductData. The ptype is
 * stored on the inherited field and also sent as a query parameter. putUrlSubjoins sends pid along
 * with the app id, the login pin and a token.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.entities.IepProduct;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

public class TProduct extends TBaseProtocol {

    public IepProduct mProductData;
    public long pid;

    public TProduct(String myPin, String myKey) {

        super(myPin, myKey);

        ptype = "product.getProduct2";
    }

    @Override
    protected void buildUrl() {

        mUrl = TcpConstant.GET_PRODUCTINFO_BY_PID;
    }

    @Override
    public void putUrlSubjoins() {

        putUrlSubjoin("appId", myAppId);
        putUrlSubjoin("ptype", "product.getProduct2");
        // The "_token_" value is the aid that WaiterManager maps to this instance's key, fetched
        // each time parameters are added.
        putUrlSubjoin("_token_", WaiterManager.getInstance().getAidByPin(getMyKey()));
        putUrlSubjoin("_pin_", myPin);// 当前登录者的pin

        // 业务参数
        putUrlSubjoin("clientType", ConfigCenter.getClientType());
        putUrlSubjoin("pid", pid);
    }

    @Override
    public void parseData(String data) {

        mProductData = BaseGson.instance().gson().fromJson(data, IepProduct.class);
    }

}
