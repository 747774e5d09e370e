package jd.dd.waiter.ui.audio;

import android.media.MediaRecorder;

/**
 * Keeps the voice recorder of the chat input while a voice message is recorded; leaving the chat
 * releases it.
 */
public class AudioRecordController {

    private static AudioRecordController sInst;
    private MediaRecorder mRecorder;

    /** The controller if one was made, else null. */
    public static synchronized AudioRecordController inst() {
        return sInst;
    }

    public static synchronized AudioRecordController getInst() {
        if (sInst == null) {
            sInst = new AudioRecordController();
        }
        return sInst;
    }

    /** Stops and frees the recorder, if one is held. */
    public synchronized void releaseResource() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (Exception ignored) {
            }
            mRecorder.release();
            mRecorder = null;
        }
    }
}
