package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A member (or, in a group event, the group) named in a group packet.
 */
public class member implements Serializable {
    @Expose
    @SerializedName("pin")
    public String pin;
    @Expose
    @SerializedName("app")
    public String app;
    @Expose
    @SerializedName("nickName")
    public String nickName;
    @Expose
    @SerializedName("avatar")
    public String avatar;
    @Expose
    @SerializedName("gid")
    public String gid;
    @Expose
    @SerializedName("groupName")
    public String groupName;
    @Expose
    @SerializedName("user_count")
    public long user_count;
}
