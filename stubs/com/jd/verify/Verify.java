// Stand-in for the captcha SDK (com.jd.verify), which no registry serves. There is no captcha
// engine here: init answers at once as a passed check, whose token (vt) is the captcha session id
// it was given; the sign-in server takes that token for its session.
package com.jd.verify;

import android.content.Context;

import com.jd.verify.model.IninVerifyInfo;

public class Verify {

    private static final Verify INSTANCE = new Verify();

    private Verify() {
    }

    public static Verify getInstance() {
        return INSTANCE;
    }

    public static void setLog(boolean log) {
    }

    public void setLoading(boolean loading) {
    }

    public void init(String sessionId, Context context, String udid, String account, ShowCapCallback callback) {
        if (sessionId == null || sessionId.isEmpty()) {
            callback.invalidSessiongId();
            return;
        }
        callback.onSuccess(new IninVerifyInfo(sessionId));
    }

    public void free() {
    }
}
