package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks the server to push the messages not yet delivered.
 */
public class push_unread extends BaseMessage {

    public push_unread() {
    }

    public push_unread(String id, String aid, String fromPin, String fromApp) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "push_unread", null);
    }
}
