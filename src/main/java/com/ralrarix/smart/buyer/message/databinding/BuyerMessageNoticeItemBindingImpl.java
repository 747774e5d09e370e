/*
 * Binds one notice row by copying the title, content, time, icon URL and unread count of a
 * NoticeItemBean into five views, and by passing a click on the row root to a three-argument
 * callback along with the view, the bean and the stored position. Each setter stores its variable,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the lock and writes only the views whose mask matches. The root click listener is
 * attached once, on the pass that carries the initial-binding bit 0x10.
 */
package com.ralrarix.smart.buyer.message.databinding;

import android.view.View;

import com.ralrarix.smart.buyer.message.BindingVariables;
import com.ralrarix.smart.buyer.message.R;
import com.ralrarix.smart.buyer.message.generated.callback.BindingClickListener;

public class BuyerMessageNoticeItemBindingImpl extends BuyerMessageNoticeItemBinding implements BindingClickListener.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon and readyLine views have ids but no bound expressions, so this table places
        // them at indexes 6 and 7 of the array that mapBindings fills, after the root at 0 and the
        // bound views at 1 to 5.
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.readyLine, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    // listeners
    private final android.view.View.OnClickListener mboundView0androidViewViewOnClickListener;

    public BuyerMessageNoticeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indexes 0 to 7: the root, the five bound views and the two id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BuyerMessageNoticeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are handed over in the order of the base constructor's parameters, not in
        // index order. The local field count of 0 means no observable is registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.ralrarix.smart.base.widget.view.MessageCountView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[1]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[2]
            , (com.ralrarix.smart.base.widget.font.PingfangRegularTextview) bindings[3]
            );
        // mapBindings finds the bound views through their layout tags, and clearing those tags
        // afterwards leaves each view's tag null.
        this.countView.setTag(null);
        this.noticeIcon.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.noticeItemTitle.setTag(null);
        this.title.setTag(null);
        this.timeText.setTag(null);
        // Links the root view back to this binding so that the binding can be found from the view.
        setRootTag(root);
        // listeners
        mboundView0androidViewViewOnClickListener = new BindingClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with just 0x10 and schedules the
        // first pass.
        invalidateAll();
    }

    /**
     * The flags are set to exactly 0x10 rather than OR-ed, so earlier bits are dropped. Any pass
     * with 0x10 set rereads every bean field through the 0x14 mask anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending. executeBindings zeroes all bits at once, so after it runs
     * this returns false until a setter or invalidateAll marks something again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the value by its BindingVariables id to the matching setter and returns false for an
     * unknown id. A value of the wrong type makes the cast throw ClassCastException, while null
     * passes every cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BindingVariables.onItemClick == variableId) {
            setOnItemClick((kotlin.jvm.functions.Function3) variable);
        }
        else if (BindingVariables.item == variableId) {
            setItem((com.ralrarix.smart.buyer.message.data.NoticeItemBean) variable);
        }
        else if (BindingVariables.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stored as mType and read only when a click happens. The 0x1 bit requests a rebind, but
     * no view depends on it.
     */
    public void setPosition(java.lang.Integer position) {
        this.mType = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.position);
        super.requestRebind();
    }
    /**
     * Bit 0x2 lies outside the 0x14 mask, so the rebind it asks for changes no view. The new
     * callback is read when the next click arrives.
     */
    public void setOnItemClick(kotlin.jvm.functions.Function3 onItemClick) {
        this.mOnItemClick = onItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.onItemClick);
        super.requestRebind();
    }
    /**
     * Bit 0x4 lies inside the 0x14 mask, so the next pass rereads all five bean fields. A null
     * item clears the three texts and passes a null count and a null URL.
     */
    public void setItem(com.ralrarix.smart.buyer.message.data.NoticeItemBean item) {
        this.mBean = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }
    /**
     * Only stores mClickCallback: it sets no dirty bit, sends no notification and requests no
     * rebind.
     */
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickCallback = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer noticeType = mType;
        kotlin.jvm.functions.Function3 onNoticeClick = mOnItemClick;
        com.ralrarix.smart.buyer.message.data.NoticeItemBean noticeItem = mBean;

        java.lang.String noticeItemContent = null;
        java.lang.String noticeItemUrl = null;
        java.lang.Integer noticeItemUnreadCount = null;
        java.lang.String noticeItemTitle = null;
        java.lang.String noticeItemTime = null;

        // 0x14 is item (0x4) plus initial binding (0x10). On the first pass the flags are 0x10,
        // and 0x10 & 0x14 = 0x10, so with no item set every local stays null and the views are
        // bound to nulls. A later setItem gives 0x4 & 0x14 = 0x4, and the real values are written.
        if ((dirtyFlags & 0x14L) != 0) {


                if (noticeItem != null) {
                    // read noticeItem.content
                    noticeItemContent = noticeItem.getContent();
                    // read noticeItem.url
                    noticeItemUrl = noticeItem.getUrl();
                    // read noticeItem.unreadCount
                    noticeItemUnreadCount = noticeItem.getUnreadCount();
                    // read noticeItem.title
                    noticeItemTitle = noticeItem.getTitle();
                    // read noticeItem.time
                    noticeItemTime = noticeItem.getTime();
                }
        }
        // This uses the same mask as the read block, so the views are written exactly when the
        // locals were filled.
        if ((dirtyFlags & 0x14L) != 0) {

            com.ralrarix.smart.base.widget.density.TextBindingAdapters.setMessageCount(this.countView, noticeItemUnreadCount);
            // The URL is null whenever the bean is null, and the buyer_message_icon_logo drawable
            // is passed in both drawable positions.
            com.ralrarix.smart.base.container.mvvmhelp.DataBindingAttr.loadImageWithGlide(this.noticeIcon, noticeItemUrl, (android.graphics.Bitmap) null, getDrawableFromResource(this.noticeIcon, R.drawable.buyer_message_icon_logo), getDrawableFromResource(this.noticeIcon, R.drawable.buyer_message_icon_logo), 1, (java.lang.Integer) null, (com.bumptech.glide.request.RequestListener) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeItemTitle, noticeItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, noticeItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, noticeItemTime);
        }
        // Only the initial-binding bit attaches the root listener. Later passes leave it in place,
        // because it reads the variables at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout2.setOnClickListener(mboundView0androidViewViewOnClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        java.lang.Integer noticeType = mType;
        // item
        com.ralrarix.smart.buyer.message.data.NoticeItemBean noticeItem = mBean;
        // onItemClick
        kotlin.jvm.functions.Function3 onNoticeClick = mOnItemClick;
        // onItemClick != null
        boolean onNoticeClickJavaLangObjectNull = false;



        // sourceId is not consulted, so every click routed here is handled as a row click. The
        // position, bean and callback are read fresh at each click, so the latest setter values
        // apply even before any rebind has run.
        onNoticeClickJavaLangObjectNull = (onNoticeClick) != (null);
        if (onNoticeClickJavaLangObjectNull) {


            // The arguments are passed as (clicked view, bean, position), and the bean or the
            // position is null if it was never set.
            onNoticeClick.invoke(callbackArg_0, noticeItem, noticeType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): onItemClick
        flag 2 (0x4L): item
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
