/*
 * Binds a phone-change layout to a ChangePhoneNumViewModel and two click listeners, using bit
 * flags so that only the parts whose inputs changed are redone. Setters and LiveData change
 * callbacks OR bits into mDirtyFlags and ask for a rebind. executeBindings later copies and clears
 * those bits, re-reads the affected LiveData, re-registers observers and pushes values to the
 * views. Two inverse listeners work in the other direction, copying edit-field text back into
 * newPhoneNum and newPhoneCode. Every access to mDirtyFlags happens under the instance lock, so
 * bits raised during a binding pass are kept for the next pass.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;
import com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel;

public class BuyerSettingChangePhoneStep2BindingImpl extends BuyerSettingChangePhoneStep2Binding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 5 of the mapped view array is the row found by this id rather than by a binding tag.
    // The constructor casts bindings[5] to LinearLayout and hands it to the base class.
    sViewsWithIds.put(R.id.buyer_setting_linearlayout3, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * mboundView1 and mboundView2 are the edit fields bound to newPhoneNum and newPhoneCode. Each
   * has a two-way link made of a text watcher and an inverse listener.
   */
  @NonNull
  private final PingfangRegularEditView mboundView1;

  @NonNull
  private final PingfangRegularEditView mboundView2;

  /**
   * mboundView3 shows newPhoneLeftTime, takes its text color from hasNewStart and receives the
   * get-code click listener. mboundView4 receives the next listener.
   */
  @NonNull
  private final PingfangTextview mboundView3;

  @NonNull
  private final PingfangMediumTextview mboundView4;

  // Inverse Binding Event Handlers

  // We first check that the change target is not null.
  private InverseBindingListener newPhoneNumListener = new InverseBindingListener() {
    // Runs after each text change in mboundView1, through the watcher installed in
    // executeBindings, and writes the current text into newPhoneNum. If the view model or its
    // LiveData is null, the typed text is not stored anywhere.
    @Override
    public void onChange() {
      // Inverse of changePhoneViewModel.newPhoneNum
      //         is changePhoneViewModel.newPhoneNum.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
      // localize variables for thread safety
      // changePhoneViewModel.newPhoneNum
      androidx.lifecycle.MutableLiveData<java.lang.String> changePhoneViewModelNewPhoneNum = null;
      // changePhoneViewModel
      ChangePhoneNumViewModel changePhoneViewModel = mChangePhoneViewModel;
      // changePhoneViewModel != null
      boolean changePhoneViewModelJavaLangObjectNull = false;
      // changePhoneViewModel.newPhoneNum != null
      boolean changePhoneViewModelNewPhoneNumJavaLangObjectNull = false;

      changePhoneViewModelJavaLangObjectNull = (changePhoneViewModel) != (null);
      if (changePhoneViewModelJavaLangObjectNull) {

        changePhoneViewModelNewPhoneNum = changePhoneViewModel.getNewPhoneNum();

        changePhoneViewModelNewPhoneNumJavaLangObjectNull = (changePhoneViewModelNewPhoneNum) != (null);
        if (changePhoneViewModelNewPhoneNumJavaLangObjectNull) {
          // setValue notifies this binding's own observer on slot 1. That raises flag 0x2 and
          // requests a rebind, and the following setText gets the same text, which the adapter
          // skips when the contents match, so the cursor is not reset.
          changePhoneViewModelNewPhoneNum.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  private InverseBindingListener newPhoneCodeListener = new InverseBindingListener() {
    // Follows the same path as newPhoneNumListener, but reads mboundView2 and writes newPhoneCode,
    // which is observed on slot 2 and flag 0x4.
    @Override
    public void onChange() {
      // Inverse of changePhoneViewModel.newPhoneCode
      //         is changePhoneViewModel.newPhoneCode.setValue((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
      // localize variables for thread safety
      // changePhoneViewModel.newPhoneCode != null
      boolean changePhoneViewModelNewPhoneCodeJavaLangObjectNull = false;
      // changePhoneViewModel != null
      boolean changePhoneViewModelJavaLangObjectNull = false;
      // changePhoneViewModel.newPhoneCode
      androidx.lifecycle.MutableLiveData<java.lang.String> changePhoneViewModelNewPhoneCode = null;
      // changePhoneViewModel
      ChangePhoneNumViewModel changePhoneViewModel = mChangePhoneViewModel;

      changePhoneViewModelJavaLangObjectNull = (changePhoneViewModel) != (null);
      if (changePhoneViewModelJavaLangObjectNull) {

        changePhoneViewModelNewPhoneCode = changePhoneViewModel.getNewPhoneCode();

        changePhoneViewModelNewPhoneCodeJavaLangObjectNull = (changePhoneViewModelNewPhoneCode) != (null);
        if (changePhoneViewModelNewPhoneCodeJavaLangObjectNull) {
          changePhoneViewModelNewPhoneCode.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * Starts as all ones, but the constructor's invalidateAll replaces it with 0x80. The bit
   * meanings are listed in the flag mapping at the end of the class.
   */
  private long mDirtyFlags = -1L;

  public BuyerSettingChangePhoneStep2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects six views: indices 0 to 4 come from binding tags in the layout, and
    // index 5 comes from the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BuyerSettingChangePhoneStep2BindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The 4 is the number of LiveData slots this binding observes, matching cases 0 to 3 in
    // onFieldChange.
    super(bindingComponent, root, 4
        , (LinearLayout) bindings[5]
    );
    // initialize
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (PingfangRegularEditView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (PingfangRegularEditView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (PingfangTextview) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (PingfangMediumTextview) bindings[4];
    this.mboundView4.setTag(null);
    // invalidateAll must come after every view field is assigned, because the full pass it
    // schedules touches all of them.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Every mask tested in executeBindings includes 0x80, so this bit alone forces every branch.
      // It is also the only bit that installs the text watchers.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit, including the 0x80 left by construction, means a binding pass is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Maps shared variable ids to setters. An id this layout does not use returns false, so the
    // caller knows nothing was set. A value of the wrong type fails the cast with a
    // ClassCastException.
    if (BindingVariables.viewModel == variableId) {
      setChangePhoneViewModel((com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel) variable);
    } else if (BindingVariables.getCodeListener == variableId) {
      setGetCodeListener((android.view.View.OnClickListener) variable);
    } else if (BindingVariables.nextListener == variableId) {
      setNextListener((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChangePhoneViewModel(
      @Nullable com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel ChangePhoneViewModel) {
    this.mChangePhoneViewModel = ChangePhoneViewModel;
    synchronized (this) {
      // 0x10 is part of masks 0x91, 0x92, 0x94 and 0x98. A new view model therefore makes the next
      // pass re-read all four LiveData fields and move the observers to the new objects.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public void setGetCodeListener(@Nullable android.view.View.OnClickListener GetCodeListener) {
    this.mGetCodeListener = GetCodeListener;
    synchronized (this) {
      // 0x20 appears only in mask 0xa0, so changing this listener rebinds the get-code click and
      // nothing else.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingVariables.getCodeListener);
    super.requestRebind();
  }

  @Override
  public void setNextListener(@Nullable android.view.View.OnClickListener NextListener) {
    this.mNextListener = NextListener;
    synchronized (this) {
      // 0x40 appears only in mask 0xc0, so only mboundView4's click listener is rebound.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingVariables.nextListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings. A
    // true return tells the base class to request a rebind.
    switch (localFieldId) {
      case 0:
        return onChangeChangePhoneViewModelNewPhoneLeftTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1:
        return onChangeChangePhoneViewModelNewPhoneNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2:
        return onChangeChangePhoneViewModelNewPhoneCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3:
        return onChangeChangePhoneViewModelHasNewStart((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeChangePhoneViewModelNewPhoneLeftTime(
      androidx.lifecycle.MutableLiveData<java.lang.String> ChangePhoneViewModelNewPhoneLeftTime,
      int fieldId) {
    // Only a change reported with the _all field id sets bit 0x1. Any other id returns false, and
    // no rebind follows.
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeChangePhoneViewModelNewPhoneNum(
      androidx.lifecycle.MutableLiveData<java.lang.String> ChangePhoneViewModelNewPhoneNum,
      int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeChangePhoneViewModelNewPhoneCode(
      androidx.lifecycle.MutableLiveData<java.lang.String> ChangePhoneViewModelNewPhoneCode,
      int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeChangePhoneViewModelHasNewStart(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> ChangePhoneViewModelHasNewStart,
      int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing the flags under the lock means that setters and LiveData callbacks
      // running during this pass record bits for a fresh pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String changePhoneViewModelNewPhoneLeftTimeGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> changePhoneViewModelNewPhoneNum = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> changePhoneViewModelNewPhoneLeftTime = null;
    android.view.View.OnClickListener getCodeListener = mGetCodeListener;
    java.lang.String changePhoneViewModelNewPhoneCodeGet = null;
    int changePhoneViewModelHasNewStartBoolean1ColorPrimaryTextColorC999999C222222 = 0;
    java.lang.Boolean changePhoneViewModelHasNewStartGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxChangePhoneViewModelHasNewStartGet = false;
    java.lang.String changePhoneViewModelNewPhoneNumGet = null;
    com.ralrarix.smart.buyer.setting.viewmodel.ChangePhoneNumViewModel changePhoneViewModel = mChangePhoneViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> changePhoneViewModelHasNewStart = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> changePhoneViewModelNewPhoneCode = null;
    android.view.View.OnClickListener nextListener = mNextListener;

    // 0x9f covers every bit that needs a value from the view model: the four LiveData bits, the
    // view model bit 0x10 and the full-pass bit 0x80. A change to a listener only (0x20 or 0x40)
    // skips all reads.
    if ((dirtyFlags & 0x9fL) != 0) {


      if ((dirtyFlags & 0x91L) != 0) {

        if (changePhoneViewModel != null) {
          // read changePhoneViewModel.newPhoneLeftTime
          changePhoneViewModelNewPhoneLeftTime = changePhoneViewModel.getNewPhoneLeftTime();
        }
        // This call runs even when the LiveData is null, so clearing or replacing the view model
        // detaches the old observer on slot 0 instead of leaving it attached.
        updateLiveDataRegistration(0, changePhoneViewModelNewPhoneLeftTime);


        // With no view model or no LiveData, the text stays null and mboundView3 is given null
        // text below.
        if (changePhoneViewModelNewPhoneLeftTime != null) {
          // read changePhoneViewModel.newPhoneLeftTime.get()
          changePhoneViewModelNewPhoneLeftTimeGet = changePhoneViewModelNewPhoneLeftTime.getValue();
        }
      }
      if ((dirtyFlags & 0x92L) != 0) {

        if (changePhoneViewModel != null) {
          // read changePhoneViewModel.newPhoneNum
          changePhoneViewModelNewPhoneNum = changePhoneViewModel.getNewPhoneNum();
        }
        // The newPhoneNum observer sits on slot 1, which onFieldChange maps to flag 0x2.
        updateLiveDataRegistration(1, changePhoneViewModelNewPhoneNum);


        if (changePhoneViewModelNewPhoneNum != null) {
          // read changePhoneViewModel.newPhoneNum.get()
          changePhoneViewModelNewPhoneNumGet = changePhoneViewModelNewPhoneNum.getValue();
        }
      }
      if ((dirtyFlags & 0x94L) != 0) {

        if (changePhoneViewModel != null) {
          // read changePhoneViewModel.newPhoneCode
          changePhoneViewModelNewPhoneCode = changePhoneViewModel.getNewPhoneCode();
        }
        // The newPhoneCode observer sits on slot 2, which onFieldChange maps to flag 0x4.
        updateLiveDataRegistration(2, changePhoneViewModelNewPhoneCode);


        if (changePhoneViewModelNewPhoneCode != null) {
          // read changePhoneViewModel.newPhoneCode.get()
          changePhoneViewModelNewPhoneCodeGet = changePhoneViewModelNewPhoneCode.getValue();
        }
      }
      if ((dirtyFlags & 0x98L) != 0) {

        if (changePhoneViewModel != null) {
          // read changePhoneViewModel.hasNewStart
          changePhoneViewModelHasNewStart = changePhoneViewModel.getHasNewStart();
        }
        // The hasNewStart observer sits on slot 3, which onFieldChange maps to flag 0x8.
        updateLiveDataRegistration(3, changePhoneViewModelHasNewStart);


        if (changePhoneViewModelHasNewStart != null) {
          // read changePhoneViewModel.hasNewStart.get()
          changePhoneViewModelHasNewStartGet = changePhoneViewModelHasNewStart.getValue();
        }
        // read androidx.databinding.ViewDataBinding.safeUnbox(changePhoneViewModel.hasNewStart.get())
        androidxDatabindingViewDataBindingSafeUnboxChangePhoneViewModelHasNewStartGet = androidx.databinding.ViewDataBinding.safeUnbox(changePhoneViewModelHasNewStartGet);
        // The safeUnbox call above turns a null hasNewStart value into false, so a missing view
        // model or unset LiveData takes the c_222222 branch.
        if((dirtyFlags & 0x98L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxChangePhoneViewModelHasNewStartGet) {
                  dirtyFlags |= 0x200L;
              }
          else {
                  dirtyFlags |= 0x100L;
              }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(changePhoneViewModel.hasNewStart.get()) ? @color/c_999999 : @color/c_222222
        changePhoneViewModelHasNewStartBoolean1ColorPrimaryTextColorC999999C222222 = ((androidxDatabindingViewDataBindingSafeUnboxChangePhoneViewModelHasNewStartGet) ? (getColorFromResource(mboundView3, R.color.c_999999)) : (getColorFromResource(mboundView3, R.color.c_222222)));
      }
    }
    // batch finished
    if ((dirtyFlags & 0x92L) != 0) {

      // Example: typing into the number field sets only 0x2. That passes 0x92 here but fails 0x94,
      // 0x91 and 0x98, so only this field's text is pushed, and the code field, the time text and
      // its color are left alone.
      TextViewBindingAdapter.setText(this.mboundView1, changePhoneViewModelNewPhoneNumGet);
    }
    if ((dirtyFlags & 0x80L) != 0) {

      // Watchers are attached only on a full pass (0x80). Changes to LiveData or listeners never
      // reach this branch.
      TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPhoneNumListener);
      TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPhoneCodeListener);
    }
    if ((dirtyFlags & 0x94L) != 0) {

      // Reached when newPhoneCode changed (0x4), the view model changed (0x10) or on a full pass.
      TextViewBindingAdapter.setText(this.mboundView2, changePhoneViewModelNewPhoneCodeGet);
    }
    if ((dirtyFlags & 0xa0L) != 0) {

      this.mboundView3.setOnClickListener(getCodeListener);
    }
    if ((dirtyFlags & 0x91L) != 0) {

      // Reached for a newPhoneLeftTime change (0x1), a new view model or a full pass.
      TextViewBindingAdapter.setText(this.mboundView3, changePhoneViewModelNewPhoneLeftTimeGet);
    }
    if ((dirtyFlags & 0x98L) != 0) {

      // Example: a hasNewStart value of true gives c_999999, while false or null gives c_222222.
      // The color was resolved above through mboundView3's context.
      this.mboundView3.setTextColor(changePhoneViewModelHasNewStartBoolean1ColorPrimaryTextColorC999999C222222);
    }
    if ((dirtyFlags & 0xc0L) != 0) {

      // A change to the view model alone does not reach here, because 0x10 is not in 0xc0.
      this.mboundView4.setOnClickListener(nextListener);
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): changePhoneViewModel.newPhoneLeftTime
      flag 1 (0x2L): changePhoneViewModel.newPhoneNum
      flag 2 (0x4L): changePhoneViewModel.newPhoneCode
      flag 3 (0x8L): changePhoneViewModel.hasNewStart
      flag 4 (0x10L): changePhoneViewModel
      flag 5 (0x20L): getCodeListener
      flag 6 (0x40L): nextListener
      flag 7 (0x80L): null
      flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(changePhoneViewModel.hasNewStart.get())
      flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(changePhoneViewModel.hasNewStart.get())
    flag mapping end*/
}
