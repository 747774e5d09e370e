package jd.dd.waiter.ui.audio;

/**
 * Keeps the one voice message that is playing: a new play stops the previous one, and leaving
 * the chat releases it.
 */
public class AudioTrackController {

    private static AudioTrackController sInst;
    private AudioTrackPlay mCurrent;

    /** The controller if one was made, else null. */
    public static synchronized AudioTrackController inst() {
        return sInst;
    }

    public static synchronized AudioTrackController getInst() {
        if (sInst == null) {
            sInst = new AudioTrackController();
        }
        return sInst;
    }

    /** Makes this the playing track, stopping the one before. */
    synchronized void setCurrent(AudioTrackPlay play) {
        if (mCurrent != null && mCurrent != play) {
            mCurrent.stopPlay();
        }
        mCurrent = play;
    }

    synchronized void clear(AudioTrackPlay play) {
        if (mCurrent == play) {
            mCurrent = null;
        }
    }

    /** Stops the playing track, if any. */
    public void releaseAudioTrackController() {
        AudioTrackPlay current;
        synchronized (this) {
            current = mCurrent;
            mCurrent = null;
        }
        if (current != null) {
            current.stopPlay();
        }
    }
}
