// Stand-in for the captcha SDK (com.jd.verify), which no registry serves: a passed captcha's token.
package com.jd.verify.model;

public class IninVerifyInfo {

    private final String vt;

    public IninVerifyInfo(String vt) {
        this.vt = vt;
    }

    public String getVt() {
        return vt;
    }
}
