/*
 * Gives typed access to the views of the fragment_zfile_list layout under a LinearLayout root: a
 * Toolbar, a TextView, two RecyclerViews, a SwipeRefreshLayout and two ViewStubs. inflate builds
 * the layout unattached, adds it to a parent if asked, and hands the root to bind. bind finds each
 * view by id and either returns a binding holding all seven or throws, naming the first id it
 * could not find.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

public final class FragmentZfileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerTitle;

  /**
   * Refers to the stub itself. Once inflated, a ViewStub removes itself from the tree, so use the
   * view its inflate call returns rather than this field; noPermissionStub behaves the same way.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final ViewStub noPermissionStub;

  @NonNull
  public final RecyclerView pathRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no argument is null.
   */
  private FragmentZfileListBinding(@NonNull LinearLayout rootView, @NonNull TextView centerTitle,
      @NonNull ViewStub emptyStub, @NonNull RecyclerView listRecyclerView,
      @NonNull ViewStub noPermissionStub, @NonNull RecyclerView pathRecyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.emptyStub = emptyStub;
    this.listRecyclerView = listRecyclerView;
    this.noPermissionStub = noPermissionStub;
    this.pathRecyclerView = pathRecyclerView;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root rather than the parent, and the cast in
    // bind relies on that.
    View root = inflater.inflate(R.layout.fragment_zfile_list, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZfileListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.zfile_list_centerTitle;
      TextView centerTitle = rootView.findViewById(id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.zfile_list_emptyStub;
      // bind expects the stubs still to be in place. After a stub has been inflated, binding the
      // same root again can fail at this id.
      ViewStub emptyStub = rootView.findViewById(id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.zfile_list_listRecyclerView;
      RecyclerView listRecyclerView = rootView.findViewById(id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.zfile_list_noPermissionStub;
      ViewStub noPermissionStub = rootView.findViewById(id);
      if (noPermissionStub == null) {
        break missingId;
      }

      id = R.id.zfile_list_pathRecyclerView;
      RecyclerView pathRecyclerView = rootView.findViewById(id);
      if (pathRecyclerView == null) {
        break missingId;
      }

      id = R.id.zfile_list_refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.zfile_list_toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new FragmentZfileListBinding((LinearLayout) rootView, centerTitle, emptyStub,
          listRecyclerView, noPermissionStub, pathRecyclerView, refreshLayout, toolBar);
    }
    // Names the first id whose lookup returned null; for example, if only emptyStub were absent,
    // its id would be reported even though the later views were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
