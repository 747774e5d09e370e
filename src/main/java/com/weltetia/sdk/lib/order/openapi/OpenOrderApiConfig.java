/*
 * Holds the process-wide OpenOrderApiEngine that order code reads its four hooks from. A host
 * builds an engine with Builder and passes it to initOrderOpenApingine. If no engine is set,
 * getOrderOpenApiEngine builds an empty one on first use. Each engine getter returns the host's
 * hook when one was set; otherwise it takes the shared do-nothing hook from
 * DefaultOrderOpenApiFactory and caches it. Calling init later replaces the engine, but hooks
 * already handed out stay with their callers.
 */
package com.weltetia.sdk.lib.order.openapi;

import android.content.Context;

import com.weltetia.common.ui.OnRegisterFloorListener;
import com.weltetia.common.ui.OnRegisterViewListener;
import com.weltetia.sdk.lib.order.openapi.jump.IOrderJump;

public class OpenOrderApiConfig {
    /**
     * Created when the class loads, so getInstance normally returns this object.
     */
    private static OpenOrderApiConfig openOrderApiConfig = new OpenOrderApiConfig();
    private OpenOrderApiEngine engine;

    /**
     * Private, so outside code reaches the config only through the static methods.
     */
    private synchronized static OpenOrderApiConfig getInstance() {
        if (openOrderApiConfig == null) {
            openOrderApiConfig = new OpenOrderApiConfig();
        }
        return openOrderApiConfig;
    }

    /**
     * With no engine installed, builds one with no context and no hooks, so every getter on it
     * falls back to the default hooks.
     */
    public static OpenOrderApiEngine getOrderOpenApiEngine() {
        if (getInstance().engine == null) {
            getInstance().engine = Builder.newBuilder(null).build();
        }
        return getInstance().engine;
    }

    /**
     * Replaces whatever engine is held, including one built by the fallback path; passing null
     * makes the next getOrderOpenApiEngine build a fresh empty engine.
     */
    public static void initOrderOpenApingine(OpenOrderApiEngine engine) {
        getInstance().initOrderOpenApi(engine);
    }

    public void initOrderOpenApi(OpenOrderApiEngine engine) {
        this.engine = engine;
    }


    /**
     * Collects the hooks for one engine; each setter returns the builder for chaining, and any
     * hook left unset stays null for the engine to fill later.
     */
    public static class Builder {
        private IOrderJump iOrderJump;
        private IOrderInfo iOrderInfo;
        private OnRegisterFloorListener onRegisterFloorListener;
        private OnRegisterViewListener onRegisterViewListener;
        private Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder newBuilder(Context context) {
            return new Builder(context);
        }

        public Builder setiOrderJump(IOrderJump iOrderJump) {
            this.iOrderJump = iOrderJump;
            return this;
        }

        public Builder setiOrderInfo(IOrderInfo iOrderInfo) {
            this.iOrderInfo = iOrderInfo;
            return this;
        }

        public Builder setOnRegisterFloorListener(OnRegisterFloorListener onRegisterFloorListener) {
            this.onRegisterFloorListener = onRegisterFloorListener;
            return this;
        }

        public Builder setOnRegisterViewListener(OnRegisterViewListener onRegisterViewListener) {
            this.onRegisterViewListener = onRegisterViewListener;
            return this;
        }

        public OpenOrderApiEngine build() {
            return new OpenOrderApiEngine(this);
        }
    }

    public static class OpenOrderApiEngine {
        private Context context;
        private IOrderJump iOrderJump;
        private IOrderInfo iOrderInfo;
        private OnRegisterFloorListener onRegisterFloorListener;
        private OnRegisterViewListener onRegisterViewListener;

        /**
         * Copies the builder's fields once, so changing the builder after build does not affect
         * this engine.
         */
        public OpenOrderApiEngine(Builder builder) {
            this.context = builder.context;
            this.iOrderJump = builder.iOrderJump;
            this.iOrderInfo = builder.iOrderInfo;
            this.onRegisterFloorListener = builder.onRegisterFloorListener;
            this.onRegisterViewListener = builder.onRegisterViewListener;
        }

        public IOrderJump getiOrderJump() {
            // When no hook was set, the first call stores the default, so later calls return the
            // same object without asking the factory again.
            if (iOrderJump == null) {
                iOrderJump = DefaultOrderOpenApiFactory.getInstance().getiOrderJump();
            }
            return iOrderJump;
        }

        public IOrderInfo getiOrderInfo() {
            if (iOrderInfo == null) {
                iOrderInfo = DefaultOrderOpenApiFactory.getInstance().getiOrderInfo();
            }
            return iOrderInfo;
        }

        public OnRegisterFloorListener getOnRegisterFloorListener() {
            if (onRegisterFloorListener == null) {
                onRegisterFloorListener = DefaultOrderOpenApiFactory.getInstance().getOnRegisterFloorListener();
            }
            return onRegisterFloorListener;
        }

        public OnRegisterViewListener getOnRegisterViewListener() {
            if (onRegisterViewListener == null) {
                onRegisterViewListener = DefaultOrderOpenApiFactory.getInstance().getOnRegisterViewListener();
            }
            return onRegisterViewListener;
        }
    }
}
