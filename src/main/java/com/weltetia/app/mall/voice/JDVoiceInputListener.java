package com.weltetia.app.mall.voice;

/** Told of the voice input screen of the caller's source type: opened, a result, closed. */
public interface JDVoiceInputListener {
    void onVoiceInputCreate();

    /** text recognised so far; isLast: the final result. */
    void onResult(String text, boolean isLast);

    void onVoiceInputDestroy();
}
