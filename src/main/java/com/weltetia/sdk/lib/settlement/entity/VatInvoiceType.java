/*
 * Holds the VAT invoice details used in settlement: registered company and tax data, region ids,
 * receiver contact and address, invoice content choices, delivery-type options and display
 * messages. An object is built either empty through the no-arg constructor or filled in one pass
 * by the JDJSONObject constructor. That constructor copies flat keys into the public fields and
 * turns nested arrays into typed lists through JDJSON. After that, the public fields and the
 * getters and setters expose the same state, with no validation or derived values.
 */
package com.weltetia.sdk.lib.settlement.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.List;

public class VatInvoiceType implements Serializable {

    /**
     * Fixed serial version so Java-serialized copies stay readable while the field layout is
     * unchanged; getSerialVersionUID exposes the same value.
     */
    private static final long serialVersionUID = -5737009885254456165L;

    public String regCompanyName;
    public String regCode;//纳税人识别号
    public String regAddr;//		string	注册地址
    public String regPhone;//		string	注册电话
    public String regBank;//		string	注册开户行
    public String regBankAccount;//		string	注册开户行账号
    public int countryId;
    public int cityId;
    public int townId;
    public int provinceId;
    public String consigneeName;//地址对应名
    public String consigneePhone;
    public String consigneeProvince;//省
    public String consigneeCity;//市
    public String consigneeCountry;//县
    public String consigneeTown;//乡
    public String consigneeAddress;//		string	收票人地址

    private InvoiceContent normalInvoiceContent;//普通发票内容
    private InvoiceContent bookInvoiceContent;//发票内容


    public boolean canEdit;//		boolean	是否可以编辑
    public Integer selectedInvoiceTitle;//		int	选择的发票类型
    public String invoiceConsigneePhone;//		string 收票人手机号
    public String invoiceConsigneeEmail;//		string 收票人邮箱

    private List<InvoicePutTypeMap> invoiceVatPutTypeList;

    public String showMessage;//展示的相关信息

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public List<InvContentVO> invContentList;

    public VatInvoiceType() {
    }

    /**
     * Returns a new empty object on each call and copies nothing from this instance.
     */
    public VatInvoiceType getInstance() {
        return new VatInvoiceType();
    }

    /**
     * With a null argument every field keeps its Java default: null references, 0 for the ints,
     * false for canEdit and null for selectedInvoiceTitle.
     */
    public VatInvoiceType(JDJSONObject jdjsonObject) {
        if (jdjsonObject != null) {
            regCompanyName = jdjsonObject.optString("companyName");
            regCode = jdjsonObject.optString("code");
            regAddr = jdjsonObject.optString("regAddr");
            regPhone = jdjsonObject.optString("regPhone");
            regBank = jdjsonObject.optString("regBank");
            regBankAccount = jdjsonObject.optString("regBankAccount");
            countryId = jdjsonObject.optInt("countyId");
            cityId = jdjsonObject.optInt("cityId");
            townId = jdjsonObject.optInt("townId");
            provinceId = jdjsonObject.optInt("provinceId");
            consigneeName = jdjsonObject.optString("consigneeName");
            // consigneePhone is assigned again from the "phone" key further down, and that later
            // value is the one the object keeps.
            consigneePhone = jdjsonObject.optString("invoiceConsigneePhone");
            consigneeProvince = jdjsonObject.optString("province");
            consigneeCity = jdjsonObject.optString("city");
            consigneeCountry = jdjsonObject.optString("county");
            consigneeTown = jdjsonObject.optString("town");
            consigneePhone = jdjsonObject.optString("phone");
            consigneeAddress = jdjsonObject.optString("address");
            canEdit = jdjsonObject.optBoolean("canEdit");
            // Falls back to -1 when the key is absent, so a parsed object never leaves this boxed
            // field null; an input without selectedInvoiceTitle yields -1.
            selectedInvoiceTitle = jdjsonObject.optInt("selectedInvoiceTitle", -1);
            invoiceConsigneePhone = jdjsonObject.optString("invoiceConsigneePhone");
            invoiceConsigneeEmail = jdjsonObject.optString("invoiceConsigneeEmail");
            // Both content objects are created even when the nested object is missing, so after
            // JSON construction these getters return non-null; what they hold for a missing key
            // depends on InvoiceContent.
            setNormalInvoiceContent(new InvoiceContent(jdjsonObject.optJSONObject("normalInvoiceContent")));
            setBookInvoiceContent(new InvoiceContent(jdjsonObject.optJSONObject("bookInvoiceContent")));
            // Each array is turned back into JSON text and parsed again as a list of the target
            // class; when a key is missing, the matching list stays null rather than empty.
            JDJSONArray invoicePutTypeList = jdjsonObject.optJSONArray("invoicePutTypeList");
            if (invoicePutTypeList != null) {
                setInvoiceVatPutTypeList(JDJSON.parseArray(invoicePutTypeList.toString(), InvoicePutTypeMap.class));
            }

            showMessage = jdjsonObject.optString("showMessage");
            JDJSONArray jdjsonArray = jdjsonObject.optJSONArray("invContentList");
            if (jdjsonArray != null) {
                invContentList = JDJSON.parseArray(jdjsonArray.toString(), InvContentVO.class);
            }

            JDJSONArray jdArray = jdjsonObject.optJSONArray("newInvoiceContentMsg");
            if (jdArray != null) {
                newInvoiceContentMsg = JDJSON.parseArray(jdArray.toString(), ContentMsg.class);
            }
        }
    }

    public InvoiceContent getNormalInvoiceContent() {
        return normalInvoiceContent;
    }

    public void setNormalInvoiceContent(InvoiceContent normalInvoiceContent) {
        this.normalInvoiceContent = normalInvoiceContent;
    }

    public InvoiceContent getBookInvoiceContent() {
        return bookInvoiceContent;
    }

    public void setBookInvoiceContent(InvoiceContent bookInvoiceContent) {
        this.bookInvoiceContent = bookInvoiceContent;
    }

    public List<InvoicePutTypeMap> getInvoiceVatPutTypeList() {
        return invoiceVatPutTypeList;
    }

    public void setInvoiceVatPutTypeList(List<InvoicePutTypeMap> invoiceVatPutTypeList) {
        this.invoiceVatPutTypeList = invoiceVatPutTypeList;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public List<ContentMsg> newInvoiceContentMsg;
}
