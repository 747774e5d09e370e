// Stand-in for the login SDK's models (jd.wjlogin_sdk.model), which no registry serves: the sign-in
// server refused a request; replyCode says why, intVal/strVal carry a number (e.g. seconds to wait)
// or text (e.g. a captcha session id), jumpResult a page the user must visit.
package jd.wjlogin_sdk.model;

public class FailResult {

    private final byte replyCode;
    private final String message;
    private final int intVal;
    private final String strVal;
    private final JumpResult jumpResult;

    public FailResult(byte replyCode, String message, int intVal, String strVal, JumpResult jumpResult) {
        this.replyCode = replyCode;
        this.message = message;
        this.intVal = intVal;
        this.strVal = strVal;
        this.jumpResult = jumpResult;
    }

    public byte getReplyCode() {
        return replyCode;
    }

    public String getMessage() {
        return message;
    }

    public int getIntVal() {
        return intVal;
    }

    public String getStrVal() {
        return strVal;
    }

    public JumpResult getJumpResult() {
        return jumpResult;
    }

    @Override
    public String toString() {
        return message + " (" + replyCode + ")";
    }
}
