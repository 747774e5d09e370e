/*
 * Base type for the search result screen layout. It exposes the screen's views as final fields and
 * holds three bindable click listeners plus the bindable SearchResultModel. The constructor
 * receives each view already resolved and stores it, while the subclass supplies the listener
 * setters and chooses which views get bound. Each getter returns the listener last stored, or null
 * before one is set.
 */
package com.ralrarix.smart.search.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralrarix.smart.base.widget.font.PingfangBoldTextview;
import com.ralrarix.smart.base.widget.font.PingfangEditText;
import com.ralrarix.smart.search.ui.spinner.NiceSpinner;
import com.ralrarix.smart.search.viewmodel.SearchResultModel;

public abstract class BuyerSearchResultActivityBinding extends ViewDataBinding {
    public final AppCompatImageView actionImage;
    @Bindable
    protected View.OnClickListener actionClickListener;
    public final NiceSpinner categorySpinner;
    public final FrameLayout searchDataContainer;
    public final ConstraintLayout searchLayout;
    public final PingfangEditText searchInput;
    @Bindable
    protected View.OnClickListener searchClickListener;
    /**
     * No abstract setter is declared for the model here; the subclass declares
     * setSearchResultModel itself.
     */
    @Bindable
    protected SearchResultModel searchResultModel;
    public final ConstraintLayout searchTitleLayout;
    public final PingfangBoldTextview titleText;
    @Bindable
    protected View.OnClickListener titleClickListener;
    public final ImageView rightImage;
    public final RecyclerView tagRecyclerView;
    public final ConstraintLayout tagLayout;
    public final TabLayout tabLayout;

    @Nullable
    public View.OnClickListener getActionClickListener() {
        return actionClickListener;
    }

    @Nullable
    public View.OnClickListener getTitleClickListener() {
        return titleClickListener;
    }

    @Nullable
    public View.OnClickListener getSearchClickListener() {
        return searchClickListener;
    }

    public abstract void setActionClickListener(View.OnClickListener onClickListener);

    public abstract void setTitleClickListener(View.OnClickListener onClickListener);

    public abstract void setSearchClickListener(View.OnClickListener onClickListener);

    /**
     * The parameters follow the order in which the subclass passes them from its bindings array,
     * which differs from the field order. Each is stored unchanged.
     */
    protected BuyerSearchResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, PingfangBoldTextview titleText, ConstraintLayout searchLayout, ConstraintLayout searchTitleLayout, ConstraintLayout tagLayout, PingfangEditText searchInput, FrameLayout searchDataContainer, AppCompatImageView actionImage, ImageView rightImage, RecyclerView tagRecyclerView, NiceSpinner categorySpinner, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.searchLayout = searchLayout;
        this.searchTitleLayout = searchTitleLayout;
        this.tagLayout = tagLayout;
        this.searchInput = searchInput;
        this.searchDataContainer = searchDataContainer;
        this.actionImage = actionImage;
        this.rightImage = rightImage;
        this.tagRecyclerView = tagRecyclerView;
        this.categorySpinner = categorySpinner;
        this.tabLayout = tabLayout;
    }
}
