/*
 * Product record that Gson reads from JSON, with each field's key named in its @SerializedName.
 * getDesc turns the quantity and the optional description into one display line.
 */
package jd.dd.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.waiter.R;
import jd.dd.waiter.util.StringUtils;

public class IepProduct implements Serializable {

    @SerializedName ( "pid" )
    @Expose
    public String pid;

    @SerializedName ( "name" )
    @Expose
    public String name;

    @SerializedName ( "imgurl" )
    @Expose
    public String imgurl;

    @SerializedName ( "url" )
    @Expose
    public String url;

    @SerializedName ( "num" )
    @Expose
    public int num;

    @SerializedName ( "category" )
    @Expose
    public String category;

    @SerializedName ( "price" )
    @Expose
    public String price;

    @SerializedName ( "price3" )
    @Expose
    public String price3;

    @SerializedName ( "desc" )
    @Expose
    public String desc;

    @SerializedName ( "class1" )
    @Expose
    public int class1;

    @SerializedName ( "class2" )
    @Expose
    public int class2;

    @SerializedName ( "class3" )
    @Expose
    public int class3;

    @SerializedName ( "ebrandName" )
    @Expose
    public String ebrandName;

    @SerializedName ( "brandId" )
    @Expose
    public long brandId;

    @SerializedName ( "brandName" )
    @Expose
    public String brandName;

    @SerializedName ( "venderId" )
    @Expose
    public long venderId;

    @SerializedName ( "venderName" )
    @Expose
    public String venderName;

    @SerializedName ( "supplierCode" )
    @Expose
    public String supplierCode;

    @SerializedName ( "shopId" )
    @Expose
    public long shopId;

    @SerializedName ( "shopName" )
    @Expose
    public String shopName;

    /**
     * Formats num into the label_order_product_number string resource and adds desc after a single
     * space. With desc empty the result is just the formatted label; with desc "red" it is the
     * label, a space, then "red".
     */
    public String getDesc () {
        String result = "";

        String fixedString = StringUtils.stringWithFormat(R.string.label_order_product_number, num);
        // TextUtils.isEmpty is true for both null and "", so a missing desc never puts the text
        // "null" into the line.
        if (TextUtils.isEmpty(desc)) {
            result = fixedString;
        } else {
            result = fixedString + " " + desc;
        }

        return result;
    }
}
