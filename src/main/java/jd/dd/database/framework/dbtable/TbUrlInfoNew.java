package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The preview of a goods link, as the link-preview service gives it: name, picture, price and the
 * mobile page; TbUrlInfoNewResult is the service's answer around it.
 */
public class TbUrlInfoNew implements Serializable {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("imgurl")
    public String imgurl;

    @Expose
    @SerializedName("price3")
    public String price3;

    @Expose
    @SerializedName("h5Url")
    public String h5Url;

    public static class TbUrlInfoNewResult implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("result")
        public TbUrlInfoNew result;
    }
}
