/*
 * Builds a search request. The constructor puts the keyword and a version number into a fresh
 * Body.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Searches users by keyword.
 */
public class search extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public search() {
    }

    /**
     * Unlike search_new and search_universe, this form has no start, size, labelId or kind fields.
     */
    public search(String id, String aid, String fromPin, String fromApp, String keyword, long version) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "search", null);
        this.body = new Body();
        this.body.keyword = keyword;
        this.body.version = version;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("keyword")
        public String keyword;
        /**
         * version is a primitive long and is always written, even when it is 0.
         */
        @Expose
        @SerializedName("version")
        public long version;
    }
}
