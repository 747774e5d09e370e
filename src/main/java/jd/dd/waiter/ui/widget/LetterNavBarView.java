/*
 * Draws a vertical strip of letters and turns touches on it into letter selections. init fills
 * havingLetter from alphabet and sets the text size from the screen density. onDraw spreads the
 * entries evenly over the tallest height seen so far. dispatchTouchEvent maps the touch y to an
 * index over that same height, highlights it, reports it to the listener and shows it in an
 * optional indicator TextView. choose carries the highlighted index from touch handling to
 * drawing.
 */
package jd.dd.waiter.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

public class LetterNavBarView extends View {
	public static String[] alphabet = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U",  "V" ,"W", "X", "Y", "Z", "#" };

	/**
	 * Entries that are drawn and hit-tested, top to bottom; onDraw refills it from alphabet when
	 * it is empty.
	 */
	public List<String> havingLetter = new ArrayList<String>();
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * Highlighted index, or -1 while no touch is in progress.
	 */
	private int choose = -1;
	private Paint paint = new Paint();

	private TextView mNavIndictator;

	public void setNavIndicator(TextView indicator) {
		this.mNavIndictator = indicator;
	}

	public interface OnTouchingLetterChangedListener {
		/**
		 * <p>onTouchingLetterChanged.</p>
		 *
		 * @param s a {@link java.lang.String} object.
		 */
		public void onTouchingLetterChanged(String s);
	}

	/**
	 * <p>Constructor for LetterNavBarView.</p>
	 *
	 * @param context a {@link android.content.Context} object.
	 * @param attrs a {@link android.util.AttributeSet} object.
	 * @param defStyle a int.
	 */
	public LetterNavBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * <p>Constructor for LetterNavBarView.</p>
	 *
	 * @param context a {@link android.content.Context} object.
	 * @param attrs a {@link android.util.AttributeSet} object.
	 */
	public LetterNavBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * <p>Constructor for LetterNavBarView.</p>
	 *
	 * @param context a {@link android.content.Context} object.
	 */
	public LetterNavBarView(Context context) {
		super(context);
		init();
	}

	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
				// The context must be an Activity, since it is cast to one here.
				WindowManager wm = ((Activity) getContext()).getWindowManager();
				wm.getDefaultDisplay().getMetrics(dm);
				
				int screenWidthPixels = dm.widthPixels;
				int screenHeightPixels = dm.heightPixels;
				float density = dm.density;
				int screenDensity = dm.densityDpi;
		
		// Field initializers run before the constructor calls init, so these assignments override
		// the 30f default; above 320 dpi the size stays 30f.
		if(screenDensity<=240){
			textSize=15f;
		}else if(screenDensity<=320){
			textSize=25f;
		}
		havingLetter.clear();
		for (int i = 0; i < alphabet.length; i++) {
			havingLetter.add(alphabet[i]);
		}

	}

	/**
	 * Largest height seen by onDraw; touch mapping reuses it, so rows keep their spacing if the
	 * view later shrinks.
	 */
	int maxHeight = 0;
	float textSize=30f;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		if (maxHeight < height) {
			maxHeight = height;
		}
		height = maxHeight;
		int width = getWidth();
		if (havingLetter.size() == 0) {
			init();
		}
		// Example: a height of 540 with 27 entries gives 20 px rows and a 10 px half-row, so row i
		// has its baseline at 20*i+10.
		int singleHeight = height / havingLetter.size();
		int aerodynamic = singleHeight / 2;
		for (int i = 0; i < havingLetter.size(); i++) {
			paint.setColor(0xff666666);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			final String letter = havingLetter.get(i);
			if (i == choose) {
				paint.setColor(Color.parseColor("#ffffff"));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(letter) / 2 ;
			float yPos = singleHeight * i + aerodynamic;
			canvas.drawText(letter, xPos, yPos, paint);
			// Clears the chosen row's white bold style before the next row is drawn; the loop sets
			// color, typeface and size again on each pass.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		final int havingLetterSize = havingLetter.size();
		int height = maxHeight;
		if (height <= 0) {
			height = getHeight();
		}
		// Example: y 100 over height 540 with 27 entries gives 5, "F". The cast truncates toward
		// zero, so a y just above the top still maps to 0; other out-of-range indexes are filtered
		// below.
		final int c = (int) (y / height * havingLetterSize);

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			if (mNavIndictator != null) {
				mNavIndictator.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			setBackgroundResource(R.drawable.bg_letter_nav_right_slide_bar);
			// The listener and indicator fire only when the row changes, so a drag within one row
			// reports once.
			if (oldChoose != c) {
				if (c >= 0 && c < havingLetterSize) {
					if (listener != null) {
						listener.onTouchingLetterChanged(havingLetter.get(c));
					}
					if (mNavIndictator != null) {
						mNavIndictator.setText(havingLetter.get(c));
						mNavIndictator.setVisibility(View.VISIBLE);
					}
					choose = c;
					invalidate();
				}
			}

			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * <p>Setter for the field <code>onTouchingLetterChangedListener</code>.</p>
	 *
	 * @param onTouchingLetterChangedListener a {@link jd.dd.waiter.ui.widget.LetterNavBarView.OnTouchingLetterChangedListener} object.
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}
}
