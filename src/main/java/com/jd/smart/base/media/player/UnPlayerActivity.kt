/*
 * Plays the video named by the "url" intent extra in a player view set up for local, non-live
 * playback scaled to fit its parent. initView only stores the extra, and initData configures the
 * player and then hands it the source. The player is released on back press and again in
 * onDestroy.
 */
package com.jd.smart.base.media.player

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jd.smart.base.media.R
import com.ralrarix.smart.base.container.activity.BaseBindActivity
import com.weltetia.common.unification.video.player.VideoPlayView
import com.weltetia.common.videoplayer.IVideoPlayerCtrlViewListener
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView

class UnPlayerActivity : BaseBindActivity() {
    private var url: String? = null

    /**
     * The view is looked up on first use, in initData, so the layout from getLayoutResId must
     * already be set by then.
     */
    private val videoPlayView: VideoPlayView by lazy {
        findViewById<VideoPlayView>(R.id.mVideoView)
    }

    override fun getLayoutResId() = R.layout.media_unplayer_activity
    override fun initView() {
        url = intent.getStringExtra("url")
    }

    override fun subscribeUi() {
    }

    override fun initData() {
        videoPlayView.setScaleType("fitParent")
        videoPlayView.setIsLocalVideo(true)
        videoPlayView.setNeedJudgeNetOnStart(false)
        videoPlayView.setLive(false)
        // The fullscreen button is made unclickable and given zero width and side margins, so it
        // takes no room in the control bar.
        val full = videoPlayView.findViewById<View>(R.id.app_video_fullscreen) as ImageView
        full.isClickable = false
        val lp: ViewGroup.MarginLayoutParams = full.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = 0
        lp.leftMargin = 0
        lp.rightMargin = 0
        full.layoutParams = lp
        val play_video_view = videoPlayView.findViewById<View>(R.id.video_view) as IjkVideoView
        play_video_view.playerOptions?.let {
            // Sets max-buffer-size to 15 * 1024 * 1024 = 15,728,640 bytes. If playerOptions is
            // null, this is skipped.
            it.addCustomOption(4, "max-buffer-size", 15 * 1024 * 1024)
        }
        // Without a "url" extra no source is set, so nothing plays.
        url?.let { videoPlayView.setPlaySource(it) }
        // The empty listener ignores the player's show and hide events for its controls.
        videoPlayView.setCtrlViewListener(object : IVideoPlayerCtrlViewListener {
            override fun show() {}
            override fun hide() {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayView.onDestroy()
    }

    override fun onBackPressed() {
        // Releases the player as soon as back is pressed; the activity's onDestroy then calls the
        // same release again.
        super.onBackPressed()
        videoPlayView.onDestroy()
    }
}
