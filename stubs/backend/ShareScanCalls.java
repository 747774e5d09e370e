/*
 * Stand-in backend, part share-scan: the calls the scanning screens make, from state kept in
 * memory. sznp_checkMarketAuth: a buyer scanned a shop's or a goods item's code at a market; the
 * code's key names a shop or goods of one market, and the buyer may buy there only when that is
 * the market he is in. sznp_scanCodeVerification: a seller scanned a customer's verification code
 * (qrCode, URL-encoded by the app); a code the backend issued is verified once.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Backend.string;
import static backend.Backend.answer;

public final class ShareScanCalls {
    private static final Gson GSON = new Gson();
    private static final Map<Backend, ShareScanCalls> PARTS = new java.util.WeakHashMap<>();

    /** A shop or goods code: the key printed in it and the market it belongs to. */
    public static final class MarketCode {
        public String keyStr;
        public long marketId;
        public String marketName;
    }

    /** A verification code handed to a customer (an order to pick up, a coupon). */
    public static final class VerificationCode {
        public String code;
        public boolean verified;
    }

    private final Map<String, MarketCode> marketCodes = new LinkedHashMap<>();
    private final Map<String, VerificationCode> verificationCodes = new HashMap<>();

    private ShareScanCalls(Backend backend) {
    }

    /** This part's calls on backend (one state per backend). */
    public static synchronized ShareScanCalls of(Backend backend) {
        return PARTS.computeIfAbsent(backend, ShareScanCalls::new);
    }

    // ---- what the backend's operators set up

    /** A shop or goods of market marketId prints keyStr in its code. */
    public synchronized MarketCode marketCode(String keyStr, long marketId, String marketName) {
        MarketCode code = new MarketCode();
        code.keyStr = keyStr;
        code.marketId = marketId;
        code.marketName = marketName;
        marketCodes.put(keyStr, code);
        return code;
    }

    /** Hands out a verification code, not verified yet. */
    public synchronized VerificationCode verificationCode(String code) {
        VerificationCode issued = new VerificationCode();
        issued.code = code;
        verificationCodes.put(code, issued);
        return issued;
    }

    public synchronized VerificationCode findVerificationCode(String code) {
        return verificationCodes.get(code);
    }

    // ---- the gateway calls

    public synchronized String call(String functionId, String pin, JsonObject body) {
        switch (functionId) {
            case "sznp_checkMarketAuth":
                return checkMarketAuth(body);
            case "sznp_scanCodeVerification":
                return scanCodeVerification(body);
            default:
                return null;
        }
    }

    private String checkMarketAuth(JsonObject body) {
        MarketCode code = marketCodes.get(string(body, "keyStr"));
        if (code == null) {
            return answer("1", false, "二维码已失效", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        long marketId = body.has("marketId") && !body.get("marketId").isJsonNull() ? body.get("marketId").getAsLong() : 0;
        boolean sameMarket = marketId == code.marketId;
        data.put("checkSuccess", sameMarket);
        data.put("msg", sameMarket ? "" : "该商品属于" + code.marketName + "，请切换市场后购买");
        return answer("0", true, "", data);
    }

    private String scanCodeVerification(JsonObject body) {
        String qrCode;
        try {
            qrCode = URLDecoder.decode(string(body, "qrCode"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return answer("1", false, "核销码格式不正确", null);
        }
        VerificationCode code = verificationCodes.get(qrCode);
        if (code == null) {
            return answer("1", false, "核销码不存在", null);
        }
        if (code.verified) {
            return answer("2", false, "该码已核销", null);
        }
        code.verified = true;
        return answer("0", true, "", true);
    }

}
