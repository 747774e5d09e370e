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
 * {"code", "msg", "data"} is unwrapped (code and msg kept; code 1 is the business success, 3 an
 * invalid aid, see CommonUtil.getMessageAtCode) and its data handed to parseData; any other answer
 * goes to parseData as it is.
 */
public abstract class TBaseProtocol extends HttpTaskRunner {

    public String ptype;
    public String myPin;
    public String myAppId;
    /** The waiter's pin as the services know it. */
    public String uid;
    /** The session id (from auth) of the account. */
    public String aid;
    public int code;
    public String msg;

    private String mMyKey;
    /** The answer had an envelope, so code is the service's. */
    private boolean mHasCode;

    public TBaseProtocol() {
    }

    public TBaseProtocol(String myPin, String myKey) {
        this.myPin = myPin;
        this.mMyKey = myKey;
        this.uid = myPin;
        // the callers give the waiter key (pin#app) or the account's app id: then the key is pin#app
        if (!TextUtils.isEmpty(myKey) && WaiterManager.getInstance().getWaiter(myKey) == null
                && WaiterManager.getInstance().getWaiter(LogicUtils.formatWaiterKey(myPin, myKey)) != null) {
            this.mMyKey = myKey = LogicUtils.formatWaiterKey(myPin, myKey);
        }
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
            mHasCode = true;
            code = envelope.optInt("code");
            msg = envelope.optString("msg");
            Object data = envelope.get("data");
            parseData(data == JSONObject.NULL ? null : data.toString());
        } else {
            parseData(jsonRet);
        }
    }

    /**
     * The request reached the server and its answer was read.
     */
    public boolean netResponseSuccess() {
        return mOpCode == CODE_OK;
    }

    /**
     * The answer was read and its code (when it has one) says success (1).
     */
    public boolean responseSuccess() {
        return netResponseSuccess() && (!mHasCode || code == 1);
    }

    /**
     * Reads the request's result from its data.
     */
    public void parseData(String data) {
    }
}
