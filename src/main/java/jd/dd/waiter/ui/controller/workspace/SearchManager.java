/*
 * Drives a collapsible search box. A tap on the box or its container animates the input field out
 * to the container's width, then makes it editable, focuses it and raises the keyboard. After that
 * the field's own click listener is removed, so later taps no longer animate. Typing toggles the
 * clear button. The keyboard search action and the clear button both hand the current text to the
 * registered ISearchAction and hide the keyboard. One of the initViews overloads must run first,
 * since the other methods use the views it looks up.
 */
package jd.dd.waiter.ui.controller.workspace;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dd.ddui.R;

import java.lang.ref.WeakReference;

import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.InputMethodUtils;

/**
 * 搜索
 *
 */

public class SearchManager implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    private EditText mKeywords;
    private View mDivSearch;
    private View mClear;

    private Activity mContext;
    private Animator mAnimator;

    /**
     * Held weakly, so the manager does not keep the search delegate alive; once it has been
     * collected, searches are silently dropped.
     */
    private WeakReference<ISearchAction> mSearchDelagateRef;

    public void setSearchAction(ISearchAction action) {
        mSearchDelagateRef = new WeakReference<ISearchAction>(action);
    }

    public void initViews(Activity act, View v) {
        mContext = act;
        mDivSearch = v.findViewById(R.id.div_search);
        mDivSearch.setOnClickListener(this);
        mKeywords = (EditText) v.findViewById(R.id.search);
        mKeywords.setOnEditorActionListener(this);
        mKeywords.addTextChangedListener(this);
        // Not focusable in touch mode, so the first tap reaches onClick and starts the expand
        // animation instead of opening the keyboard.
        mKeywords.setFocusableInTouchMode(false);
        mKeywords.setOnClickListener(this);

        mClear = v.findViewById(R.id.clear);
        mClear.setOnClickListener(this);
    }

    public void initViews(Activity act) {
        mContext = act;
        mDivSearch = act.findViewById(R.id.div_search);
        mDivSearch.setOnClickListener(this);
        mKeywords = (EditText) act.findViewById(R.id.search);
        mKeywords.setOnEditorActionListener(this);
        mKeywords.addTextChangedListener(this);
        mKeywords.setFocusableInTouchMode(false);
        mKeywords.setOnClickListener(this);

        mClear = act.findViewById(R.id.clear);
        mClear.setOnClickListener(this);
    }

    public EditText getEditView() {
        return mKeywords;
    }

    public void clearKeywods() {
        mKeywords.setText("");
    }

    /**
     * Used to start already expanded: a non-empty key fills the field at full width, makes it
     * editable and removes the click that would animate it; null or empty leaves everything as it
     * is.
     */
    public void setSearchDefaultKeywords(String key) {
        if (!TextUtils.isEmpty(key)) {
            mKeywords.setText(key);

            ViewGroup.LayoutParams params = mKeywords.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mKeywords.setLayoutParams(params);

            mKeywords.setFocusableInTouchMode(true);
            mKeywords.setFocusable(true);
            mKeywords.setOnClickListener(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            mClear.setVisibility(View.GONE);
        } else {
            mClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
        }
        // Returning false leaves the event unconsumed, so default editor action handling still
        // runs after the search.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search || id == R.id.div_search) {
            toggleSearchStatus(true);
        } else if (id == R.id.clear) {
            // Clearing the text also triggers a search with an empty string, so the delegate
            // receives the reset.
            mKeywords.setText("");
            performSearch();
        }
    }

    private void toggleSearchStatus(boolean isEdit) {
        if (isEdit) {
            if (mKeywords.getAnimation() != null) {
                mKeywords.clearAnimation();
            }
            // Width runs from the field's current width to the container's, for example 120 px to
            // 600 px over 200 ms, and the update listener below applies each frame through
            // setWidth.
            ValueAnimator anim = ObjectAnimator.ofInt(new int[] { mKeywords.getWidth(), mDivSearch.getWidth() });
            anim.setDuration(200);
            anim.addListener(new Animator.AnimatorListener() {
                // Set on cancel so that the end callback, which the animator also fires after a
                // cancel, skips the expand steps.
                private boolean isCancelFlag = false;

                @Override
                public void onAnimationStart(Animator animation) {
                    mKeywords.setFocusableInTouchMode(false);

                    isCancelFlag = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // DO nothing...
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isCancelFlag) {
                        return;
                    }
                    // Stops here if AsyncUtils reports the activity no longer usable, which leaves
                    // the field non-focusable in touch mode as set at start.
                    if(AsyncUtils.checkInValid(mContext)) {
                        return;
                    }

                    mKeywords.setFocusableInTouchMode(true);
                    mKeywords.setFocusable(true);
                    mKeywords.requestFocus();
                    mKeywords.setOnClickListener(null);// 展开后，输入框点击不需要动画!!

                    mAnimator = null;

                    InputMethodUtils.hideImm(mContext, mKeywords);
                    InputMethodUtils.showImm(mContext, mKeywords);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isCancelFlag = true;
                    mKeywords.setFocusableInTouchMode(false);
                    mAnimator = null;
                }
            });

            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (Integer) animation.getAnimatedValue();
                    mKeywords.setWidth(val);
                }
            });
            // Kept in mAnimator while it runs; both end and cancel reset it to null.
            mAnimator = anim;
            mAnimator.start();
        }
    }

    public void hideImm() {
        InputMethodUtils.hideImm(mContext, mKeywords);
    }

    /**
     * When no delegate is set or it has been collected, only the keyboard is hidden.
     */
    private void performSearch() {
        if (mSearchDelagateRef != null) {
            ISearchAction action = mSearchDelagateRef.get();
            if (action != null) {
                action.performSearch(mKeywords.getText().toString());
            }
        }
        InputMethodUtils.hideImm(mContext, mKeywords);
    }

    public interface ISearchAction {

        void performSearch(String key);
    }

}
