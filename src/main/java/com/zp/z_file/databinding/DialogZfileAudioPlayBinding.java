/*
 * Binds the dialog_zfile_audio_play layout: a LinearLayout root with a seek bar, two TextViews, a
 * Chronometer and an ImageView. Only the three-argument inflate exists, so callers choose the
 * parent and whether to attach. It delegates to bind, which looks the five views up by ID and
 * throws at the first one absent. The resulting holder lets dialog code reach each control through
 * a final field.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

/**
 * A view binding class for the dialog_zfile_audio_play layout file.
 */
public final class DialogZfileAudioPlayBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  /**
   * Colleted views ID, Type and Name are:<br>
   * <p/>
   * <ul>
   * <li>audioBar, AppCompatSeekBar, dialog_zfile_audio_bar</li>
   * <li>countTime, TextView, dialog_zfile_audio_countTime</li>
   * <li>audioName, TextView, dialog_zfile_audio_name</li>
   * <li>nowTime, Chronometer, dialog_zfile_audio_nowTime</li>
   * <li>playButton, ImageView, dialog_zfile_audio_play</li>
   * </ul>
   */

  public final AppCompatSeekBar audioBar;

  public final TextView countTime;

  public final TextView audioName;

  public final Chronometer nowTime;

  public final ImageView playButton;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  private DialogZfileAudioPlayBinding(LinearLayout rootLayout, AppCompatSeekBar audioBar,
                                      TextView countTime, TextView audioName,
                                      Chronometer nowTime, ImageView playButton) {
    this.rootLayout = rootLayout;
    this.audioBar = audioBar;
    this.countTime = countTime;
    this.audioName = audioName;
    this.nowTime = nowTime;
    this.playButton = playButton;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * With attachToRoot false, root may be null. With it true, root.addView is called, so a null
   * root throws NullPointerException. The view is always inflated unattached so that addView does
   * the only attaching.
   */
  public static DialogZfileAudioPlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.dialog_zfile_audio_play, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  public static DialogZfileAudioPlayBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it at the failing ID. For example,
    // if the seek bar and both TextViews are found but the Chronometer is not, the message names
    // dialog_zfile_audio_nowTime.
    missingId: {
      id = R.id.dialog_zfile_audio_bar;
      AppCompatSeekBar audioBar = rootView.findViewById(id);
      if (audioBar == null) {
        break missingId;
      }

      id = R.id.dialog_zfile_audio_countTime;
      TextView countTime = rootView.findViewById(id);
      if (countTime == null) {
        break missingId;
      }

      id = R.id.dialog_zfile_audio_name;
      TextView audioName = rootView.findViewById(id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.dialog_zfile_audio_nowTime;
      // The assignment casts to Chronometer. A view of another class with this ID throws
      // ClassCastException rather than reaching the missing-ID path.
      Chronometer nowTime = rootView.findViewById(id);
      if (nowTime == null) {
        break missingId;
      }

      id = R.id.dialog_zfile_audio_play;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogZfileAudioPlayBinding((LinearLayout) rootView, audioBar, countTime,
              audioName, nowTime, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
