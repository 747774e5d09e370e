package com.jd.push.lib;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        /* 应用名 */
        public static final int app_name = 2131886263;
        public static final int privateKeyP2 = 2131887452;
        public static final int aes_seed = 2131886182;
    }
}
