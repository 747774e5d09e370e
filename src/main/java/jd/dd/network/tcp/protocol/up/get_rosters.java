/*
 * Builds a get_rosters request that lists labels, each with an id and a version. Label equality
 * and hashing use the id alone, so a HashSet or a contains check treats two entries for one label
 * as the same.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the contacts under the given labels.
 */
public class get_rosters extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public get_rosters() {
    }

    public get_rosters(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "get_rosters", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("labels")
        public List<Label> labels;
        public static class Label implements Serializable {
            @Expose
            @SerializedName("labelId")
            public long labelId;
            @Expose
            @SerializedName("ver")
            public long ver;

            /** The same label (whatever its ver), so a request names each label once. */
            @Override
            public boolean equals(Object o) {
                // instanceof is false for null, so equals(null) returns false without a separate
                // check.
                return o instanceof Label && ((Label) o).labelId == labelId;
            }

            @Override
            public int hashCode() {
                // Folds the 64-bit id into 32 bits the way Long.hashCode does. labelId 5 gives 5;
                // labelId 4294967297 xors with 1 to give 4294967296, whose low 32 bits are 0.
                return (int) (labelId ^ (labelId >>> 32));
            }
        }
    }
}
