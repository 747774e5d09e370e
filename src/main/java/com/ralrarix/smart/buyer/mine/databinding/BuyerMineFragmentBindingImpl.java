/*
 * Implements the buyer mine screen binding: it maps ten inflated views and one included card
 * binding, records which inputs changed in a bit mask, and applies only the affected listeners and
 * data on the next executeBindings pass. Each tracked setter stores its value, sets one bit under
 * the object's lock and calls requestRebind, while LiveData updates arrive through onFieldChange
 * and set the low four bits. executeBindings snapshots and clears the mask, reattaches LiveData
 * observers in slots 0 to 3, then pushes values to its own views and to the included card before
 * running the card's pending bindings. setLifecycleOwner, invalidateAll and hasPendingBindings are
 * each forwarded to or combined with the included card.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.request.RequestListener;
import com.ralrarix.smart.adapter.dataprovider.SharedLiveData;
import com.ralrarix.smart.adapter.listener.LoginRequiredClickListener;
import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.buyer.mine.BindingVariableIds;
import com.ralrarix.smart.buyer.mine.MineBindingAdapters;
import com.ralrarix.smart.buyer.mine.R;
import com.ralrarix.smart.buyer.mine.repository.data.AccountDetailInfo;
import com.ralrarix.smart.buyer.mine.viewmodel.MineViewModel;

public class BuyerMineFragmentBindingImpl extends BuyerMineFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten binding slots: the card layout is included under the view at index 1, and its binding
    // object is stored at index 9 of the mapped array.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
            new String[] {"buyer_mine_include_card"},
            new int[] {9},
            new int[] {R.layout.buyer_mine_include_card});
    // No views are looked up by id alone; every bound view is reached through its binding tag.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout contentLayout;

  @NonNull
  private final BuyerMineIncludeCardBinding includeCard;

  @NonNull
  private final LinearLayout linkLayout;

  @NonNull
  private final LinearLayout topLayout;

  @NonNull
  private final LinearLayout cardLayout;

  @NonNull
  private final LinearLayout bottomLayout;

  @NonNull
  private final ScrollView rootScroll;

  @NonNull
  private final PingfangMediumTextview titleText;

  /**
   * Bits 0x1 to 0x8 mark LiveData changes, 0x10 and upward mark individual setter calls, and
   * 0x10000 marks a full invalidation; the -1 start value is overwritten by invalidateAll at the
   * end of construction.
   */
  private long dirtyFlags = -1L;

  public BuyerMineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree from root and returns the views and the included binding
    // in the ten slots declared above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BuyerMineFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 reserves one observable slot for each LiveData this binding watches: the pay button flag,
    // the account detail, the name text and the second text.
    super(bindingComponent, root, 4
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        );
    // Each mapped view's tag is cleared once the view has been read into a field.
    this.avatarImage.setTag(null);
    this.backgroundImage.setTag(null);
    this.rootScroll = (ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.includeCard = (BuyerMineIncludeCardBinding) bindings[9];
    // Registering the card as a contained binding routes rebind requests raised by the card
    // through this binding.
    setContainedBinding(this.includeCard);
    this.titleText = (PingfangMediumTextview) bindings[4];
    this.titleText.setTag(null);
    this.linkLayout = (LinearLayout) bindings[5];
    this.linkLayout.setTag(null);
    this.topLayout = (LinearLayout) bindings[6];
    this.topLayout.setTag(null);
    this.cardLayout = (LinearLayout) bindings[7];
    this.cardLayout.setTag(null);
    this.bottomLayout = (LinearLayout) bindings[8];
    this.bottomLayout.setTag(null);
    // The root view's tag is pointed at this binding, and invalidateAll then schedules the first
    // full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs 0x10000; every mask in executeBindings includes that bit, so
      // the earlier bits are covered anyway.
      dirtyFlags = 0x10000L;
    }
    // The card is invalidated too, since executeBindingsOn at the end of each pass only runs the
    // card's own pending work.
    includeCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Bindings are pending if either this binding or the included card still has dirty state.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (includeCard.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches a variable id to the matching setter and returns false for ids this layout does
    // not declare, so callers can tell the variable was ignored; a value of the wrong type fails
    // the cast.
    boolean variableSet = true;
    if (BindingVariableIds.topClick == variableId) {
      setTopClick((View.OnClickListener) variable);
    }
    else if (BindingVariableIds.rootClick == variableId) {
      setRootClick((View.OnClickListener) variable);
    }
    else if (BindingVariableIds.itemClick == variableId) {
      setItemClick((LoginRequiredClickListener) variable);
    }
    else if (BindingVariableIds.viewModel == variableId) {
      setViewModel((MineViewModel) variable);
    }
    else if (BindingVariableIds.cardClick == variableId) {
      setCardClick((View.OnClickListener) variable);
    }
    else if (BindingVariableIds.linkClick == variableId) {
      setLinkClick((View.OnClickListener) variable);
    }
    else if (BindingVariableIds.dataProvider == variableId) {
      setDataProvider((SharedLiveData) variable);
    }
    else if (BindingVariableIds.bottomClick == variableId) {
      setBottomClick((View.OnClickListener) variable);
    }
    else if (BindingVariableIds.avatarClick == variableId) {
      setAvatarClick((LoginRequiredClickListener) variable);
    }
    else if (BindingVariableIds.textClick == variableId) {
      setTextClick((LoginRequiredClickListener) variable);
    }
    else if (BindingVariableIds.backgroundClick == variableId) {
      setBackgroundClick((View.OnClickListener) variable);
    }
    else if (BindingVariableIds.cardActionClick == variableId) {
      setCardActionClick((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTopClick(@Nullable View.OnClickListener TopClick) {
    // Every tracked setter follows the same pattern: store the field, set its bit under the lock
    // so executeBindings cannot clear it mid-update, notify @Bindable observers, then schedule a
    // rebind. For example, setTopClick sets 0x10, which is tested by the mask 0x10010 and
    // reattaches topLayout's listener.
    this.mTopClick = TopClick;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingVariableIds.topClick);
    super.requestRebind();
  }

  @Override
  public void setRootClick(@Nullable View.OnClickListener RootClick) {
    this.mRootClick = RootClick;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingVariableIds.rootClick);
    super.requestRebind();
  }

  public void setItemClick(@Nullable LoginRequiredClickListener ItemClick) {
    this.mItemClick = ItemClick;
  }

  public void setViewModel(@Nullable MineViewModel ViewModel) {
    // Bit 0x80 is part of both view-model masks, so replacing the view model re-reads both of its
    // LiveData fields and re-registers their observers.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BindingVariableIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setCardClick(@Nullable View.OnClickListener CardClick) {
    this.mCardClick = CardClick;
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BindingVariableIds.cardClick);
    super.requestRebind();
  }

  @Override
  public void setLinkClick(@Nullable View.OnClickListener LinkClick) {
    this.mLinkClick = LinkClick;
    synchronized(this) {
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BindingVariableIds.linkClick);
    super.requestRebind();
  }

  @Override
  public void setDataProvider(@Nullable SharedLiveData DataProvider) {
    // Bit 0x400 sits in both data-provider masks, so a new provider re-fetches the name text
    // LiveData and the second text LiveData.
    this.mDataProvider = DataProvider;
    synchronized(this) {
      dirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BindingVariableIds.dataProvider);
    super.requestRebind();
  }

  @Override
  public void setBottomClick(@Nullable View.OnClickListener BottomClick) {
    this.mBottomClick = BottomClick;
    synchronized(this) {
      dirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(BindingVariableIds.bottomClick);
    super.requestRebind();
  }

  @Override
  public void setAvatarClick(@Nullable LoginRequiredClickListener AvatarClick) {
    this.mAvatarClick = AvatarClick;
    synchronized(this) {
      dirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(BindingVariableIds.avatarClick);
    super.requestRebind();
  }

  @Override
  public void setTextClick(@Nullable LoginRequiredClickListener TextClick) {
    this.mTextClick = TextClick;
    synchronized(this) {
      dirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(BindingVariableIds.textClick);
    super.requestRebind();
  }

  @Override
  public void setBackgroundClick(@Nullable View.OnClickListener BackgroundClick) {
    this.mBackgroundClick = BackgroundClick;
    synchronized(this) {
      dirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(BindingVariableIds.backgroundClick);
    super.requestRebind();
  }

  @Override
  public void setCardActionClick(@Nullable View.OnClickListener CardActionClick) {
    this.mCardActionClick = CardActionClick;
    synchronized(this) {
      dirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(BindingVariableIds.cardActionClick);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passing the owner on to the card keeps its LiveData observers tied to the same lifecycle as
    // this binding's.
    super.setLifecycleOwner(lifecycleOwner);
    includeCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration, so slot 0 is the pay
    // button flag and slot 3 the text fetched via getAddressText; unknown slots return false and
    // cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onPayButtonShowChanged((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onAccountDetailChanged((MutableLiveData<AccountDetailInfo>) object, fieldId);
      case 2 :
        return onFirstTextChanged((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onSecondTextChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onPayButtonShowChanged(MutableLiveData<Boolean> ViewModelAbcPayBtnShow,
      int fieldId) {
    // Only a whole-value change, reported as the _all field id, sets the bit and returns true to
    // ask for a rebind.
    if (fieldId == BindingVariableIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onAccountDetailChanged(MutableLiveData<AccountDetailInfo> ViewModelAccountDetailInfo,
      int fieldId) {
    if (fieldId == BindingVariableIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onFirstTextChanged(MutableLiveData<String> DataProviderNameText,
      int fieldId) {
    if (fieldId == BindingVariableIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onSecondTextChanged(MutableLiveData<String> DataProviderAvatarUrl,
      int fieldId) {
    // Bit 0x8 feeds the avatar image mask 0x10408, so a new value here reloads the avatar.
    if (fieldId == BindingVariableIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and cleared under the lock; a setter that runs during the pass
      // sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener topClick = mTopClick;
    View.OnClickListener rootClick = mRootClick;
    MineViewModel viewModel = mViewModel;
    View.OnClickListener cardClick = mCardClick;
    View.OnClickListener linkClick = mLinkClick;
    SharedLiveData dataProvider = mDataProvider;
    View.OnClickListener bottomClick = mBottomClick;
    LoginRequiredClickListener avatarClick = mAvatarClick;
    LoginRequiredClickListener textClick = mTextClick;
    View.OnClickListener backgroundClick = mBackgroundClick;
    View.OnClickListener cardActionClick = mCardActionClick;
    MutableLiveData<Boolean> viewModelAbcPayBtnShow = null;
    MutableLiveData<AccountDetailInfo> viewModelAccountDetailInfo = null;
    MutableLiveData<String> dataProviderNameText = null;
    MutableLiveData<String> dataProviderAvatarUrl = null;
    String dataProviderAvatarUrlGet = null;
    // Each mask joins a variable's bit with 0x10000, so a full invalidation applies everything.
    // Masks for values read from LiveData also include the owner's bit, for example 0x10408 =
    // invalidate 0x10000 | dataProvider 0x400 | LiveData slot 3 0x8.
    long dirtyFlagsAndTopClick = dirtyFlags & 0x10010L;
    long dirtyFlagsAndRootClick = dirtyFlags & 0x10020L;
    long dirtyFlagsViewModelAbcPayBtnShow = dirtyFlags & 0x10081L;
    long dirtyFlagsViewModelAccountDetailInfo = dirtyFlags & 0x10082L;
    long dirtyFlagsAndCardClick = dirtyFlags & 0x10100L;
    long dirtyFlagsAndLinkClick = dirtyFlags & 0x10200L;
    long dirtyFlagsAndDataProviderNameText = dirtyFlags & 0x10404L;
    long dirtyFlagsAndDataProviderAvatarUrl = dirtyFlags & 0x10408L;
    long dirtyFlagsAndBottomClick = dirtyFlags & 0x10800L;
    long dirtyFlagsAndAvatarClick = dirtyFlags & 0x11000L;
    long dirtyFlagsAndTextClick = dirtyFlags & 0x12000L;
    long dirtyFlagsAndBackgroundClick = dirtyFlags & 0x14000L;
    long dirtyFlagsAndCardActionClick = dirtyFlags & 0x18000L;

    // 0x10083 combines both view-model masks, so this block runs when the view model or either of
    // its LiveData values has changed.
    if ((dirtyFlags & 0x10083L) != 0) {
        if (dirtyFlagsViewModelAbcPayBtnShow != 0) {
                if (viewModel != null) {
                    // read viewModel.abcPayBtnShow
                    viewModelAbcPayBtnShow = viewModel.getAbcPayBtnShow();
                }
                // Registering slot 0 with the freshly read LiveData replaces any earlier observer;
                // with a null view model, null is passed, which drops the observation, and the
                // card later receives null.
                updateLiveDataRegistration(0, viewModelAbcPayBtnShow);

                if (viewModelAbcPayBtnShow != null) {
                    // read viewModel.abcPayBtnShow.getValue()
                    viewModelAbcPayBtnShow.getValue();
                }
        }
        if (dirtyFlagsViewModelAccountDetailInfo != 0) {
                if (viewModel != null) {
                    // read viewModel.accountDetailInfo
                    viewModelAccountDetailInfo = viewModel.getAccountDetailInfo();
                }
                updateLiveDataRegistration(1, viewModelAccountDetailInfo);

                if (viewModelAccountDetailInfo != null) {
                    // read viewModel.accountDetailInfo.getValue()
                    viewModelAccountDetailInfo.getValue();
                }
        }
    }
    // 0x1040c is the union of the two data-provider masks, 0x10404 and 0x10408.
    if ((dirtyFlags & 0x1040cL) != 0) {
        if (dirtyFlagsAndDataProviderNameText != 0) {
                if (dataProvider != null) {
                    // read dataProvider.nameText
                    dataProviderNameText = dataProvider.getNameText();
                }
                updateLiveDataRegistration(2, dataProviderNameText);

                if (dataProviderNameText != null) {
                    // read dataProvider.nameText.getValue()
                    dataProviderNameText.getValue();
                }
        }
        if (dirtyFlagsAndDataProviderAvatarUrl != 0) {
                // The avatar source is the LiveData returned by getAddressText; its current value
                // becomes the URL passed to the image loader below, and it stays null if the
                // provider or the LiveData is null.
                if (dataProvider != null) {
                    // read dataProvider.avatarUrl
                    dataProviderAvatarUrl = dataProvider.getAddressText();
                }
                updateLiveDataRegistration(3, dataProviderAvatarUrl);

                if (dataProviderAvatarUrl != null) {
                    // read dataProvider.avatarUrl.getValue()
                    dataProviderAvatarUrlGet = dataProviderAvatarUrl.getValue();
                }
        }
    }
        if ((dirtyFlagsAndAvatarClick) != (0)) {
            this.avatarImage.setOnClickListener(avatarClick);
        }
        if ((dirtyFlagsAndDataProviderAvatarUrl) != (0)) {
            // Loads the URL into the avatar through Glide, supplying the same default drawable
            // twice; a null URL still reaches the loader.
            DataBindingAttr.loadImageWithGlide(this.avatarImage, dataProviderAvatarUrlGet, (Bitmap) null,
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.base_widget_mine_buyer_default_icon),
                    AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.base_widget_mine_buyer_default_icon), 1
            , (Integer) null, (RequestListener) null);
        }
        if ((dirtyFlagsAndBackgroundClick) != (0)) {
            this.backgroundImage.setOnClickListener(backgroundClick);
        }
        if ((dirtyFlagsViewModelAccountDetailInfo) != (0)) {
            // The card receives the LiveData object itself rather than its current value.
            this.includeCard.setAccountDetail(viewModelAccountDetailInfo);
        }
        if ((dirtyFlagsAndCardActionClick) != (0)) {
            this.includeCard.setCardClick(cardActionClick);
        }
        if ((dirtyFlagsViewModelAbcPayBtnShow) != (0)) {
            this.includeCard.setPayButtonShow(viewModelAbcPayBtnShow);
        }
        if ((dirtyFlagsAndRootClick) != (0)) {
            // rootClick is attached to the included card's root view, while cardActionClick above
            // goes to the card's own setter.
            this.includeCard.getRoot().setOnClickListener(rootClick);
        }
        if ((dirtyFlagsAndTextClick) != (0)) {
            this.titleText.setOnClickListener(textClick);
        }
        if ((dirtyFlagsAndDataProviderNameText) != (0)) {
            // The name LiveData is handed to MineBindingAdapters.bindNickName as an object, and
            // this call runs whenever the provider or that LiveData changes.
            MineBindingAdapters.bindNickName(this.titleText, dataProviderNameText);
        }
        if ((dirtyFlagsAndLinkClick) != (0)) {
            this.linkLayout.setOnClickListener(linkClick);
        }
        if ((dirtyFlagsAndTopClick) != (0)) {
            this.topLayout.setOnClickListener(topClick);
        }
        if ((dirtyFlagsAndCardClick) != (0)) {
            this.cardLayout.setOnClickListener(cardClick);
        }
        if ((dirtyFlagsAndBottomClick) != (0)) {
            this.bottomLayout.setOnClickListener(bottomClick);
        }
        // The card's pending bindings run last, so the values just set on it reach its views in
        // this same pass.
        executeBindingsOn(includeCard);
    }
}
