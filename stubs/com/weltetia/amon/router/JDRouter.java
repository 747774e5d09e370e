/*
 * Stand-in for the router SDK com.weltetia.amon.router (not served by any registry).
 * Written from its callers: it maps each route path to the class that the program registers for
 * it in the route table (assets/routes.txt, one "path class-name" a line), opens activities,
 * creates fragments and dialog fragments, and hands back service objects.
 */
package com.weltetia.amon.router;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class JDRouter {
    static final String TAG = "JDRouter";
    /** The route table shipped with the app's assets. */
    public static final String ROUTE_TABLE = "routes.txt";

    private static Application application;
    private static String scheme;
    private static String host;
    private static Map<String, String> routes;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private JDRouter() {
    }

    public static void init(Application app) {
        init(app, scheme, host);
    }

    public static synchronized void init(Application app, String routeScheme, String routeHost) {
        if (application != app) {
            routes = null;
            services.clear();
        }
        application = app;
        scheme = routeScheme;
        host = routeHost;
    }

    /** A path ("/group/Name") or a full url ("scheme://host/group/Name?key=value"). */
    public static RouterBuilder build(Context context, String path) {
        Bundle query = new Bundle();
        String routePath = normalize(path, query);
        RouterBuilder builder = new RouterBuilder(context != null ? context : application, routePath);
        if (!query.isEmpty()) {
            builder.withExtras(query);
        }
        return builder;
    }

    /**
     * A fragment route gives a new fragment each call; any other route gives the one object of its
     * class (created on first use). Null when the route has no class or the class is not a cls.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> cls, String path) {
        Class<?> target = resolve(normalize(path, new Bundle()));
        if (target == null || !cls.isAssignableFrom(target)) {
            return null;
        }
        if (Fragment.class.isAssignableFrom(target)) {
            return (T) newInstance(target);
        }
        synchronized (services) {
            Object service = services.get(target);
            if (service == null) {
                service = newInstance(target);
                if (service != null) {
                    services.put(target, service);
                }
            }
            return (T) service;
        }
    }

    static String normalize(String path, Bundle query) {
        if (path == null || !path.contains("://")) {
            return path;
        }
        Uri uri = Uri.parse(path);
        if (scheme != null && !scheme.equals(uri.getScheme())) {
            Log.w(TAG, "route of another scheme: " + path);
        }
        for (String name : uri.getQueryParameterNames()) {
            query.putString(name, uri.getQueryParameter(name));
        }
        return uri.getPath();
    }

    /** The class registered for path, or null when the table has none or its part is not built. */
    static Class<?> resolve(String path) {
        String className = table().get(path);
        if (className == null) {
            Log.w(TAG, "no route for " + path);
            return null;
        }
        try {
            return Class.forName(className, false, JDRouter.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "route " + path + " names a class that is not in the build: " + className);
            return null;
        }
    }

    static Object newInstance(Class<?> target) {
        try {
            java.lang.reflect.Constructor<?> constructor = target.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + target.getName(), e);
            return null;
        }
    }

    private static synchronized Map<String, String> table() {
        if (routes != null) {
            return routes;
        }
        Map<String, String> map = new HashMap<>();
        if (application == null) {
            Log.w(TAG, "JDRouter.init has not run");
            return map;
        }
        try (InputStream in = application.getAssets().open(ROUTE_TABLE);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2 && parts[0].startsWith("/")) {
                    map.put(parts[0], parts[1]);
                }
            }
        } catch (java.io.IOException e) {
            Log.e(TAG, "cannot read the route table " + ROUTE_TABLE, e);
        }
        routes = map;
        return routes;
    }
}
