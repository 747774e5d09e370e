package jd.dd.network.http;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.account.WaiterManager;

/**
 * A request of one account to the chat HTTP services. It knows the account (pin, waiter key, app id,
 * session id aid) and the request's ptype. The answer is read by parse: an envelope
 * {"code", "msg", "data"} is unwrapped (code and msg kept) and its data handed to parseData; any
 * other answer goes to parseData as it is.
 */
public abstract class TBaseProtocol extends HttpTaskRunner {

    public String ptype;
    public String myPin;
    public String myAppId;
    /** The waiter's pin as the services know it. */
    public String uid;
    /** The session id (from auth) of the account. */
    public String aid;
    public String code;
    public String msg;

    private String mMyKey;

    public TBaseProtocol() {
    }

    public TBaseProtocol(String myPin, String myKey) {
        this.myPin = myPin;
        this.mMyKey = myKey;
        this.uid = myPin;
        if (!TextUtils.isEmpty(myKey)) {
            this.myAppId = LogicUtils.getWaiterAppIdFromKey(myKey);
            this.aid = WaiterManager.getInstance().getAidByPin(myKey);
        }
    }

    public String getMyKey() {
        return mMyKey;
    }

    @Override
    public void parse(String jsonRet) throws JSONException {
        Object json = new JSONTokener(jsonRet).nextValue();
        if (json instanceof JSONObject && ((JSONObject) json).has("data")) {
            JSONObject envelope = (JSONObject) json;
            code = envelope.optString("code");
            msg = envelope.optString("msg");
            Object data = envelope.get("data");
            parseData(data == JSONObject.NULL ? null : data.toString());
        } else {
            parseData(jsonRet);
        }
    }

    /**
     * Reads the request's result from its data.
     */
    public void parseData(String data) {
    }
}
