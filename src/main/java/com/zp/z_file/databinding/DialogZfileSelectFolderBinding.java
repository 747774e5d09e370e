/*
 * Binds the dialog_zfile_select_folder layout: a LinearLayout root with two ImageViews, a
 * RecyclerView and a title TextView. inflate is the only factory besides bind; it creates the tree
 * unattached and attaches it by hand when asked. bind resolves the four views in order and throws
 * with the name of the first ID it cannot find. The holder keeps final references to the views of
 * a single tree.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

/**
 * A view binding class for the dialog_zfile_select_folder layout file.
 */
public final class DialogZfileSelectFolderBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  /**
   * Colleted views ID, Type and Name are:<br>
   * <p/>
   * <ul>
   * <li>closePic, ImageView, zfile_select_folder_closePic</li>
   * <li>downPic, ImageView, zfile_select_folder_downPic</li>
   * <li>recyclerView, RecyclerView, zfile_select_folder_recyclerView</li>
   * <li>title, TextView, zfile_select_folder_title</li>
   * </ul>
   */

  public final ImageView closePic;

  public final ImageView downPic;

  public final RecyclerView recyclerView;

  public final TextView title;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * closePic and downPic are both ImageViews, so the argument order must match bind's call
   * exactly.
   */
  private DialogZfileSelectFolderBinding(LinearLayout rootLayout, ImageView closePic,
                                         ImageView downPic, RecyclerView recyclerView,
                                         TextView title) {
    this.rootLayout = rootLayout;
    this.closePic = closePic;
    this.downPic = downPic;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  public static DialogZfileSelectFolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // root supplies layout params only. addView below needs a non-null root when attachToRoot is
    // true.
    View rootView = inflater.inflate(R.layout.dialog_zfile_select_folder, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  public static DialogZfileSelectFolderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.zfile_select_folder_closePic;
      ImageView closePic = rootView.findViewById(id);
      if (closePic == null) {
        break missingId;
      }

      id = R.id.zfile_select_folder_downPic;
      ImageView downPic = rootView.findViewById(id);
      if (downPic == null) {
        break missingId;
      }

      id = R.id.zfile_select_folder_recyclerView;
      // bind only locates the RecyclerView. Nothing in this class sets an adapter or a layout
      // manager on it.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.zfile_select_folder_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogZfileSelectFolderBinding((LinearLayout) rootView, closePic, downPic,
              recyclerView, title);
    }
    // getResourceName turns the failing ID into its full name for the message. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
