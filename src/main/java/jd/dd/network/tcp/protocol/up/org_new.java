/*
 * Builds an org_new request for one page of an organisation's members. The constructor copies
 * orgId, start and size into a fresh Body.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for one page of the organisation (members of an org id).
 */
public class org_new extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public org_new() {
    }

    public org_new(String id, String aid, String fromPin, String fromApp, String orgId, String start, String size) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "org_new", null);
        this.body = new Body();
        this.body.orgId = orgId;
        this.body.start = start;
        this.body.size = size;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("orgId")
        public String orgId;
        /**
         * start and size are Strings, so Gson writes them as quoted JSON strings: passing "0" and
         * "20" yields "start":"0","size":"20", not numbers.
         */
        @Expose
        @SerializedName("start")
        public String start;
        @Expose
        @SerializedName("size")
        public String size;
    }
}
