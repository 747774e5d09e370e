/*
 * Builds a get_waiter_info request with only the header set from id, aid, pin and app. No body
 * field exists, so nothing beyond the header goes out.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the waiter facts of the account.
 */
public class get_waiter_info extends BaseMessage {

    public get_waiter_info() {
    }

    public get_waiter_info(String id, String aid, String fromPin, String fromApp) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "get_waiter_info", null);
    }
}
