/*
 * Binds the pull-to-refresh header layout, a RelativeLayout root with two Lottie animation views
 * and a header TextView. The inflate overloads create a new root, optionally attach it to a
 * parent, and hand it to bind. bind finds the three child views by ID in order and casts the root
 * to RelativeLayout. Any missing view stops binding with a NullPointerException naming it.
 */
package jd.cdyjy.market.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import jd.cdyjy.market.cms.R;

public final class LayoutBqRefreshHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView animationViewStart;

  @NonNull
  public final TextView pullToRefreshHead;

  private LayoutBqRefreshHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull LottieAnimationView animationViewStart, @NonNull TextView pullToRefreshHead) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.animationViewStart = animationViewStart;
    this.pullToRefreshHead = pullToRefreshHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBqRefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the header is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBqRefreshHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_bq_refresh_header_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBqRefreshHeaderLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // If animationView is found but animationViewStart is not, the break leaves missingId as
    // "animationViewStart" and the throw below reports that name.
    missingId: {
      missingId = "animationView";
      LottieAnimationView animationView = rootView.findViewById(R.id.animationView);
      if (animationView == null) {
        break missingId;
      }

      missingId = "animationViewStart";
      LottieAnimationView animationViewStart = rootView.findViewById(R.id.animationViewStart);
      if (animationViewStart == null) {
        break missingId;
      }

      missingId = "pullToRefreshHead";
      TextView pullToRefreshHead = rootView.findViewById(R.id.pullToRefreshHead);
      if (pullToRefreshHead == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after the three lookups succeed; any other root type
      // throws ClassCastException.
      return new LayoutBqRefreshHeaderLayoutBinding((RelativeLayout) rootView, animationView,
          animationViewStart, pullToRefreshHead);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
