/*
 * Stand-in for the video player SDK's VideoPlayView (a device-side player host): a FrameLayout whose
 * layout holds the IjkVideoView (stand-in) that "plays". setPlaySource starts playing (unless the
 * net check fails), pause()/play() switch the state, onDestroy() releases; the control listener is
 * told when the control bar shows (on play) and hides (on pause).
 */
package com.weltetia.common.unification.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetia.common.videoplayer.IVideoPlayerCtrlViewListener;

import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;

/**
 * Finds its player anew on each call, taking the first IjkVideoView in a depth-first walk of its
 * children, so without one in the layout only the fields and the listener change. onDestroy marks
 * it released, after which play does nothing until setPlaySource clears the mark; pause still
 * hides the listener's controls even with no player.
 */
public class VideoPlayView extends FrameLayout {
    private String scaleType;
    private boolean localVideo;
    private boolean needJudgeNetOnStart = true;
    private boolean live;
    private String source;
    private boolean released;
    private IVideoPlayerCtrlViewListener ctrlViewListener;

    public VideoPlayView(Context context) {
        super(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    public String getScaleType() {
        return scaleType;
    }

    public void setIsLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }

    public void setNeedJudgeNetOnStart(boolean needJudgeNetOnStart) {
        this.needJudgeNetOnStart = needJudgeNetOnStart;
    }

    public VideoPlayView setLive(boolean live) {
        this.live = live;
        return this;
    }

    public void setCtrlViewListener(IVideoPlayerCtrlViewListener listener) {
        this.ctrlViewListener = listener;
    }

    /** Sets the source and starts playing it. */
    public VideoPlayView setPlaySource(String source) {
        this.source = source;
        released = false;
        IjkVideoView video = videoView(this);
        if (video != null) {
            video.setVideoPath(source);
        }
        play();
        return this;
    }

    /* Display options of the chat SDK's playback screen: no drawn controls here, kept as given. */
    private boolean controlPanelHidden, autoChangeScreen, fullscreenHidden, titleHidden, bottomProgressBar;
    private boolean voiceOn, voiceOnce;
    private String coverUrl;

    public VideoPlayView hideControlPanl(boolean hide) {
        controlPanelHidden = hide;
        return this;
    }

    public VideoPlayView isAutoChangeScreen(boolean auto) {
        autoChangeScreen = auto;
        return this;
    }

    public VideoPlayView hideFullscreen(boolean hide) {
        fullscreenHidden = hide;
        return this;
    }

    public VideoPlayView setCoverUrl(String url) {
        coverUrl = url;
        return this;
    }

    public VideoPlayView hideTitle(boolean hide) {
        titleHidden = hide;
        return this;
    }

    public VideoPlayView setShowBottomProgressBar(boolean show) {
        bottomProgressBar = show;
        return this;
    }

    public VideoPlayView setShowVoice(boolean on, boolean once) {
        voiceOn = on;
        voiceOnce = once;
        return this;
    }

    /** Host activity paused: pause playback. */
    public void onPause() {
        pause();
    }

    /** Host activity resumed: play on. */
    public void onResume() {
        play();
    }

    public String getPlaySource() {
        return source;
    }

    public void play() {
        IjkVideoView video = videoView(this);
        if (video == null || source == null || released) {
            return;
        }
        video.start();
        if (ctrlViewListener != null) {
            ctrlViewListener.show();
        }
    }

    public void pause() {
        IjkVideoView video = videoView(this);
        if (video != null) {
            video.pause();
        }
        if (ctrlViewListener != null) {
            ctrlViewListener.hide();
        }
    }

    public boolean isPlaying() {
        IjkVideoView video = videoView(this);
        return video != null && video.isPlaying();
    }

    /** Releases the player; a second call does nothing. */
    public void onDestroy() {
        if (released) {
            return;
        }
        released = true;
        IjkVideoView video = videoView(this);
        if (video != null) {
            video.stopPlayback();
        }
    }

    public boolean isReleased() {
        return released;
    }

    private static IjkVideoView videoView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof IjkVideoView) {
                return (IjkVideoView) child;
            }
            if (child instanceof ViewGroup) {
                IjkVideoView found = videoView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
