package jd.dd.waiter.facade;

import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.List;

import jd.dd.DDCoreToolkit;
import jd.dd.business.login.ILoginHelper;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.State;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ddinterface.IDDConnectListener;
import jd.dd.waiter.login.IGetTokenCallback;
import jd.dd.waiter.login.ILoginCallback;
import jd.dd.waiter.login.LoginManager;
import jd.dd.waiter.ui.main.DDServiceBroadcastHelper;

/**
 * The host's one entry to the chat SDK: it starts the SDK (DDUniversalUI), hands it the host's login
 * helper and business callbacks, and gives the account calls (api()).
 */
public final class IMSdkFacade {

    private static volatile IMSdkFacade sInstance;

    private final Api mApi = new Api();
    private IMBusinessCenter mBusinessCenter;
    private DDServiceBroadcastHelper mBroadcastHelper;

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
     * Starts the SDK once; a null builder (no application to start it with) starts nothing. The
     * service's broadcasts then reach the host through a DDServiceBroadcastHelper.
     */
    public void initialize(DDUniversalUI.Builder builder) {
        if (builder != null) {
            DDUniversalUI.initialize(builder);
            if (mBroadcastHelper == null) {
                mBroadcastHelper = new DDServiceBroadcastHelper(DDUniversalUI.getInstance().getApplication());
                mBroadcastHelper.addIConnectListener(new ConnectListener());
            }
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
     * Hears the service's connection broadcasts: when the link breaks (1028 closed or 1032 error),
     * every waiter it took offline is signed in again through the host's login helper, as the
     * title's online switch does (UiFlavorImpl.loginByChangeTitle). A forced logout goes to the
     * host's business center.
     */
    private final class ConnectListener implements IDDConnectListener {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        private final Runnable mSignInAgain = new Runnable() {
            @Override
            public void run() {
                DDCoreToolkit.Engine engine = DDCoreToolkit.getCoreEngine();
                ILoginHelper helper = engine == null ? null : (ILoginHelper) engine.getIBaseProviders().get(ILoginHelper.class);
                if (helper == null) {
                    return;
                }
                // offline but still holding its sign-in (a waiter signed out or put off line keeps
                // none: Waiter.clearState)
                for (Waiter waiter : WaiterManager.getInstance().getWaiters().values()) {
                    if (waiter.getState().getState() == State.STATUS_OFFLINE && waiter.getMyInfo() != null) {
                        helper.login(waiter, 1);
                    }
                }
            }
        };

        @Override
        public void onDisconnectedWithCode(int what, Serializable object1, Serializable object2) {
            // the link's reader and writer may each report the break, and the service's release
            // drops the reports still queued: one sign-in, 5 s after the last report that comes
            // (as the service retries its contact reload)
            if (what == TcpConstant.NOTIFY_STATUS_CONNECTED_CLOSED
                    || what == TcpConstant.NOTIFY_STATUS_CONNECTED_ERROR) {
                mHandler.removeCallbacks(mSignInAgain);
                mHandler.postDelayed(mSignInAgain, 5000L);
            }
        }

        @Override
        public void onForceLogout(String waiterKey, String tips) {
            if (mBusinessCenter != null) {
                mBusinessCenter.onKickout(waiterKey, tips);
            }
        }

        @Override
        public void onLoginFailed(BaseMessage message, int errorCode, String tips) {
        }

        @Override
        public void onDisconnectManually() {
        }

        @Override
        public void onWillAutoLogin(String waiterKey) {
        }

        @Override
        public void onUserStatusChanged(String waiterKey, int status) {
        }

        @Override
        public void onTcpDisconnected() {
        }

        @Override
        public void onLoginSuccess(UserInfo myInfo) {
        }

        @Override
        public void onDeleteUser(String waiterKey) {
        }

        @Override
        public void onUserUpdated(String waiterKey) {
        }

        @Override
        public void onLogoutSuccess(List<String> waiterKeys) {
        }

        @Override
        public void onServiceReveived(int what, Serializable object1, Serializable object2) {
        }

        @Override
        public void onHandleOtherBroadcast(int what, Serializable object1, Serializable object2) {
        }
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
