/*
 * Builds a get_new_notice_type request with no body field. Unlike the other bodiless requests
 * here, it passes a toPin into BaseMessage's header.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the newest notice types.
 */
public class get_new_notice_type extends BaseMessage {

    public get_new_notice_type() {
    }

    public get_new_notice_type(String id, String aid, String fromPin, String fromApp, String toPin) {
        super(id, aid, 0L, null, fromPin, fromApp, toPin, null, "get_new_notice_type", null);
    }
}
