/*
 * Binds the verify-card screen through a bitmask of pending changes. Setters and LiveData
 * callbacks set bits and request a rebind. executeBindings then takes and clears the mask under
 * the object lock, re-registers observers on the view model's five LiveData fields, derives
 * display values, and writes only the affected views. The amount field is two-way: an edit flows
 * back through an inverse listener into the view model, and that change flows forward again. The
 * view model and listeners must be set through the setters so their bits are raised.
 */
package com.ralrarix.smart.seller.mine.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr;
import com.ralrarix.smart.base.widget.font.JDzhengheiRegularEditViewHintFontSize;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.base.widget.font.PingfangButton;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.seller.mine.BindingVariables;
import com.ralrarix.smart.seller.mine.R;
import com.ralrarix.smart.seller.mine.binding.BankCardTextHelper;
import com.ralrarix.smart.seller.mine.repository.data.BindCardInfoBean;
import com.ralrarix.smart.seller.mine.repository.data.BindCardStatusInfoBean;
import com.ralrarix.smart.seller.mine.viewmodel.VerifyCardViewModel;

import java.util.ArrayList;

public class SellerMineVerifyCardActivityBindingImpl extends SellerMineVerifyCardActivityBinding {
   private static final IncludedLayouts includedLayouts = null;
   /**
    * Maps the two views that have no binding tag to their slots, 10 and 11, in the array that
    * mapBindings fills. Slots 0 to 9 are found through their tags.
    */
   private static final SparseIntArray viewIdToIndex = new SparseIntArray();
   // Writes the edited amount back into the view model (two-way binding).
   private InverseBindingListener amountChangeListener = new InverseBindingListener() {
      @Override
      public void onChange() {
         String amount = TextViewBindingAdapter.getTextString(SellerMineVerifyCardActivityBindingImpl.this.amountEdit);
         VerifyCardViewModel viewModel = SellerMineVerifyCardActivityBindingImpl.this.viewModel;
         if (viewModel != null) {
            MutableLiveData<String> paymentVerificationAmount = viewModel.getPaymentVerificationAmount();
            if (paymentVerificationAmount != null) {
               paymentVerificationAmount.setValue(amount);
            }
         }
      }
   };
   // Bits 0-4: observed live data, 5-8: variables, 9: initial binding.
   private long dirtyFlags = -1L;
   private final ConstraintLayout rootLayout;
   private final AppCompatImageView backButton;
   private final PingfangRegularTextview accountNameText;
   private final PingfangBoldTextview bankNameText;
   private final PingfangRegularTextview reminderText;
   private final JDzhengheiRegularEditViewHintFontSize amountEdit;
   private final ImageView tipIcon;
   private final PingfangRegularTextview errorText;
   private final PingfangButton submitButton;

   static {
      viewIdToIndex.put(R.id.flActionBar, 10);
      viewIdToIndex.put(R.id.clBankInfo, 11);
   }

