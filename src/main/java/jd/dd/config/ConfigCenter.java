package jd.dd.config;

import android.text.TextUtils;

import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbTracker;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavors.FlavorsManager;

/**
 * Configuration of the chat SDK: the environment of the flavor (servers and hosts), the client
 * type, and per waiter key the app id of the account (client app) and of the people it serves
 * (target app), kept on the Waiter.
 */
public class ConfigCenter {

    public static final String CLIENT_TYPE = "android";
    /** App ids used when a key names no known waiter. */
    public static final String DEFAULT_CLIENT_APP = "im.waiter";
    public static final String DEFAULT_TARGET_APP = "im.customer";
    /** Pin of the server's own account (system notices). */
    public static final String SERVER_PIN = "dd.server";

    public static EnvConfig mEnvConfig = FlavorsManager.getInstance().createEnv();

    public static String getClientType() {
        return CLIENT_TYPE;
    }

    public static String getHttpsType() {
        return mEnvConfig.getHttpsType();
    }

    public static String getHttpType() {
        return mEnvConfig.getHttpType();
    }

    public static List<TbTracker> getDefaultTrackers() {
        return mEnvConfig.defaultTrackers();
    }

    public static String getTrackerLocateHost() {
        return mEnvConfig.trackerLocateHost();
    }

    public static String getServer() {
        return SERVER_PIN;
    }

    public static String getClientApp() {
        return getClientApp(null);
    }

    public static String getClientApp(String key) {
        Waiter waiter = TextUtils.isEmpty(key) ? null : WaiterManager.getInstance().getWaiter(key);
        if (waiter != null && !TextUtils.isEmpty(waiter.getClientAppId())) {
            return waiter.getClientAppId();
        }
        return DEFAULT_CLIENT_APP;
    }

    public static void setClientApp(String key, String app) {
        Waiter waiter = TextUtils.isEmpty(key) ? null : WaiterManager.getInstance().getWaiter(key);
        if (waiter != null) {
            waiter.setClientAppId(app);
        }
    }

    public static String getTargetApp(String key) {
        Waiter waiter = TextUtils.isEmpty(key) ? null : WaiterManager.getInstance().getWaiter(key);
        if (waiter != null && !TextUtils.isEmpty(waiter.getTargetAppId())) {
            return waiter.getTargetAppId();
        }
        return DEFAULT_TARGET_APP;
    }

    public static void setTargetApp(String key, String app) {
        Waiter waiter = TextUtils.isEmpty(key) ? null : WaiterManager.getInstance().getWaiter(key);
        if (waiter != null) {
            waiter.setTargetAppId(app);
        }
    }

    /**
     * The key of the signed-in waiter that sends as pin@app: the waiter pin#app itself, else the
     * waiter of that pin whose target app is app (the account's identity in the groups of the
     * people it serves: MessageFactory's group packets go out from pin@getTargetApp(key)). The key
     * pin#app when neither is signed in.
     */
    public static String getWaiterKey(String pin, String app) {
        String key = LogicUtils.formatWaiterKey(pin, app);
        if (!WaiterManager.getInstance().contains(key)) {
            for (Waiter waiter : WaiterManager.getInstance().getWaiters().values()) {
                if (LogicUtils.comparePins(waiter.getMyPin(), pin)
                        && LogicUtils.comparePins(getTargetApp(waiter.getMyKey()), app)) {
                    return waiter.getMyKey();
                }
            }
        }
        return key;
    }

    public static class Domain {
        public static String DOMAIN_SOA() {
            return mEnvConfig.domain().DOMAIN_SOA();
        }

        public static String HOST_PLUG() {
            return mEnvConfig.domain().HOST_PLUG();
        }

        public static String HOST_SHORTCUT() {
            return mEnvConfig.domain().HOST_SHORTCUT();
        }

        public static String DOMAIN_EULA() {
            return mEnvConfig.domain().DOMAIN_EULA();
        }

        public static String HISTORY_CHAT_MESSAGE() {
            return mEnvConfig.domain().HISTORY_CHAT_MESSAGE();
        }

        public static String HOST_DDMS() {
            return mEnvConfig.domain().HOST_DDMS();
        }

        public static String HOST_APP_DD() {
            return mEnvConfig.domain().HOST_APP_DD();
        }

        public static String DOMAIN_FILE() {
            return mEnvConfig.domain().DOMAIN_FILE();
        }

        public static String IMAGE_ADDRESS() {
            return mEnvConfig.domain().IMAGE_ADDRESS();
        }
    }

    public static class HttpGateway {
        public static String HOST_HTTP() {
            return mEnvConfig.httpGateway();
        }
    }

    public static class ColorGateway {
        public static String HOST_COLOR() {
            return mEnvConfig.colorGateway();
        }

        public static String APP_ID() {
            return mEnvConfig.colorAppId();
        }

        public static String SECRET_KEY() {
            return mEnvConfig.colorSecretKey();
        }
    }
}
