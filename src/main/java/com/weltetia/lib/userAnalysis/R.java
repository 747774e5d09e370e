package com.weltetia.lib.userAnalysis;

public final class R {

    private R() {
    }

    public final static class string {

        private string() {
        }

        public final static int PHCEngineSDK_jdsdk_name = 2131886081;

        public final static int aes_seed = 2131886182;

        public final static int app_name = 2131886263;

        public final static int privateKeyP2 = 2131887452;
    }
}
