/*
 * Configures the BaseInfo SDK at startup and asks it for the OAID asynchronously. init builds a
 * BaseInfoConfig whose callbacks the SDK can query later. Foreground state comes from
 * AppForeBackgroundSwitchMonitor and the user pin from the container's login provider, while the
 * remaining callbacks return fixed values. requestOaidInfo registers onOaidReceived as the
 * completion callback. Both public methods catch Throwable, so any failure inside the SDK,
 * including an Error, is dropped and never reaches the caller.
 */
package com.ralrarix.smart.adapter.base;

import android.content.Context;

import com.jd.android.sdk.coreinfo.SensitiveApiImpl;
import com.jd.android.sdk.oaid.OaidInfo;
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

public class BaseInfoInitializer {

    public static void init(Context context) {
        try {
            // 初始化 BaseInfo 配置信息
            BaseInfo.init(new BaseInfoConfig.Builder()
                    .setContext(context)
                    .setPrivacyCheck(new IPrivacyCheck() {
                        @Override
                        public boolean isUserAgreed() {
                            return true;
                        }
                    })
                    .setBackForegroundCheck(new IBackForegroundCheck() {
                        @Override
                        public boolean isAppForeground() {
                            // This delegates on every call, so the SDK sees the live foreground
                            // state rather than a value captured during init.
                            return AppForeBackgroundSwitchMonitor.isAppForegroundRunning();
                        }
                    })
                    .setDensityRelateCheck(new IDensityRelateCheck() {
                        @Override
                        public boolean isOriginalCall() {
                            return true;
                        }
                    })
                    .setBuildConfigGetter(new IBuildConfigGetter() {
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
                    .setPrivacyInfoCallback(new IPrivacyInfoCallback() {
                        @Override
                        public String getUserPin() {
                            // This is evaluated each time the SDK asks, so it follows the current
                            // login. It dereferences ContainerConfig.manager and
                            // getLoginProvider() without null checks.
                            return ContainerConfig.manager.getLoginProvider().getPin();
                        }

                        @Override
                        public boolean isNeedRecord(String method, String appName, String packageName, long runTime) {
                            return false;
                        }
                    })
                    .setPrivacyMethodRecordUseDBSwitch(2)
                    .setSensitiveApi(new SensitiveApiImpl())
                    .build(), false
            );
        } catch (Throwable e) {
            //避免sdk机制出现问题后，不影响app工作
        }
    }

    public static void requestOaidInfo() {
        try {
            // If the SDK invokes the callback after this method has returned, an exception thrown
            // from it is not caught by this try.
            BaseInfo.startRequestOaidInfo(oaidInfo -> onOaidReceived(oaidInfo));
        } catch (Throwable e) {
        }
    }

    private static void onOaidReceived(OaidInfo oaidInfo) {
        // The received OaidInfo is ignored: setOAID() takes no arguments, so the value is not
        // passed along from here.
        JDMtaUtils.setOAID();
    }

}
