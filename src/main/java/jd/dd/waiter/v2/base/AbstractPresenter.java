/*
 * Base presenter that holds its view and that view's activity and logs every lifecycle callback
 * with the runtime class name. The activity is read from the view once in the constructor, so a
 * null view leaves mActivity null. The lifecycle owner is stored only when a caller sets it, as
 * AbstractFragment does before registering the presenter. onDestroy drops the view reference, so
 * later work must not rely on mView.
 */
package jd.dd.waiter.v2.base;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import jd.dd.waiter.util.LogUtils;

public abstract class AbstractPresenter<UI extends IView> implements IPresenter {

    /**
     * Subclasses may overwrite this tag. The log text still names the runtime class.
     */
    protected String TAG = AbstractPresenter.class.getSimpleName();

    @SuppressWarnings("WeakerAccess")
    protected UI mView;
    protected FragmentActivity mActivity;

    private LifecycleOwner mLifecycleOwner;

    public AbstractPresenter(UI mView) {
        this.mView = mView;
        if (this.mView != null) {
            mActivity = this.mView.getFragmentActivity();
        }
    }

    protected LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        LogUtils.v(TAG, "onCreate.called this:" + getClass().getSimpleName());
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LogUtils.v(TAG, "onStart.called this:" + getClass().getSimpleName());
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        LogUtils.v(TAG, "onResume.called this:" + getClass().getSimpleName());
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        LogUtils.v(TAG, "onPause.called this:" + getClass().getSimpleName());
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LogUtils.v(TAG, "onStop.called this:" + getClass().getSimpleName());
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        LogUtils.v(TAG, "onDestroy.called this:" + getClass().getSimpleName());
        // Clearing the view lets a destroyed screen be released, and mView is null from here on.
        mView = null;
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) { }
}
