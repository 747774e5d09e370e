package com.weltetia.common.unification.router.module;

import android.content.Context;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.unification.router.builder.RouterEntry;

/** A router module that also takes a link as its JSON parameters and RouterEntry. */
public abstract class AbsJDModule implements IJDModule {
    public abstract void show(Context context, JDJSONObject params, RouterEntry routerEntry);
}
