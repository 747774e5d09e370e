/*
 * Thin static wrappers that check their inputs and then send chat-list TCP requests through the
 * ServiceManager singleton. No method returns a result or reports failure: when a guard fails,
 * nothing is sent and the caller is not told.
 */
package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.waiter.ServiceManager;

public class ChatRequest {
    /**
     * Sends the starred-flag query only for a non-empty list; a null or empty list sends nothing.
     * The key itself is not checked here.
     */
    public static void getFilter(String mykey, ArrayList<get_customer_starred_flag.Body> bodies) {
        if (bodies != null && bodies.size()>0) {
            ServiceManager.getInstance().sendGetCustomerStarredFlag(mykey,bodies);
        }
    }

    /**
     * Wraps one customer's app, pin and status into a single request body; an empty app or pin
     * drops the update silently.
     */
    public static void setFilter(String mykey, String app, String pin, int status) {
        if (!TextUtils.isEmpty(app) && !TextUtils.isEmpty(pin)) {
            set_customer_starred_flag.Body body = new set_customer_starred_flag.Body();
            body.app = app;
            body.pin = pin;
            body.status = status;
            ServiceManager.getInstance().sendSetCustomerStarredFlag(mykey, body);
        }
    }

    public static void requestChatList(String mykey) {
        ServiceManager.getInstance().sendChatSessionLog(mykey,true);
    }

    /**
     * All three ids must be non-empty, otherwise the read check is skipped.
     */
    public static void checkSessionRead(String mykey, String sre_id,String pin,String payload) {
        if (!TextUtils.isEmpty(sre_id) && !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(payload)) {
            ServiceManager.getInstance().sendCheckSessionRead(mykey,sre_id,pin,payload);
        }
    }
}
