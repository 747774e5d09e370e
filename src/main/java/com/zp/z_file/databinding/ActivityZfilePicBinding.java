/*
 * Binds the activity_zfile_pic layout, whose root is a FrameLayout holding an ImageView. inflate
 * builds the tree and calls bind, which requires the image view and throws, naming its ID, when it
 * is absent.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

/**
 * A view binding class for the activity_zfile_pic layout file.
 */
public final class ActivityZfilePicBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  /**
   * Colleted views ID, Type and Name are:<br>
   * <p/>
   * <ul>
   * <li>picFrame, FrameLayout, root view</li>
   * <li>picImage, ImageView, zfile_pic_show</li>
   * </ul>
   */

  public final FrameLayout picFrame;

  public final ImageView picImage;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  private ActivityZfilePicBinding(FrameLayout rootLayout, FrameLayout picFrame, ImageView picImage) {
    this.rootLayout = rootLayout;
    this.picFrame = picFrame;
    this.picImage = picImage;
  }

  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  public static ActivityZfilePicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityZfilePicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates unattached with root only supplying layout params. When attachToRoot is true,
    // addView attaches the view, so root must be non-null in that case.
    View rootView = inflater.inflate(R.layout.activity_zfile_pic, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  public static ActivityZfilePicBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is used as picFrame without a lookup, so picFrame and rootLayout are the same
      // object. A root that is not a FrameLayout throws ClassCastException here, before the image
      // lookup runs.
      FrameLayout picFrame = (FrameLayout) rootView;

      id = R.id.zfile_pic_show;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      return new ActivityZfilePicBinding((FrameLayout) rootView, picFrame, picImage);
    }
    // getResourceName turns the integer ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
