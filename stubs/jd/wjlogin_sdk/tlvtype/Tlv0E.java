// Stand-in for the login SDK's data units (jd.wjlogin_sdk.tlvtype), which no registry serves: unit
// 0x0E, a pair of numbers.
package jd.wjlogin_sdk.tlvtype;

public class Tlv0E {

    private int firstValue;
    private int secondValue;

    public int getFirstValue() {
        return firstValue;
    }

    public void setFirstValue(int firstValue) {
        this.firstValue = firstValue;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }
}
