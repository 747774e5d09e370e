// Stand-in for the login SDK's data units (jd.wjlogin_sdk.tlvtype), which no registry serves: unit
// 0xAA, raw bytes.
package jd.wjlogin_sdk.tlvtype;

public class TlvAA {

    private byte[] value;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
