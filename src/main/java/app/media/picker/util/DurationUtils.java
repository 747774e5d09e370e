package app.media.picker.util;

import android.media.MediaMetadataRetriever;

import java.util.Locale;

/** Video durations of the media picker. */
public class DurationUtils {
    /** "m:ss" (or "h:mm:ss" from an hour) of a duration in ms; 0 or less is "0:00". */
    public static String formatDuration(long durationMs) {
        long seconds = Math.max(0, Math.round(durationMs / 1000.0));
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%d:%02d", minutes, secs);
    }

    /** The video's duration in ms read from the file, 0 when it cannot be read. */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
