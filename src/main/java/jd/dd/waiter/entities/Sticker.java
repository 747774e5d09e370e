package jd.dd.waiter.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sticker sent as an image message: its id and the text that stands for it in lists, in each
 * language of the app.
 */
public class Sticker implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("desc")
    public Desc desc;

    public Desc getDesc() {
        return desc;
    }

    public static class Desc implements Serializable {
        @Expose
        @SerializedName("zh_CN")
        private String zh_CN;
        @Expose
        @SerializedName("en_US")
        private String en_US;
        @Expose
        @SerializedName("th_TH")
        private String th_TH;
        @Expose
        @SerializedName("id_ID")
        private String id_ID;

        public String getZh_CN() {
            return zh_CN;
        }

        public String getEn_US() {
            return en_US;
        }

        public String getTh_TH() {
            return th_TH;
        }

        public String getId_ID() {
            return id_ID;
        }
    }
}
