/*
 * Holds a battery snapshot read against Android BatteryManager constants and answers charging,
 * plug type and fullness questions from it. One constructor records only an error and leaves all
 * four numbers at zero; the other records the readings with no error.
 */
package com.jd.android.sdk.coreinfo.entity;

import android.os.BatteryManager;

/**
 * 电池信息
 */
public class BatteryInfo extends BasicReturnValue {
    public int status;
    public int plugged;
    public int level;
    public int scale;

    public BatteryInfo(String errorMsg) {
        super.errorMsg = errorMsg;
    }

    public BatteryInfo(int status, int plugged, int level, int scale) {
        this.status = status;
        this.plugged = plugged;
        this.level = level;
        this.scale = scale;
    }

    /**
     * @return 是否正在充电或已充满
     */
    public boolean isCharging() {
        // A FULL status also counts, so this stays true once charging completes.
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * @return 是否usb充电
     */
    public boolean isUsbCharge() {
        return plugged == BatteryManager.BATTERY_PLUGGED_USB;
    }

    /**
     * @return 是否交流电充电
     */
    public boolean isAcCharge() {
        return plugged == BatteryManager.BATTERY_PLUGGED_AC;
    }

    /**
     * @return 当前电量是否充满
     */
    public boolean isFull() {
        // Compares raw level to scale; e.g. level 100 and scale 100 give true. With the error
        // constructor both are 0, so this also returns true.
        return level == scale;
    }

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "status=" + status +
                ", plugged=" + plugged +
                ", level=" + level +
                ", scale=" + scale +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
