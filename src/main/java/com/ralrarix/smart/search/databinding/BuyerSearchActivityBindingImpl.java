/*
 * Applies the buyer search screen's bindings. It pushes the view model's three LiveData into the
 * search field and the history section, attaches three click listeners, and writes edits from the
 * search field back into the view model. Each setter and each LiveData change ORs a bit into
 * mDirtyFlags under the object lock and requests a rebind. executeBindings then takes and clears
 * the bits in one step and touches only the views whose inputs changed. Bit 0x80 means a full
 * rebind and is part of every mask, so the first pass after construction sets every view.
 */
package com.ralrarix.smart.search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.widget.font.PingfangEditText;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.search.BindingVariables;
import com.ralrarix.smart.search.R;
import com.ralrarix.smart.search.viewmodel.SearchViewModel;

public class BuyerSearchActivityBindingImpl extends BuyerSearchActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These ids map to slots 6, 7 and 8 of the bindings array, which is why the private
        // constructor casts those slots to the action bar, history layout and records list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_action_bar, 6);
        sViewsWithIds.put(R.id.ll_history_content, 7);
        sViewsWithIds.put(R.id.rvSearchRecords, 8);
    }

    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView4;
    /**
     * Starts with every bit set, and the constructor then narrows it to the full-rebind bit 0x80
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public BuyerSearchActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 entries, slots 0 to 8, and the private constructor casts each one to a
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }


    private BuyerSearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, matching the three cases handled in onFieldChange.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[6]
                , (PingfangEditText) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[5]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[8]
                , (PingfangTextview) bindings[3]
        );
        // Clears the view tags once the views are stored in fields.
        this.searchEditText.setTag(null);
        this.clearImage.setTag(null);
        this.backImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass with only the full-rebind bit set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 on its own already satisfies every mask in
            // executeBindings.
            mDirtyFlags = 0x80L;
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
        // Returns false for an id it does not handle, so the caller can tell the variable was not
        // taken. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        } else if (BindingVariables.clearClickListener == variableId) {
            setClearClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.backClickListener == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        } else if (BindingVariables.cancelClickListener == variableId) {
            setCancelClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x8, which falls inside the 0x89, 0x8a and 0x8c masks. The next pass therefore
     * reads and registers all three LiveData again from the new view model, or registers null for
     * them when the model is null.
     */
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.searchViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClearClickListener(@Nullable View.OnClickListener ClearClickListener) {
        this.clearClickListener = ClearClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.clearClickListener);
        super.requestRebind();
    }

    @Override
    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.backClickListener);
        super.requestRebind();
    }

    @Override
    public void setCancelClickListener(@Nullable View.OnClickListener CancelClickListener) {
        this.cancelClickListener = CancelClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.cancelClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the history flag, 1
        // the goods-search flag, 2 the search text. An unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onHasSearchRecordsChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onGoodsSearchChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onSearchContentChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onHasSearchRecordsChanged(MutableLiveData<Boolean> HasSearchRecords, int fieldId) {
        // Only the whole-object change id _all counts as a change for a LiveData. Any other id
        // leaves the flags untouched and returns false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onGoodsSearchChanged(MutableLiveData<Boolean> GoodsSearch, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSearchContentChanged(MutableLiveData<String> SearchContent, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change that arrives mid-pass sets fresh
        // bits and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so the whole pass works from one snapshot.
        SearchViewModel viewModel = searchViewModel;
        View.OnClickListener clearClickListener = this.clearClickListener;
        View.OnClickListener backClickListener = this.backClickListener;
        View.OnClickListener cancelClickListener = this.cancelClickListener;
        MutableLiveData<Boolean> hasSearchRecords = null;
        MutableLiveData<Boolean> goodsSearch = null;
        MutableLiveData<String> searchContent = null;
        boolean hasSearchRecordsValue = false;
        boolean goodsSearchValue = false;
        String searchEditTextHint = null;
        String searchContentValue = null;

        // 0x8f covers the three LiveData bits, the view model bit and the full bit, so a change to
        // a listener alone skips every view model read.
        if ((dirtyFlags & 0x8fL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasSearchRecords
                        hasSearchRecords = viewModel.getHasSearchRecords();
                    }
                    // Points slot 0 at the current LiveData. A null view model passes null here,
                    // so the slot no longer tracks the earlier LiveData.
                    updateLiveDataRegistration(0, hasSearchRecords);

                // safeUnbox turns a null LiveData or a null value into false.
                hasSearchRecordsValue = ViewDataBinding.safeUnbox(hasSearchRecords != null ? hasSearchRecords.getValue() : null);
            }
            if ((dirtyFlags & 0x8aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isGoodsSearch
                        goodsSearch = viewModel.isGoodsSearch();
                    }
                    updateLiveDataRegistration(1, goodsSearch);

                goodsSearchValue = ViewDataBinding.safeUnbox(goodsSearch != null ? goodsSearch.getValue() : null);
            // Example: if only isGoodsSearch emits, onGoodsSearchChanged sets 0x2. 0x2 hits 0x8f
            // and 0x8a but not 0x89 or 0x8c, so only the hint is recomputed and set, and the text
            // and history visibility are left as they were.
            if((dirtyFlags & 0x8aL) != 0) {
                if(goodsSearchValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // true picks the goods tip string, and false or a null value picks the shop
                    // tip string.
                    if (goodsSearchValue) {
                        // read searchEditText.getResources()::getString
                        searchEditTextHint = searchEditText.getResources().getString(R.string.buyer_search_goods_warm_tips);
                    }
                    else {
                        // read searchEditText.getResources()::getString
                        searchEditTextHint = searchEditText.getResources().getString(R.string.buyer_search_shop_warm_tips);
                    }
            }
            if ((dirtyFlags & 0x8cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSearchContent()
                        searchContent = viewModel.getSearchContent();
                    }
                    updateLiveDataRegistration(2, searchContent);


                // A null LiveData leaves searchContentValue null, which setText shows as empty
                // text.
                if (searchContent != null) {
                    // read androidx.lifecycle.MutableLiveData<java.lang.String>::getValue()
                    searchContentValue = searchContent.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            this.searchEditText.setHint(searchEditTextHint);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // TextViewBindingAdapter.setText returns early when the text already matches, so text
            // echoed back through the inverse listener does not start a loop.
            TextViewBindingAdapter.setText(this.searchEditText, searchContentValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The watcher is attached only on a full rebind, because the inverse listener object
            // never changes.
            TextViewBindingAdapter.setTextWatcher(this.searchEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.clearImage.setOnClickListener(clearClickListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.backImage.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // Passes the history flag to BindingAdapters.bindVisible for the ConstraintLayout held
            // at slot 4.
            BindingAdapters.bindVisible(this.mboundView4, hasSearchRecordsValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.cancelText.setOnClickListener(cancelClickListener);
        }
    }
    @Nullable
    private InverseBindingListener searchEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchContent.value
            String callbackArg0 = TextViewBindingAdapter.getTextString(searchEditText);
            // localize variables for thread safety
            // viewModel.searchContent
            MutableLiveData<String> searchContent = null;
            // viewModel
            SearchViewModel viewModel = searchViewModel;

            if (viewModel != null) {

                // read viewModel.getSearchContent()
                searchContent = viewModel.getSearchContent();

                if (searchContent != null) {

                    // read androidx.lifecycle.MutableLiveData<java.lang.String>::setValue((java.lang.String) callbackArg_0)
                    searchContent.setValue(callbackArg0);
                }
            }
        }
    };
}
