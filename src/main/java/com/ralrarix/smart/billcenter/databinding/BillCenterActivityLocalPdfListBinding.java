/*
 * Declares the binding for the local PDF list layout. The constructor stores three view references
 * from the subclass. The class holds three bindable variables: a toggle-edit listener, a primary
 * listener and a BillLocalFileListViewModel. The subclass must implement both listener setters so
 * that each one marks its own dirty bit and asks for a rebind. The getters only return the
 * protected fields, which can be null until the setters have run.
 */
package com.ralrarix.smart.billcenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.billcenter.viewmodel.BillLocalFileListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BillCenterActivityLocalPdfListBinding extends ViewDataBinding {

  @Bindable
  protected View.OnClickListener mToggleEditClickListener;
  @Bindable
  protected BillLocalFileListViewModel mViewModel;
  public final LinearLayout bottomLayout;
  public final SmartRefreshLayout refreshLayout;
  public final androidx.recyclerview.widget.RecyclerView fileList;
  @Bindable
  protected android.view.View.OnClickListener mPrimaryClickListener;

  protected BillCenterActivityLocalPdfListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, SmartRefreshLayout refreshLayout,
      RecyclerView fileList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.refreshLayout = refreshLayout;
    this.fileList = fileList;
  }

  public abstract void setToggleEditClickListener(
      @Nullable View.OnClickListener toggleEditClickListener);

  public abstract void setPrimaryClickListener(@Nullable android.view.View.OnClickListener primaryClickListener);

  @androidx.annotation.Nullable
  public View.OnClickListener getToggleEditClickListener() {
    return mToggleEditClickListener;
  }

  @androidx.annotation.Nullable
  public BillLocalFileListViewModel getViewModel() {
    return mViewModel;
  }

  @androidx.annotation.Nullable
  public android.view.View.OnClickListener getPrimaryClickListener() {
    return mPrimaryClickListener;
  }
}
