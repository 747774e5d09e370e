/*
 * Gives typed access to the fragment_zfile_qw layout: a FrameLayout root holding a LinearLayout, a
 * ViewStub and a RecyclerView. inflate builds it unattached and passes the root to bind, which
 * looks up the three views in that order and either returns a binding or throws, naming the first
 * id not found.
 */
package com.zp.z_file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zp.z_file.R;

public final class FragmentZfileQwBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bar;

  /**
   * Points at the stub, which leaves the tree once inflated; keep the view returned by its inflate
   * call instead.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentZfileQwBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bar,
      @NonNull ViewStub emptyStub, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bar = bar;
    this.emptyStub = emptyStub;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZfileQwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root itself, which bind casts; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_zfile_qw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZfileQwBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.zfile_qw_bar;
      LinearLayout bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.zfile_qw_emptyStub;
      ViewStub emptyStub = rootView.findViewById(id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.zfile_qw_recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be the FrameLayout root, or this cast throws ClassCastException.
      return new FragmentZfileQwBinding((FrameLayout) rootView, bar, emptyStub, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
