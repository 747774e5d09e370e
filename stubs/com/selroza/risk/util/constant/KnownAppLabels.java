// Stand-in for the risk SDK's table of app labels by package name (com.selroza.risk.util.constant),
// which no registry serves. The table's content is not known: it is empty, so labels come from the
// package manager.
package com.selroza.risk.util.constant;

import java.util.Collections;
import java.util.Map;

public class KnownAppLabels {

    public static final Map<String, String> APP_LABELS = Collections.emptyMap();

    private KnownAppLabels() {
    }
}
