// Stand-in for the login SDK's data units (jd.wjlogin_sdk.tlvtype), which no registry serves: unit
// 0x03, a picture (type, index, uuid, image bytes).
package jd.wjlogin_sdk.tlvtype;

public class Tlv03 {

    private short type;
    private short picIndex;
    private byte[] uuid;
    private byte[] picture;

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getPicIndex() {
        return picIndex;
    }

    public void setPicIndex(short picIndex) {
        this.picIndex = picIndex;
    }

    public byte[] getUuid() {
        return uuid;
    }

    public void setUuid(byte[] uuid) {
        this.uuid = uuid;
    }

    public byte[] getPicture() {
        return picture;
    }

    public void setPicture(byte[] picture) {
        this.picture = picture;
    }
}
