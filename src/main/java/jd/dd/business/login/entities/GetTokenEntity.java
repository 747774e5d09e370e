/*
 * Gson fills the fields by their @SerializedName keys, and callers read them only through getters.
 * A key missing from the JSON leaves code at 0, msg null or data null.
 */
package jd.dd.business.login.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of getAccessTokenToB: the access token of the waiter.
 */
public class GetTokenEntity implements Serializable {
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("data")
    private Data data;

    /**
     * Also Serializable, because serializing the outer entity with a non-null data field would
     * otherwise fail.
     */
    public static class Data implements Serializable {
        @Expose
        @SerializedName("accessToken")
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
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
