// Stand-in for the login SDK's JSON helper (jd.wjlogin_sdk), which no registry serves.
package jd.wjlogin_sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    private JsonUtil() {
    }

    /** The object as indented JSON text. */
    public static String format(JSONObject object) {
        try {
            return object.toString(2);
        } catch (JSONException e) {
            return object.toString();
        }
    }
}
