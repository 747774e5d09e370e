/*
 * Keeps a product base-info form in step with a CreateProductViewModel in both directions. Setters
 * and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits. It then re-reads only the LiveData fields
 * whose own bit, the view-model bit or the invalidate-all bit is set, and registers each under a
 * local slot from 0 to 6. Finally it pushes text, hints, colors, enabled state and click listeners
 * to the views. Typing in the name and introduction fields flows back through two inverse
 * listeners into the view model's LiveData, and that marks the matching slots dirty for the next
 * pass.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.common.helper.ViewVisibilityHelper;
import com.ralrarix.smart.base.widget.font.PingfangRegularEditView;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.create_product.BindingVariables;
import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel;

/**
 * Concrete binding for a layout of 13 views: the superclass holds the RecyclerView, the container
 * layout and the two id-only text views, and this class holds the rest.
 */
public class CreateProductBaseInfoFragmentBindingImpl extends CreateProductBaseInfoFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, each mapped from its resource id
        // to its index in the bindings array; the private constructor later casts indices 10 to 12
        // into the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCategory, 10);
        sViewsWithIds.put(R.id.tvUnit, 11);
        sViewsWithIds.put(R.id.dynamicRecyclerView, 12);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener productNameListener = new InverseBindingListener() {
        // Runs when productNameEdit's text changes, once setTextWatcher has installed this
        // listener in executeBindings. It copies the current text into viewModel.productName.
        @Override
        public void onChange() {
            // Inverse of viewModel.productName.getValue()
            String productNameGetValue = TextViewBindingAdapter.getTextString(productNameEdit);
            // viewModel
            CreateProductViewModel viewModel = mViewModel;
            // While no view model or LiveData is present the typed text is not stored anywhere, so
            // text entered before setViewModel is lost from the model side.
            if (viewModel != null) {
                // viewModel.productName
                MutableLiveData<String> viewModelProductName = viewModel.getProductName();
                if (viewModelProductName != null) {
                    // This write makes the observed LiveData emit, which sets bit 0x40 and leads
                    // back to setText on this same view; TextViewBindingAdapter.setText skips text
                    // equal to what is shown, which keeps the round trip from repeating.
                    viewModelProductName.setValue(productNameGetValue);
                }
            }
        }
    };
    private InverseBindingListener productIntroductionListener = new InverseBindingListener() {
        // Same pattern as the name listener, for productIntroEdit and
        // viewModel.productIntroduction, which is observed under slot 1 with bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.productIntroduction.getValue()
            String productIntroductionGetValue = TextViewBindingAdapter.getTextString(productIntroEdit);
            // viewModel
            CreateProductViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.productIntroduction
                MutableLiveData<String> viewModelProductIntroduction = viewModel.getProductIntroduction();
                if (viewModelProductIntroduction != null) {
                    viewModelProductIntroduction.setValue(productIntroductionGetValue);
                }
            }
        }
    };
    /**
     * Holds one bit per input, as listed at the end of the class. Starting at all ones makes
     * hasPendingBindings report true even before the constructor's invalidateAll narrows it to the
     * invalidate-all bit.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    /**
     * Each view is taken from a fixed index of the bindings array (1 to 5 and 7 to 9, root at 0),
     * so these indices must match the layout order.
     */
    private final PingfangRegularTextview productSelectText;
    private final PingfangRegularEditView productNameEdit;
    private final PingfangRegularTextview productNameCountText;
    private final PingfangRegularEditView productIntroEdit;
    private final PingfangRegularTextview productIntroCountText;
    private final PingfangRegularTextview originTypeText;
    private final PingfangRegularTextview originText;
    private final PingfangRegularTextview unitText;

    public CreateProductBaseInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the root's 13 views into an array indexed by binding slot, and the
        // private constructor unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CreateProductBaseInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots onFieldChange handles (0 to 6). bindings[6]
        // becomes the container layout, and indices 10 to 12 are the id-only views from
        // sViewsWithIds.
        super(bindingComponent, root, 7
            , (RecyclerView) bindings[12]
            , (LinearLayout) bindings[6]
            , (PingfangRegularTextview) bindings[10]
            , (PingfangRegularTextview) bindings[11]
            );
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productSelectText = (PingfangRegularTextview) bindings[1];
        this.productSelectText.setTag(null);
        this.productNameEdit = (PingfangRegularEditView) bindings[2];
        this.productNameEdit.setTag(null);
        this.productNameCountText = (PingfangRegularTextview) bindings[3];
        this.productNameCountText.setTag(null);
        this.productIntroEdit = (PingfangRegularEditView) bindings[4];
        this.productIntroEdit.setTag(null);
        this.productIntroCountText = (PingfangRegularTextview) bindings[5];
        this.productIntroCountText.setTag(null);
        this.originTypeText = (PingfangRegularTextview) bindings[7];
        this.originTypeText.setTag(null);
        this.originText = (PingfangRegularTextview) bindings[8];
        this.originText.setTag(null);
        this.unitText = (PingfangRegularTextview) bindings[9];
        this.unitText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass, so the views are filled when that rebind runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only bit 12. Every mask in executeBindings
                // includes 0x1000, so the next pass recomputes every view and installs the text
                // watchers.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each known id goes through its setter, so the dirty bit, the property notification and
        // the rebind request all happen.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel) variable);
        }
        else if (BindingVariables.secondClickListener == variableId) {
            setSecondClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.fourthClickListener == variableId) {
            setFourthClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.firstClickListener == variableId) {
            setFirstClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.thirdClickListener == variableId) {
            setThirdClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Ids this layout does not declare leave everything untouched and report false to the
            // caller.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, then sets bit 7 (0x80). Every LiveData group mask includes 0x80, so
     * the next pass re-reads all seven LiveData fields of the new model and moves each slot's
     * registration to them.
     */
    public void setViewModel(com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row are folded into one pass.
        super.requestRebind();
    }
    /**
     * Each listener setter has the same shape with its own bit and target view: second 0x100 for
     * originText, fourth 0x200 for unitText, first 0x400 for productSelectText, third 0x800 for
     * container.
     */
    @Override
    public void setSecondClickListener(android.view.View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.secondClickListener);
        super.requestRebind();
    }
    @Override
    public void setFourthClickListener(android.view.View.OnClickListener FourthClickListener) {
        this.mFourthClickListener = FourthClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.fourthClickListener);
        super.requestRebind();
    }
    @Override
    public void setFirstClickListener(android.view.View.OnClickListener FirstClickListener) {
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingVariables.firstClickListener);
        super.requestRebind();
    }
    @Override
    public void setThirdClickListener(android.view.View.OnClickListener ThirdClickListener) {
        this.mThirdClickListener = ThirdClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingVariables.thirdClickListener);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits. localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, so these case numbers must match those calls.
     * Returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUnitDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onProductIntroductionChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onScopeSelectPositionChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onProductSelectStringChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onOriginDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onEditProductChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onProductNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Slots outside 0 to 6 mark nothing dirty.
        return false;
    }
    /**
     * Each handler ORs in the bit equal to 1 shifted left by its slot (slot 0 gives 0x1, slot 6
     * gives 0x40), and only for BindingVariables.all. Any other field id returns false and marks
     * nothing.
     */
    private boolean onUnitDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUnitDataString, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductIntroductionChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProductIntroduction, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onScopeSelectPositionChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelScopeSelectPosition, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductSelectStringChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProductSelectString, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onOriginDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOriginDataString, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEditProductChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditProduct, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onProductNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProductName, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that lands while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep every read in this pass on the same view model and listeners.
        CreateProductViewModel viewModel = mViewModel;
        View.OnClickListener secondClickListener = mSecondClickListener;
        View.OnClickListener fourthClickListener = mFourthClickListener;
        View.OnClickListener firstClickListener = mFirstClickListener;
        View.OnClickListener thirdClickListener = mThirdClickListener;
        // These are the defaults used when a source is null: length 0, null strings, color 0 and
        // editable false. Each apply block below uses the same mask as the block that computes its
        // values, so a skipped group never pushes these defaults.
        int viewModelProductIntroductionGetValueLength = 0;
        String productIntroCountTextValue = null;
        String viewModelProductIntroductionGetValue = null;
        int unitTextColor = 0;
        boolean editable = false;
        int productSelectTextColor = 0;
        String viewModelUnitDataStringGetValue = null;
        int viewModelProductNameGetValueLength = 0;
        String viewModelOriginDataStringGetValue = null;
        String viewModelProductNameGetValue = null;
        String productNameCountTextValue = null;
        String originTextHint = null;
        String originTypeTextValue = null;
        String viewModelProductSelectStringGetValue = null;

        // 0x10ff covers bits 0 to 7 and bit 12, the inputs that need a LiveData read; a change to
        // listeners only (bits 8 to 11) skips this whole section.
        if ((dirtyFlags & 0x10ffL) != 0) {
            // Each group mask is its slot bit plus 0x80 for the view model plus 0x1000 for
            // invalidate-all; for unitDataString that is 0x1 | 0x80 | 0x1000 = 0x1081.
            if ((dirtyFlags & 0x1081L) != 0) {
                MutableLiveData<String> viewModelUnitDataString = null;
                if (viewModel != null) {
                    // read viewModel.unitDataString
                    viewModelUnitDataString = viewModel.getUnitDataString();
                }
                // Registering under slot 0 observes the current LiveData, or drops observation
                // when it is null. It replaces whatever slot 0 watched before, so a new view model
                // stops the old one from driving this view.
                updateLiveDataRegistration(0, viewModelUnitDataString);
                if (viewModelUnitDataString != null) {
                    // read viewModel.unitDataString.getValue()
                    viewModelUnitDataStringGetValue = viewModelUnitDataString.getValue();
                }
            }
            if ((dirtyFlags & 0x1082L) != 0) {
                MutableLiveData<String> viewModelProductIntroduction = null;
                if (viewModel != null) {
                    // read viewModel.productIntroduction
                    viewModelProductIntroduction = viewModel.getProductIntroduction();
                }
                updateLiveDataRegistration(1, viewModelProductIntroduction);
                if (viewModelProductIntroduction != null) {
                    // read viewModel.productIntroduction.getValue()
                    viewModelProductIntroductionGetValue = viewModelProductIntroduction.getValue();
                }
                // A null introduction counts as length 0.
                if (viewModelProductIntroductionGetValue != null) {
                    // read viewModel.productIntroduction.getValue().length()
                    viewModelProductIntroductionGetValueLength = viewModelProductIntroductionGetValue.length();
                }
                // The count text is the length followed by the max string; for example, a
                // 12-character introduction gives "12" followed by create_product_basic_edit_max.
                productIntroCountTextValue = viewModelProductIntroductionGetValueLength + productIntroCountText.getResources().getString(R.string.create_product_basic_edit_max);
            }
            if ((dirtyFlags & 0x1084L) != 0) {
                MutableLiveData<Integer> viewModelScopeSelectPosition = null;
                if (viewModel != null) {
                    // read viewModel.scopeSelectPosition
                    viewModelScopeSelectPosition = viewModel.getScopeSelectPosition();
                }
                updateLiveDataRegistration(2, viewModelScopeSelectPosition);
                // read ViewDataBinding.safeUnbox(viewModel.scopeSelectPosition.getValue()) == 0
                boolean isDomestic = ViewDataBinding.safeUnbox(viewModelScopeSelectPosition != null ? viewModelScopeSelectPosition.getValue() : null) == 0;
                // safeUnbox turns a null Integer into 0, so a missing LiveData or value counts as
                // domestic. For example, scopeSelectPosition 1 gives isDomestic false, which
                // selects the foreign type text and the abroad origin hint.
                if ((dirtyFlags & 0x1084L) != 0) {
                    if (isDomestic) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The hint and the type text both come from the single isDomestic test, so they
                // switch together.
                originTextHint = originText.getResources().getString(isDomestic ? R.string.create_product_basic_origin_hint : R.string.create_product_basic_origin_abroad_hint);
                if (isDomestic) {
                    originTypeTextValue = originTypeText.getResources().getString(R.string.create_product_basic_domestic);
                } else {
                    originTypeTextValue = originTypeText.getResources().getString(R.string.create_product_basic_foreign);
                }
            }
            if ((dirtyFlags & 0x1088L) != 0) {
                MutableLiveData<String> viewModelProductSelectString = null;
                if (viewModel != null) {
                    // read viewModel.productSelectString
                    viewModelProductSelectString = viewModel.getProductSelectString();
                }
                updateLiveDataRegistration(3, viewModelProductSelectString);
                if (viewModelProductSelectString != null) {
                    // read viewModel.productSelectString.getValue()
                    viewModelProductSelectStringGetValue = viewModelProductSelectString.getValue();
                }
            }
            if ((dirtyFlags & 0x1090L) != 0) {
                MutableLiveData<String> viewModelOriginDataString = null;
                if (viewModel != null) {
                    // read viewModel.originDataString
                    viewModelOriginDataString = viewModel.getOriginDataString();
                }
                updateLiveDataRegistration(4, viewModelOriginDataString);
                if (viewModelOriginDataString != null) {
                    // read viewModel.originDataString.getValue()
                    viewModelOriginDataStringGetValue = viewModelOriginDataString.getValue();
                }
            }
            if ((dirtyFlags & 0x10a0L) != 0) {
                MutableLiveData<Boolean> viewModelEditProduct = null;
                if (viewModel != null) {
                    // read viewModel.editProduct
                    viewModelEditProduct = viewModel.getEditProduct();
                }
                updateLiveDataRegistration(5, viewModelEditProduct);
                // read ViewDataBinding.safeUnbox(viewModel.editProduct.getValue())
                boolean isEditProduct = ViewDataBinding.safeUnbox(viewModelEditProduct != null ? viewModelEditProduct.getValue() : null);
                // safeUnbox turns a null Boolean into false, so the fields stay editable unless
                // the view model holds true.
                if ((dirtyFlags & 0x10a0L) != 0) {
                    if (isEditProduct) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                    }
                }
                // In edit mode productSelectText and unitText use c_D0D0D0 and are disabled
                // through editable; otherwise they use c_333333 and are enabled.
                unitTextColor = getColorFromResource(unitText, isEditProduct ? R.color.c_D0D0D0 : R.color.c_333333);
                editable = !isEditProduct;
                if (isEditProduct) {
                    productSelectTextColor = getColorFromResource(productSelectText, R.color.c_D0D0D0);
                } else {
                    productSelectTextColor = getColorFromResource(productSelectText, R.color.c_333333);
                }
            }
            if ((dirtyFlags & 0x10c0L) != 0) {
                MutableLiveData<String> viewModelProductName = null;
                if (viewModel != null) {
                    // read viewModel.productName
                    viewModelProductName = viewModel.getProductName();
                }
                updateLiveDataRegistration(6, viewModelProductName);
                if (viewModelProductName != null) {
                    // read viewModel.productName.getValue()
                    viewModelProductNameGetValue = viewModelProductName.getValue();
                }
                if (viewModelProductNameGetValue != null) {
                    // read viewModel.productName.getValue().length()
                    viewModelProductNameGetValueLength = viewModelProductNameGetValue.length();
                }
                // The name count mirrors the introduction count; for example, a 3-character name
                // gives "3" followed by create_product_basic_edit_max.
                productNameCountTextValue = viewModelProductNameGetValueLength + productNameCountText.getResources().getString(R.string.create_product_basic_edit_max);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1800L) != 0) {
                // Listener blocks test only their own bit plus 0x1000, because listeners do not
                // depend on the view model; passing a null listener removes the previous one.
                this.container.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
                // Enabled state and color are applied together because both come from one
                // isEditProduct read.
                this.productSelectText.setEnabled(editable);
                this.productSelectText.setTextColor(productSelectTextColor);
                this.unitText.setEnabled(editable);
                this.unitText.setTextColor(unitTextColor);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
                this.productSelectText.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x1088L) != 0) {
                TextViewBindingAdapter.setText(this.productSelectText, viewModelProductSelectStringGetValue);
        }
        if ((dirtyFlags & 0x10c0L) != 0) {
                TextViewBindingAdapter.setText(this.productNameEdit, viewModelProductNameGetValue);
                // Passes the helper the current length, the limit message and 50; the introduction
                // below uses the same message resource and the same limit.
                ViewVisibilityHelper.setWordCountLimit(this.productNameEdit, viewModelProductNameGetValueLength, productNameEdit.getResources().getString(R.string.create_product_basic_max_50_word_count_limit), 50);
                TextViewBindingAdapter.setText(this.productNameCountText, productNameCountTextValue);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // Watchers are attached only when bit 12 is set, not on every data change, so
                // later passes leave them in place. The fixed count-text color is set here for the
                // same reason.
                TextViewBindingAdapter.setTextWatcher(this.productNameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, productNameListener);
                this.productNameCountText.setTextColor(getColorFromResource(productNameCountText, R.color.c_999999));
                TextViewBindingAdapter.setTextWatcher(this.productIntroEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, productIntroductionListener);
        }
        if ((dirtyFlags & 0x1082L) != 0) {
                TextViewBindingAdapter.setText(this.productIntroEdit, viewModelProductIntroductionGetValue);
                ViewVisibilityHelper.setWordCountLimit(this.productIntroEdit, viewModelProductIntroductionGetValueLength, productIntroEdit.getResources().getString(R.string.create_product_basic_max_50_word_count_limit), 50);
                TextViewBindingAdapter.setText(this.productIntroCountText, productIntroCountTextValue);
        }
        if ((dirtyFlags & 0x1084L) != 0) {
                TextViewBindingAdapter.setText(this.originTypeText, originTypeTextValue);
                // The hint follows scope, while originText's text comes separately from
                // originDataString under bit 0x10.
                this.originText.setHint(originTextHint);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
                // Tapping originText runs secondClickListener.
                this.originText.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x1090L) != 0) {
                TextViewBindingAdapter.setText(this.originText, viewModelOriginDataStringGetValue);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
                // Tapping unitText runs fourthClickListener, even while unitText is disabled in
                // edit mode, the listener stays assigned.
                this.unitText.setOnClickListener(fourthClickListener);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
                // Unit text comes from slot 0; a null value goes to setText as null.
                TextViewBindingAdapter.setText(this.unitText, viewModelUnitDataStringGetValue);
        }
    }
    // dirty flag
    /* flag bit 0 : ViewModel.unitDataString */
    /* flag bit 1 : ViewModel.productIntroduction */
    /* flag bit 2 : ViewModel.scopeSelectPosition */
    /* flag bit 3 : ViewModel.productSelectString */
    /* flag bit 4 : ViewModel.originDataString */
    /* flag bit 5 : ViewModel.editProduct */
    /* flag bit 6 : ViewModel.productName */
    /* flag bit 7 : ViewModel */
    /* flag bit 8 : secondClickListener */
    /* flag bit 9 : fourthClickListener */
    /* flag bit 10 : firstClickListener */
    /* flag bit 11 : thirdClickListener */
    /* flag bit 12 : invalidate all */
    /* flag bits 13, 17, 21 : false ViewDataBinding.safeUnbox(viewModel.editProduct.getValue()) */
    /* flag bits 14, 18, 22 : true  ViewDataBinding.safeUnbox(viewModel.editProduct.getValue()) */
    /* flag bits 15, 19 : false ViewDataBinding.safeUnbox(viewModel.scopeSelectPosition.getValue()) == 0 */
    /* flag bits 16, 20 : true  ViewDataBinding.safeUnbox(viewModel.scopeSelectPosition.getValue()) == 0 */
}
