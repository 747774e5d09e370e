/*
 * Stand-in for the retail scan library's DecodeHintManager (outside code, not served): takes the
 * decode hints a scan asks for from its intent extras, one extra per hint, named as the hint.
 */
package com.jd.retail.scan;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

public final class DecodeHintManager {
    private DecodeHintManager() {
    }

    /** The hints found in the intent; null when there are none. */
    public static Map<DecodeHintType, Object> parseDecodeHints(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType type : DecodeHintType.values()) {
            if (type == DecodeHintType.CHARACTER_SET || type == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    || type == DecodeHintType.POSSIBLE_FORMATS || !extras.containsKey(type.name())) {
                continue;
            }
            Object value = extras.get(type.name());
            if (type.getValueType() == Void.class || type.getValueType() == Boolean.class) {
                if (Boolean.TRUE.equals(value) || "true".equals(value)) {
                    hints.put(type, Boolean.TRUE);
                }
            } else if (value != null && type.getValueType().isInstance(value)) {
                hints.put(type, value);
            }
        }
        return hints.isEmpty() ? null : hints;
    }
}
