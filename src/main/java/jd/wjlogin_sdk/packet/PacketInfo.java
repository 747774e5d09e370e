/*
 * Mutable holder for a packet's header values plus session details, with a getter and a setter for
 * every field and no checks. The first ten fields form the header in wire order: PacketWriter
 * writes them and ResponseParser.parseHeader reads them in this sequence. LgsController.setConfig
 * reads status and platform from it. The header routines neither write nor read the remaining
 * fields.
 */
package jd.wjlogin_sdk.packet;

/**
 * 数据传输信息。
 * 用于存放数据的各部分信息。
 *
 */
public class PacketInfo {

    /**
     * Header widths: commandId, status, platform, errorCode and subCommand are shorts, uin is a
     * long, appId, sdkVersion and requestId are ints, and encryptType is a byte, 31 bytes in all.
     */
    private short commandId;
    private long uin;
    private int appId;
    private int sdkVersion;
    private int requestId;
    /**
     * status is also copied into LgsController.clientId, and platform into clientVersion.
     */
    private short status;
    private short platform;
    private short errorCode;
    private short subCommand;
    /**
     * The parsed value becomes the first element of the result pair that
     * AbstractExecutor.parseResponse builds.
     */
    private byte encryptType;

    private String userName;

    private short headerFlag;

    private String deviceId;

    private String clientIp;

    private String account;

    private long timestamp;

    private String sessionKey;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setHeaderFlag(short headerFlag) {
        this.headerFlag = headerFlag;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public short getHeaderFlag() {
        return headerFlag;
    }

    public String getUserName() {
        return userName;
    }

    public short getCommandId() {
        return commandId;
    }

    public int getAppId() {
        return appId;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getAccount() {
        return account;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public byte getEncryptType() {
        return encryptType;
    }

    public short getPlatform() {
        return platform;
    }

    public long getUin() {
        return uin;
    }

    public short getSubCommand() {
        return subCommand;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCommandId(short commandId) {
        this.commandId = commandId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setSubCommand(short subCommand) {
        this.subCommand = subCommand;
    }

    public short getErrorCode() {
        return errorCode;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public short getStatus() {
        return status;
    }

    public void setPlatform(short platform) {
        this.platform = platform;
    }

    public void setErrorCode(short errorCode) {
        this.errorCode = errorCode;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public void setEncryptType(byte encryptType) {
        this.encryptType = encryptType;
    }

}
