/*
 * Gson parses the body key, a JSON array, into a list of Info, one element per card.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import jd.dd.network.tcp.protocol.Info;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Cards (profiles) of users.
 */
public class down_get_card extends BaseMessage {
    /**
     * Null if the answer has no body.
     */
    @Expose
    @SerializedName("body")
    public ArrayList<Info> body;

    public down_get_card() {
    }
}
