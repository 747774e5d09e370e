/*
 * Declares the row's views and bindable variables for the generated implementation, which fills
 * the fields through the abstract setters while the getters return them unchanged.
 */
package com.ralrarix.smart.buyer.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.font.PingfangTextview;
import com.ralrarix.smart.buyer.mine.repository.data.SubAccountInfoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Binding of one sub-account row (buyer_mine_sub_account_item): its name and phone; a tap on the
 * row calls onItemClick, a tap on the unbind button onBtnClick, each with (view, position, item).
 */
public abstract class BuyerMineSubAccountItemBinding extends ViewDataBinding {
    @NonNull
    public final PingfangMediumTextview nameText;

    @NonNull
    public final PingfangRegularTextview phoneText;

    @NonNull
    public final PingfangTextview unbindButton;

    /**
     * 0 until setPosition is called; the implementation hands this field to the click functions
     * when a tap happens.
     */
    @Bindable
    protected int mPosition;

    @Bindable
    protected SubAccountInfoBean mSubAccountInfo;

    /**
     * Function3 is the JVM form of a Kotlin lambda with three parameters returning Unit, so Kotlin
     * code can pass { view, position, item -> } here; the position arrives boxed as Integer.
     */
    @Bindable
    protected Function3<View, Integer, SubAccountInfoBean, Unit> mOnItemClick;

    @Bindable
    protected Function3<View, Integer, SubAccountInfoBean, Unit> mOnBtnClick;

    /**
     * The three views come from the implementation's array of bound views; _localFieldCount is the
     * number of observable fields it watches.
     */
    protected BuyerMineSubAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PingfangMediumTextview nameText, PingfangRegularTextview phoneText, PingfangTextview unbindButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.unbindButton = unbindButton;
    }

    /**
     * Abstract so the implementation can mark its dirty bit along with storing the value.
     */
    public abstract void setPosition(int position);

    public abstract void setSubAccountInfo(@Nullable SubAccountInfoBean subAccountInfo);

    public abstract void setOnItemClick(@Nullable Function3<View, Integer, SubAccountInfoBean, Unit> onItemClick);

    public abstract void setOnBtnClick(@Nullable Function3<View, Integer, SubAccountInfoBean, Unit> onBtnClick);

    public int getPosition() {
        return mPosition;
    }

    @Nullable
    public SubAccountInfoBean getSubAccountInfo() {
        return mSubAccountInfo;
    }

    @Nullable
    public Function3<View, Integer, SubAccountInfoBean, Unit> getOnItemClick() {
        return mOnItemClick;
    }

    @Nullable
    public Function3<View, Integer, SubAccountInfoBean, Unit> getOnBtnClick() {
        return mOnBtnClick;
    }
}
