// Stand-in for the maker's device-info SDK (baseinfo), which no registry serves: its settings, as
// the app hands them over.
package com.weltetia.sdk.baseinfo;

import android.content.Context;

import com.jd.android.sdk.coreinfo.SensitiveApiImpl;

public class BaseInfoConfig {

    final Context context;
    final IPrivacyCheck privacyCheck;
    final IBackForegroundCheck backForegroundCheck;
    final IDensityRelateCheck densityRelateCheck;
    final IBuildConfigGetter buildConfigGetter;
    final IPrivacyInfoCallback privacyInfoCallback;

    private BaseInfoConfig(Builder builder) {
        this.context = builder.context;
        this.privacyCheck = builder.privacyCheck;
        this.backForegroundCheck = builder.backForegroundCheck;
        this.densityRelateCheck = builder.densityRelateCheck;
        this.buildConfigGetter = builder.buildConfigGetter;
        this.privacyInfoCallback = builder.privacyInfoCallback;
    }

    public static class Builder {
        private Context context;
        private IPrivacyCheck privacyCheck;
        private IBackForegroundCheck backForegroundCheck;
        private IDensityRelateCheck densityRelateCheck;
        private IBuildConfigGetter buildConfigGetter;
        private IPrivacyInfoCallback privacyInfoCallback;

        public Builder setContext(Context context) {
            // a base context (JddApplication.attachBaseContext) has no application context yet
            this.context = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
            return this;
        }

        public Builder setPrivacyCheck(IPrivacyCheck privacyCheck) {
            this.privacyCheck = privacyCheck;
            return this;
        }

        public Builder setBackForegroundCheck(IBackForegroundCheck backForegroundCheck) {
            this.backForegroundCheck = backForegroundCheck;
            return this;
        }

        public Builder setDensityRelateCheck(IDensityRelateCheck densityRelateCheck) {
            this.densityRelateCheck = densityRelateCheck;
            return this;
        }

        public Builder setBuildConfigGetter(IBuildConfigGetter buildConfigGetter) {
            this.buildConfigGetter = buildConfigGetter;
            return this;
        }

        public Builder setPrivacyInfoCallback(IPrivacyInfoCallback privacyInfoCallback) {
            this.privacyInfoCallback = privacyInfoCallback;
            return this;
        }

        /** How the SDK would store its privacy-call counts; the stand-in keeps none. */
        public Builder setPrivacyMethodRecordUseDBSwitch(int mode) {
            return this;
        }

        public Builder setSensitiveApi(SensitiveApiImpl sensitiveApi) {
            return this;
        }

        public BaseInfoConfig build() {
            return new BaseInfoConfig(this);
        }
    }
}
