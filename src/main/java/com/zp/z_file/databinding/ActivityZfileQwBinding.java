/*
 * Binds the activity_zfile_qw layout: a LinearLayout root with a title TextView, a ViewStub, a
 * TabLayout, a Toolbar and a ViewPager. inflate creates the tree, and bind looks the five views up
 * in a fixed order, stopping at the first one missing with an exception that names it. The
 * returned holder keeps direct references, so later code reads views from its fields without
 * further lookups.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zp.z_file.R;

/**
 * A view binding class for the activity_zfile_qw layout file.
 */
public final class ActivityZfileQwBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  /**
   * Colleted views ID, Type and Name are:<br>
   * <p/>
   * <ul>
   * <li>centerTitle, TextView, zfile_qw_centerTitle</li>
   * <li>permissionStub, ViewStub, zfile_qw_permissionStub</li>
   * <li>tabLayout, TabLayout, zfile_qw_tabLayout</li>
   * <li>toolBar, Toolbar, zfile_qw_toolBar</li>
   * <li>viewPager, ViewPager, zfile_qw_viewPager</li>
   * </ul>
   */

  public final TextView centerTitle;

  /**
   * Holds the stub as it was found at bind time. Once inflated, a ViewStub replaces itself in the
   * hierarchy, so this reference then no longer points at a view in the tree.
   */
  public final ViewStub permissionStub;

  public final TabLayout tabLayout;

  public final Toolbar toolBar;

  public final ViewPager viewPager;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  private ActivityZfileQwBinding(LinearLayout rootLayout, TextView centerTitle,
                                 ViewStub permissionStub, TabLayout tabLayout, Toolbar toolBar,
                                 ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.centerTitle = centerTitle;
    this.permissionStub = permissionStub;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  public static ActivityZfileQwBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityZfileQwBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // root supplies layout params only. Attaching happens by hand below, which needs a non-null
    // root when attachToRoot is true.
    View rootView = inflater.inflate(R.layout.activity_zfile_qw, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  public static ActivityZfileQwBinding bind(View rootView) {
    int id;
    // Lookups run in the order below, so when several views are missing only the first one in this
    // order is reported. For example, with both the tab layout and the toolbar absent, the message
    // names zfile_qw_tabLayout.
    missingId: {
      id = R.id.zfile_qw_centerTitle;
      TextView centerTitle = rootView.findViewById(id);
      if (centerTitle == null) {
        break missingId;
      }

      // findViewById finds a ViewStub only before it is inflated. Binding a tree whose stub was
      // already inflated therefore ends in the missing-ID exception.
      id = R.id.zfile_qw_permissionStub;
      ViewStub permissionStub = rootView.findViewById(id);
      if (permissionStub == null) {
        break missingId;
      }

      id = R.id.zfile_qw_tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.zfile_qw_toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.zfile_qw_viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityZfileQwBinding((LinearLayout) rootView, centerTitle, permissionStub,
              tabLayout, toolBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
