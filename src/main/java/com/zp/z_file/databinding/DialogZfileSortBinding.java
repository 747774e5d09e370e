/*
 * Gives typed access to the views of the dialog_zfile_sort layout under a LinearLayout root: a
 * TextView, a Button, two RadioGroups, six RadioButtons and an inner LinearLayout. inflate builds
 * the layout without attaching it, adds it to a parent if asked, and passes the root to bind. bind
 * looks up each view by id and either returns a binding holding all eleven references or throws,
 * naming the first id it could not find. The references are final and set once, so a binding stays
 * tied to the view tree it was made from.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

/**
 * 排序弹窗
 */
public final class DialogZfileSortBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the public fields all point to views found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zfileDialogSortCancel;

  @NonNull
  public final Button zfileDialogSortDown;

  @NonNull
  public final RadioButton zfileSequenceAsc;

  @NonNull
  public final RadioButton zfileSequenceDesc;

  @NonNull
  public final RadioGroup zfileSequenceGroup;

  @NonNull
  public final LinearLayout zfileSequenceLayout;

  @NonNull
  public final RadioButton zfileSortByDate;

  @NonNull
  public final RadioButton zfileSortByDefault;

  @NonNull
  public final RadioButton zfileSortByName;

  @NonNull
  public final RadioButton zfileSortBySize;

  @NonNull
  public final RadioGroup zfileSortGroup;

  /**
   * Private, so every instance comes from bind, which has already found each view; it only stores
   * the references.
   */
  private DialogZfileSortBinding(@NonNull LinearLayout rootView, @NonNull TextView zfileDialogSortCancel,
      @NonNull Button zfileDialogSortDown, @NonNull RadioButton zfileSequenceAsc,
      @NonNull RadioButton zfileSequenceDesc, @NonNull RadioGroup zfileSequenceGroup,
      @NonNull LinearLayout zfileSequenceLayout, @NonNull RadioButton zfileSortByDate,
      @NonNull RadioButton zfileSortByDefault, @NonNull RadioButton zfileSortByName,
      @NonNull RadioButton zfileSortBySize, @NonNull RadioGroup zfileSortGroup) {
    this.rootView = rootView;
    this.zfileDialogSortCancel = zfileDialogSortCancel;
    this.zfileDialogSortDown = zfileDialogSortDown;
    this.zfileSequenceAsc = zfileSequenceAsc;
    this.zfileSequenceDesc = zfileSequenceDesc;
    this.zfileSequenceGroup = zfileSequenceGroup;
    this.zfileSequenceLayout = zfileSequenceLayout;
    this.zfileSortByDate = zfileSortByDate;
    this.zfileSortByDefault = zfileSortByDefault;
    this.zfileSortByName = zfileSortByName;
    this.zfileSortBySize = zfileSortBySize;
    this.zfileSortGroup = zfileSortGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates dialog_zfile_sort and binds it, so a layout that lacks any required id throws here
   * too.
   */
  @NonNull
  public static DialogZfileSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than the parent, which is
    // what bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_zfile_sort, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZfileSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so only that id is
      // reported and the later ones go unchecked.
      id = R.id.zfile_dialog_sort_cancel;
      TextView zfileDialogSortCancel = rootView.findViewById(id);
      if (zfileDialogSortCancel == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_sort_down;
      Button zfileDialogSortDown = rootView.findViewById(id);
      if (zfileDialogSortDown == null) {
        break missingId;
      }

      id = R.id.zfile_sequence_asc;
      RadioButton zfileSequenceAsc = rootView.findViewById(id);
      if (zfileSequenceAsc == null) {
        break missingId;
      }

      id = R.id.zfile_sequence_desc;
      RadioButton zfileSequenceDesc = rootView.findViewById(id);
      if (zfileSequenceDesc == null) {
        break missingId;
      }

      id = R.id.zfile_sequenceGroup;
      RadioGroup zfileSequenceGroup = rootView.findViewById(id);
      if (zfileSequenceGroup == null) {
        break missingId;
      }

      id = R.id.zfile_sequenceLayout;
      LinearLayout zfileSequenceLayout = rootView.findViewById(id);
      if (zfileSequenceLayout == null) {
        break missingId;
      }

      id = R.id.zfile_sort_by_date;
      RadioButton zfileSortByDate = rootView.findViewById(id);
      if (zfileSortByDate == null) {
        break missingId;
      }

      id = R.id.zfile_sort_by_default;
      RadioButton zfileSortByDefault = rootView.findViewById(id);
      if (zfileSortByDefault == null) {
        break missingId;
      }

      id = R.id.zfile_sort_by_name;
      RadioButton zfileSortByName = rootView.findViewById(id);
      if (zfileSortByName == null) {
        break missingId;
      }

      id = R.id.zfile_sort_by_size;
      RadioButton zfileSortBySize = rootView.findViewById(id);
      if (zfileSortBySize == null) {
        break missingId;
      }

      id = R.id.zfile_sortGroup;
      RadioGroup zfileSortGroup = rootView.findViewById(id);
      if (zfileSortGroup == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout, namely the layout's own root, not
      // a child or wrapper; any other view type throws ClassCastException.
      return new DialogZfileSortBinding((LinearLayout) rootView, zfileDialogSortCancel,
          zfileDialogSortDown, zfileSequenceAsc, zfileSequenceDesc, zfileSequenceGroup,
          zfileSequenceLayout, zfileSortByDate, zfileSortByDefault, zfileSortByName,
          zfileSortBySize, zfileSortGroup);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, so the
    // message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
