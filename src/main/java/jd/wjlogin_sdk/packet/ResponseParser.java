/*
 * Reads a reply packet from a byte array in two steps that must run in order. parseHeader consumes
 * the fixed header into a PacketInfo. parseTlvs then walks the rest as tagged units and collects
 * the ones it recognises into a TlvPack. Both steps advance the same ByteStream cursor, so
 * parseTlvs starts where the header ended; running it first would treat header bytes as tags.
 * Unknown tags are skipped by their length, and a read failure stops parsing but keeps the units
 * already collected.
 */
package jd.wjlogin_sdk.packet;

import jd.wjlogin_sdk.tlvtype.Tlv03;
import jd.wjlogin_sdk.tlvtype.Tlv0A;
import jd.wjlogin_sdk.tlvtype.Tlv0E;
import jd.wjlogin_sdk.tlvtype.Tlv10;
import jd.wjlogin_sdk.tlvtype.Tlv11;
import jd.wjlogin_sdk.tlvtype.Tlv15;
import jd.wjlogin_sdk.tlvtype.Tlv17;
import jd.wjlogin_sdk.tlvtype.Tlv18;
import jd.wjlogin_sdk.tlvtype.Tlv1B;
import jd.wjlogin_sdk.tlvtype.Tlv1E;
import jd.wjlogin_sdk.tlvtype.Tlv31;
import jd.wjlogin_sdk.tlvtype.Tlv33;
import jd.wjlogin_sdk.tlvtype.Tlv35;
import jd.wjlogin_sdk.tlvtype.Tlv37;
import jd.wjlogin_sdk.tlvtype.TlvAA;
import jd.wjlogin_sdk.tlvtype.TlvAB;
import jd.wjlogin_sdk.tlvtype.TlvAC;
import jd.wjlogin_sdk.tlvtype.TlvPack;
import jd.wjlogin_sdk.util.ByteStream;
import jd.wjlogin_sdk.util.ByteUtil;
import jd.wjlogin_sdk.util.TextUtil;

/**
 * 应答解析器类。
 * <p>
 * 解析通讯数据包头、数据单元。
 *
 */
public class ResponseParser {

    private ByteStream reader;

    private PacketInfo info;

    public ResponseParser(byte[] data) {
        reader = new ByteStream(data);
        reader.prepare();
    }

    /**
     * 解析应答数据包的包头部分。
     * <p>
     * 调用应该是第一步。
     *
     * @return 包头对象。
     */
    public PacketInfo parseHeader() {
        // Each call makes a new PacketInfo and also keeps it in info.
        info = new PacketInfo();
        info.setCommandId(reader.readShort());
        info.setUin(reader.readLong());
        info.setAppId(reader.readInt());
        info.setSdkVersion(reader.readInt());
        info.setRequestId(reader.readInt());
        info.setStatus(reader.readShort());
        info.setPlatform(reader.readShort());
        info.setErrorCode(reader.readShort());
        info.setSubCommand(reader.readShort());
        info.setEncryptType(reader.readByte());
        return info;
    }

