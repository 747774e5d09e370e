package com.weltetia.sdk.platform.lib.openapi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.ralrarix.smart.adapter.dataprovider.LoginProvider;
import com.ralrarix.smart.base.network.okhttp.common.NetConstants;
import com.weltetia.amon.router.JDRouter;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.platform.lib.openapi.login.ILoginCallBack;

/**
 * What the platform's libraries (cart, order, location ...) take from the host app: its context,
 * the signed-in user, the device, the gateway host, the market, the address, the jump to sign in.
 * Each is answered from the app's own state (LoginProvider, the color gateway's url, ...).
 */
public class OpenApiHelper {

    private OpenApiHelper() {
    }

    public interface IApplicationContext {
        Context getApplicationContext();
    }

    public interface ILoginUserBase {
        boolean hasLogin();

        String getLoginUserName();

        /** Marks that the local cart was synced with the server's after the sign-in. */
        void setAlreadySyncCart(boolean alreadySyncCart);
    }

    public interface ICartIcon {
        /** Brings the host's cart icon (its count) up to date with the stored cart count. */
        void validateCartIcon();
    }

    public interface IDeviceInfo {
        String getUUID();
    }

    public interface IHostConfig {
        /** The host of the named service (e.g. "cart_host"). */
        String getHost(String key);
    }

    public interface IClientInfo {
        String getApolloId();

        String getApolloSecret();

        String getMarketId();
    }

    public interface IAddressUtil {
        /** The user's current address, or null when the app keeps none. */
        AddressGlobal getAddressGlobal();
    }

    public interface IAdvertUtils {
        String getBusinessId();
    }

    public interface IJumpUtil {
        void startLoginActivity(Context context, Bundle extras, ILoginCallBack callBack, String tag);
    }

    private static boolean alreadySyncCart;

    public static IApplicationContext getIApplicationContext() {
        return new IApplicationContext() {
            @Override
            public Context getApplicationContext() {
                return JdSdk.getInstance().getApplicationContext();
            }
        };
    }

    public static ILoginUserBase getILoginUserBase() {
        return new ILoginUserBase() {
            @Override
            public boolean hasLogin() {
                return LoginProvider.Companion.getInstance(JdSdk.getInstance().getApplicationContext()).isLogin();
            }

            @Override
            public String getLoginUserName() {
                return LoginProvider.Companion.getInstance(JdSdk.getInstance().getApplicationContext()).getPin();
            }

            @Override
            public void setAlreadySyncCart(boolean sync) {
                alreadySyncCart = sync;
            }
        };
    }

    /** The app shows no cart count of its own: nothing to bring up to date. */
    public static ICartIcon getICartIcon() {
        return new ICartIcon() {
            @Override
            public void validateCartIcon() {
            }
        };
    }

    public static IDeviceInfo getIDeviceInfo() {
        return new IDeviceInfo() {
            @Override
            public String getUUID() {
                return com.weltetia.sdk.uuid.UUID.readInstallationId(JdSdk.getInstance().getApplicationContext());
            }
        };
    }

    /** Every service of the platform is reached through the app's color gateway. */
    public static IHostConfig getIHostConfig() {
        return new IHostConfig() {
            @Override
            public String getHost(String key) {
                return Uri.parse(NetConstants.getColorGwUrl()).getHost();
            }
        };
    }

    /** The app has no Apollo credentials; the market is the signed-in user's. */
    public static IClientInfo getIClientInfo() {
        return new IClientInfo() {
            @Override
            public String getApolloId() {
                return "";
            }

            @Override
            public String getApolloSecret() {
                return "";
            }

            @Override
            public String getMarketId() {
                long marketId = LoginProvider.Companion.getInstance(JdSdk.getInstance().getApplicationContext()).getMarketId();
                return marketId > 0 ? String.valueOf(marketId) : "";
            }
        };
    }

    /** The app keeps no delivery address of the user. */
    public static IAddressUtil getIAddressUtil() {
        return new IAddressUtil() {
            @Override
            public AddressGlobal getAddressGlobal() {
                return null;
            }
        };
    }

    /** The app takes part in no advertising union: no business id. */
    public static IAdvertUtils getIAdvertUtils() {
        return new IAdvertUtils() {
            @Override
            public String getBusinessId() {
                return "";
            }
        };
    }

    /**
     * Opens the app's sign-in screen (route /login/LoginActivity); callBack hears of the next
     * successful sign-in (LoginProvider.loginStatus SUCCESS) with tag, unless the user leaves the
     * screen without signing in (CANCEL). Call it on the main thread.
     */
    public static IJumpUtil getiJumpUtil() {
        return new IJumpUtil() {
            @Override
            public void startLoginActivity(Context context, Bundle extras, final ILoginCallBack callBack, final String tag) {
                if (callBack != null) {
                    final androidx.lifecycle.MutableLiveData<LoginProvider.LoginStatus> status =
                            LoginProvider.Companion.getInstance(context).getLoginStatus();
                    status.observeForever(new androidx.lifecycle.Observer<LoginProvider.LoginStatus>() {
                        // the status held before this sign-in is delivered first: not an answer
                        private boolean skip = status.getValue() != null;

                        @Override
                        public void onChanged(LoginProvider.LoginStatus value) {
                            if (skip) {
                                skip = false;
                                return;
                            }
                            if (value == LoginProvider.LoginStatus.SUCCESS) {
                                status.removeObserver(this);
                                callBack.onSuccess(tag);
                            } else if (value == LoginProvider.LoginStatus.CANCEL) {
                                status.removeObserver(this);
                            }
                        }
                    });
                }
                JDRouter.build(context, "/login/LoginActivity").withExtras(extras == null ? new Bundle() : extras).navigation();
            }
        };
    }
}
