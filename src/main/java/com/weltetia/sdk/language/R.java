package com.weltetia.sdk.language;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886263;
        private string() {
        }
    }
}
