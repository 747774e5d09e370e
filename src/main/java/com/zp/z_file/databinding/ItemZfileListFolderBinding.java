/*
 * Declares a ViewBinding whose getRoot returns the FrameLayout in its private rootView field,
 * without fields for any child views.
 */
package com.zp.z_file.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemZfileListFolderBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
