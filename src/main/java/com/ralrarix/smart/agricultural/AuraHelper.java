/*
 * Sets AuraConfig with debug mode and logging off and the framework enabled. It then builds an
 * AuraInitializer for the application's own package and calls init, startUp with null, and
 * preInstallBundles, in that order. Any Exception is printed and swallowed so startup continues,
 * but an Error is not caught.
 */
package com.ralrarix.smart.agricultural;

import android.app.Application;

import com.weltetia.aura.wrapper.AuraConfig;
import com.weltetia.aura.wrapper.AuraInitializer;

import java.util.HashMap;

public class AuraHelper {

    final static HashMap<String, String> bundles = new HashMap<>();

    public static void initAura(Application application) {
        try {
            AuraConfig.setIsDebugBuildConfig(false);
            AuraConfig.enableLog(false);
            AuraConfig.setEnabled(true);
            AuraInitializer auraInitializer = new AuraInitializer(application, application.getPackageName(), false);
            auraInitializer.init();
            auraInitializer.startUp(null);
            auraInitializer.preInstallBundles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