   public SellerMineVerifyCardActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Scans the inflated tree for 12 views. No included layouts are declared, so includedLayouts
      // is null.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdToIndex));
   }

   private SellerMineVerifyCardActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 5 is the number of LiveData observer slots (indices 0 to 4) used by
      // updateLiveDataRegistration, matching the cases in onFieldChange.
      super(bindingComponent, root, 5, (ConstraintLayout)bindings[11], (FrameLayout)bindings[10], (AppCompatImageView)bindings[2]);
      // Clearing each bound view's tag removes the marker that mapBindings used to locate it.
      this.bankImage.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.backButton = (AppCompatImageView)bindings[1];
      this.backButton.setTag((Object)null);
      this.accountNameText = (PingfangRegularTextview)bindings[3];
      this.accountNameText.setTag((Object)null);
      this.bankNameText = (PingfangBoldTextview)bindings[4];
      this.bankNameText.setTag((Object)null);
      this.reminderText = (PingfangRegularTextview)bindings[5];
      this.reminderText.setTag((Object)null);
      this.amountEdit = (JDzhengheiRegularEditViewHintFontSize)bindings[6];
      this.amountEdit.setTag((Object)null);
      this.tipIcon = (ImageView)bindings[7];
      this.tipIcon.setTag((Object)null);
      this.errorText = (PingfangRegularTextview)bindings[8];
      this.errorText.setTag((Object)null);
      this.submitButton = (PingfangButton)bindings[9];
      this.submitButton.setTag((Object)null);
      this.setRootTag(root);
      // Sets only bit 512, which every mask in executeBindings includes, so the first pass binds
      // every view and attaches the text watcher.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Assigning instead of OR-ing drops any pending bits. This loses nothing, because 512
         // alone already selects every group.
         this.dirtyFlags = 512L;
      }

      this.requestRebind();
   }

   public boolean hasPendingBindings() {
      synchronized(this) {
         // A nonzero mask means some change has not yet been applied by executeBindings.
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * Dispatches on the BindingVariables id. Any unknown id returns false, telling the caller the
    * variable does not belong to this layout.
    */
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      if (BindingVariables.viewModel == variableId) {
         this.setViewModel((VerifyCardViewModel)variable);
         handled = true;
      } else if (BindingVariables.backClickListener == variableId) {
         this.setBackClickListener((View.OnClickListener)variable);
         handled = true;
      } else if (BindingVariables.submitClickListener == variableId) {
         this.setSubmitClickListener((View.OnClickListener)variable);
         handled = true;
      } else {
         if (BindingVariables.tipClickListener != variableId) {
            return false;
         }

         this.setTipClickListener((View.OnClickListener)variable);
         handled = true;
      }

      return handled;
   }

   /**
    * Bit 32 is part of every LiveData group mask (545 through 560). A new view model therefore
    * re-registers all five observers on the next pass, while the click listeners are left
    * untouched.
    */
   public void setViewModel(VerifyCardViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(BindingVariables.viewModel);
      super.requestRebind();
   }

   /**
    * Bit 64 together with 512 forms mask 576, so only the back button's listener is rebound.
    */
   public void setBackClickListener(View.OnClickListener backClickListener) {
      this.backClickListener = backClickListener;
      synchronized(this) {
         this.dirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(BindingVariables.backClickListener);
      super.requestRebind();
   }

   /**
    * Bit 128 (mask 640) rebinds only the submit button. The tip setter below does the same with
    * bit 256 (mask 768) for the tip icon.
    */
   public void setSubmitClickListener(View.OnClickListener submitClickListener) {
      this.submitClickListener = submitClickListener;
      synchronized(this) {
         this.dirtyFlags |= 128L;
      }

      this.notifyPropertyChanged(BindingVariables.submitClickListener);
      super.requestRebind();
   }

   public void setTipClickListener(View.OnClickListener tipClickListener) {
      this.tipClickListener = tipClickListener;
      synchronized(this) {
         this.dirtyFlags |= 256L;
      }

      this.notifyPropertyChanged(BindingVariables.tipClickListener);
      super.requestRebind();
   }

   /**
    * Called when an observed LiveData notifies. localFieldId is the slot passed to
    * updateLiveDataRegistration; for example, slot 3 is the payment amount. Returning true tells
    * the base class to schedule a rebind.
    */
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean result;
      switch(localFieldId) {
      case 0:
         result = this.onFailurePromptChanged((MutableLiveData)object, fieldId);
         break;
      case 1:
         result = this.onBindCardInfoChanged((MutableLiveData)object, fieldId);
         break;
      case 2:
         result = this.onVerifyFailureChanged((MutableLiveData)object, fieldId);
         break;
      case 3:
         result = this.onPaymentAmountChanged((MutableLiveData)object, fieldId);
         break;
      case 4:
         result = this.onBindCardStatusChanged((MutableLiveData)object, fieldId);
         break;
      default:
         result = false;
      }

      return result;
   }

   /**
    * Each of the five handlers below sets a single bit (1, 2, 4, 8 or 16) and does so only for the
    * _all notification. Any other field id is ignored and reports no change.
    */
   private boolean onFailurePromptChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
      boolean changed;
      if (fieldId == BindingVariables._all) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      } else {
         changed = false;
      }

      return changed;
   }

   private boolean onBindCardInfoChanged(MutableLiveData<ArrayList<BindCardInfoBean>> LiveData, int fieldId) {
      boolean changed;
      if (fieldId == BindingVariables._all) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            changed = true;
         }
      } else {
         changed = false;
      }

      return changed;
   }

   private boolean onVerifyFailureChanged(MutableLiveData<String> LiveData, int fieldId) {
      boolean changed;
      if (fieldId == BindingVariables._all) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            changed = true;
         }
      } else {
         changed = false;
      }

      return changed;
   }

   private boolean onPaymentAmountChanged(MutableLiveData<String> LiveData, int fieldId) {
      boolean changed;
      if (fieldId == BindingVariables._all) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            changed = true;
         }
      } else {
         changed = false;
      }

      return changed;
   }

   private boolean onBindCardStatusChanged(MutableLiveData<BindCardStatusInfoBean> LiveData, int fieldId) {
      boolean changed;
      if (fieldId == BindingVariables._all) {
         synchronized(this) {
            this.dirtyFlags |= 16L;
            changed = true;
         }
      } else {
         changed = false;
      }

      return changed;
   }

   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         // Snapshotting and clearing the mask under the lock means a change arriving mid-pass sets
         // bits for a fresh pass rather than being lost.
         this.dirtyFlags = 0L;
      }

      VerifyCardViewModel viewModel = this.viewModel;
      View.OnClickListener backClickListener = this.backClickListener;
      View.OnClickListener submitClickListener = this.submitClickListener;
      View.OnClickListener tipClickListener = this.tipClickListener;
      String cardNumberFormatted;
      String errorString;
      boolean hasError;
      String amountText;
      boolean hasAmount;
      String randomAmountReminderString;
      String accountName;
      String bankName;
      String bankImageUrl;
      boolean promptVisible;
      // 575 covers bits 0 to 5 plus 512, so any LiveData change, a new view model, or the first
      // pass enters this block. Otherwise every derived value stays null or false, and only the
      // listener bits below can apply.
      if ((dirtyFlags & 575L) != 0L) {
         if ((dirtyFlags & 545L) != 0L) {
            MutableLiveData<Boolean> failurePromptLiveData = null;
            if (viewModel != null) {
               failurePromptLiveData = viewModel.getFailurePrompt();
            }

            // Re-registering moves the observer onto whatever LiveData the current view model
            // returns. With a null view model, null is passed, which clears slot 0.
            this.updateLiveDataRegistration(0, failurePromptLiveData);
            Boolean promptValue = failurePromptLiveData != null ? failurePromptLiveData.getValue() : null;
            // safeUnbox turns a null Boolean into false, so the error text stays hidden until the
            // prompt holds a value.
            promptVisible = ViewDataBinding.safeUnbox(promptValue);
         } else {
            promptVisible = false;
         }

         BindCardInfoBean boundCard = null;
         // 546 is 512 + 32 + 2. Only the first card in the list is shown, and a null list leaves
         // all four card fields null.
         if ((dirtyFlags & 546L) != 0L) {
            MutableLiveData<ArrayList<BindCardInfoBean>> bindCardInfoLiveData = null;
            if (viewModel != null) {
               bindCardInfoLiveData = viewModel.getBindCardInfoData();
            }

            this.updateLiveDataRegistration(1, bindCardInfoLiveData);
            ArrayList<BindCardInfoBean> bindCardList = null;
            if (bindCardInfoLiveData != null) {
               bindCardList = bindCardInfoLiveData.getValue();
            }

            if (bindCardList != null) {
               boundCard = bindCardList.get(0);
            }
         }

         if (boundCard != null) {
            cardNumberFormatted = boundCard.getBankCardNo();
            bankName = boundCard.getBankName();
            bankImageUrl = boundCard.getBankImageUrl();
            accountName = boundCard.getAccountName();
         } else {
            cardNumberFormatted = null;
            accountName = null;
            bankName = null;
            bankImageUrl = null;
         }

         if ((dirtyFlags & 548L) != 0L) {
            MutableLiveData<String> errorStringLiveData = null;
            if (viewModel != null) {
               errorStringLiveData = viewModel.getVerifyFailurePrompt();
            }

            this.updateLiveDataRegistration(2, errorStringLiveData);
            if (errorStringLiveData != null) {
               errorString = errorStringLiveData.getValue();
            } else {
               errorString = null;
            }

            // For example, a null or "" failure text gives hasError false, which later swaps in
            // the generic unknown-error string.
            hasError = !TextUtils.isEmpty(errorString);
            if ((dirtyFlags & 548L) != 0L) {
               if (hasError) {
                  dirtyFlags |= 2048L;
               } else {
                  dirtyFlags |= 1024L;
               }
            }
         } else {
            errorString = null;
            hasError = false;
         }

         if ((dirtyFlags & 552L) != 0L) {
            MutableLiveData<String> amountLiveData = null;
            if (viewModel != null) {
               amountLiveData = viewModel.getPaymentVerificationAmount();
            }

            this.updateLiveDataRegistration(3, amountLiveData);
            amountText = amountLiveData != null ? amountLiveData.getValue() : null;
            // hasAmount drives the tip icon, which appears only once the amount field holds some
            // text.
            hasAmount = !TextUtils.isEmpty(amountText);
         } else {
            amountText = null;
            hasAmount = false;
         }

         if ((dirtyFlags & 560L) != 0L) {
            MutableLiveData<BindCardStatusInfoBean> cardStatusLiveData = null;
            if (viewModel != null) {
               cardStatusLiveData = viewModel.getBindCardStatusInfoData();
            }

            this.updateLiveDataRegistration(4, cardStatusLiveData);
            BindCardStatusInfoBean cardStatusInfo = null;
            if (cardStatusLiveData != null) {
               cardStatusInfo = cardStatusLiveData.getValue();
            }

            // A missing status or date unboxes to 0 before formatting. The formatted result fills
            // the single argument of the reminder string resource.
            String verifyDate = com.ralrarix.smart.base.common.helper.BindingAdapters.formatDateOrLongTerm(ViewDataBinding.safeUnbox(cardStatusInfo != null ? cardStatusInfo.getBankVerifyDate() : null));
            randomAmountReminderString = this.reminderText.getResources().getString(R.string.seller_mine_random_amount_reminder, verifyDate);
         } else {
            randomAmountReminderString = null;
         }
      } else {
         accountName = null;
         bankName = null;
         randomAmountReminderString = null;
         promptVisible = false;
         errorString = null;
         cardNumberFormatted = null;
         amountText = null;
         hasAmount = false;
         hasError = false;
         bankImageUrl = null;
      }

      // Each listener mask pairs its own bit with 512. Listeners are therefore attached on the
      // first pass, and afterwards only when their own setter runs.
      long backClickChange = dirtyFlags & 576L;
      long submitClickChange = dirtyFlags & 640L;
      long tipClickChange = dirtyFlags & 768L;
      long errorChange = dirtyFlags & 548L;
      if (errorChange != 0L) {
         // Fall back to a generic message when no failure text is given.
         if (!hasError) {
            errorString = this.errorText.getResources().getString(R.string.seller_mine_unknown_error);
         }
      } else {
         errorString = null;
      }

      if ((dirtyFlags & 546L) != 0L) {
         // Loads bankImageUrl into the bank logo through Glide, showing the wait icon both as
         // placeholder and on error.
         Drawable placeholderDrawable = getDrawableFromResource(this.bankImage, R.drawable.base_widget_ic_wait_icon);
         Drawable errorDrawable = getDrawableFromResource(this.bankImage, R.drawable.base_widget_ic_wait_icon);
         DataBindingAttr.loadImageWithGlide(this.bankImage, bankImageUrl, (android.graphics.Bitmap) null, placeholderDrawable, errorDrawable, (Integer)null, (Integer)null, (com.bumptech.glide.request.RequestListener) null);
         TextViewBindingAdapter.setText(this.accountNameText, accountName);
         // The bank name and card number go into one text view, combined by BankCardTextHelper.
         BankCardTextHelper.setBankCardText(this.bankNameText, bankName, cardNumberFormatted);
      }

      if (backClickChange != 0L) {
         this.backButton.setOnClickListener(backClickListener);
      }

      if ((dirtyFlags & 560L) != 0L) {
         TextViewBindingAdapter.setText(this.reminderText, randomAmountReminderString);
      }

      if ((dirtyFlags & 552L) != 0L) {
         // This also runs after the inverse listener updates the LiveData.
         // TextViewBindingAdapter.setText skips text equal to what is shown, so the user's own
         // edit is not written back over itself and the round trip stops.
         TextViewBindingAdapter.setText(this.amountEdit, amountText);
         com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.tipIcon, hasAmount);
      }

      if ((dirtyFlags & 512L) != 0L) {
         // The watcher is attached only on the first pass (bit 512). Later passes keep it, so
         // edits keep reaching amountChangeListener.
         TextViewBindingAdapter.setTextWatcher(this.amountEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.amountChangeListener);
      }

      if (tipClickChange != 0L) {
         this.tipIcon.setOnClickListener(tipClickListener);
      }

      if (errorChange != 0L) {
         // Text and visibility are set separately: the text follows the verify-failure string (bit
         // 4), while visibility follows the failure prompt (bit 0). The message can therefore be
         // set while hidden.
         TextViewBindingAdapter.setText(this.errorText, errorString);
      }

      if ((dirtyFlags & 545L) != 0L) {
         // Mask 545 is 512 + 32 + 1, so visibility updates on the first pass, on a new view model,
         // or on a failure-prompt change.
         com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.errorText, promptVisible);
      }

      if (submitClickChange != 0L) {
         this.submitButton.setOnClickListener(submitClickListener);
      }
   }
}
