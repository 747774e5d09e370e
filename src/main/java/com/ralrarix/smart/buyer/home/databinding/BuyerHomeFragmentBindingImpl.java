/*
 * Keeps one dirty bit per variable plus one for the watched LiveData. Each setter sets its bit and
 * requests a rebind, and onFieldChange sets the LiveData bit. executeBindings takes and clears the
 * bits under a lock, then updates only the views whose inputs changed. The constructor maps seven
 * views, clears their tags and forces a full first pass.
 */
package com.ralrarix.smart.buyer.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrarix.smart.base.common.helper.BindingAdapters;
import com.ralrarix.smart.base.container.listener.CheckLoginClickListener;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.home.BindingVariableIds;
import com.ralrarix.smart.buyer.home.R;
import com.ralrarix.smart.buyer.home.viewmodel.HomeViewModel;

/**
 * Binds the three click listeners and shows the sign-in bar while vmId.loginInfo is true (signed
 * out).
 */
public class BuyerHomeFragmentBindingImpl extends BuyerHomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // slots 0..4 by tag (root, tvChangeRole, llLogin, tvTextOne, tvTextTwo); 5..6 by id
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMarket, 5);
        sViewsWithIds.put(R.id.fl_cms, 6);
    }

    private final LinearLayout mboundView0;
    // bits: 0 vmId.loginInfo, 1 loginClickListener, 2 textOne, 3 textTwo, 4 vmId, 5 invalidateAll
    private long mDirtyFlags = -1L;

    public BuyerHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BuyerHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: flCms is slot 6 and tvChangeRole is slot 1.
        super(bindingComponent, root, 1, (FrameLayout) bindings[6], (LinearLayout) bindings[2],
                (TextView) bindings[1], (PingfangTextview) bindings[5], (TextView) bindings[3],
                (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Layout tags are cleared once mapped, leaving getTag free for app code.
        this.mboundView0.setTag(null);
        this.llLogin.setTag(null);
        this.tvChangeRole.setTag(null);
        this.tvTextOne.setTag(null);
        this.tvTextTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment of 0x20 is enough, because every mask in executeBindings includes
            // that bit.
            mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout lacks, such as _all; a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BindingVariableIds.loginClickListener == variableId) {
            setLoginClickListener((CheckLoginClickListener) variable);
        } else if (BindingVariableIds.textOneClickListener == variableId) {
            setTextOneClickListener((View.OnClickListener) variable);
        } else if (BindingVariableIds.textTwoClickListener == variableId) {
            setTextTwoClickListener((View.OnClickListener) variable);
        } else if (BindingVariableIds.vmId == variableId) {
            setVmId((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginClickListener(CheckLoginClickListener loginClickListener) {
        // The field is written first, then the dirty bit and the rebind request, so the scheduled
        // pass reads the new listener; the other three setters keep the same order.
        this.mLoginClickListener = loginClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.loginClickListener);
        super.requestRebind();
    }

    @Override
    public void setTextOneClickListener(View.OnClickListener textOneClickListener) {
        this.mTextOneClickListener = textOneClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.textOneClickListener);
        super.requestRebind();
    }

    @Override
    public void setTextTwoClickListener(View.OnClickListener textTwoClickListener) {
        this.mTextTwoClickListener = textTwoClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.textTwoClickListener);
        super.requestRebind();
    }

    @Override
    public void setVmId(HomeViewModel vmId) {
        this.mVmId = vmId;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariableIds.vmId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loginInfo LiveData registered in executeBindings, and LiveData reports
        // every change as _all. Returning true makes the caller schedule a rebind.
        if (localFieldId == 0 && fieldId == BindingVariableIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during binding sets bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel vmId = this.mVmId;
        MutableLiveData<Boolean> loginInfo = null;
        boolean signedOut = false;
        // 0x31 = loginInfo (0x1) | vmId (0x10) | all (0x20): both a new view model and a new value
        // re-read visibility.
        if ((dirtyFlags & 0x31L) != 0) {
            if (vmId != null) {
                loginInfo = vmId.getLoginInfo();
            }
            // Moves the slot-0 observation to the current LiveData, or drops it when vmId is null.
            updateLiveDataRegistration(0, loginInfo);
            if (loginInfo != null) {
                // A null view model, a null LiveData and a null value all leave signedOut false.
                signedOut = Boolean.TRUE.equals(loginInfo.getValue());
            }
            BindingAdapters.bindVisible(this.llLogin, signedOut);
        }
        // 0x22 means the loginClickListener bit or a full pass.
        if ((dirtyFlags & 0x22L) != 0) {
            // loginClickListener is attached to tvChangeRole, not to llLogin.
            this.tvChangeRole.setOnClickListener(mLoginClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // 0x24 here and 0x28 below follow the same rule for the two text listeners; passing
            // null removes the listener.
            this.tvTextOne.setOnClickListener(mTextOneClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.tvTextTwo.setOnClickListener(mTextTwoClickListener);
        }
    }
}
