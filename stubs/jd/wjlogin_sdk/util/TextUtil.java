// Stand-in for the login SDK's text helper (jd.wjlogin_sdk), which no registry serves.
package jd.wjlogin_sdk.util;

import java.nio.charset.StandardCharsets;

public class TextUtil {

    private TextUtil() {
    }

    /** The UTF-8 text of the bytes ("" for none). */
    public static String fromBytes(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
