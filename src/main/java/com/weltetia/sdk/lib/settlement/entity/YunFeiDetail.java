/*
 * Carries the freight details for a vendor on the freight detail page: freight tips, special-case
 * SKUs, general freight info and the freight amount strings.
 */
package com.weltetia.sdk.lib.settlement.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：运费详情页运费信息
 */
public class YunFeiDetail implements Serializable {

    /**
     * Lazily creates and stores an empty list, so callers always get a non-null list and any items
     * they add persist; after setFreights(null), the next call replaces it with a new empty list.
     */
    public List<YunFeiFreight> getFreights() {
        if (freights == null) {
            freights = new ArrayList<>();
        }
        return freights;
    }

    public void setFreights(List<YunFeiFreight> freights) {
        this.freights = freights;
    }

    private List<YunFeiFreight> freights;//返回所有运费提示

    /**
     * Uses the same lazy creation as getFreights.
     */
    public List<YunFeiShowSku> getShowSku() {
        if (showSku == null) {
            showSku = new ArrayList<>();
        }
        return showSku;
    }

    public void setShowSku(List<YunFeiShowSku> showSku) {
        this.showSku = showSku;
    }

    private List<YunFeiShowSku> showSku;//特殊运费说明

    public FreightDetail freightDetail;//通用运费信息

    public String venderId;
    public String venderName;
    public double selfTotalFreight;
    public String yunfei;
    public String yunfeiJSD;
    public String yunfeiJZD;
    public String sxYunfei;
    public String sxRemoteYunfei;
    public String sxRemoteYunfeiExplainMsg;
    public String remoteYunfeiExplainMsg;
    public String remoteYunfei;
    public String imageDomain;

    /**
     * These getters turn null or empty values into "", while fields read directly may still be
     * null.
     */
    public String getVenderId() {
        return TextUtils.isEmpty(venderId) ? "" : venderId;
    }

    public String getVenderName() {
        return TextUtils.isEmpty(venderName) ? "" : venderName;
    }

    public String getYunfei() {
        return TextUtils.isEmpty(yunfei) ? "" : yunfei;
    }

    public String getYunfeiJSD() {
        return TextUtils.isEmpty(yunfeiJSD) ? "" : yunfeiJSD;
    }

    public String getYunfeiJZD() {
        return TextUtils.isEmpty(yunfeiJZD) ? "" : yunfeiJZD;
    }


}
