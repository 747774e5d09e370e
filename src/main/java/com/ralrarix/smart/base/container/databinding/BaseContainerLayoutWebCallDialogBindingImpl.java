/*
 * Pushes a CallInfo bean and two click listeners into the call dialog views. Each setter stores
 * its value, sets one dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the lock, then updates only the view groups whose bit or the invalidate-all bit is
 * set. The bean drives the button's background, text and color, the title, the two number texts
 * and three visibility flags; enterClick goes to the button and cancleClick to the image view.
 * Several setter calls made before a pass run are combined into that single pass.
 */
package com.ralrarix.smart.base.container.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.container.BR;
import com.ralrarix.smart.base.container.dialogfragment.CallInfo;

public class BaseContainerLayoutWebCallDialogBindingImpl extends BaseContainerLayoutWebCallDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null, so mapBindings can only find views through the binding tags in the layout, not by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // dirty bits: 0x1 cancleClick, 0x2 bean, 0x4 enterClick, 0x8 invalidate all
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Slot 1 of the binding array; it receives cancleClick.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;

  /**
   * Slot 6; it shows bean.extensionNum, while its visibility follows whether telNum is non-empty.
   */
  @NonNull
  private final com.ralrarix.smart.base.widget.font.PingfangMediumTextview mboundView6;

  /**
   * mapBindings fills an 8-slot array, indices 0 to 7, from the root and passes it to the private
   * constructor.
   */
  public BaseContainerLayoutWebCallDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * The slot order matters: 7 is the enter button, 5 contentText, 4 the telNum text, 2 title, 3
   * tvTelKey, 0 the root, 1 the image and 6 the extension text. The local field count is 0 because
   * no observable fields are tracked.
   */
  private BaseContainerLayoutWebCallDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ralrarix.smart.base.widget.font.PingfangTextview) bindings[7]
        , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[5]
        , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[4]
        , (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[2]
        , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
        );
    // Clears the tag each view carried in the layout, now that mapBindings has used it to find the
    // view.
    this.buyerSettingPingfangbutton.setTag(null);
    this.contentText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView6 = (com.ralrarix.smart.base.widget.font.PingfangMediumTextview) bindings[6];
    this.mboundView6.setTag(null);
    this.pingfangRegularTextview2.setTag(null);
    this.title.setTag(null);
    this.tvTelKey.setTag(null);
    // Records this binding on the root view, then marks everything dirty so the first pass fills
    // every view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing: 0x8 alone matches every mask in executeBindings (0xa, 0xc and
      // 0x9), so one full pass follows.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial -1 before the first pass, means a rebind is still
      // pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Dispatches by BR id to the typed setters. An unknown id returns false and changes nothing, and
   * a value of the wrong type makes the cast throw ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.cancleClick == variableId) {
      setCancleClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.bean == variableId) {
      setBean((com.ralrarix.smart.base.container.dialogfragment.CallInfo) variable);
    }
    else if (BR.enterClick == variableId) {
      setEnterClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCancleClick(@Nullable View.OnClickListener CancleClick) {
    this.mCancleClick = CancleClick;
    synchronized(this) {
      // Bit 0x1 is tested only by mask 0x9, so this setter resets just the image view's listener.
      mDirtyFlags |= 0x1L;
    }
    // Property listeners are told before the rebind runs, so at this point the views still show
    // the old value.
    notifyPropertyChanged(BR.cancleClick);
    super.requestRebind();
  }
  @Override
  public void setBean(@Nullable CallInfo Bean) {
    this.mBean = Bean;
    // Bit 0x2 falls under mask 0xa, which refreshes every bean-driven view but neither listener.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }
  @Override
  public void setEnterClick(@Nullable View.OnClickListener EnterClick) {
    this.mEnterClick = EnterClick;
    // Bit 0x4 falls under mask 0xc, so only the button's listener is reset.
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.enterClick);
    super.requestRebind();
  }

  /**
   * Returns false because this binding observes no fields (local field count 0).
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the bits and clears them under the lock, so a setter called during this
    // pass sets new bits for the next pass and its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is read once. The bean-derived locals keep their defaults unless the bean
    // block runs, and they are only applied under the same mask.
    View.OnClickListener cancleClick = mCancleClick;
    String beanTelNum = null;
    Drawable beanEnterBtnBackground = null;
    int beanEnterTextColor = 0;
    CallInfo bean = mBean;
    String beanEnterText = null;
    View.OnClickListener enterClick = mEnterClick;
    String beanTitle = null;
    String beanExtensionNum = null;
    boolean beanTelNumNotEmpty = false;
    boolean beanExtensionNumNotEmpty = false;

    // Mask 0xa is bean (0x2) or invalidate-all (0x8). Example: only setBean called gives 0x2, and
    // 0x2 & 0xa = 0x2, so this block runs, while 0x2 & 0xc and 0x2 & 0x9 are both 0. A null bean
    // yields null strings, a null background and color 0.
    if ((dirtyFlags & 0xaL) != 0) {
      // read bean.telNum
      beanTelNum = ((bean) != null) ? bean.getTelNum() : null;
      // read bean.enterBtnBackground
      beanEnterBtnBackground = ((bean) != null) ? bean.getEnterBtnBackground() : null;
      // read bean.enterText
      beanEnterText = ((bean) != null) ? bean.getEnterText() : null;
      // read bean.title
      beanTitle = ((bean) != null) ? bean.getTitle() : null;
      // read bean.enterTextColor
      beanEnterTextColor = ((bean) != null) ? bean.getEnterTextColor() : 0;
      // read bean.extensionNum
      beanExtensionNum = ((bean) != null) ? bean.getExtensionNum() : null;

      // read !bean.telNum.empty
      beanTelNumNotEmpty = !TextUtils.isEmpty(beanTelNum);
      // read !bean.extensionNum.empty
      beanExtensionNumNotEmpty = !TextUtils.isEmpty(beanExtensionNum);
    }

    // TextUtils.isEmpty treats null and "" alike, so a null bean or empty numbers pass false to
    // bindVisible for all three visibility-bound views.
    if ((dirtyFlags & 0xaL) != 0) {
      ViewBindingAdapter.setBackground(this.buyerSettingPingfangbutton, beanEnterBtnBackground);
      TextViewBindingAdapter.setText(this.buyerSettingPingfangbutton, beanEnterText);
      // With a null bean this passes 0, which as an ARGB color is fully transparent.
      this.buyerSettingPingfangbutton.setTextColor(beanEnterTextColor);
      BindingAdapters.bindVisible(this.contentText, beanExtensionNumNotEmpty);
      BindingAdapters.bindVisible(this.mboundView6, beanTelNumNotEmpty);
      TextViewBindingAdapter.setText(this.mboundView6, beanExtensionNum);
      TextViewBindingAdapter.setText(this.pingfangRegularTextview2, beanTelNum);
      TextViewBindingAdapter.setText(this.title, beanTitle);
      BindingAdapters.bindVisible(this.tvTelKey, beanTelNumNotEmpty);
    }
    // 0xc is enterClick (0x4) or invalidate-all; a null listener is passed on as is.
    if ((dirtyFlags & 0xcL) != 0) {
      this.buyerSettingPingfangbutton.setOnClickListener(enterClick);
    }
    // 0x9 is cancleClick (0x1) or invalidate-all.
    if ((dirtyFlags & 0x9L) != 0) {
      this.mboundView1.setOnClickListener(cancleClick);
    }
  }
}
