/*
 * Binds the page placeholder layout, whose only required view is an ErrorTipView. inflate places
 * the layout into the parent and binds the parent as root. bind throws a NullPointerException
 * naming errorTipView when the lookup under the root finds nothing.
 */
package jd.cdyjy.market.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import jd.cdyjy.market.cms.R;
import jd.cdyjy.market.commonui.widget.ErrorTipView;

public final class CmsSdkSimplePagePlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ErrorTipView errorTipView;

  private CmsSdkSimplePagePlaceholderBinding(@NonNull View rootView,
      @NonNull ErrorTipView errorTipView) {
    this.rootView = rootView;
    this.errorTipView = errorTipView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsSdkSimplePagePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent must be non-null, since it is both the inflation target and the bound root.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, the inflated content is attached to it immediately.
    inflater.inflate(R.layout.cms_sdk_simple_page_placeholder, parent);
    return bind(parent);
  }

  @NonNull
  public static CmsSdkSimplePagePlaceholderBinding bind(@NonNull View rootView) {
    ErrorTipView errorTipView = rootView.findViewById(R.id.errorTipView);
    if (errorTipView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("errorTipView"));
    }

    return new CmsSdkSimplePagePlaceholderBinding(rootView, errorTipView);
  }
}
