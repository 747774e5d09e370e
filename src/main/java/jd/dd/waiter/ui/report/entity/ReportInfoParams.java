/*
 * Collects the fields of a report submission. The constructor fills account and customer identity
 * from a waiter key and shared helpers, and setters fill the report details. ReportHttpTask
 * serialises the whole object with Gson, so the field names become the JSON keys of the request
 * body.
 */
package jd.dd.waiter.ui.report.entity;

import java.util.List;

import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;

public class ReportInfoParams {

    /**
     * Sent under the key ids; it stays null unless setIds is called, and Gson leaves null fields
     * out by default.
     */
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    /**
     * Defaults to "android" for every instance.
     */
    private String clientType="android";
    private String appId;
    private String aid;
    private String waiterPin;
    private String venderId;
    private String customerPin;
    private String customerAppId;
    /**
     * Gson writes this under the key isForce, taken from the field name rather than from the
     * accessor.
     */
    private boolean isForce;

    /**
     * ReportHelper must already hold the customer pin and app, because they are read once here and
     * are not refreshed later.
     */
    public ReportInfoParams(String key){
        this.appId = LogicHelper.getWaiterAppIdFromKey(key);
        this.aid = WaiterManager.getInstance().getAidByPin(key);
        this.waiterPin = LogicHelper.getWaiterPinFromKey(key);
        // The mall id of the waiter for this key, or an empty string when WaiterManager has no
        // waiter for it.
        this.venderId = WaiterManager.getInstance().getWaiter(key) !=null ? WaiterManager.getInstance().getWaiter(key).getMallId() : "";
        this.customerPin = ReportHelper.getInstance().getCustomPin();
        this.customerAppId = ReportHelper.getInstance().getCustomApp();
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWaiterPin() {
        return waiterPin;
    }

    public void setWaiterPin(String waiterPin) {
        this.waiterPin = waiterPin;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public String getCustomerPin() {
        return customerPin;
    }

    public void setCustomerPin(String customerPin) {
        this.customerPin = customerPin;
    }

    public String getCustomerAppId() {
        return customerAppId;
    }

    public void setCustomerAppId(String customerAppId) {
        this.customerAppId = customerAppId;
    }


    /**
     * Numeric type code, 0 until setReportType is called.
     */
    private int reportType;
    private String telNumber;
    private String remark;

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
