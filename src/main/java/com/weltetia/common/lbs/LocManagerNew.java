/*
 * Keeps the last known location in mutable static fields (region ids and names, coordinates, a
 * success flag) and turns it into a region parameter string. The instance side is a lazily created
 * singleton whose constructor does nothing, so its instance fields keep their initial values here.
 * getCommonLbsParameter prefers the address from OpenApiHelper's address util and falls back to
 * the static located ids only when isLocateSuccess is true.
 */
package com.weltetia.common.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;

import java.util.Timer;

/**
 * LocManager is a singleton: there is only one LocManager in the application.
 */
public class LocManagerNew {
    private volatile boolean canRunService = true;
    private static final String TAG = "LocManager";
    private static LocManagerNew mLocManager;
    private boolean isLocating = false;
    /**
     * Starts in the failed state, value -1.
     */
    private volatile int mState = STATE_FAIL;
    private boolean requireLBS = false;


    private Timer timeOutTimer;

    public static final String LAT_KEY = "lati";
    public static final String LNG_KEY = "longi";
    /**
     * 60000 ms is 60 seconds.
     */
    public static final int TIMEOUT_TIME = 60000;

    /**
     * Defaults are province 1 named 北京 with zero or empty city, district and coordinates until
     * other code assigns them.
     */
    public static int cityId = 0;
    public static String cityName = "";
    public static int districtId = 0;
    public static String districtName = "";
    public static int provinceId = 1;
    public static String provinceName = "北京";
    public static double lati = 0;
    public static double longi = 0;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
     */
    public static final int RELOCATION_INTERVAL_TIME = 30 * 60 * 1000;// time interval of real time relocation
    @Deprecated
    public static boolean needStopLocationTask;

    private static boolean isLocationTaskRunning = false;

    private Handler fixedTimeHandler;
    private HandlerThread fixedTimeThread;
    //定位成功与否
    public static boolean isLocateSuccess = false;
    /**
     * 获取单例实例
     *
     * @return LocManager
     */
    public static synchronized LocManagerNew getInstance() {
        if (OKLog.D)
            OKLog.d(TAG, " getInstance -->>  ");

        // Synchronization makes concurrent first calls share one instance, and the first call
        // needs JdSdk to already hold an application.
        if (mLocManager == null) {
            mLocManager = new LocManagerNew(JdSdk.getInstance().getApplication().getApplicationContext());
        }
        return mLocManager;
    }

    private LocManagerNew(Context context) {
    }


    //地球半径
    private static final double RADIUS = 6378.137;
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_FAIL = -1;

    private static final int DISTANCE = 5;

    private static final String SYMBOL_BOUND = "_";

    /**
     * 获取定位信息
     *
     * @return
     */
    public static String getCommonLbsParameter() {
        AddressGlobal addressGlobal = OpenApiHelper.getIAddressUtil().getAddressGlobal();
        // A province id of 0 counts as no address, so for province 1, city 72, area 2799, town 0
        // this gives "1_72_2799_0".
        if (addressGlobal != null && addressGlobal.getIdProvince() != 0) {
            return addressGlobal.getIdProvince() + SYMBOL_BOUND + addressGlobal.getIdCity() + SYMBOL_BOUND + addressGlobal.getIdArea() +
                    SYMBOL_BOUND + addressGlobal.getIdTown();
        }
        if (isLocateSuccess) {
            // The town segment here is always "0".
            return provinceId + SYMBOL_BOUND + cityId + SYMBOL_BOUND + districtId + SYMBOL_BOUND + "0";
        }
        // Null when neither source has data.
        return null;
    }
}
