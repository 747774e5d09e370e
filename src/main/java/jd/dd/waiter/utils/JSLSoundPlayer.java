/*
 * Plays a notification sound, either from a caller-supplied ringtone Uri or from a shared
 * SoundPool that holds a raw resource or the system default notification sound. A single instance
 * is built lazily through the holder interface, and its constructor sets up the SoundPool on the
 * notification stream with at most five streams. The first request for a resource loads it; the
 * load-complete listener then caches the sample and plays it. Later requests play the cached
 * sample directly. The isPlaying flag stays set for the measured duration of a sound, and
 * SoundPool requests that arrive during that window are dropped.
 */
package jd.dd.waiter.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;

import jd.dd.waiter.DDUniversalUI;

public class JSLSoundPlayer {

    /**
     * Pairs a SoundPool sample id with the sound's length in milliseconds, which is later used to
     * time the reset of isPlaying.
     */
    static class Sound {
        Integer id;
        long duration;

        public Sound(Integer id, long duration) {
            this.id = id;
            this.duration = duration;
        }
    }

    private static final int MAX_SIMULTANEOUS_SOUNDS = 5;

    /**
     * Maps raw resource id to its loaded sample; id 0 (the default notification sound) is never
     * stored, so it is loaded again on every play.
     */
    private SparseArray<Sound> caches = new SparseArray<>();

    private Application mApplication = null;

    private SoundPool soundPool = null;// 声音池

    /**
     * Set in playInner and cleared by a delayed Handler post; only the SoundPool path checks it,
     * the custom-Uri path ignores it.
     */
    private boolean isPlaying = false;

    private JSLSoundPlayer() {
        mApplication = DDUniversalUI.getInstance().getApplication();
        // The comparison is strictly greater, so API 21 itself still takes the legacy constructor
        // branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
            audioAttributesBuilder.setLegacyStreamType(AudioManager.STREAM_NOTIFICATION);
            soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributesBuilder.build()).setMaxStreams(MAX_SIMULTANEOUS_SOUNDS).build();
        } else {
            soundPool = new SoundPool(MAX_SIMULTANEOUS_SOUNDS, AudioManager.STREAM_NOTIFICATION, 0);// 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        }
    }

    public static JSLSoundPlayer getDefault() {
        return JmSoundHelperHolder.INSTANCE;
    }

    /**
     * The INSTANCE field is initialised when getDefault first touches the holder, so the SoundPool
     * is created lazily under JVM class-initialisation locking.
     */
    interface JmSoundHelperHolder {
        JSLSoundPlayer INSTANCE = new JSLSoundPlayer();
    }

    /**
     * @param customUri     用户自定义铃声的Uri，如果为null就播放原始铃声
     * @param defaultSoudId 原始铃声资源ID,通过rawId
     */
    public void play(Context context, Uri customUri, int defaultSoudId) {
        // A custom Uri bypasses the SoundPool, the cache and the isPlaying gate; a null Ringtone
        // is silently skipped.
        if (customUri != null) {
            Ringtone r = RingtoneManager.getRingtone(mApplication, customUri);
            if (r != null) {
                r.play();
            }
        } else {
            try {
                // A request that arrives while the previous sample's duration window is still open
                // is discarded, not queued.
                if (isPlaying) {
                    return;
                }
                Sound soundId = caches.get(defaultSoudId);
                if (soundId != null) {
                    playInner(soundId);
                } else {
                    Uri rUri = null;
                    // Resource id 0 selects the system default notification sound, which is loaded
                    // through a file descriptor opened from the content resolver.
                    if (defaultSoudId == 0) { // default notification sound
                        rUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
                        AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(rUri, "r");
                        soundPool.load(afd, 1);
                    } else {
                        rUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + defaultSoudId);
                        soundPool.load(context, defaultSoudId, 1);
                    }
                    // The duration is read from the same Uri that was loaded; if it cannot be
                    // read, getDurationByRawId falls back to 2000 ms.
                    long duration = getDurationByRawId(context, rUri);
                    // Loading is asynchronous, so the listener carries the resource id and
                    // duration through to onLoadComplete, which does the caching and first
                    // playback.
                    soundPool.setOnLoadCompleteListener(new InnerOnLoadCompleteListener(defaultSoudId, duration));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays once at full volume on both channels with priority 1 and normal rate. new Handler()
     * binds to the calling thread's Looper, so this must run on a thread that has one.
     */
    private synchronized void playInner(Sound soundId) {
        isPlaying = true;
        soundPool.play(soundId.id,// 声音资源id ,通过load方法来获取资源ID的
                1.0f,//左声道，0.0f为最小值，1.0f为最大值
                1.0f,//右声道，0.0f为最小值，1.0f为最大值
                1,//优先级，0为最小优先。
                0,//循环播放，0为不循环，-1为一直循环
                1.0f);//播放比率0.5~2.0之间
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isPlaying = false;
            }
        }, soundId.duration);
    }

    class InnerOnLoadCompleteListener implements SoundPool.OnLoadCompleteListener {

        private InnerOnLoadCompleteListener(Integer resId, long duration) {
            this.resId = resId;
            this.duration = duration;
        }

        private Integer resId;
        private long duration;

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // Status 0 means the load succeeded; on any other status nothing is cached or played.
            if (status == 0) {
                Sound value = new Sound(sampleId, duration);
                // Id 0 is the default-sound marker and is deliberately left out of the cache,
                // matching the reload path in play.
                if (resId != 0) {
                    caches.append(resId, value);
                }
                playInner(value);
            }
        }
    }

    /**
     * Returns the METADATA_KEY_DURATION value in milliseconds. Any exception falls through to
     * 2000, including the NumberFormatException that Long.valueOf throws on a null duration
     * string.
     */
    public static long getDurationByRawId(Context context, Uri rawUri) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(context, rawUri);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.release();
            return Long.valueOf(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 2000;
    }
}
