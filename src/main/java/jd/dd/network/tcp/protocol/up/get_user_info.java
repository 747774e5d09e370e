/*
 * Builds a get_user_info request that carries only the header BaseMessage makes from id, aid and
 * the sender's pin and app. It has no body field.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the profile of the account.
 */
public class get_user_info extends BaseMessage {

    public get_user_info() {
    }

    public get_user_info(String id, String aid, String fromPin, String fromApp) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "get_user_info", null);
    }
}
