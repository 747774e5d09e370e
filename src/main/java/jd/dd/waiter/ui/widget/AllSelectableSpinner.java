/*
 * Spinner that also reports when the current position is selected again. It installs itself as the
 * framework listener and forwards each event to the caller's listener. setSelection fires the
 * callback itself when the position equals the previous one, a case a plain Spinner does not
 * report.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * for select the same spinner item
 */

public class AllSelectableSpinner extends Spinner implements AdapterView.OnItemSelectedListener {

    private OnItemSelectedListener mOnItemSelectedListener;

    public AllSelectableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Calls super directly because the overridden setter below only stores the outside
        // listener.
        super.setOnItemSelectedListener(this);
    }

    public AllSelectableSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public AllSelectableSpinner(Context context) {
        this(context, null);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);

        // Example: calling setSelection(2) twice forwards position 2 on the second call, with a
        // null view and id 0.
        if (mOnItemSelectedListener != null && position == mLastPosition) {
            mOnItemSelectedListener.onItemSelected(this, null, position, 0L);
        }

        mLastPosition = position;
    }

    /**
     * Starts at 0 and changes only through setSelection.
     */
    private int mLastPosition;

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        mOnItemSelectedListener = l;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(parent, view, position, id);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
