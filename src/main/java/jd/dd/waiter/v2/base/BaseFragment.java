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

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.v2.utils.contents.AbstractOnContentUpdateListener;

/**
 * Base of the chat list screens' fragments: the content of getLayoutId() in mContentLayout, an
 * empty-state container mNoDataLayout (hidden) beside it; onCreateView reads the arguments, attaches
 * (presenters), builds the views, then fills the empty state (SearchFragment's lives in its views), in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected View mRootView;
    protected ViewGroup mContentLayout;
    protected ViewGroup mNoDataLayout;
    /** The status bar of the screen, set up by initImmersionBar() when immersionBarEnabled(). */
    protected ImmersionBar mImmersionBar;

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
        initView();
        setBlankLayout();
        loadData();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /** Whether this screen sets up the status bar itself; off unless a screen says so. */
    public boolean immersionBarEnabled() {
        return false;
    }

    /** Binds mImmersionBar to this fragment; subclasses style it and call init(). */
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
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

    /** Loads the screen's data once its views exist. */
    protected void loadData() {
    }
}
