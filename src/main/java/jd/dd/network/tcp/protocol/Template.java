package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The template of a template message: its name, the id of the native card that shows it, and its
 * version.
 */
public class Template implements Serializable {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("nativeId")
    public String nativeId;

    @Expose
    @SerializedName("ver")
    public String ver;

    public Template() {
    }

    public Template(String name, String nativeId, String ver) {
        this.name = name;
        this.nativeId = nativeId;
        this.ver = ver;
    }

    public String getNativeId() {
        return nativeId;
    }
}
