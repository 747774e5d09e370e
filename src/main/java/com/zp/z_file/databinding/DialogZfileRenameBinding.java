/*
 * Binds the dialog_zfile_rename layout: a LinearLayout root with two Buttons and an EditText. The
 * three-argument inflate builds the tree and calls bind, which fetches the cancel button, the down
 * button and the edit field in that order and throws, naming the ID, at the first one missing. A
 * successful bind returns a holder whose fields are all non-null.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

/**
 * A view binding class for the dialog_zfile_rename layout file.
 */
public final class DialogZfileRenameBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  /**
   * Colleted views ID, Type and Name are:<br>
   * <p/>
   * <ul>
   * <li>cancelButton, Button, zfile_dialog_rename_cancel</li>
   * <li>downButton, Button, zfile_dialog_rename_down</li>
   * <li>renameEdit, EditText, zfile_dialog_renameEdit</li>
   * </ul>
   */

  public final Button cancelButton;

  public final Button downButton;

  public final EditText renameEdit;

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * cancelButton and downButton share a type, so their order here and in bind must agree. Swapping
   * them would compile and bind each field to the other button.
   */
  private DialogZfileRenameBinding(LinearLayout rootLayout, Button cancelButton, Button downButton,
                                   EditText renameEdit) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.downButton = downButton;
    this.renameEdit = renameEdit;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  public static DialogZfileRenameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates unattached and adds the view by hand when asked. A null root with attachToRoot true
    // throws NullPointerException.
    View rootView = inflater.inflate(R.layout.dialog_zfile_rename, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  public static DialogZfileRenameBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.zfile_dialog_rename_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.zfile_dialog_rename_down;
      Button downButton = rootView.findViewById(id);
      if (downButton == null) {
        break missingId;
      }

      // This ID is zfile_dialog_renameEdit, with no underscore before the last word as the two
      // button IDs have. Lookups need the exact resource name.
      id = R.id.zfile_dialog_renameEdit;
      EditText renameEdit = rootView.findViewById(id);
      if (renameEdit == null) {
        break missingId;
      }

      return new DialogZfileRenameBinding((LinearLayout) rootView, cancelButton, downButton,
              renameEdit);
    }
    // The message names the first ID in the order above that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
