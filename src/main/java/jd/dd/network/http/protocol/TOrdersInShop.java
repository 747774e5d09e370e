/*
 * Requests one page of a customer's orders in the shop from the plugin customer API and keeps the
 * decoded reply. putUrlSubjoins reads customer and page together with the inherited uid, aid and
 * myAppId, so set those fields before it runs; parseData turns the JSON reply into mOrdersInShop.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import java.net.URLEncoder;

import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepOrdersInShop;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

/**
 * 获取店铺相关方法，包括店铺的最近订单等
 */

public class TOrdersInShop extends TBaseProtocol {
    public IepOrdersInShop mOrdersInShop;
    public String customer;// 顾客Pin
    /**
     * Sent as the "page" parameter and starts at 1; putUrlSubjoins fixes each page at 10 entries.
     */
    public int page = 1;

    public TOrdersInShop(String myPin, String myKey) {
        super(myPin, myKey);
        ptype = "shop_com_get";
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("customer", customer);
        // A null or empty uid is sent as an empty waiter value, and a non-empty one is URL-encoded
        // first.
        if (!TextUtils.isEmpty(uid)) {
            putUrlSubjoin("waiter", URLEncoder.encode(uid));
        } else {
            putUrlSubjoin("waiter", "");
        }
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("appid", myAppId);
        putUrlSubjoin("action", 4);
        putUrlSubjoin("page", page);
        putUrlSubjoin("pageSize", 10);
        putUrlSubjoin("clientType", "android");
    }

    @Override
    public void parseData(String data) {
        mOrdersInShop = BaseGson.instance().gson().fromJson(data, IepOrdersInShop.class);
    }
}
