package com.weltetia.lib.light_http_toolkit.encrypt;

import java.util.Collection;
import java.util.Collections;

/**
 * Defaults used when the factory is built without the matching setting.
 */
public final class DefaultValues {

    /**
     * No parameter is sent encrypted unless the factory is given a list.
     */
    public static final Collection<String> defaultSensitiveParams = Collections.emptyList();

    private DefaultValues() {
    }
}
