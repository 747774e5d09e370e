package com.weltetia.sdk.platform.base;

/** The data of a floor of a platform page: mManageKey names the floor's owner (the page that manages it). */
public class BaseData {

    public String mManageKey;
}
