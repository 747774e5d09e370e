/*
 * Binds the activity_zfile_video_play layout: a FrameLayout root holding two ImageViews and a
 * ZFileVideoPlayer. inflate produces the tree, and bind looks up video_img, video_player and
 * videoPlayer_button in that order, throwing with the name of the first one missing. Each field is
 * final and set once in the private constructor, so a binding always refers to views of a single
 * tree.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;
import com.zp.z_file.ui.ZFileVideoPlayer;

/**
 * A view binding class for the activity_zfile_video_play layout file.
 */
public final class ActivityZfileVideoPlayBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  /**
   * Colleted views ID, Type and Name are:<br>
   * <p/>
   * <ul>
   * <li>videoImg, ImageView, video_img</li>
   * <li>videoPlayer, ZFileVideoPlayer, video_player</li>
   * <li>playButton, ImageView, videoPlayer_button</li>
   * </ul>
   */

  public final ImageView videoImg;

  /**
   * The generic result of findViewById is cast to ZFileVideoPlayer on assignment. A view of
   * another class carrying this ID throws ClassCastException instead of reaching the missing-ID
   * path.
   */
  public final ZFileVideoPlayer videoPlayer;

  public final ImageView playButton;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  private ActivityZfileVideoPlayBinding(FrameLayout rootLayout, ImageView videoImg,
                                        ZFileVideoPlayer videoPlayer, ImageView playButton) {
    this.rootLayout = rootLayout;
    this.videoImg = videoImg;
    this.videoPlayer = videoPlayer;
    this.playButton = playButton;
  }

  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  public static ActivityZfileVideoPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and then added by hand. A null root with attachToRoot
   * true throws NullPointerException at addView.
   */
  public static ActivityZfileVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.activity_zfile_video_play, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  public static ActivityZfileVideoPlayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.video_img;
      ImageView videoImg = rootView.findViewById(id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.video_player;
      ZFileVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayer_button;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root has another type.
      return new ActivityZfileVideoPlayBinding((FrameLayout) rootView, videoImg, videoPlayer,
              playButton);
    }
    // The message uses the full resource name of the ID that failed, such as that of
    // videoPlayer_button when only the play button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
