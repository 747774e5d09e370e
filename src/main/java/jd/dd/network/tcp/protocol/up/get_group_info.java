/*
 * Builds a group_get request that names a list of group ids and a sequence number. It uses
 * BaseMessage's Uid-based constructor rather than the pin and app form, and the constructor fills
 * a fresh Body itself.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the facts of groups changed after seq.
 */
public class get_group_info extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public get_group_info() {
    }

    public get_group_info(String id, String aid, List<String> gids, BaseMessage.Uid from, long seq) {
        super(id, aid, 0L, null, from, null, "group_get", null);
        this.body = new Body();
        // gids is stored by reference, not copied. A null list is left out of the JSON under
        // Gson's default settings, while seq, being a primitive long, is always written.
        this.body.gids = gids;
        this.body.seq = seq;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gids")
        public List<String> gids;
        @Expose
        @SerializedName("seq")
        public long seq;
    }
}
