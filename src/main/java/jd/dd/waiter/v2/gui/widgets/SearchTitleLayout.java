/*
 * A search title bar. The constructor inflates a title layout with a back area, a right action
 * area, a title text and a search box with a clear button, then adds it as the last child. Typing,
 * the keyboard search key and the clear button each store the text in mKeyword and pass it to the
 * OnSearchListener, so getKeyword matches what the listener last saw. setTitleMode switches
 * between the search box and the plain title. setTextChangedSearchingEnabled decides whether each
 * edit searches, or only the search key and the clear button do.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

/**
 * 搜索小白条
 */
public class SearchTitleLayout extends RelativeLayout {
    /**
     * Fetched once in the constructor and used only to hide the soft keyboard after the search key
     * is pressed.
     */
    private InputMethodManager mInputManager;

    private TextView mTitleRightTextView;

    private TextView mTitleTextView;

    private ImageView mClearImageView;

    /**
     * 标题模式
     */
    public static final int TITLE_MODE_EDIT = 0; // 标题是编辑框

    public static final int TITLE_MODE_TEXT = 1; // 标题是TextView

    /**
     * 搜索接口。
     */
    public interface OnSearchListener {
        /**
         * 搜索事件处理
         *
         * @param keyword 搜索关键字
         */
        void onSearch(String keyword);
    }

    /**
     * Null until the first setKeyword or search. It becomes "" after the clear button is pressed.
     */
    private String mKeyword;

    public String getKeyword() {
        return mKeyword;
    }

    /**
     * setText runs the text watcher. When a listener is set and text-change searching is on, this
     * call therefore also fires onSearch with the same keyword.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
        if (null != mSearchEditText) {
            mSearchEditText.setText(keyword); // 将关键字填入
        }
    }

    /**
     * 设置背景。
     *
     * @param backgroundView 背景视图。
     */
    public void setBackgroundView(View backgroundView) {
        // Index 0 makes the background the first child, so it is drawn beneath the title view that
        // the constructor added.
        if (null != backgroundView) {
            addView(backgroundView, 0);
        }
    }

