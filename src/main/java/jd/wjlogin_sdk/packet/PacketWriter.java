/*
 * Builds an outgoing packet in a ByteStream. A header is written first, either by the PacketInfo
 * constructor or by setInfo after the no-argument constructor. The body is then appended through
 * the write methods, each of which delegates to the stream in call order, and toBytes returns the
 * bytes gathered so far. The header order matches what ResponseParser.parseHeader reads back.
 */
package jd.wjlogin_sdk.packet;

import jd.wjlogin_sdk.util.ByteStream;

/**
 * 通讯数据包写入类。
 * <p>
 * 与类{@code ResponseParser}相对应，用于写入通讯数据包。
 *
 */
public class PacketWriter {

    private ByteStream writer;

    private PacketInfo info;

    public PacketWriter() {
        writer = new ByteStream();
    }

    /**
     * Writes the header but does not keep the PacketInfo, so getInfo returns null for a writer
     * built this way.
     */
    public PacketWriter(PacketInfo info) {
        writer = new ByteStream();
        writer.writeShort(info.getCommandId());
        writer.writeLong(info.getUin());
        writer.writeInt(info.getAppId());
        writer.writeInt(info.getSdkVersion());
        writer.writeInt(info.getRequestId());
        writer.writeShort(info.getStatus());
        writer.writeShort(info.getPlatform());
        writer.writeShort(info.getErrorCode());
        writer.writeShort(info.getSubCommand());
        writer.writeByte(info.getEncryptType());
    }

    /**
     * Appends a header at the current end of the stream, so using it after the PacketInfo
     * constructor, or calling it twice, writes another header.
     */
    public void setInfo(PacketInfo info) {
        this.info = info;
        writer.writeShort(info.getCommandId());
        writer.writeLong(info.getUin());
        writer.writeInt(info.getAppId());
        writer.writeInt(info.getSdkVersion());
        writer.writeInt(info.getRequestId());
        writer.writeShort(info.getStatus());
        writer.writeShort(info.getPlatform());
        writer.writeShort(info.getErrorCode());
        writer.writeShort(info.getSubCommand());
        writer.writeByte(info.getEncryptType());
    }

    public PacketInfo getInfo() {
        return info;
    }

    public byte[] toBytes() {
        return writer.toByteArray();
    }

    public void writeHexString(String hex) {
        writer.writeHexString(hex);
    }

    public void writeRawString(String str) {
        writer.writeRawString(str);
    }

    public short stringLength(String str) {
        return writer.stringLength(str);
    }

    /**
     * Same as writeStringWithLength: both call ByteStream.writeStringWithLength.
     */
    public void writeString(String str) {
        writer.writeStringWithLength(str);
    }

    public void writeStringWithLength(String str) {
        writer.writeStringWithLength(str);
    }

    public void writeByte(byte value) {
        writer.writeByte(value);
    }

    public void writeBytes(byte[] bytes) {
        writer.writeBytes(bytes);
    }

    /**
     * Same as writeShort.
     */
    public void writeWord(short value) {
        writer.writeShort(value);
    }

    public void writeInt(int value) {
        writer.writeInt(value);
    }

    public void writeShort(short value) {
        writer.writeShort(value);
    }

    public void writeLong(long value) {
        writer.writeLong(value);
    }

    public void writeCount(int value) {
        writer.writeCount(value);
    }

    public void writeShortPair(short value1, short value2) {
        writer.writeShort(value1);
        writer.writeShort(value2);
    }

}
