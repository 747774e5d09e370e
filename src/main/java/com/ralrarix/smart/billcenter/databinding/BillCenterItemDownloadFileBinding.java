/*
 * Declares the binding for a downloadable-file row. It holds final references to the six row views
 * and to three bindable inputs: an editing LiveData, a two-argument click callback and the
 * FileBean being shown. The views are passed in once through the constructor and are never
 * reassigned. The setters are abstract so that the concrete binding can record which input changed
 * and schedule a rebind, while the getters return whatever was last set, which may be null.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.billcenter.data.FileBean;

import kotlin.jvm.functions.Function2;

public abstract class BillCenterItemDownloadFileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView pdfIcon;

  @NonNull
  public final PingfangRegularTextview downloadButton;

  @NonNull
  public final PingfangRegularTextview dateText;

  @NonNull
  public final PingfangMediumTextview nameText;

  /**
   * The implementation uses this value to choose between the check image and the download button;
   * a null LiveData or null value counts as false.
   */
  @Bindable
  protected MutableLiveData<Boolean> mEditing;

  /**
   * Invoked with the clicked view and the current file; while null, clicks do nothing.
   */
  @Bindable
  protected Function2 mClickHandler;

  @Bindable
  protected FileBean mFile;

  protected BillCenterItemDownloadFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout itemLayout, ImageView checkImage, ImageView pdfIcon,
      PingfangRegularTextview downloadButton, PingfangRegularTextview dateText,
      PingfangMediumTextview nameText) {
    // _localFieldCount sizes the table of observable fields that the subclass can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.checkImage = checkImage;
    this.pdfIcon = pdfIcon;
    this.downloadButton = downloadButton;
    this.dateText = dateText;
    this.nameText = nameText;
  }

  public abstract void setEditing(@Nullable MutableLiveData<Boolean> editing);

  public abstract void setClickHandler(@Nullable Function2 clickHandler);

  public abstract void setFile(@Nullable FileBean file);

  @androidx.annotation.Nullable
  public MutableLiveData<Boolean> getEditing() {
    return mEditing;
  }

  @androidx.annotation.Nullable
  public Function2 getClickHandler() {
    return mClickHandler;
  }

  @androidx.annotation.Nullable
  public FileBean getFile() {
    return mFile;
  }
}
