/*
 * Base RecyclerView holder that keeps the Context passed at construction and offers resource
 * lookups that fall back to the application context when that Context is null. Each lookup returns
 * a neutral value (empty text, 0 or null) instead of throwing when no Resources can be reached.
 * Subclasses find their views in onViewHolderCreated and fill them for each item in
 * onBindViewHolder.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jd.dd.DDApp;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected String TAG = BaseViewHolder.class.getSimpleName();

    private Context mContext;

    protected Context getContext() {
        return mContext;
    }

    /**
     * Falls back to DDApp.getApplication() when the holder's context is null, and returns null
     * only when both are null, a case the getters below check before use.
     */
    protected Resources getRes() {
        Context context = getContext();
        if (context == null) {
            context = DDApp.getApplication();
        }
        if (context != null) {
            return context.getResources();
        }
        return null;
    }

    protected CharSequence getString(int resId) {
        if (getRes() == null) {
            return "";
        }
        return getRes().getString(resId);
    }

    protected CharSequence getString(int resId, Object... formatArgs) {
        if (getRes() == null) {
            return "";
        }
        return getRes().getString(resId, formatArgs);
    }

    protected float getDimension(int resId) {
        if (getRes() == null) {
            return 0;
        }
        return getRes().getDimension(resId);
    }

    protected Drawable getDrawable(int resId) {
        if (getRes() == null) {
            return null;
        }
        //noinspection deprecation
        return getRes().getDrawable(resId);
    }

    /**
     * Uses the theme-less getColor, so theme attributes are not applied; the 0 returned when
     * resources are unavailable is a fully transparent color.
     */
    protected int getColor(int resId) {
        if (getRes() == null) {
            return 0;
        }
        //noinspection deprecation
        return getRes().getColor(resId);
    }

    public BaseViewHolder(Context context, View rootView) {
        super(rootView);
        mContext = context;
    }

    public abstract void onBindViewHolder(T item, int position);

    public abstract void onViewHolderCreated(View root);
}
