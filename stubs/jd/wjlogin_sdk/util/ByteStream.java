// Stand-in for the login SDK's byte buffer (jd.wjlogin_sdk), which no registry serves: a growable
// big-endian buffer that the packet writer fills and the response parser reads. Strings and byte
// arrays "with length" carry a two-byte length before their bytes (strings in UTF-8).
package jd.wjlogin_sdk.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class ByteStream {

    private final ByteArrayOutputStream out;
    private ByteBuffer in;

    public ByteStream() {
        out = new ByteArrayOutputStream();
    }

    public ByteStream(byte[] data) {
        out = new ByteArrayOutputStream();
        out.write(data, 0, data.length);
    }

    /** Starts reading the bytes written so far from the beginning. */
    public void prepare() {
        in = ByteBuffer.wrap(out.toByteArray());
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public void writeByte(byte value) {
        out.write(value);
    }

    public void writeBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public void writeShort(short value) {
        writeBytes(ByteBuffer.allocate(2).putShort(value).array());
    }

    public void writeInt(int value) {
        writeBytes(ByteBuffer.allocate(4).putInt(value).array());
    }

    public void writeLong(long value) {
        writeBytes(ByteBuffer.allocate(8).putLong(value).array());
    }

    /** A count of items, written as a short. */
    public void writeCount(int value) {
        writeShort((short) value);
    }

    /** The bytes that a string of hex digits stands for. */
    public void writeHexString(String hex) {
        writeBytes(ByteUtil.parseHexStr2Byte(hex));
    }

    /** The string's UTF-8 bytes, without a length. */
    public void writeRawString(String str) {
        writeBytes(str.getBytes(StandardCharsets.UTF_8));
    }

    /** The length of the string's UTF-8 bytes. */
    public short stringLength(String str) {
        return (short) (str == null ? 0 : str.getBytes(StandardCharsets.UTF_8).length);
    }

    /** Two-byte length, then the string's UTF-8 bytes (a null string is written empty). */
    public void writeStringWithLength(String str) {
        byte[] bytes = str == null ? new byte[0] : str.getBytes(StandardCharsets.UTF_8);
        writeShort((short) bytes.length);
        writeBytes(bytes);
    }

    public int length() {
        return in.limit();
    }

    public int position() {
        return in.position();
    }

    public byte readByte() {
        return in.get();
    }

    public short readShort() {
        return in.getShort();
    }

    public int readInt() {
        return in.getInt();
    }

    public long readLong() {
        return in.getLong();
    }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        in.get(bytes);
        return bytes;
    }

    /** Two-byte length, then that many bytes. */
    public byte[] readByteArray() {
        return readBytes(readShort() & 0xFFFF);
    }

    /** Two-byte length, then that many bytes of UTF-8. */
    public String readString() {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }
}
