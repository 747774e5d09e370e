/*
 * Binds the list page layout, whose root is a FrameLayout holding a back-to-top button, a content
 * container, a RecyclerView and a SmartRefreshLayout. Both inflate overloads inflate a fresh root
 * and pass it to bind, which looks up the four views by ID and casts the root to FrameLayout. Here
 * the root is the inflated view itself, and attaching it to a parent is optional.
 */
package jd.cdyjy.market.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jd.cdyjy.market.cms.R;

public final class CmsSdkLayoutListviewPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backTop;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private CmsSdkLayoutListviewPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backTop, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.backTop = backTop;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsSdkLayoutListviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsSdkLayoutListviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.cms_sdk_layout_listview_page, parent, false);
    if (attachToParent) {
      // Precondition: passing attachToParent as true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsSdkLayoutListviewPageBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // missingId names the view being searched, so a failed lookup reports, for example, "Missing
    // required view with ID: recyclerView".
    missingId: {
      missingId = "backTop";
      ImageButton backTop = rootView.findViewById(R.id.backTop);
      if (backTop == null) {
        break missingId;
      }

      missingId = "contentLayout";
      LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "smartRefreshLayout";
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast runs only after all four views are found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new CmsSdkLayoutListviewPageBinding((FrameLayout) rootView, backTop, contentLayout,
          recyclerView, smartRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
