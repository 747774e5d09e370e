/*
 * Holds one pick-up site, with its distance, its availability flags and whether it is the user's
 * default site. The fields are public and set directly. The getters turn null or empty text into
 * "" and a null distanceNum into 0.0, so display code needs no null checks.
 */
package com.weltetia.sdk.lib.settlement.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class PickSite implements Serializable {
    /**
     * 是否为距离最近的自提点
     */
    public boolean isMinDistance;
    public String minDistanceMessge;

    public long id;
    public String name;
    public String address;
    /**
     * 该自提点到达用户的距离
     */
    public String distance;
    /**
     * Starts at 0.0, but the field is public and can later be set to null, so getDistanceNum
     * guards against it.
     */
    public Double distanceNum = 0.0;

    /**
     * 可用状态 true可用 false不可用
     */
    public boolean available;
    /**
     * 是否支持智能提货柜 true:支持
     */
    public boolean cabinetAvailable;

    /**
     * 如果是用户默认提货点，则当前提货点对应的文案
     */
    public String showUsedTip;
    /**
     * 是否是用户默认提货点 用户当前的默认提货点
     */
    public boolean isUsed;

    public String getMinDistanceMessge() {
        if (TextUtils.isEmpty(minDistanceMessge)) {
            return "";
        }
        return this.minDistanceMessge;
    }

    /**
     * This is the numeric form of the distance; the distance string is kept separately for
     * display.
     */
    public Double getDistanceNum() {
        if (null == distanceNum){
            return 0.0;
        }
        return this.distanceNum;
    }

    public String getDistance() {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        return distance;
    }

    public String getShowUsedTip() {
        if (TextUtils.isEmpty(showUsedTip)) {
            return "";
        }
        return showUsedTip;
    }

    public String getAddress() {
        if(TextUtils.isEmpty(address)){
            return "";
        }
        return address;
    }

    public String getName() {
        if(TextUtils.isEmpty(name)){
            return "";
        }
        return name;
    }
}
