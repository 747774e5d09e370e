/*
 * Wraps MMKV setup in a lazily built singleton. getInstance runs MMKV.initialize with DDApp's
 * application once, so stores opened through mmkv come after initialisation.
 */
package jd.dd.utils.mmkv;

import com.tencent.mmkv.MMKV;

import jd.dd.DDApp;

/**
 * Hands out the SDK's named MMKV stores, initialising MMKV on first use.
 */
public class MMKVManager {

    private static volatile MMKVManager sInstance;

    private MMKVManager() {
        MMKV.initialize(DDApp.getApplication());
    }

    public static MMKVManager getInstance() {
        if (sInstance == null) {
            synchronized (MMKVManager.class) {
                if (sInstance == null) {
                    sInstance = new MMKVManager();
                }
            }
        }
        return sInstance;
    }

    public MMKV mmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
