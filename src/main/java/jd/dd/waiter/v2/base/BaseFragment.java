package jd.dd.waiter.v2.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.v2.utils.contents.AbstractOnContentUpdateListener;

/**
 * Base of the chat list screens' fragments: the content of getLayoutId() in mContentLayout, an
 * empty-state container mNoDataLayout (hidden) beside it; onCreateView reads the arguments, attaches
 * (presenters), fills the empty state and builds the views, in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected View mRootView;
    protected ViewGroup mContentLayout;
    protected ViewGroup mNoDataLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mContentLayout = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutId(), mContentLayout, true);
        mNoDataLayout = new FrameLayout(inflater.getContext());
        mNoDataLayout.setVisibility(View.GONE);
        root.addView(mContentLayout, new FrameLayout.LayoutParams(-1, -1));
        root.addView(mNoDataLayout, new FrameLayout.LayoutParams(-1, -1));
        mRootView = root;
        initArguments(getArguments());
        attach();
        setBlankLayout();
        initView();
        return root;
    }

    protected final List<AbstractOnContentUpdateListener> mContentUpdateListeners = new ArrayList<>();

    /** Keeps listener for the content changes named by its key, until the fragment is destroyed. */
    protected void registerOnContentUpdateListener(AbstractOnContentUpdateListener listener) {
        if (listener != null && !mContentUpdateListeners.contains(listener)) mContentUpdateListeners.add(listener);
    }

    @Override
    public void onDestroy() {
        mContentUpdateListeners.clear();
        super.onDestroy();
    }

    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected void initArguments(Bundle bundle) {
    }

    protected void attach() {
    }

    protected void setBlankLayout() {
    }

    protected abstract void initView();
}
