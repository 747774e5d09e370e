package com.weltetia.common.lbs;

public final class R {
    private R() {
    }
    public static final class string {
        private string() {
        }
        public static final int app_name = 0x7f1200b7;
        public static final int lbs_api_key = 0x7f12040b;
        public static final int lng_lat_key = 0x7f12044c;
    }
    public static final class drawable {
        private drawable() {
        }
        public static final int ic_locating = 0x7f08040b;
    }
}
