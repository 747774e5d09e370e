/*
 * Concrete binding for the user-type switch layout. It finds the switch by tag and the text view
 * by id, and it observes no LiveData, so there are zero local fields. executeBindings only checks
 * the full-refresh bit 0x4: each invalidateAll resets the switch to unchecked. setVariable accepts
 * only the loginProvider and clickListener ids, storing them into the base-class fields.
 */
package com.ralrarix.smart.buyer.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.adapter.dataprovider.LoginProvider;
import com.ralrarix.smart.buyer.setting.BindingVariables;
import com.ralrarix.smart.buyer.setting.R;

public class BuyerSettingRecomendActivityBindingImpl extends BuyerSettingRecomendActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The text view is looked up by id into slot 2. The root is in slot 0 and the switch in slot
    // 1, so mapBindings is asked for 3 slots.
    sViewsWithIds.put(R.id.tvUserTypeSwitching, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public BuyerSettingRecomendActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BuyerSettingRecomendActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no LiveData is registered, and onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[2]
        );
    this.switchUserType.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is flag 2, the only bit executeBindings tests.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.loginProvider == variableId) {
      setLoginProvider((com.ralrarix.smart.adapter.dataprovider.LoginProvider) variable);
    }
    else if (BindingVariables.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLoginProvider(@Nullable LoginProvider LoginProvider) {
    this.mLoginProvider = LoginProvider;
  }

  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The switch is only set unchecked on a full refresh. No bit set by the variable setters is
    // checked here.
    if ((dirtyFlags & 0x4L) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchUserType, false);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /* flag mapping
      flag 0 (0x1L): loginProvider
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): null
  flag mapping end*/
}
