/*
 * Static helpers that read device facts from android.os.Build and, for the CPU type, the start of
 * /proc/cpuinfo. getCpuType gets its text from getCpuInfo, maps it to a short label by substring
 * search and logs the raw text. Only the CPU lookup does file IO; the other getters return Build
 * fields directly.
 */
package com.ralrarix.smart.base.network.okhttp.utils;

import android.os.Build;

import com.ralrarix.smart.base.common.log.LogUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Detail: 关于设备
 */
public final class DeviceUtils {

    /**
     * Holds static methods only; the constructor throws, so even a reflective call cannot create
     * an instance.
     */
    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return 系统版本号
     */
    public static String getSDKVersionName() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * @return 系统版本号
     */
    public static int getSDKVersionCode() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * @return 手机型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Removes all whitespace, so a model such as "Pixel 7 Pro" becomes "Pixel7Pro"; a null
            // MODEL gives an empty string.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * @return 制造商
     */
    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * @return CPU品牌
     */
    private static String getCpuInfo() {
        // On an x86 ABI the file is not read and "Intel" is returned directly, which getCpuType
        // maps to x86.
        if (android.os.Build.CPU_ABI.equalsIgnoreCase("x86")) {
            return "Intel";
        }
        byte[] bytes = new byte[1024];
        int length;
        String cpuInfo;
        try (RandomAccessFile rfr = new RandomAccessFile("/proc/cpuinfo", "r")) {
            // Only the first 1024 bytes are read; the unused rest of the buffer stays zero, so the
            // text is cut at the first NUL character.
            rfr.read(bytes);
            cpuInfo = new String(bytes);
            length = cpuInfo.indexOf(0);
            if (length != -1) {
                cpuInfo = cpuInfo.substring(0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            cpuInfo = "";
        }
        return cpuInfo;
    }

    /**
     * @return CPU类型
     */
    public static String getCpuType() {
        String type;
        String cpuInfo = getCpuInfo();
        // The first matching marker wins, so the order of these checks matters; an empty string
        // from a failed read gives unknown.
        if (cpuInfo.contains("ARMv8")) {
            type = "armv8-64";
        } else if (cpuInfo.contains("ARMv6")) {
            type = "armv6";
        } else if (cpuInfo.contains("ARMv7")) {
            type = "armv7-32";
        } else if (cpuInfo.contains("Intel")) {
            type = "x86";
        } else {
            type = "unknown";
        }
        LogUtils.logDebug(cpuInfo);
        return type;
    }
}
