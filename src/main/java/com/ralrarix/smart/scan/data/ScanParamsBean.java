/*
 * Holds every setting of the scan screen in one object: the title, the hint text, whether the
 * manual-input and flashlight views show, and the decode formats, mode, hint bundle, character set
 * and code tag name. Each field has a plain getter and setter, with no checks or defaults beyond
 * Java's own. Because the class implements Serializable, the whole set can travel as one Intent
 * extra.
 */
package com.ralrarix.smart.scan.data;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 扫码界面的参数统一管理的model
 */
public class ScanParamsBean implements Serializable {
    private String activityTitle;//设置头部标题
    private String scanHintString;//设置扫码时的中间的提示文字
    /**
     * Both boolean flags read false until a setter changes them.
     */
    private boolean isShowInputCodeView;//是否显示手动输入码view
    private boolean isShowFlashSwitchView;//是否显示开启闪光灯view
    /**
     * Formats and mode are kept as raw strings. Nothing in this class parses or validates them.
     */
    private String decodeFormats;//解码时需要扫描的码
    private String decodeMode;//解码模式
    /**
     * The getter returns the stored Bundle object itself, so a change made through either
     * reference is seen by both.
     */
    private Bundle decodeHintType;//解码参数
    private String scanCharSet;//解码字符串格式
    /**
     * Like every other field, this one stays null until it is set.
     */
    private String codeName;//扫码后需要显示的码的Tag名称

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getScanHintString() {
        return scanHintString;
    }

    public void setScanHintString(String scanHintString) {
        this.scanHintString = scanHintString;
    }

    public boolean isShowInputCodeView() {
        return isShowInputCodeView;
    }

    /**
     * The setter names drop the "is" prefix that the field names carry.
     */
    public void setShowInputCodeView(boolean showInputCodeView) {
        isShowInputCodeView = showInputCodeView;
    }

    public boolean isShowFlashSwitchView() {
        return isShowFlashSwitchView;
    }

    public void setShowFlashSwitchView(boolean showFlashSwitchView) {
        isShowFlashSwitchView = showFlashSwitchView;
    }

    public String getDecodeFormats() {
        return decodeFormats;
    }

    public void setDecodeFormats(String decodeFormats) {
        this.decodeFormats = decodeFormats;
    }

    public String getDecodeMode() {
        return decodeMode;
    }

    public void setDecodeMode(String decodeMode) {
        this.decodeMode = decodeMode;
    }

    public Bundle getDecodeHintType() {
        return decodeHintType;
    }

    public void setDecodeHintType(Bundle decodeHintType) {
        this.decodeHintType = decodeHintType;
    }

    public String getScanCharSet() {
        return scanCharSet;
    }

    public void setScanCharSet(String scanCharSet) {
        this.scanCharSet = scanCharSet;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

}