    /**
     * 设置模式。
     *
     * @param titleMode 模式代码
     *                  <p>
     *                  <p>
     *                  TITLE_MODE_EDIT 编辑模式
     *                  <p>
     *                  TITLE_MODE_TEXT 文字模式
     */
    public void setTitleMode(int titleMode) {
        // Values other than the two constants are ignored. Edit mode does not show the clear
        // button again; the text watcher does that on the next edit that leaves non-empty text.
        if (TITLE_MODE_EDIT == titleMode) { // 编辑模式，标题隐藏，编辑框显示
            mTitleTextView.setVisibility(View.GONE);
            mSearchEditText.setVisibility(View.VISIBLE);
        } else if (TITLE_MODE_TEXT == titleMode) { // 文字模式，标题显示，编辑框隐藏
            mTitleTextView.setVisibility(View.VISIBLE);
            mSearchEditText.setVisibility(View.GONE);
            mClearImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Called with false at construction, and after each edit with whether the text is non-empty.
     */
    private void setClearBtnState(boolean state) {
        if (mClearImageView != null) {
            mClearImageView.setVisibility(state ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题文字。
     *
     * @param resid
     *            文字资源
     */
    public void setTitleText(int resid) {
        if (mTitleTextView != null)
            mTitleTextView.setText(resid);
    }

    private ImageView mBackImageView;

    public void setOnLeftClickListener(View.OnClickListener onClickListener) {

        if (mLeftContainer != null) {
            mLeftContainer.setOnClickListener(onClickListener);
        }
    }

    private View mLeftContainer;

    private View mRightContainer;

    private EditText mSearchEditText;

    private OnSearchListener mOnSearchListener;

    /**
     * 设置搜索事件监听器。
     *
     * @param listener
     *            监听器
     */
    public void setOnSearchListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }

    public void toggleLeftVisible(boolean visible) {
        if (null != mLeftContainer) {
            mLeftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightText(int resId) {
        if (mTitleRightTextView != null) {
            mTitleRightTextView.setText(resId);
        }
    }

    public void setOnRightClickListener(View.OnClickListener onClickListener) {
        if (null != mRightContainer) {
            mRightContainer.setOnClickListener(onClickListener);
        }
    }

    public void toggleRightVisible(boolean visible) {
        if (null != mRightContainer) {
            mRightContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True by default, so every edit calls onSearch. When false, only the search key and the clear
     * button call it.
     */
    private boolean mTextChangedSearchingEnabled = true;

    public void setTextChangedSearchingEnabled(boolean enabled) {
        this.mTextChangedSearchingEnabled = enabled;
    }

    public SearchTitleLayout(Context context) {
        this(context, null);
    }

    public SearchTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewGroup rootViewGroup = this;
        // attachToRoot is false, so this only supplies layout params. The view is added at the end
        // of the constructor, after its listeners are wired.
        View titleView = layoutInflater.inflate(R.layout.layout_search_title, rootViewGroup, false);
        mTitleRightTextView = (TextView) titleView.findViewById(R.id.search_title_right_tv);
        mBackImageView = (ImageView) titleView.findViewById(R.id.search_title_back_iv);
        mLeftContainer = titleView.findViewById(R.id.search_title_left_rl);
        mRightContainer = titleView.findViewById(R.id.search_title_right_rl);
        mSearchEditText = (EditText) titleView.findViewById(R.id.search_title_search_et);
        mTitleTextView = (TextView) titleView.findViewById(R.id.search_title_tv);
        mClearImageView = (ImageView) titleView.findViewById(R.id.search_title_search_clear);
        // The clear button starts hidden until the text watcher sees non-empty text.
        setClearBtnState(false);

        mSearchEditText.setFocusable(true);
        mSearchEditText.setFocusableInTouchMode(true);
        mSearchEditText.requestFocus();
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mKeyword is only updated here when it is also sent. With searching disabled,
                // getKeyword keeps the last sent or set value while the box keeps changing.
                if (mOnSearchListener != null && mTextChangedSearchingEnabled) {
                    mKeyword = s != null ? s.toString() : null;
                    mOnSearchListener.onSearch(mKeyword);
                }
                // Runs whatever the flag says, so the clear button tracks the text: "ab" shows it
                // and "" hides it.
                setClearBtnState(s != null && s.length() > 0);
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false below leaves the event to the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mOnSearchListener != null) {
                        // Read from the view rather than from mKeyword, so the search uses the
                        // current text even when text-change searching is off.
                        mKeyword = v.getText().toString();
                        mOnSearchListener.onSearch(mKeyword);
                    }

                    mSearchEditText.setCursorVisible(false);
                    // The window token is null when the view is not attached to a window; the
                    // keyboard hide call is skipped in that case.
                    IBinder binder = mSearchEditText.getWindowToken();
                    if (binder != null && mInputManager != null) {
                        mInputManager.hideSoftInputFromWindow(binder, 0);
                    }
                }
                return false;
            }
        });

        mSearchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Text is selectable only while the box has focus.
                if (hasFocus) {
                    mSearchEditText.setTextIsSelectable(true);
                } else {
                    mSearchEditText.setTextIsSelectable(false);
                }
            }
        });


        mClearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchEditText != null) {
                    // setText("") also runs the text watcher. That hides the clear button and, if
                    // text-change searching is on, already calls onSearch with "". The listener
                    // can then be told twice for one clear.
                    mSearchEditText.setText("");
                    mKeyword = "";
                }
                // This call happens even with text-change searching off, so a clear always reaches
                // the listener.
                if (mOnSearchListener != null) {
                    mOnSearchListener.onSearch(mKeyword);
                }
            }
        });

        // Edit mode is the default: the search box shows and the title text is hidden.
        setTitleMode(TITLE_MODE_EDIT);// 设置默认模式为编辑模式。
        addView(titleView);
    }
}
