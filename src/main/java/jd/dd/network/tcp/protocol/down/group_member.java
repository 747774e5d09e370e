/*
 * Holds one group member entry: the member, its role and banned state as strings, and joinTime and
 * lastSpeak as boxed Longs.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A member of a group, as listed by group_roster_get_result.
 */
public class group_member implements Serializable {
    @Expose
    @SerializedName("user")
    public member user;
    @Expose
    @SerializedName("role")
    public String role;
    @Expose
    @SerializedName("banned")
    public String banned;
    /**
     * Long rather than long, so an absent key leaves null, not 0, and unboxing it without a check
     * would throw.
     */
    @Expose
    @SerializedName("joinTime")
    public Long joinTime;
    @Expose
    @SerializedName("lastSpeak")
    public Long lastSpeak;
}
