package jd.dd.waiter.facade;

import jd.dd.DDCoreToolkit;
import jd.dd.business.login.ILoginHelper;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.login.IGetTokenCallback;
import jd.dd.waiter.login.ILoginCallback;
import jd.dd.waiter.login.LoginManager;

/**
 * The host's one entry to the chat SDK: it starts the SDK (DDUniversalUI), hands it the host's login
 * helper and business callbacks, and gives the account calls (api()).
 */
public final class IMSdkFacade {

    private static volatile IMSdkFacade sInstance;

    private final Api mApi = new Api();
    private IMBusinessCenter mBusinessCenter;

    private IMSdkFacade() {
    }

    public static IMSdkFacade getInstance() {
        if (sInstance == null) {
            synchronized (IMSdkFacade.class) {
                if (sInstance == null) {
                    sInstance = new IMSdkFacade();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts the SDK once; a null builder (no application to start it with) starts nothing.
     */
    public void initialize(DDUniversalUI.Builder builder) {
        if (builder != null) {
            DDUniversalUI.initialize(builder);
        }
    }

    /**
     * The helper the SDK asks to sign a waiter in again (read back from the core's providers by
     * ILoginHelper.class).
     */
    public void putLoginProvider(ILoginHelper helper) {
        DDCoreToolkit.Engine engine = DDCoreToolkit.getCoreEngine();
        if (engine != null && helper != null) {
            engine.getIBaseProviders().put(ILoginHelper.class, helper);
        }
    }

    public void register(IMBusinessCenter center) {
        mBusinessCenter = center;
    }

    public Api api() {
        return mApi;
    }

    /**
     * Account calls: the access token of a shop's waiter, the login with a token (the waiter is
     * added and signed in over the long link), and the logout of one account.
     */
    public static final class Api {

        public void getAccessToken(String loginPin, String venderId, IGetTokenCallback callback) {
            LoginManager.getInstance().getAccessToken(loginPin, venderId, callback);
        }

        public void login(String token, int whichApp, ILoginCallback callback) {
            LoginManager.getInstance().login(token, whichApp, callback);
        }

        public void logout(String loginPin, String waiterApp) {
            ServiceManager.getInstance().deleteUser(LogicUtils.formatWaiterKey(loginPin, waiterApp));
        }
    }
}
