package com.selroza.risk.device.info;

import java.util.Random;

/**
 * Decides by chance whether an optional, costly piece of collection runs this time.
 */
public class SamplingPolicy {

    private static final Random RANDOM = new Random();

    /**
     * True in rate out of 100 calls (rate is a percentage; 0 or less never, 100 or more always).
     */
    public static boolean isSampled(int rate) {
        return rate > 0 && (rate >= 100 || RANDOM.nextInt(100) < rate);
    }

    /**
     * One draw for a whole list: true with the given probability (0.25 = a quarter of the time),
     * never for an empty list.
     */
    public static boolean isListSampled(float ratio, int listSize) {
        return listSize > 0 && ratio > 0f && (ratio >= 1f || RANDOM.nextFloat() < ratio);
    }
}
