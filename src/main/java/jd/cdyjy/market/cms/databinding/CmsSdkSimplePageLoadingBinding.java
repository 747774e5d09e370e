/*
 * Binds the page loading layout, which has a single Lottie animation view. inflate adds the
 * layout's content into the given parent and binds through that parent, so the parent is the root.
 * bind throws a NullPointerException naming pageLoadingView if that view is absent.
 */
package jd.cdyjy.market.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

import jd.cdyjy.market.cms.R;

public final class CmsSdkSimplePageLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView pageLoadingView;

  private CmsSdkSimplePageLoadingBinding(@NonNull View rootView,
      @NonNull LottieAnimationView pageLoadingView) {
    this.rootView = rootView;
    this.pageLoadingView = pageLoadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsSdkSimplePageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent because the root argument is non-null; the returned view is the parent
    // itself, so it is ignored.
    inflater.inflate(R.layout.cms_sdk_simple_page_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static CmsSdkSimplePageLoadingBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and its descendants, so the animation view may sit at any
    // depth under the parent.
    LottieAnimationView pageLoadingView = rootView.findViewById(R.id.pageLoadingView);
    if (pageLoadingView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("pageLoadingView"));
    }

    return new CmsSdkSimplePageLoadingBinding(rootView, pageLoadingView);
  }
}
