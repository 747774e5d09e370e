// Stand-in for the captcha SDK (com.jd.verify), which no registry serves: the captcha's outcome.
package com.jd.verify;

import com.jd.verify.model.IninVerifyInfo;

public abstract class ShowCapCallback {

    public abstract void showCap();

    public abstract void invalidSessiongId();

    public abstract void onSuccess(IninVerifyInfo info);

    public abstract void onFail(String message);

    public abstract void loadFail();

    public abstract void onSSLError();

    public abstract void showButton(int button);
}
