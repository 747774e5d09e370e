// Stand-in for the risk SDK's result holder (com.selroza.risk.device.entity), which no registry
// serves: a vendor service's risk code and findings.
package com.selroza.risk.device.entity;

public class DeviceRiskResult {

    private String riskRetCode = "";
    private String riskResult = "";

    public String getRiskRetCode() {
        return riskRetCode;
    }

    public void setRiskRetCode(String riskRetCode) {
        this.riskRetCode = riskRetCode;
    }

    public String getRiskResult() {
        return riskResult;
    }

    public void setRiskResult(String riskResult) {
        this.riskResult = riskResult;
    }
}
