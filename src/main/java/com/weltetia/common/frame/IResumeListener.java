package com.weltetia.common.frame;

/**
 * Told when the activity it was added to (IMyActivity.addResumeListener) resumes.
 */
public interface IResumeListener {
    void onResume();
}
