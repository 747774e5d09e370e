package com.jd.smart.base.media.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of media_unplayer_activity (no bound views: the screen looks its player up by id). */
public abstract class MediaUnplayerActivityBinding extends ViewDataBinding {
  protected MediaUnplayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
