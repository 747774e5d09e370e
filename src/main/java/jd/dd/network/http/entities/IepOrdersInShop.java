/*
 * One page of orders: total and page are numbers as sent, and orders holds the page's entries. A
 * missing key leaves 0 or null.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The customer's orders in the shop (one page).
 */
public class IepOrdersInShop implements Serializable {
    @Expose
    @SerializedName("total")
    public int total;
    @Expose
    @SerializedName("page")
    public int page;
    @Expose
    @SerializedName("orders")
    public List<IepShopOrder> orders;
}
