/*
 * Binds the dialog_zfile_info layout, which has a LinearLayout root and thirteen views: a Button,
 * eight TextViews, three LinearLayouts and a CheckBox. inflate builds the tree, and bind resolves
 * every view by ID in a fixed order, so the holder it returns has no null fields.
 * fileDurationLayout, fileFblLayout and moreLayout are bound as LinearLayouts alongside the
 * TextViews and the CheckBox, so code can reach the groups as well as the single fields directly.
 * Any missing ID aborts binding with an exception that names it.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

/**
 * A view binding class for the dialog_zfile_info layout file.
 */
public final class DialogZfileInfoBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  /**
   * Colleted views ID, Type and Name are:<br>
   * <p/>
   * <ul>
   * <li>downButton, Button, zfile_dialog_info_down</li>
   * <li>fileDate, TextView, zfile_dialog_info_fileDate</li>
   * <li>fileDuration, TextView, zfile_dialog_info_fileDuration</li>
   * <li>fileDurationLayout, LinearLayout, zfile_dialog_info_fileDurationLayout</li>
   * <li>fileFbl, TextView, zfile_dialog_info_fileFBL</li>
   * <li>fileFblLayout, LinearLayout, zfile_dialog_info_fileFBLLayout</li>
   * <li>fileName, TextView, zfile_dialog_info_fileName</li>
   * <li>fileOther, TextView, zfile_dialog_info_fileOther</li>
   * <li>filePath, TextView, zfile_dialog_info_filePath</li>
   * <li>fileSize, TextView, zfile_dialog_info_fileSize</li>
   * <li>fileType, TextView, zfile_dialog_info_fileType</li>
   * <li>moreBox, CheckBox, zfile_dialog_info_moreBox</li>
   * <li>moreLayout, LinearLayout, zfile_dialog_info_moreLayout</li>
   * </ul>
   */

  public final Button downButton;

  public final TextView fileDate;

  public final TextView fileDuration;

  public final LinearLayout fileDurationLayout;

  public final TextView fileFbl;

  public final LinearLayout fileFblLayout;

  public final TextView fileName;

  public final TextView fileOther;

  public final TextView filePath;

  public final TextView fileSize;

  public final TextView fileType;

  public final CheckBox moreBox;

  public final LinearLayout moreLayout;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Takes thirteen view arguments plus the root. Their order must match the call in bind: many
   * share the type TextView, so a swapped pair would still compile and bind the wrong views.
   */
  private DialogZfileInfoBinding(LinearLayout rootLayout, Button downButton, TextView fileDate,
                                 TextView fileDuration, LinearLayout fileDurationLayout,
                                 TextView fileFbl, LinearLayout fileFblLayout, TextView fileName,
                                 TextView fileOther, TextView filePath, TextView fileSize,
                                 TextView fileType, CheckBox moreBox, LinearLayout moreLayout) {
    this.rootLayout = rootLayout;
    this.downButton = downButton;
    this.fileDate = fileDate;
    this.fileDuration = fileDuration;
    this.fileDurationLayout = fileDurationLayout;
    this.fileFbl = fileFbl;
    this.fileFblLayout = fileFblLayout;
    this.fileName = fileName;
    this.fileOther = fileOther;
    this.filePath = filePath;
    this.fileSize = fileSize;
    this.fileType = fileType;
    this.moreBox = moreBox;
    this.moreLayout = moreLayout;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  public static DialogZfileInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // root supplies layout params only. The view is attached by addView below, which needs a
    // non-null root when attachToRoot is true.
    View rootView = inflater.inflate(R.layout.dialog_zfile_info, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  public static DialogZfileInfoBinding bind(View rootView) {
    int id;
    // Lookups proceed in field order, and id is overwritten before each one, so a break leaves it
    // at the failing ID. For example, if every view up to zfile_dialog_info_fileName is present
    // but fileOther is missing, the message ends with the name of zfile_dialog_info_fileOther.
    missingId: {
      id = R.id.zfile_dialog_info_down;
      Button downButton = rootView.findViewById(id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_fileDate;
      TextView fileDate = rootView.findViewById(id);
      if (fileDate == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_fileDuration;
      TextView fileDuration = rootView.findViewById(id);
      if (fileDuration == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_fileDurationLayout;
      LinearLayout fileDurationLayout = rootView.findViewById(id);
      if (fileDurationLayout == null) {
        break missingId;
      }

      // The resource ID is spelled fileFBL while the field is fileFbl. The lookup depends only on
      // the resource name, not on the field name.
      id = R.id.zfile_dialog_info_fileFBL;
      TextView fileFbl = rootView.findViewById(id);
      if (fileFbl == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_fileFBLLayout;
      LinearLayout fileFblLayout = rootView.findViewById(id);
      if (fileFblLayout == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_fileName;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_fileOther;
      TextView fileOther = rootView.findViewById(id);
      if (fileOther == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_filePath;
      TextView filePath = rootView.findViewById(id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_fileSize;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_fileType;
      TextView fileType = rootView.findViewById(id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_moreBox;
      CheckBox moreBox = rootView.findViewById(id);
      if (moreBox == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_info_moreLayout;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      // The argument list mirrors the constructor order. The cast to LinearLayout throws
      // ClassCastException if the root has another type.
      return new DialogZfileInfoBinding((LinearLayout) rootView, downButton, fileDate, fileDuration,
              fileDurationLayout, fileFbl, fileFblLayout, fileName, fileOther, filePath, fileSize,
              fileType, moreBox, moreLayout);
    }
    // getResourceName resolves the failing ID to its full name for the message. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
