/*
 * Shows a live character count for an EditText found near it in the layout, and trims that field's
 * text to a maximum. On attach it looks up the anchor by the id given in XML, registers itself as
 * the anchor's TextWatcher and shows the current length. On detach it unregisters. Each edit
 * reaches afterTextChanged, which either cuts the text back to mMax or renders the count through
 * the optional format string.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import dd.ddui.R;

/**
 * a generic view to show the count of edittext view, input some text in edittext,
 * the count value will update automatically.
 */
public class DDEditCountView extends AppCompatTextView implements TextWatcher {

    /**
     * Optional format from XML. §count§ and §max§ are replaced and the result is parsed as HTML;
     * when it is empty, the plain count/max form is used instead.
     */
    private String mCountFormatString;
    private EditText mAnchor;
    /**
     * Id of the EditText to watch, from edit_count_anchor; 0 means there is no anchor, so nothing
     * is counted.
     */
    private int mEditViewId;
    /**
     * Character limit, which defaults to 700 when the attribute is absent.
     */
    private int mMax;
    private SpannableStringBuilder mSpannedStringBuilder;


    public DDEditCountView(Context context) {
        this(context, null);
    }

    public DDEditCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDEditCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs, defStyleAttr);
    }

    private void setup(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DDEditCountView);
        mEditViewId = typedArray.getResourceId(R.styleable.DDEditCountView_edit_count_anchor, 0);
        mCountFormatString = typedArray.getString(R.styleable.DDEditCountView_edit_count_format);
        mMax = typedArray.getInt(R.styleable.DDEditCountView_edit_count_max, 700);
        typedArray.recycle();

        // Reused for every label update; it is cleared before each rebuild.
        mSpannedStringBuilder = new SpannableStringBuilder();

    }

    /**
     * Walks up at most three ancestors, calling findViewById on each, and stops at the first match
     * or at a null parent. Because findViewById searches a whole subtree, the anchor can be a
     * sibling or a cousin of this view. The casts assume every ancestor is a ViewGroup and the
     * match is an EditText.
     */
    private EditText getAnchor() {
        if (mEditViewId == 0) {
            return null;
        }
        EditText anchor = null;
        ViewParent viewParent = getParent();
        int parentCount = 0;
        while (parentCount < 3 && anchor == null) {
            if (viewParent == null) {
                break;
            }
            anchor = (EditText) ((ViewGroup) viewParent).findViewById(mEditViewId);
            viewParent = viewParent.getParent();
            parentCount++;
        }
        return anchor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The anchor is resolved here rather than in the constructor because the parent chain
        // exists only once the view is attached.
        initAnchorView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnchor != null) {
            // Pairs with the addTextChangedListener in initAnchorView, so a detach followed by a
            // re-attach leaves one registration on the anchor, not two.
            mAnchor.removeTextChangedListener(this);
        }
    }

    private void initAnchorView() {
        mAnchor = getAnchor();
        if (mAnchor != null) {
            mAnchor.addTextChangedListener(this);
            setCount(mAnchor.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the Editable inside afterTextChanged makes the EditText call this method
        // again with the trimmed text, and that second call updates the label, so this call
        // returns early. E.g. max 700 and a paste that yields 705 chars: chars 700–704 are
        // deleted, then the re-entry shows 700/700.
        if(s.length()>mMax) {
            s.delete(mMax, s.length());
            return;
        }
        setCount(s.length());
    }

    private void setCount(int n) {
        mSpannedStringBuilder.clear();
        // Without a format, n=12 and mMax=700 give "12/700"; with the format "§count§ of §max§"
        // they give "12 of 700".
        if(TextUtils.isEmpty(mCountFormatString)) {
            mSpannedStringBuilder.append(
                    String.valueOf(n)).append(
                    "/").append(String.valueOf(mMax));
        }  else {
            String str = mCountFormatString
                    .replaceAll("§count§", String.valueOf(n))
                    .replaceAll("§max§", String.valueOf(mMax));
            mSpannedStringBuilder.append(Html.fromHtml(str));
        }
        setText(mSpannedStringBuilder);
    }

    public void setCountMax(int max){
        int curLength = length();
        // A max that is not positive, or is below curLength, is ignored. curLength is length() of
        // this TextView itself, and the label is rebuilt with that value.
        if(max>0&& max>=curLength){
            mMax = max;
            mSpannedStringBuilder.clear();
            if(TextUtils.isEmpty(mCountFormatString)) {
                mSpannedStringBuilder.append(
                        String.valueOf(curLength)).append(
                        "/").append(String.valueOf(mMax));
            }  else {
                String str = mCountFormatString
                        .replaceAll("§count§", String.valueOf(curLength))
                        .replaceAll("§max§", String.valueOf(mMax));
                mSpannedStringBuilder.append(Html.fromHtml(str));
            }
            setText(mSpannedStringBuilder);
        }
    }


    /**
     * Unlike setCountMax, this only stores the limit; the label keeps its old max until the next
     * edit redraws it.
     */
    public void setMax(int mMax) {
        this.mMax = mMax;
    }
}
