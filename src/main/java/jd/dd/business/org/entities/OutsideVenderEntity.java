/*
 * Maps one page of shops open for a transfer, returned in a nested envelope: code and msg at the
 * top, then a "data" object holding a total and a second "data" array of shops. Each shop carries
 * its ids, name and waiter counts, and the class only exposes getters for what Gson filled in.
 */
package jd.dd.business.org.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the other shops a customer can be transferred to.
 */
public class OutsideVenderEntity implements Serializable {
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("data")
    private Data data;

    public static class Data implements Serializable {
        /**
         * Returned as the server sent it and never compared with the list size here.
         */
        @Expose
        @SerializedName("total")
        private int total;
        /**
         * The same JSON name "data" is used one level down, so the JSON reads
         * {"data":{"total":n,"data":[...]}}; null when the inner array is missing.
         */
        @Expose
        @SerializedName("data")
        private List<DataBean> data;

        public static class DataBean implements Serializable {
            @Expose
            @SerializedName("venderId")
            private String venderId;
            @Expose
            @SerializedName("venderName")
            private String venderName;
            @Expose
            @SerializedName("appId")
            private String appId;
            /**
             * A long, unlike the string ids around it; 0 when absent.
             */
            @Expose
            @SerializedName("defGid")
            private long defGid;
            @Expose
            @SerializedName("onlineSize")
            private int onlineSize;
            @Expose
            @SerializedName("waiterSize")
            private int waiterSize;

            public String getVenderId() {
                return venderId;
            }

            public String getVenderName() {
                return venderName;
            }

            public String getAppId() {
                return appId;
            }

            public long getDefGid() {
                return defGid;
            }

            public int getOnlineSize() {
                return onlineSize;
            }

            public int getWaiterSize() {
                return waiterSize;
            }
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }
}
