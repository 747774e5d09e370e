/*
 * Stand-in backend, part im-v2: the call of the seller's chat entry (com.ralrarix.smart.im), from
 * the backend's state. sznp_queryImMallId: the mall (vender) id under which the signed-in seller
 * logs in to the chat server, which is the shop of the seller's account; a user without a shop has
 * none.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Backend.answer;

public final class ImV2Calls {
    private static final Gson GSON = new Gson();
    private static final Map<Backend, ImV2Calls> PARTS = new java.util.WeakHashMap<>();

    private final Backend backend;

    private ImV2Calls(Backend backend) {
        this.backend = backend;
    }

    /** This part's calls on backend (one state per backend). */
    public static synchronized ImV2Calls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, ImV2Calls::new);
    }

    public synchronized String call(String functionId, String pin, JsonObject body) {
        if (!"sznp_queryImMallId".equals(functionId)) {
            return null;
        }
        long shopId = backend.account(pin).shopId;
        if (shopId <= 0) {
            return answer("1", false, "该账号未开通店铺", null);
        }
        return answer("0", true, "", String.valueOf(shopId));
    }
}
