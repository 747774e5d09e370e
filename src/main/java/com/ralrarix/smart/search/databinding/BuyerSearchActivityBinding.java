/*
 * Declares the views and bindable variables of the buyer search screen, leaving the setters to the
 * concrete binding. The constructor receives views that are already resolved and keeps them in
 * final public fields. The view model and three click listeners sit in protected fields that a
 * subclass reads when it applies bindings, and the getters return whatever the setters last
 * stored.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangEditText;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.search.viewmodel.SearchViewModel;

public abstract class BuyerSearchActivityBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionBar;

    @NonNull
    public final PingfangEditText searchEditText;

    @NonNull
    public final AppCompatImageView clearImage;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final RecyclerView searchRecords;

    @NonNull
    public final PingfangTextview cancelText;

    /**
     * The concrete binding reads the view model's three LiveData through this field, and reads
     * them again whenever its setter marks the field dirty.
     */
    @Bindable
    protected SearchViewModel searchViewModel;

    @Bindable
    protected View.OnClickListener clearClickListener;

    @Bindable
    protected View.OnClickListener cancelClickListener;

    @Bindable
    protected View.OnClickListener backClickListener;

    /**
     * localFieldCount goes unchanged to ViewDataBinding and sets how many observable slots a
     * subclass may register. The view arguments must already be cast to these types by the caller.
     */
    protected BuyerSearchActivityBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout actionBar
            , PingfangEditText searchEditText
            , AppCompatImageView clearImage
            , AppCompatImageView backImage
            , LinearLayout historyLayout
            , RecyclerView searchRecords
            , PingfangTextview cancelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.searchEditText = searchEditText;
        this.clearImage = clearImage;
        this.backImage = backImage;
        this.historyLayout = historyLayout;
        this.searchRecords = searchRecords;
        this.cancelText = cancelText;
    }

    @Nullable
    public View.OnClickListener getClearClickListener() {
        return clearClickListener;
    }

    @Nullable
    public View.OnClickListener getCancelClickListener() {
        return cancelClickListener;
    }

    @Nullable
    public View.OnClickListener getBackClickListener() {
        return backClickListener;
    }

    /**
     * Abstract so the concrete binding can store the listener and also mark its own dirty bit,
     * which schedules the rebind that attaches the listener to its view.
     */
    public abstract void setClearClickListener(@Nullable View.OnClickListener clearClickListener);

    public abstract void setCancelClickListener(@Nullable View.OnClickListener cancelClickListener);

    public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

}
