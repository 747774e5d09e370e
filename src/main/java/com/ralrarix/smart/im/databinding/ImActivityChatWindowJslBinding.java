package com.ralrarix.smart.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of im_activity_chat_window_jsl: no variables, no views with an id.
 */
public abstract class ImActivityChatWindowJslBinding extends ViewDataBinding {

  protected ImActivityChatWindowJslBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
