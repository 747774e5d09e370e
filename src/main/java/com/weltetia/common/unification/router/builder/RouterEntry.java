package com.weltetia.common.unification.router.builder;

import com.weltetia.common.unification.router.CallBackListener;

/** A link handed to a router module: who hears how it went. */
public class RouterEntry {
    public CallBackListener callBackListener;
}
