/*
 * Base fragment that pairs a screen with a presenter of type P and supplies the shared IView
 * behaviour. During attach, the subclass's bindPresenter provides the presenter, which is then
 * given this fragment as lifecycle owner and registered as an observer, so its annotated callbacks
 * follow the fragment's lifecycle. Blank and content layouts are toggled as opposite pairs. One
 * progress dialog is created on first use and reused after that. On destroy the presenter's
 * onDestroy receives this fragment and the reference is cleared.
 */
package jd.dd.waiter.v2.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import dd.ddui.R;

import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;

public abstract class AbstractFragment<P extends IPresenter> extends BaseFragment implements IView {

    protected P mPresenter;
    /**
     * Built lazily by showLoading and reused for every later show and hide.
     */
    private Dialog mProgressDialog;

    @Override
    protected void initArguments(Bundle bundle) { }

    @Override
    protected void attach() {
        super.attach();

        mPresenter = bindPresenter();
        // Runs after the presenter is bound, because it registers that presenter.
        initLifecycleObserver(getLifecycle());
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this.getActivity();
    }

    protected void initLifecycleObserver(Lifecycle lifecycle) {
        if (mPresenter != null) {
            // The owner is set before addObserver, so it is already available when the lifecycle
            // delivers catch-up events during registration.
            mPresenter.setLifecycleOwner(this);
            lifecycle.addObserver(mPresenter);
        } else {
            // A null presenter from bindPresenter only logs a warning, and nothing is observed.
            LogUtils.w(TAG, "WARNING: Presenter is null !!!");
        }
    }

    @Override
    protected void setBlankLayout() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The no-data view takes its layout params from mNoDataLayout's parent but is not attached
        // there. It is added into mNoDataLayout itself on the next line.
        View view = inflater.inflate(R.layout.dd_layout_no_data, (ViewGroup) mNoDataLayout.getParent(), false);
        mNoDataLayout.addView(view);
    }

    @Override
    public void showBlankLayout() {
        mContentLayout.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBlankLayout() {
        mContentLayout.setVisibility(View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Without an activity there is no context to build the dialog, so the call does nothing.
        if (mActivity == null) {
            return;
        }

        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createRequestDialog(mActivity, null);
        }

        // The dialog is dismissed before it is shown, so each call starts from a hidden dialog.
        dismissDialog(mProgressDialog);
        showDialog(mProgressDialog);
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    private void showDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception ignore) {
            }
        }
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void showError(String error) {
        // Restores the same layout state as hideBlankLayout.
        mContentLayout.setVisibility(View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy(this);
            mPresenter = null;
            System.gc();
        }
    }

    protected abstract P bindPresenter();

    @Override
    public Fragment getFragment() {
        return this;
    }
}
