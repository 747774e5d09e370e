// Stand-in for the login SDK's data units (jd.wjlogin_sdk.tlvtype), which no registry serves: unit
// 0x15, a number.
package jd.wjlogin_sdk.tlvtype;

public class Tlv15 {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
