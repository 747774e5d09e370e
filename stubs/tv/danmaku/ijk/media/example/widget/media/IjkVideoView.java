/*
 * Stand-in for ijkplayer's example IjkVideoView (a native media player view, which no JVM has):
 * keeps the path it is given and its play state; start/pause/stop only switch that state.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class IjkVideoView extends FrameLayout {
    private final PlayerOptions playerOptions = new PlayerOptions();
    private String path;
    private boolean playing;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerOptions getPlayerOptions() {
        return playerOptions;
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        playing = path != null;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The options handed to the native player: category (4 = player) -> name -> value. */
    public static class PlayerOptions {
        private final Map<String, Object> options = new LinkedHashMap<>();

        public void addCustomOption(int category, String name, long value) {
            options.put(category + ":" + name, value);
        }

        public void addCustomOption(int category, String name, int value) {
            addCustomOption(category, name, (long) value);
        }

        public Object getCustomOption(int category, String name) {
            return options.get(category + ":" + name);
        }
    }
}
