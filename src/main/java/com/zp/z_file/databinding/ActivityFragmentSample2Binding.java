/*
 * Binds the activity_fragment_sample2 layout. inflate builds the view tree and passes it to bind,
 * which looks up a FrameLayout and a ViewPager by ID and wraps them, with the LinearLayout root,
 * in one holder whose fields are all final. A missing view stops bind with an exception naming
 * that ID, so callers either get every field non-null or get no binding at all.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zp.z_file.R;

/**
 * A view binding class for the activity_fragment_sample2 layout file.
 */
public final class ActivityFragmentSample2Binding implements ViewBinding {
  private final LinearLayout rootLayout;

  /**
   * Colleted views ID, Type and Name are:<br>
   * <p/>
   * <ul>
   * <li>fs2Frame, FrameLayout, fs2</li>
   * <li>fs2Pager, ViewPager, fs2_vp</li>
   * </ul>
   */

  public final FrameLayout fs2Frame;

  public final ViewPager fs2Pager;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  private ActivityFragmentSample2Binding(LinearLayout rootLayout, FrameLayout fs2Frame,
                                         ViewPager fs2Pager) {
    this.rootLayout = rootLayout;
    this.fs2Frame = fs2Frame;
    this.fs2Pager = fs2Pager;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  public static ActivityFragmentSample2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFragmentSample2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // root is passed only so the inflater can create matching layout params. Attaching is done by
    // hand below, so root must be non-null when attachToRoot is true.
    View rootView = inflater.inflate(R.layout.activity_fragment_sample2, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  public static ActivityFragmentSample2Binding bind(View rootView) {
    int id;
    // id always holds the last ID tried, so a break leaves it naming the view that was not found.
    // For example, if fs2 exists but fs2_vp doesn't, the message names fs2_vp.
    missingId: {
      id = R.id.fs2;
      FrameLayout fs2Frame = rootView.findViewById(id);
      if (fs2Frame == null) {
        break missingId;
      }

      id = R.id.fs2_vp;
      ViewPager fs2Pager = rootView.findViewById(id);
      if (fs2Pager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFragmentSample2Binding((LinearLayout) rootView, fs2Frame, fs2Pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
