/*
 * Relays voice-input events from the default EventBus to one listener. Either setListener
 * registers this object with the bus once, and close() unregisters it. Events whose fromType
 * differs from the type stored here are dropped, and the rest are dispatched by event type on the
 * main thread.
 */
package com.weltetia.app.mall.voice;

import android.text.TextUtils;

import com.weltetia.sdk.oklog.OKLog;

import de.greenrobot.event.EventBus;

public class JDVoiceInputUtils {
    private static final String TAG = JDVoiceInputUtils.class.getName();
    private JDVoiceInputListener listener;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Empty until a non-empty type is passed to setListener.
     */
    private String fromType = "";

    public void setListener(JDVoiceInputListener listener) {
        this.listener = listener;
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
            if (OKLog.D) OKLog.d(TAG, "注册语音输入EventBus！");
        }
    }

    public void setListener(JDVoiceInputListener listener, String fromType) {
        this.listener = listener;
        // A null or empty type keeps the earlier fromType rather than clearing it.
        if (!TextUtils.isEmpty(fromType)) {
            this.fromType = fromType;
        }

        // Checking first lets setListener be called repeatedly, since registering an already
        // registered subscriber makes EventBus throw.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
            if (OKLog.D) OKLog.d(TAG, "注册语音输入EventBus！");
        }
    }

    public void onEventMainThread(JDVoiceInputEvent event) {
        if (listener == null) {
            if (OKLog.D) OKLog.e(TAG, "未设置语音输入监听器！");
            return;
        }

        // Only handle events addressed to this caller's source type
        if (!TextUtils.equals(fromType, event.fromType)) {
            return;
        }

        // Unknown event types fall through and are ignored.
        switch (event.eventType) {
            case "event_type_jd_voice_input_on_create":
                listener.onVoiceInputCreate();
                break;
            case "event_type_jd_voice_input_on_result":
                listener.onResult(event.result, event.isLast);
                break;
            case "event_type_jd_voice_input_on_destroy":
                listener.onVoiceInputDestroy();
                break;

            default:
                break;
        }
    }

    /**
     * The listener reference is kept, so a later setListener call registers again and resumes
     * delivery.
     */
    public void close() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
            if (OKLog.D) OKLog.d(TAG, "解绑语音输入EventBus！");
        }
    }
}
