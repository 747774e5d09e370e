package com.weltetia.lib.userAnalysis.trace;

import com.weltetia.lib.userAnalysis.UserAnalysis;
import com.weltetia.lib.userAnalysis.UserAnalysisConfig;

import java.util.HashMap;

/**
 * The name a page is traced under: its alias from the config, else its class name (full or
 * simple, as configured), passed through the config's PageNameHandler when one is set.
 */
public final class PageNameUtils {

    private PageNameUtils() {
    }

    public static String getPageName(Class cls) {
        if (cls == null) {
            return "";
        }
        UserAnalysisConfig config = UserAnalysis.getConfig();
        String name = null;
        HashMap<String, String> alias = config.getPageAlias();
        if (alias != null) {
            name = alias.get(cls.getName());
        }
        if (name == null) {
            name = config.isShowFullPackageName() ? cls.getName() : cls.getSimpleName();
        }
        UserAnalysisConfig.PageNameHandler handler = config.getPageNameHandler();
        if (handler != null) {
            name = handler.handlePageName(name);
        }
        return name;
    }
}
