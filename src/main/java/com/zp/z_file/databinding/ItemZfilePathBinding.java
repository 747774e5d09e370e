/*
 * Declares a ViewBinding whose getRoot returns the LinearLayout stored in its private rootView
 * field; it offers no child views.
 */
package com.zp.z_file.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemZfilePathBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
