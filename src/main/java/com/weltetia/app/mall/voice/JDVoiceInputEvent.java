package com.weltetia.app.mall.voice;

/**
 * What the voice input screen posts on the default EventBus: its eventType
 * ("event_type_jd_voice_input_on_create", "..._on_result", "..._on_destroy"), the source type it
 * was opened for, and the recognised text of a result.
 */
public class JDVoiceInputEvent {
    public String eventType;
    public String fromType;
    public String result;
    public boolean isLast;
}
