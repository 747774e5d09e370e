/*
 * Holds the payment details of a presale order, read from a JSON object, including the two step
 * lists for presales paid in two stages. The constructor fills every field, and the scalar getters
 * replace missing values with "" or -1. The step lists have no such default and can be null.
 */
package com.weltetia.sdk.lib.settlement.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class PresellPaymentInfo implements Serializable {
    /**
     * A fixed version ID keeps the serialized form stable when the class changes.
     */
    private static final long serialVersionUID = 177169662391257735L;

    /**
     * 名字
     */
    public String name;
    /**
     * ID
     */
    public Integer id;

    /**
     * 尾款实付金额
     */
    public String paymentPrice;

    /**
     * 预售分两阶段支付时两段总金额
     */
    public String presaleStepPay;

    /**
     * 第一步列表
     */
    private ArrayList<PresellStepItem> step1List;

    /**
     * 第二步列表
     */
    private ArrayList<PresellStepItem> step2List;

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public Integer getId() {
        if (id == null) {
            return -1;
        }
        return id;
    }

    public String getPaymentPrice() {
        if (TextUtils.isEmpty(paymentPrice)) {
            return "";
        }
        return paymentPrice;
    }

    public String getPresaleStepPay() {
        if (TextUtils.isEmpty(presaleStepPay)) {
            return "";
        }
        return presaleStepPay;
    }

    public PresellPaymentInfo(JDJSONObject json) {
        // A null json leaves every field null. The scalar getters cover that, but getStep1List and
        // getStep2List will return null.
        if (null == json){
            return;
        }
        id = json.optInt("id");
        name = json.optString("name");
        paymentPrice = json.optString("paymentPrice");
        presaleStepPay = json.optString("presaleStepPay");
        JDJSONArray stepOne = json.optJSONArray("step1List");
        JDJSONArray stepTwo = json.optJSONArray("step2List");

        // Both lists are built through PresellStepItem.toList and stored through the setters.
        setStep1List(PresellStepItem.toList(stepOne));
        setStep2List(PresellStepItem.toList(stepTwo));

    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers affect this object.
     */
    public ArrayList<PresellStepItem> getStep1List() {
        return step1List;
    }

    public void setStep1List(ArrayList<PresellStepItem> step1List) {
        this.step1List = step1List;
    }

    public ArrayList<PresellStepItem> getStep2List() {
        return step2List;
    }

    public void setStep2List(ArrayList<PresellStepItem> step2List) {
        this.step2List = step2List;
    }
}
