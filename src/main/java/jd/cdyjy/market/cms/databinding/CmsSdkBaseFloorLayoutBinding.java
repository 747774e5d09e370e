/*
 * Holds typed references to the views of the base floor layout: a rounded background image, the
 * floor container, a title row with title and jump text, and left and right icons. inflate adds
 * the layout's views directly into a caller-supplied parent, and bind then looks each view up by
 * ID under that parent, so the parent becomes the binding's root. bind fails fast with a
 * NullPointerException naming the first view it cannot find. It constructs the binding only once
 * all seven lookups succeed.
 */
package jd.cdyjy.market.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import jd.cdyjy.market.cms.R;
import jd.cdyjy.market.cms.widget.CustomImageView;

public final class CmsSdkBaseFloorLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomImageView bgRoundedImage;

  @NonNull
  public final LinearLayout floorLayout;

  @NonNull
  public final TextView floorTitle;

  @NonNull
  public final TextView floorTitleJump;

  @NonNull
  public final LinearLayout floorTitleLl;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every field.
   */
  private CmsSdkBaseFloorLayoutBinding(@NonNull View rootView,
      @NonNull CustomImageView bgRoundedImage, @NonNull LinearLayout floorLayout,
      @NonNull TextView floorTitle, @NonNull TextView floorTitleJump,
      @NonNull LinearLayout floorTitleLl, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon) {
    this.rootView = rootView;
    this.bgRoundedImage = bgRoundedImage;
    this.floorLayout = floorLayout;
    this.floorTitle = floorTitle;
    this.floorTitleJump = floorTitleJump;
    this.floorTitleLl = floorTitleLl;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsSdkBaseFloorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it and then bound through it; null
    // is rejected up front with the name "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, LayoutInflater attaches the inflated content to parent and returns
    // parent, so the return value is not needed.
    inflater.inflate(R.layout.cms_sdk_base_floor_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CmsSdkBaseFloorLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    // Each lookup records its name before searching, so breaking out leaves missingId set to the
    // view that failed. For example, if bgRoundedImage and floorLayout are found but floorTitle is
    // not, the message ends in floorTitle. Lookups run in field order, so when several views are
    // missing only the first is reported.
    missingId: {
      missingId = "bgRoundedImage";
      CustomImageView bgRoundedImage = rootView.findViewById(R.id.bgRoundedImage);
      if (bgRoundedImage == null) {
        break missingId;
      }

      missingId = "floorLayout";
      LinearLayout floorLayout = rootView.findViewById(R.id.floorLayout);
      if (floorLayout == null) {
        break missingId;
      }

      missingId = "floorTitle";
      TextView floorTitle = rootView.findViewById(R.id.floorTitle);
      if (floorTitle == null) {
        break missingId;
      }

      missingId = "floorTitleJump";
      TextView floorTitleJump = rootView.findViewById(R.id.floorTitleJump);
      if (floorTitleJump == null) {
        break missingId;
      }

      missingId = "floorTitleLl";
      LinearLayout floorTitleLl = rootView.findViewById(R.id.floorTitleLl);
      if (floorTitleLl == null) {
        break missingId;
      }

      missingId = "leftIcon";
      AppCompatImageView leftIcon = rootView.findViewById(R.id.leftIcon);
      if (leftIcon == null) {
        break missingId;
      }

      missingId = "rightIcon";
      AppCompatImageView rightIcon = rootView.findViewById(R.id.rightIcon);
      if (rightIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new CmsSdkBaseFloorLayoutBinding(rootView, bgRoundedImage, floorLayout, floorTitle,
          floorTitleJump, floorTitleLl, leftIcon, rightIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
