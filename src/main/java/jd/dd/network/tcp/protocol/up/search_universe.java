/*
 * Builds a search_universe request for one page of keyword results. The constructor copies the
 * keyword, version, paging pair (start, size) and filters (labelId, kind) into a fresh Body.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Searches users everywhere by keyword (one page).
 */
public class search_universe extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public search_universe() {
    }

    public search_universe(String id, String aid, String fromPin, String fromApp, String keyword, long version, int start, int size, int labelId, int kind) {
        // The arguments and Body match search_new field for field; the only difference on the wire
        // is the type string "search_universe".
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "search_universe", null);
        this.body = new Body();
        this.body.keyword = keyword;
        this.body.version = version;
        this.body.start = start;
        this.body.size = size;
        this.body.labelId = labelId;
        this.body.kind = kind;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("keyword")
        public String keyword;
        @Expose
        @SerializedName("version")
        public long version;
        /**
         * These four ints are primitives, so each is always sent, as 0 when the caller passes 0.
         * The keyword is the only body field that can drop out, when it is null.
         */
        @Expose
        @SerializedName("start")
        public int start;
        @Expose
        @SerializedName("size")
        public int size;
        @Expose
        @SerializedName("labelId")
        public int labelId;
        @Expose
        @SerializedName("kind")
        public int kind;
    }
}
