package com.weltetia.common;

import com.weltetia.common.frame.IMyActivity;

/**
 * Knows the screen in front: each screen sets itself here when it is created and when it resumes.
 */
public class BaseFrameUtil {

    private static final BaseFrameUtil INSTANCE = new BaseFrameUtil();

    private IMyActivity currentMyActivity;

    private BaseFrameUtil() {
    }

    public static BaseFrameUtil getInstance() {
        return INSTANCE;
    }

    public void setCurrentMyActivity(IMyActivity myActivity) {
        this.currentMyActivity = myActivity;
    }
}
