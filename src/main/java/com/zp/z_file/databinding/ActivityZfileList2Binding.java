/*
 * Exposes a FrameLayout as the ViewBinding root: getRoot simply delegates to getRootLayout and
 * returns whatever rootLayout holds.
 */
package com.zp.z_file.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityZfileList2Binding implements ViewBinding {
  private FrameLayout rootLayout;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public FrameLayout getRootLayout() {
    return rootLayout;
  }
}
