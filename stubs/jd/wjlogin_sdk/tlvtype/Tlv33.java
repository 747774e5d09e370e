// Stand-in for the login SDK's data units (jd.wjlogin_sdk.tlvtype), which no registry serves: unit
// 0x33, a text value.
package jd.wjlogin_sdk.tlvtype;

public class Tlv33 {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
