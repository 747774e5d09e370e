/*
 * Wires the create-product layout's views to the view model and listeners through a dirty mask.
 * Each setter or observed LiveData change sets one bit and requests a rebind, and executeBindings
 * later reads and clears the mask and updates only the views whose inputs changed. The view
 * model's total and current step LiveData are registered as observed slots 0 and 1, so their
 * changes reach onFieldChange. The step values decide which of the skip, previous and next labels
 * are visible, and the three listeners are attached to those same labels.
 */
package com.ralrarix.smart.create_product.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.view.TopProgressView;
import com.ralrarix.smart.create_product.BR;
import com.ralrarix.smart.create_product.R;
import com.ralrarix.smart.create_product.viewmodel.CreateProductViewModel;

public class CreateProductActivityBindingImpl extends CreateProductActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 of the array that mapBindings returns hold views found only by id. Slots 0
        // to 3 hold the root and the three labels that carry bound expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topProgress, 4);
        sViewsWithIds.put(R.id.containerLayout, 5);
        sViewsWithIds.put(R.id.bottomLayout, 6);
        sViewsWithIds.put(R.id.line, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final PingfangRegularTextview skipTextView;
    @NonNull
    private final PingfangBoldTextview previousTextView;
    @NonNull
    private final PingfangBoldTextview nextTextView;

    /**
     * The constructor's invalidateAll replaces this all-ones start with 0x40. The remaining bits
     * are 0x8 for the previous listener, 0x10 for the next listener and 0x20 for the skip
     * listener.
     */
    private long mDirtyFlags = -1L;
    public CreateProductActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CreateProductActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 gives one observed slot each to the totalStep and currentStep LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[6]
            , (FrameLayout) bindings[5]
            , (Guideline) bindings[7]
            , (TopProgressView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skipTextView = (PingfangRegularTextview) bindings[1];
        this.skipTextView.setTag(null);
        this.previousTextView = (PingfangBoldTextview) bindings[2];
        this.previousTextView.setTag(null);
        this.nextTextView = (PingfangBoldTextview) bindings[3];
        this.nextTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is overwritten rather than ORed, because 0x40 alone satisfies every
                // mask tested in executeBindings.
                mDirtyFlags = 0x40L;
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
        // Unknown ids leave every field untouched and report false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CreateProductViewModel) variable);
        }
        else if (BR.previousClickListener == variableId) {
            setPreviousClickListener((View.OnClickListener) variable);
        }
        else if (BR.nextClickListener == variableId) {
            setNextClickListener((View.OnClickListener) variable);
        }
        else if (BR.skipClickListener == variableId) {
            setSkipClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CreateProductViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes executeBindings read both step LiveData again, because a new view
            // model carries its own.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPreviousClickListener(@Nullable View.OnClickListener previousClickListener) {
        this.previousClickListener = previousClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.previousClickListener);
        super.requestRebind();
    }
    @Override
    public void setNextClickListener(@Nullable View.OnClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.nextClickListener);
        super.requestRebind();
    }
    @Override
    public void setSkipClickListener(@Nullable View.OnClickListener skipClickListener) {
        this.skipClickListener = skipClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.skipClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is totalStep and slot 1 is currentStep, matching the ids passed to
        // updateLiveDataRegistration. Returning true asks for a rebind, and any other slot returns
        // false.
        switch (localFieldId) {
        case 0 :
            return onTotalStepChanged((MutableLiveData<Integer>) object, fieldId);
        case 1 :
            return onCurrentStepChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onTotalStepChanged(MutableLiveData<Integer> ViewModelTotalStep, int fieldId) {
        // The bit is set only for the whole-object field id. Any other id is ignored and reports
        // no rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCurrentStepChanged(MutableLiveData<Integer> ViewModelCurrentStep, int fieldId) {
        if (fieldId == BR.all) {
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
        // The mask is copied and zeroed under the lock, so a setter running during this pass sets
        // fresh bits that cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreateProductViewModel viewModel = this.viewModel;
        View.OnClickListener previousClickListener = this.previousClickListener;
        View.OnClickListener nextClickListener = this.nextClickListener;
        View.OnClickListener skipClickListener = this.skipClickListener;
        boolean skipVisible = false;
        boolean previousVisible = false;
        boolean nextVisible = false;

        // 0x1/0x2: totalStep/currentStep changed, 0x4: view model set, 0x40: full rebind
        if ((dirtyFlags & 0x47L) != 0) {
            MutableLiveData<Integer> viewModelTotalStep = null;
            MutableLiveData<Integer> viewModelCurrentStep = null;
            // With no view model, both LiveData stay null, which unregisters slots 0 and 1.
            if (viewModel != null) {
                viewModelTotalStep = viewModel.getTotalStep();
                viewModelCurrentStep = viewModel.getCurrentStep();
            }
            // Registration moves the observer onto the current LiveData objects, so a replaced
            // view model stops driving this binding.
            updateLiveDataRegistration(0, viewModelTotalStep);
            updateLiveDataRegistration(1, viewModelCurrentStep);
            Integer viewModelTotalStepGetValue = viewModelTotalStep != null ? viewModelTotalStep.getValue() : null;
            Integer viewModelCurrentStepGetValue = viewModelCurrentStep != null ? viewModelCurrentStep.getValue() : null;
            // safeUnbox turns a null Integer into 0, so an unset or missing LiveData counts as
            // step 0.
            int totalStep = ViewDataBinding.safeUnbox(viewModelTotalStepGetValue);
            int currentStep = ViewDataBinding.safeUnbox(viewModelCurrentStepGetValue);
            // Example: totalStep 3 and currentStep 2 give lastStep 2, so next is visible, previous
            // is hidden and skip is visible. currentStep 0 gives next hidden, previous visible and
            // skip hidden. With both steps 0, lastStep is -1 and all three labels are hidden.
            int lastStep = totalStep - 1;
            nextVisible = currentStep == lastStep;
            previousVisible = currentStep < lastStep;
            // A change to totalStep alone (bit 0x1) leaves skipVisible false here. The skip label
            // is not rebound in that case either, because its visibility update is guarded by the
            // same 0x46 mask.
            if ((dirtyFlags & 0x46L) != 0 && currentStep != 0) {
                skipVisible = true;
            }
        }
        // Each listener is reattached only when its own bit (0x20 skip, 0x8 previous, 0x10 next)
        // or the full-rebind bit is set.
        if ((dirtyFlags & 0x60L) != 0) {
            this.skipTextView.setOnClickListener(skipClickListener);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.skipTextView, skipVisible);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.previousTextView.setOnClickListener(previousClickListener);
        }
        // Previous and next depend on both steps, so this update uses 0x47, which includes the
        // totalStep bit that the skip update leaves out.
        if ((dirtyFlags & 0x47L) != 0) {
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.previousTextView, previousVisible);
            com.ralrarix.smart.base.common.helper.BindingAdapters.bindVisible(this.nextTextView, nextVisible);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.nextTextView.setOnClickListener(nextClickListener);
        }
    }
}
