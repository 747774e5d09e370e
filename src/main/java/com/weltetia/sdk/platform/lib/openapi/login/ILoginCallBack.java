package com.weltetia.sdk.platform.lib.openapi.login;

/** Told when the sign-in that a screen asked for (IJumpUtil.startLoginActivity) succeeded, with that screen's tag. */
public interface ILoginCallBack {
    void onSuccess(String tag);
}
