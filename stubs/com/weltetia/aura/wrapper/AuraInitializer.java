// Stand-in for the maker's "Aura" plug-in bundle framework, which no registry serves. All of this
// app is built in, so there are no bundles to load or install: a plain stand-in that lets the
// start-up run.
package com.weltetia.aura.wrapper;

import android.app.Application;

public class AuraInitializer {

    public AuraInitializer(Application application, String packageName, boolean isDebug) {
    }

    public void init() {
    }

    public void startUp(Object startUpCallback) {
    }

    public void preInstallBundles() {
    }
}
