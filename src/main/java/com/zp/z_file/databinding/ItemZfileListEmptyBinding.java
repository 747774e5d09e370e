/*
 * Declares a ViewBinding whose getRoot hands back the TextView stored in its private rootView
 * field, exposing no child views.
 */
package com.zp.z_file.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemZfileListEmptyBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
