/*
 * Gson model of one order in a shop list, with summary fields plus its products. Here time is a
 * long, unlike the string time of IepCustomerOrder, so a time value that is not a number makes
 * parsing fail.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the customer in the shop.
 */
public class IepShopOrder implements Serializable {
    @Expose
    @SerializedName("orderId")
    public String orderId;
    @Expose
    @SerializedName("orderPrice")
    public String orderPrice;
    @Expose
    @SerializedName("time")
    public long time;
    @Expose
    @SerializedName("img")
    public String img;
    @Expose
    @SerializedName("status")
    public String status;
    /**
     * productName and productCount sit beside the products list and are read as sent; no code
     * derives one from the other.
     */
    @Expose
    @SerializedName("productName")
    public String productName;
    @Expose
    @SerializedName("productCount")
    public int productCount;
    @Expose
    @SerializedName("pin")
    public String pin;
    @Expose
    @SerializedName("orderStatus2")
    public int orderStatus2;
    @Expose
    @SerializedName("payType")
    public String payType;
    @Expose
    @SerializedName("remark")
    public String remark;
    @Expose
    @SerializedName("products")
    public List<Product> products;

    /**
     * Each product entry carries only a name, an image url and a count.
     */
    public static class Product implements Serializable {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("count")
        public int count;
    }
}
