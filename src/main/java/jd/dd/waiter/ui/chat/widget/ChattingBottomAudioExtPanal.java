/*
 * A LinearLayout with only the three standard constructors and an unused tag string; all of its
 * layout and behaviour come from LinearLayout and from whatever XML inflates it.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ChattingBottomAudioExtPanal extends LinearLayout {
	private final String TAG = ChattingBottomAudioExtPanal.class.getSimpleName();
	public ChattingBottomAudioExtPanal(Context context) {
		super(context);
	}

	public ChattingBottomAudioExtPanal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChattingBottomAudioExtPanal(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


}
