/*
 * Stand-in for the router SDK com.weltetia.amon.router (not served by any registry): the request
 * that JDRouter.build(context, path) hands back. navigation() opens the route's activity (for a
 * result when a request code is given and the context is an activity) or creates its fragment
 * with the extras as arguments.
 */
package com.weltetia.amon.router;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

public final class RouterBuilder {
    private final Context context;
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;
    private int requestCode = -1;

    RouterBuilder(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public RouterBuilder withExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public RouterBuilder putExtras(Bundle bundle) {
        return withExtras(bundle);
    }

    public RouterBuilder withFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public RouterBuilder withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Activity route: starts it and gives null. Fragment route: a new fragment with the extras as
     * arguments. Other route: the service object. Null when the route has no class.
     */
    public Object navigation() {
        Class<?> target = JDRouter.resolve(path);
        if (target == null) {
            return null;
        }
        if (Activity.class.isAssignableFrom(target)) {
            start(target);
            return null;
        }
        if (Fragment.class.isAssignableFrom(target)) {
            Fragment fragment = (Fragment) JDRouter.newInstance(target);
            if (fragment != null) {
                fragment.setArguments(new Bundle(extras));
            }
            return fragment;
        }
        return JDRouter.getService(Object.class, path);
    }

    private void start(Class<?> target) {
        if (context == null) {
            Log.e(JDRouter.TAG, "no context to open " + path);
            return;
        }
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        intent.addFlags(flags);
        Activity activity = activityOf(context);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
