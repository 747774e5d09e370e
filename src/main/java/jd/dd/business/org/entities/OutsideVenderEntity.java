package jd.dd.business.org.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the other shops a customer can be transferred to.
 */
public class OutsideVenderEntity implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private Data data;

    public static class Data implements Serializable {
        @SerializedName("total")
        private int total;
        @SerializedName("data")
        private List<DataBean> data;

        public static class DataBean implements Serializable {
            @SerializedName("venderId")
            private String venderId;
            @SerializedName("venderName")
            private String venderName;
            @SerializedName("appId")
            private String appId;
            @SerializedName("defGid")
            private long defGid;
            @SerializedName("onlineSize")
            private int onlineSize;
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
