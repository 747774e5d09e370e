package com.weltetia.common.unification.router.module;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.unification.router.CallBackListener;

import org.json.JSONObject;

/** A router module: opens what a link of its host names, with the link's parameters. */
public interface IJDModule {
    void show(Context context, JSONObject params, Bundle replenishBundle, CallBackListener listener);
}
