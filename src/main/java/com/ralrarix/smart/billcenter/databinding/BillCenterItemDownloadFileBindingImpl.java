/*
 * Connects one file row to its data. A FileBean supplies the name, the date and a checked flag, an
 * editing LiveData switches between a check image and a download button, and a Function2 receives
 * clicks. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind, and
 * changes in observed fields arrive through onFieldChange and set bits the same way.
 * executeBindings takes and clears those bits under the lock and updates only the views whose
 * inputs changed. Two indexed listeners route clicks back to onItemClick, which passes the clicked
 * view and the current file to the handler.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.billcenter.BR;
import com.ralrarix.smart.billcenter.R;
import com.ralrarix.smart.billcenter.click.IndexedClickListener;
import com.ralrarix.smart.billcenter.data.FileBean;

import kotlin.jvm.functions.Function2;

public class BillCenterItemDownloadFileBindingImpl extends BillCenterItemDownloadFileBinding implements IndexedClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The pdf icon has no binding expression, so it is found by id and placed at index 5 of the
    // bindings array.
    sViewsWithIds.put(R.id.iv_pdf, 5);
  }

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public BillCenterItemDownloadFileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: indices 0 to 4 hold the views found by tag, and index 5 holds the id-mapped icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BillCenterItemDownloadFileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are reserved, 0 for file.isCheck and 1 for the editing LiveData, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[4]
        , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
        , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[2]
        );
    // Clears the markers that were used to locate these views, now that they are bound.
    this.itemLayout.setTag(null);
    this.checkImage.setTag(null);
    this.downloadButton.setTag(null);
    this.dateText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new IndexedClickListener(this, 2);
    mCallback3 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Bits: 0x1 isCheck field, 0x2 editing, 0x4 click handler, 0x8 file, 0x10 full rebind.
          // Every mask in executeBindings includes 0x10, so a full rebind writes all views and is
          // the only time the listeners are attached.
          mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The item id maps to the FileBean; any id not handled here returns false.
    if (BR.clickHandler == variableId) {
      setClickHandler((Function2) variable);
    }
    else if (BR.item == variableId) {
      setFile((FileBean) variable);
    }
    else if (BR.editing == variableId) {
      setEditing((MutableLiveData<Boolean>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable Function2 ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // 0x4 on its own updates no view, because no inner mask covers it; the handler is read only
      // when a click happens.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }
  @Override
  public void setFile(@Nullable FileBean File) {
    this.mFile = File;
    synchronized(this) {
      // 0x8 reaches the check drawable (mask 0x19) and the name and date texts (mask 0x18), but
      // not visibility (mask 0x12).
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  @Override
  public void setEditing(@Nullable MutableLiveData<Boolean> Editing) {
    // Watches the new LiveData in slot 1, replacing any earlier one, so that later value changes
    // reach onChangeEditing.
    updateLiveDataRegistration(1, Editing);
    this.mEditing = Editing;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.editing);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFileIsCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeEditing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * A change in the observed isCheck field sets 0x1, which redraws only the check image through
   * mask 0x19.
   */
  private boolean onChangeFileIsCheck(androidx.databinding.ObservableField<java.lang.Boolean> FileIsCheck, int fieldId) {
    // Only whole-value notifications count; any other property id is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * A new editing value sets 0x2, so mask 0x12 recomputes which of the check image and the
   * download button is shown.
   */
  private boolean onChangeEditing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Editing, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and resetting the bits under the lock means a change that arrives during the pass
      // sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> editing = mEditing;
    kotlin.jvm.functions.Function2 clickHandler = mClickHandler;
    com.ralrarix.smart.billcenter.data.FileBean file = mFile;
    boolean androidxDatabindingViewDataBindingSafeUnboxEditingGetValue = false;
    androidx.databinding.ObservableField<java.lang.Boolean> fileIsCheck = null;
    android.graphics.drawable.Drawable fileIsCheckDrawable = null;
    java.lang.String fileZFileBeanFileName = null;
    com.zp.z_file.content.ZFileBean fileZFileBean = null;
    java.lang.String fileZFileBeanDate = null;
    boolean editingGetValueBooleanNot = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxFileIsCheckGet = false;

    if ((dirtyFlags & 0x1dL) != 0) {



      if ((dirtyFlags & 0x19L) != 0) {
            if(file != null) {
              // read file.isCheck
              fileIsCheck = file.isCheck();
            }
            // Slot 0 now follows the current file's isCheck field, and a null file drops the
            // previous file's field. safeUnbox turns a null field or null value into false, so the
            // unchecked drawable is chosen.
            updateRegistration(0, fileIsCheck);


            // read file.isCheck.get()
            androidxDatabindingViewDataBindingSafeUnboxFileIsCheckGet = androidx.databinding.ViewDataBinding.safeUnbox(fileIsCheck != null ? fileIsCheck.get() : null);
        if((dirtyFlags & 0x19L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxFileIsCheckGet) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


        // read file.isCheck.get() ? @drawable/adapter_check_checked : @drawable/adapter_check_nomal
        fileIsCheckDrawable = androidxDatabindingViewDataBindingSafeUnboxFileIsCheckGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(checkImage.getContext(), R.drawable.adapter_check_checked) : androidx.appcompat.content.res.AppCompatResources.getDrawable(checkImage.getContext(), R.drawable.adapter_check_nomal);
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {



          // A null file or null zFileBean leaves both strings null, and the name and date views
          // are then set to null text.
          if(file != null) {
            // read file.zFileBean
            fileZFileBean = file.getZFileBean();
          }


          if(fileZFileBean != null) {
            // read file.zFileBean.fileName
            fileZFileBeanFileName = fileZFileBean.getFileName();
            // read file.zFileBean.date
            fileZFileBeanDate = fileZFileBean.getDate();
          }
    }
    // A null LiveData or null value unboxes to false. checkImage and downloadButton then get
    // opposite flags from bindVisible; for example, editing true gives checkImage true and
    // downloadButton false.
    if ((dirtyFlags & 0x12L) != 0) {


          // read editing.getValue()
          androidxDatabindingViewDataBindingSafeUnboxEditingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(editing != null ? editing.getValue() : null);

          // read !editing.getValue()
          editingGetValueBooleanNot = !androidxDatabindingViewDataBindingSafeUnboxEditingGetValue;



          // read androidx.databinding.ViewDataBinding.safeUnbox(!editing.getValue())
          editingGetValueBooleanNot = androidx.databinding.ViewDataBinding.safeUnbox(editingGetValueBooleanNot);
    }

    // The listeners read the handler and the file when a click happens, so later passes keep the
    // same listeners.
    if ((dirtyFlags & 0x10L) != 0) {
      this.itemLayout.setOnClickListener(mCallback3);
      this.downloadButton.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.checkImage, androidxDatabindingViewDataBindingSafeUnboxEditingGetValue);
      com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.downloadButton, editingGetValueBooleanNot);
    }
    // This mask also matches when only isCheck changed, so toggling the flag swaps the drawable
    // without rewriting the texts.
    if ((dirtyFlags & 0x19L) != 0) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.checkImage, fileIsCheckDrawable);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, fileZFileBeanDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fileZFileBeanFileName);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int id, android.view.View view) {
    // localize variables for thread safety
    // clickHandler != null
    boolean clickHandlerNotNull = false;
    // file
    com.ralrarix.smart.billcenter.data.FileBean file = mFile;
    // clickHandler
    kotlin.jvm.functions.Function2 clickHandler = mClickHandler;



    // mFile and mClickHandler are read when the click happens, so the handler gets the file most
    // recently set, even before a pending rebind. With no handler the click is ignored.
    clickHandlerNotNull = (clickHandler) != (null);
    // The id is the index given to IndexedClickListener. The handler receives the bound view field
    // rather than the view argument.
    switch(id) {
      case 1: {
        if (clickHandlerNotNull) {
          // clickHandler.invoke(itemLayout, file)
          clickHandler.invoke(this.itemLayout, file);
        }
        break;
      }
      case 2: {
        if (clickHandlerNotNull) {
          // clickHandler.invoke(downloadButton, file)
          clickHandler.invoke(this.downloadButton, file);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
