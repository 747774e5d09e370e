package com.weltetia.sdk.lib.puppetlayout.ylayout;

import android.content.Context;

import java.io.File;

/**
 * The puppet layout templates (layouts of floors that the server sends as data) kept on the
 * device: one file per style and version, under the app's files ("puppet/<styleId>_<version>").
 */
public class PuppetManager {

    private static final PuppetManager INSTANCE = new PuppetManager();

    private PuppetManager() {
    }

    public static PuppetManager getInstance() {
        return INSTANCE;
    }

    /** Whether the template of styleId in styleVersion is on the device. */
    public boolean hasTemplate(Context context, String styleId, String styleVersion) {
        if (context == null || styleId == null || styleId.isEmpty()) {
            return false;
        }
        return new File(new File(context.getFilesDir(), "puppet"), styleId + "_" + styleVersion).isFile();
    }
}
