/*
 * Abstract binding for the account_binding_info_fragment layout. It holds twenty-five views of the
 * layout as final public fields, assigned once in the constructor, along with eight bindable click
 * listeners and a bindable view model. Subclasses implement the eight listener setters, one per
 * ordinal. No getters are declared, so the listeners are reachable only through the protected
 * fields.
 */
package com.ralrarix.smart.accountbinding.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.accountbinding.viewmodel.AccountBindingViewModel;
import com.ralrarix.smart.base.widget.font.PingfangCheckBox;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;

public abstract class AccountBindingInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PingfangTextview titleText;

  @NonNull
  public final PingfangCheckBox agreeCheckBox;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final PingfangRegularEditView firstEditView;

  @NonNull
  public final PingfangRegularEditView secondEditView;

  @NonNull
  public final PingfangRegularEditView thirdEditView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayoutCompat firstGroup;

  @NonNull
  public final LinearLayoutCompat secondGroup;

  @NonNull
  public final LinearLayoutCompat thirdGroup;

  @NonNull
  public final ConstraintLayout firstPanel;

  @NonNull
  public final ConstraintLayout secondPanel;

  @NonNull
  public final PingfangMediumTextview mediumText;

  @NonNull
  public final PingfangRegularTextview firstLabel;

  @NonNull
  public final PingfangRegularTextview secondLabel;

  @NonNull
  public final PingfangRegularTextview thirdLabel;

  @NonNull
  public final PingfangRegularTextview fourthLabel;

  @NonNull
  public final PingfangRegularTextview fifthLabel;

  @NonNull
  public final PingfangRegularTextview sixthLabel;

  @NonNull
  public final PingfangRegularTextview seventhLabel;

  /**
   * The listener fields use the m prefix while the setters say Button, as in
   * setFirstButtonClickListener; which field each setter writes is up to the implementing
   * subclass.
   */
  @Bindable
  protected View.OnClickListener mFirstClickListener;

  @Bindable
  protected View.OnClickListener mSecondClickListener;

  @Bindable
  protected View.OnClickListener mThirdClickListener;

  @Bindable
  protected View.OnClickListener mFourthClickListener;

  @Bindable
  protected View.OnClickListener mFifthClickListener;

  @Bindable
  protected View.OnClickListener mSixthClickListener;

  @Bindable
  protected View.OnClickListener mSeventhClickListener;

  @Bindable
  protected View.OnClickListener mEighthClickListener;

  /**
   * No setter or getter for the view model is declared in this class.
   */
  @Bindable
  protected AccountBindingViewModel mViewModel;

  protected AccountBindingInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PingfangTextview titleText, PingfangCheckBox agreeCheckBox,
      View firstDivider, View secondDivider, View thirdDivider,
      PingfangRegularEditView firstEditView, PingfangRegularEditView secondEditView,
      PingfangRegularEditView thirdEditView, ConstraintLayout firstLayout, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, LinearLayoutCompat firstGroup,
      LinearLayoutCompat secondGroup, LinearLayoutCompat thirdGroup, ConstraintLayout firstPanel,
      ConstraintLayout secondPanel, PingfangMediumTextview mediumText,
      PingfangRegularTextview firstLabel, PingfangRegularTextview secondLabel,
      PingfangRegularTextview thirdLabel, PingfangRegularTextview fourthLabel,
      PingfangRegularTextview fifthLabel, PingfangRegularTextview sixthLabel,
      PingfangRegularTextview seventhLabel) {
    // _localFieldCount is the number of observable slots the subclass needs, passed straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.agreeCheckBox = agreeCheckBox;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.firstEditView = firstEditView;
    this.secondEditView = secondEditView;
    this.thirdEditView = thirdEditView;
    this.firstLayout = firstLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.mediumText = mediumText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
  }

  /**
   * Each setter takes the listener for one ordinal, first through eighth, and the annotation
   * allows null.
   */
  public abstract void setFirstButtonClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSecondButtonClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setThirdButtonClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setFourthButtonClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setFifthButtonClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSixthButtonClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSeventhButtonClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * There are eight listeners but seven labels, so this class ties no listener to a view by
   * position; the subclass and the layout decide which view each listener reaches.
   */
  public abstract void setEighthButtonClickListener(@Nullable View.OnClickListener clickListener);
}
