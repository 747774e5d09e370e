/*
 * Binds a nickname edit screen to a ChangeNickViewModel and a clear-button listener. The edit
 * field shows nickNameData and, through an inverse listener, writes typed text back into it. The
 * image view is hidden whenever that text is empty, and it receives the clear listener. Setters
 * and the LiveData observer OR bits into mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings copies and clears those bits, then touches only the views whose inputs changed.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;
import com.ralrarix.smart.buyer.setting.viewmodel.ChangeNickViewModel;

public class BuyerSettingChangenickActivityBindingImpl extends BuyerSettingChangenickActivityBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 3 of the mapped views is the row found by this id. The bound views at indices 1 and 2
    // come from layout tags.
    sViewsWithIds.put(R.id.buyer_setting_linearlayout2, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ImageView mboundView2;

  // Inverse Binding Event Handlers

  // We first check that the change target is not null.
  private InverseBindingListener nickNameListener = new InverseBindingListener() {
    // Copies the current edit text into nickNameData after each change. With no view model or a
    // null LiveData, the text is not stored. Storing it fires the slot 0 observer and sets flag
    // 0x1, so the clear icon's visibility is recomputed on the next pass.
    @Override
    public void onChange() {
      // Inverse of changeNickViewModel.nickNameData
      //         is changeNickViewModel.nickNameData.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nickNameEdit);
      // localize variables for thread safety
      // changeNickViewModel.nickNameData
      androidx.lifecycle.MutableLiveData<java.lang.String> changeNickViewModelNickNameData = null;
      // changeNickViewModel != null
      boolean changeNickViewModelJavaLangObjectNull = false;
      // changeNickViewModel
      ChangeNickViewModel changeNickViewModel = mChangeNickViewModel;
      // changeNickViewModel.nickNameData != null
      boolean changeNickViewModelNickNameDataJavaLangObjectNull = false;

      changeNickViewModelJavaLangObjectNull = (changeNickViewModel) != (null);
      if (changeNickViewModelJavaLangObjectNull) {

        changeNickViewModelNickNameData = changeNickViewModel.getNickNameData();

        changeNickViewModelNickNameDataJavaLangObjectNull = (changeNickViewModelNickNameData) != (null);
        if (changeNickViewModelNickNameDataJavaLangObjectNull) {
          changeNickViewModelNickNameData.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8.
   */
  private long mDirtyFlags = -1L;

  public BuyerSettingChangenickActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views are mapped: the root, the edit field, the clear image and the row found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private BuyerSettingChangenickActivityBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // One LiveData slot is observed, matching the single case in onFieldChange.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[3]
        , (com.ralrarix.smart.base.widget.font.PingfangRegularEditView) bindings[1]
    );
    // initialize
    this.nickNameEdit.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // This call must follow the view assignments, because the full pass it schedules uses every
    // view field.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is in every mask tested by executeBindings (0xf, 0xd, 0x8 and 0xa), so it forces a
      // full pass. It is also the only bit that installs the text watcher.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Maps shared variable ids to setters and returns false for an id this layout does not bind. A
    // value of the wrong type fails the cast.
    if (BindingVariables.clearClickListener == variableId) {
      setClearClickListener((android.view.View.OnClickListener) variable);
    } else if (BindingVariables.viewModel == variableId) {
      setChangeNickViewModel((com.ralrarix.smart.buyer.setting.viewmodel.ChangeNickViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClearClickListener(@Nullable android.view.View.OnClickListener ClearClickListener) {
    this.mClearClickListener = ClearClickListener;
    synchronized (this) {
      // 0x2 appears only in mask 0xa, so only the clear image's click listener is rebound.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.clearClickListener);
    super.requestRebind();
  }

  public void setChangeNickViewModel(
      @Nullable com.ralrarix.smart.buyer.setting.viewmodel.ChangeNickViewModel ChangeNickViewModel) {
    this.mChangeNickViewModel = ChangeNickViewModel;
    synchronized (this) {
      // 0x4 is in mask 0xd, so a new view model makes the next pass re-read nickNameData, move the
      // slot 0 observer and recompute both the text and the icon visibility.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeChangeNickViewModelNickNameData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeChangeNickViewModelNickNameData(
      androidx.lifecycle.MutableLiveData<java.lang.String> ChangeNickViewModelNickNameData,
      int fieldId) {
    // Only a change reported with the _all field id sets bit 0x1. Any other id returns false, and
    // no rebind is requested.
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Zeroing under the lock lets changes that arrive during this pass set bits for another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String changeNickViewModelNickNameDataGet = null;
    android.view.View.OnClickListener clearClickListener = mClearClickListener;
    com.ralrarix.smart.buyer.setting.viewmodel.ChangeNickViewModel changeNickViewModel = mChangeNickViewModel;
    int changeNickViewModelNickNameDataEmptyBoolean1ViewGONEViewVISIBLE = 0;
    androidx.lifecycle.MutableLiveData<java.lang.String> changeNickViewModelNickNameData = null;
    boolean changeNickViewModelNickNameDataEmpty = false;

    if ((dirtyFlags & 0xfL) != 0) {


      if ((dirtyFlags & 0xdL) != 0) {

        if (changeNickViewModel != null) {
          // read changeNickViewModel.nickNameData
          changeNickViewModelNickNameData = changeNickViewModel.getNickNameData();
        }
        // Passing a null LiveData here detaches the observer from a previous view model's
        // LiveData.
        updateLiveDataRegistration(0, changeNickViewModelNickNameData);


        if (changeNickViewModelNickNameData != null) {
          // read changeNickViewModel.nickNameData.get()
          changeNickViewModelNickNameDataGet = changeNickViewModelNickNameData.getValue();
        }


        // read TextUtils.isEmpty(changeNickViewModel.nickNameData.get())
        changeNickViewModelNickNameDataEmpty = android.text.TextUtils.isEmpty(changeNickViewModelNickNameDataGet);
        if((dirtyFlags & 0xdL) != 0) {
          if(changeNickViewModelNickNameDataEmpty) {
                  dirtyFlags |= 0x20L;
              }
          else {
                  dirtyFlags |= 0x10L;
              }
        }


        // read TextUtils.isEmpty(changeNickViewModel.nickNameData.get()) ? View.GONE : View.VISIBLE
        changeNickViewModelNickNameDataEmptyBoolean1ViewGONEViewVISIBLE = ((changeNickViewModelNickNameDataEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {

      // Example: nickNameData holding "ab" makes isEmpty false, so the icon is VISIBLE. An empty
      // string, a null value or no view model all make isEmpty true, and the icon is GONE.
      TextViewBindingAdapter.setText(this.nickNameEdit, changeNickViewModelNickNameDataGet);
      this.mboundView2.setVisibility(changeNickViewModelNickNameDataEmptyBoolean1ViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The watcher is attached only on a full pass, never on a change to LiveData or a listener.
      TextViewBindingAdapter.setTextWatcher(this.nickNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nickNameListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // Reached for a listener change (0x2) or a full pass. A new view model alone does not rebind
      // the click.
      this.mboundView2.setOnClickListener(clearClickListener);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): changeNickViewModel.nickNameData
      flag 1 (0x2L): clearClickListener
      flag 2 (0x4L): changeNickViewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): TextUtils.isEmpty(changeNickViewModel.nickNameData.get())
      flag 5 (0x20L): TextUtils.isEmpty(changeNickViewModel.nickNameData.get())
    flag mapping end*/
}
