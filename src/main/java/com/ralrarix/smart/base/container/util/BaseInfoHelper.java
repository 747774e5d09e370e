/*
 * Sets up the BaseInfo SDK and requests the OAID through it. initBaseInfoSDK builds a
 * BaseInfoConfig from anonymous callbacks that report consent, foreground state, density and build
 * information, supply the user pin, and say which privacy calls to record. BaseInfo.init then
 * receives that config. requestOAID starts the OAID request and calls JDMtaUtils.setOAID when the
 * callback fires. Both methods catch every Throwable, so neither one signals failure to its
 * caller.
 */
package com.ralrarix.smart.base.container.util;

import android.content.Context;

import com.jd.android.sdk.coreinfo.SensitiveApiImpl;
import com.ralrarix.smart.base.container.ContainerConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.baseinfo.AppForeBackgroundSwitchMonitor;
import com.weltetia.sdk.baseinfo.BaseInfo;
import com.weltetia.sdk.baseinfo.BaseInfoConfig;
import com.weltetia.sdk.baseinfo.IBackForegroundCheck;
import com.weltetia.sdk.baseinfo.IBuildConfigGetter;
import com.weltetia.sdk.baseinfo.IDensityRelateCheck;
import com.weltetia.sdk.baseinfo.IPrivacyCheck;
import com.weltetia.sdk.baseinfo.IPrivacyInfoCallback;

public class BaseInfoHelper {
    /**
     * 初始化BaseInfoSDk
     *
     * @param context
     */
    public static void initBaseInfoSDK(Context context) {
        // Any Throwable thrown while building or initialising is swallowed, so the caller gets no
        // sign of failure.
        try {
            BaseInfoConfig baseInfoConfig = new BaseInfoConfig.Builder()
                    .setContext(context)
                    //传入隐私合规标准
                    .setPrivacyCheck(new IPrivacyCheck() {
                        @Override
                        public boolean isUserAgreed() {
                            // Reports consent as given on every call, with no user state
                            // consulted.
                            return true;
                        }
                    })

                    //传入前后台标准
                    .setBackForegroundCheck(new IBackForegroundCheck() {
                        @Override
                        public boolean isAppForeground() {
                            // Foreground state is delegated to AppForeBackgroundSwitchMonitor each
                            // time the SDK asks.
                            return AppForeBackgroundSwitchMonitor.isAppForegroundRunning();
                        }
                    })

                    .setDensityRelateCheck(new IDensityRelateCheck() {
                        @Override
                        public boolean isOriginalCall() {
                            return true;
                        }
                    })

                    //传入BuildConfig标准
                    .setBuildConfigGetter(new IBuildConfigGetter() {
                        // Each getter returns a fixed literal instead of reading the running
                        // package; the version code is -1.
                        @Override
                        public String getAppName() {
                            return "亿农批";
                        }

                        @Override
                        public String getPackageName() {
                            return "com.weltetia.sdk.baseinfo";
                        }

                        @Override
                        public int getVersionCode() {
                            return -1;
                        }

                        @Override
                        public String getVersionName() {
                            return "2.0.3";
                        }
                    })

                    //传入隐私合规记录回调
                    .setPrivacyInfoCallback(new IPrivacyInfoCallback() {
                        @Override
                        public String getUserPin() {
                            // Runs the lookup chain through ContainerConfig.manager's login
                            // provider on each call, so the pin follows the current login.
                            return ContainerConfig.manager.getLoginProvider().getPin();
                        }

                        @Override
                        public boolean isNeedRecord(String apiName, String callerClassCanonicalName, String callerMethodName, long callTimes) {
                            // Returns false for every API, caller and call count.
                            return false;
                        }
                    })

                    //传入隐私合规方法使用频次统计开关
                    .setPrivacyMethodRecordUseDBSwitch(2)

                    .setSensitiveApi(new SensitiveApiImpl())
                    .build();

            BaseInfo.init(baseInfoConfig, false);
        } catch (Throwable throwable) {
        }
    }

    /**
     * 获取OAID
     */
    public static void requestOAID() {
        try {
            BaseInfo.startRequestOaidInfo(info -> {
                // The received info is not used here; setOAID is called with no arguments.
                JDMtaUtils.setOAID();
            });
        } catch (Throwable throwable) {
        }
    }
}
