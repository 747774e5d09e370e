// Stand-in for the maker's remote-config SDK (mobileConfig), which no registry serves: told when
// new config values arrive (JDMobileConfig.forceCheckUpdate).
package com.weltetia.app.mall.bundle.mobileConfig;

public interface JDMoblieConfigListener {

    void onConfigUpdate();
}
