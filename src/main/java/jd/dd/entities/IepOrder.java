/*
 * Serializable order record that Gson fills from the keys orderid, orderprice, time and img.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IepOrder implements Serializable{

    @SerializedName ( "orderid" )@Expose
    public String orderId;

    @SerializedName ( "orderprice" )@Expose
    public String orderPrice;

    @SerializedName ( "time" )@Expose
    public long timeLong;

    /**
     * Carries no annotations, so it is a separate text form set by code, apart from the numeric
     * timeLong.
     */
    public String time;

    @SerializedName ( "img" )@Expose
    public String img;
}
