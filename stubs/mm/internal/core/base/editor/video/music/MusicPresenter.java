/*
 * Stand-in for the video editor's music presenter (the SDK's music library service, which is not
 * part of this app): it hands out the music that was put in its library (none unless the host adds
 * some) and keeps the played music as history; "playing" only records the choice.
 */
package mm.internal.core.base.editor.video.music;

import com.jd.lib.mediamaker.editer.video.model.MusicInfo;
import com.jd.lib.mediamaker.editer.video.model.MusicRecord;

import java.util.ArrayList;

public class MusicPresenter {
    private static final ArrayList<MusicRecord> LIBRARY = new ArrayList<>();
    private static final ArrayList<MusicInfo> HISTORY = new ArrayList<>();

    private final Callback callback;
    private MusicInfo playing;

    public interface Callback {
        void onCompleted(ArrayList<MusicRecord> musicRecords);

        void showToastInCenterNoImage(int resId);
    }

    public MusicPresenter(Callback callback) {
        this.callback = callback;
    }

    /** The host's music library (groups of music). */
    public static void setLibrary(ArrayList<MusicRecord> records) {
        synchronized (LIBRARY) {
            LIBRARY.clear();
            if (records != null) {
                LIBRARY.addAll(records);
            }
        }
    }

    /** Hands the library to the callback; with an empty library there is nothing to hand. */
    public void loadMusicList() {
        ArrayList<MusicRecord> records;
        synchronized (LIBRARY) {
            records = new ArrayList<>(LIBRARY);
        }
        if (!records.isEmpty() && callback != null) {
            callback.onCompleted(records);
        }
    }

    /** Puts the played music in the library's history group and hands the library on. */
    public void loadHistory() {
        synchronized (LIBRARY) {
            for (MusicRecord record : LIBRARY) {
                if ("mm_music_local_history".equals(record.mGroupId)) {
                    record.mMusicInfos = new ArrayList<>(HISTORY);
                }
            }
        }
        loadMusicList();
    }

    public void playMusic(MusicInfo info, boolean fromHistory) {
        playing = info;
        if (!fromHistory && info != null && !HISTORY.contains(info)) {
            HISTORY.add(0, info);
        }
    }

    public MusicInfo getPlaying() {
        return playing;
    }
}
