/*
 * Gson model of one order answer, with each field exposed under its JSON key. Price and time
 * arrive as strings and are kept unparsed. orderStatus2 is the only numeric field, and
 * statusDescription sits beside it as sent.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import jd.dd.entities.IepProduct;

import java.io.Serializable;
import java.util.List;

/**
 * An order of a customer in detail: buyer, address, price, status, payment, remarks and goods.
 */
public class IepCustomerOrder implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("customer")
    public String customer;
    @Expose
    @SerializedName("nickname")
    public String nickname;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("time")
    public String time;
    /**
     * Stays 0 when the key is absent, since Gson leaves an int at its default.
     */
    @Expose
    @SerializedName("orderStatus2")
    public int orderStatus2;
    @Expose
    @SerializedName("statusDescription")
    public String statusDescription;
    @Expose
    @SerializedName("payType")
    public String payType;
    @Expose
    @SerializedName("remark")
    public String remark;
    @Expose
    @SerializedName("venderRemark")
    public String venderRemark;
    /**
     * Null, not empty, when the answer has no products key.
     */
    @Expose
    @SerializedName("products")
    public List<IepProduct> products;
}