    /**
     * 解析应答数据包的数据单元部分。
     * <p>
     * 必须在调用{@code parseHeader()}后调用。
     *
     * @return 数据单元对象。
     */
    public TlvPack parseTlvs() {
        TlvPack tlvPack = new TlvPack();

        try {
            // Each pass starts at the cursor and reads a short tag; each case must consume its
            // whole unit so that the next pass lands on the next tag.
            int end = reader.length();
            int current = reader.position();

            while (current < end) {

                int tag = reader.readShort();

                switch (tag) {
                    case 0x03:
                        Tlv03 tlv_03 = new Tlv03();
                        // The total length covers the body and may be larger; 8 covers the four
                        // shorts read after it. For example, a 16-byte uuid and a 100-byte picture
                        // give a body of 8+16+100 = 124, so a total of 130 skips 6 bytes.
                        short lengthOfTotal = reader.readShort();//tlv03 length of total
                        tlv_03.setType(reader.readShort());
                        tlv_03.setPicIndex(reader.readShort());
                        short lengthOfUuid = reader.readShort();
                        tlv_03.setUuid(reader.readBytes(lengthOfUuid));
                        short lengthOfPic = reader.readShort();
                        tlv_03.setPicture(reader.readBytes(lengthOfPic));
                        short lengthOfBody = (short) (8 + lengthOfUuid + lengthOfPic);
                        if (lengthOfTotal > lengthOfBody) {
                            reader.readBytes(lengthOfTotal - lengthOfBody);//tlv skip
                        }
                        tlvPack.add(tlv_03);
                        break;
                    case 0x0A:
                        Tlv0A tlv_0a = new Tlv0A();
                        // The byte array is turned into text with TextUtil.
                        tlv_0a.setValue(
                                TextUtil.fromBytes(reader.readByteArray()));
                        tlvPack.add(tlv_0a);
                        break;
                    case 0x0E:
                        Tlv0E tlv_0e = new Tlv0E();
                        // The declared length should cover the two ints, 8 bytes; any surplus is
                        // skipped, so a length of 12 skips 4.
                        int lengthOfTlv0e = reader.readShort();
                        tlv_0e.setFirstValue(reader.readInt());
                        tlv_0e.setSecondValue(reader.readInt());
                        tlvPack.add(tlv_0e);
                        if (lengthOfTlv0e > 4 * 2) {
                            reader.readBytes(lengthOfTlv0e - 2 * 4);
                        }
                        break;
                    case 0x15:
                        Tlv15 tlv_15 = new Tlv15();
                        // One int is kept as the value, and any length above 4 is skipped.
                        int lengthOfTlv15 = reader.readShort();
                        int cookieLength15 = reader.readInt();
                        tlv_15.setValue(cookieLength15);
                        tlvPack.add(tlv_15);
                        if (lengthOfTlv15 > 4) {
                            reader.readBytes(lengthOfTlv15 - 4);
                        }
                        break;

                    case 0x10:
                        Tlv10 tlv_10 = new Tlv10();
                        // The raw bytes are stored as a hex string through ByteUtil.
                        tlv_10.setValue(
                                ByteUtil.parseByte2HexStr(reader.readByteArray()));
                        tlvPack.add(tlv_10);
                        break;
                    case 0x11:
                        Tlv11 tlv_11 = new Tlv11();
                        tlv_11.setValue(reader.readByteArray());
                        tlvPack.add(tlv_11);
                        break;
                    case 0x17:
                        Tlv17 tlv_17 = new Tlv17();
                        // Tags 0x17, 0x18, 0x1E, 0x31, 0x33, 0x35 and 0x37 each hold one value
                        // read with readString.
                        tlv_17.setValue(reader.readString());
                        tlvPack.add(tlv_17);
                        break;
                    case 0x18:
                        Tlv18 tlv_18 = new Tlv18();
                        tlv_18.setValue(reader.readString());
                        tlvPack.add(tlv_18);
                        break;
                    case 0x1B:
                        Tlv1B tlv_1b = new Tlv1B();
                        // Same pattern as 0x15: one int is kept, and any surplus over 4 is
                        // skipped.
                        int lengthOfTlv1b = reader.readShort();
                        tlv_1b.setValue(reader.readInt());
                        tlvPack.add(tlv_1b);
                        if (lengthOfTlv1b > 4) {
                            reader.readBytes(lengthOfTlv1b - 4);
                        }
                        break;
                    case 0x1E:
                        Tlv1E tlv_1e = new Tlv1E();
                        tlv_1e.setValue(reader.readString());
                        tlvPack.add(tlv_1e);
                        break;
                    case 0x31:
                        Tlv31 tlv_31 = new Tlv31();
                        tlv_31.setValue(reader.readString());
                        tlvPack.add(tlv_31);
                        break;
                    case 0x33:
                        Tlv33 tlv_33 = new Tlv33();
                        tlv_33.setValue(reader.readString());
                        tlvPack.add(tlv_33);
                        break;
                    case 0x35:
                        Tlv35 tlv_35 = new Tlv35();
                        tlv_35.setValue(reader.readString());
                        tlvPack.add(tlv_35);
                        break;
                    case 0x37:
                        Tlv37 tlv_37 = new Tlv37();
                        tlv_37.setValue(reader.readString());
                        tlvPack.add(tlv_37);
                        break;
                    case 0xAA:
                        TlvAA tlv_aa = new TlvAA();
                        // 0xAA and 0xAB keep the raw byte array, as 0x11 does.
                        tlv_aa.setValue(reader.readByteArray());
                        tlvPack.add(tlv_aa);
                        break;
                    case 0xAB:
                        TlvAB tlv_ab = new TlvAB();
                        tlv_ab.setValue(reader.readByteArray());
                        tlvPack.add(tlv_ab);
                        break;
                    case 0xAC:
                        TlvAC tlv_ac = new TlvAC();
                        // The length is read and dropped, and exactly one int follows, with no
                        // skip for a longer value.
                        reader.readShort();
                        tlv_ac.setValue(reader.readInt());
                        tlvPack.add(tlv_ac);
                        break;

                    case 0x4D:
                        // The string is consumed to keep the cursor aligned but is not added to
                        // the pack.
                        reader.readString();
                        break;
                    default:
                        // Any unrecognised tag is skipped by reading a short length and then that
                        // many bytes.
                        short length = reader.readShort();
                        reader.readBytes(length);

                }

                // Refreshing current from the cursor ends the loop once every byte has been
                // consumed.
                current = reader.position();

            }
        } catch (Exception e) {
            // Reading past the end or any other failure lands here, and the returned pack keeps
            // every unit added before it.
            e.printStackTrace();
        }

        return tlvPack;
    }

}
