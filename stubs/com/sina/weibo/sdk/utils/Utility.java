// Stand-in for the Weibo share SDK (com.sina.weibo.sdk), which no registry serves: only what the
// app's share code calls. A share is handed to the Weibo app (package com.sina.weibo) as a send
// intent; its answer comes back to the share screen as extras that handleWeiboResponse reads.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    private Utility() {
    }

    /** A new unique id for a shared object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
