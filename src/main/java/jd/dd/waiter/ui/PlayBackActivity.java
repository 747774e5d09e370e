/*
 * Plays a video from a URL, with a cover image URL, both taken from the launching intent's extras.
 * onCreate returns before configuring the player unless both values are present and non-empty; the
 * configured player is set up as a non-live source with the bottom progress bar shown and the
 * fullscreen button and title hidden. The pause, resume and destroy callbacks pass on to the
 * player view.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weltetia.common.unification.video.player.VideoPlayView;

import dd.ddui.R;

import jd.dd.waiter.util.LogUtils;

public class PlayBackActivity extends AppCompatActivity {

    VideoPlayView videoView;
    Context cxt;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_activity_video_play);
		cxt = this.getApplication();
		videoView = findViewById(R.id.dd_activity_video_playview);


		Intent mIntent = getIntent();

		// Empty defaults make a missing extras bundle end in the early return below; an extras
		// bundle without one of the keys gives null instead, whose isEmpty call throws and is
		// caught, logged and returned from.
		String mImgUrl = "";
		String mVideoPlayUrl = "";
		if (mIntent != null && mIntent.getExtras() != null) {
			Bundle bundle = mIntent.getExtras();
			mImgUrl = bundle.getString("imageUrl");
			mVideoPlayUrl =bundle.getString("videoPlayUrl");

		}
		try {
			if (mImgUrl.isEmpty()) {
				return;
			}
			if (mVideoPlayUrl.isEmpty()) {
				return;
			}

		} catch (Exception e) {
			LogUtils.e("imgUrl Exception" + e.toString());
			return;
		}


		LogUtils.d("dd_video","PlayBackActivity>>>>>>>>>>>>>>>videoUrl:"+mVideoPlayUrl);
		//isAutoChangeScreen(true) 自动切换横纵屏
		//hideFullscreen(true) 隐藏全屏按钮
		//hideTitle(true) 隐藏标题
		//setShowBottomProgressBar(true) 底部滚动条显示进度
		//setShowVoice(true,false),声音只全开一次，以后是哑的状态（如短视频）
		videoView.setPlaySource(mVideoPlayUrl)
				 .setLive(false)
				 .hideControlPanl(false)
				 .isAutoChangeScreen(false)
				 .hideFullscreen(true)
				 .setCoverUrl(mImgUrl)
				 .isAutoChangeScreen(true)
				 .hideTitle(true)
				 .setShowBottomProgressBar(true)
				 .setShowVoice(true,false);

	}


    @Override
	protected void onPause() {
        super.onPause();
        // videoView is assigned in onCreate before any early return, so this check only matters if
        // the layout lacks that view.
        if(videoView != null){
            videoView.onPause();
        }
    }

	@Override
	protected void onResume() {
        super.onResume();
        if(videoView != null){
            videoView.onResume();
        }
    }

	@Override
	protected void onDestroy() {
        super.onDestroy();
        if(videoView != null){
            videoView.onDestroy();
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
