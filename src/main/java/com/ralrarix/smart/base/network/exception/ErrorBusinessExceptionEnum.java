/*
 * Business error codes, each a numeric string paired with a Chinese description. Getters expose
 * both fields. toString joins them into one line, and setters can overwrite them at runtime.
 */
package com.ralrarix.smart.base.network.exception;

public enum ErrorBusinessExceptionEnum {
    UnLogin("999800", "用户未登录"),
    UnknownHostException("999900", "通用错误码"),
    RequestParamException("999990", "请求参数非法"),
    ErrorMethodException("999991", "不支持的请求方式"),
    ServerRpcException("999998", "服务器异常"),
    /**
     * Shares its description with ServerRpcException; only the code tells them apart.
     */
    ServerException("999999", "服务器异常"),
    AccountUnboundException("999700", "账号已经解绑"),
    PermissionException("999710", "账号无此模块操作权限"),
    DLAccountUnboundException("570101", "园区账户已经解绑"),
    DLAccountErrorException("570201", "园区账户异常");

    private String code;
    private String description;

    private ErrorBusinessExceptionEnum(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so this changes the code for every user of the
     * constant.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getDescribe() {
        return this.description;
    }

    public void setDescribe(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // For UnLogin this yields "code:999800  description:用户未登录", with two spaces between the
        // parts.
        StringBuilder sb = new StringBuilder();
        sb.append("code:").append(this.code).append("  ");
        sb.append("description:").append(this.description);
        return sb.toString();
    }
}
