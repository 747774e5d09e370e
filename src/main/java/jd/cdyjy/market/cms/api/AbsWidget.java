package jd.cdyjy.market.cms.api;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import jd.cdyjy.market.cms.entity.WidgetEntity;

/**
 * One floor module: its view is created once (create) and bound to each module entity (bind).
 * Subclasses are registered by code with CMSSdk.register.
 */
public abstract class AbsWidget {

    /** The view made by create, null until getContentView first runs. */
    protected View contentView;

    public View getContentView(View parent, LifecycleOwner lifecycleOwner) {
        if (contentView == null) {
            contentView = create(parent, lifecycleOwner);
        }
        return contentView;
    }

    public abstract View create(View parent, LifecycleOwner lifecycleOwner);

    public abstract void bind(WidgetEntity entity, int parentMaxAvailableWidth);

    /** The widget code it renders. */
    public abstract String id();

    public void onViewRecycled() {
    }

    public void onDestroy() {
    }
}
