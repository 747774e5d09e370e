/*
 * Draws an on/off switch from bitmaps and turns touch input into a checked state. Touch handling
 * moves nowX with the finger while onSlip is set, then on release settles nowStatus and snaps nowX
 * to one end. onDraw reads nowX, onSlip and nowStatus to pick the background and place the slider.
 * The listener is told about the state after each release, but setChecked does not notify it.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import dd.ddui.R;

public class WiperSwitch extends View implements View.OnTouchListener {

	private boolean onSlip = false; // 是否滑动
	/**
	 * While sliding this holds the finger X; otherwise it holds the slider's resting left edge, 0
	 * when off.
	 */
	private float nowX;//当前滑块左边界的X值//当前触摸点X坐标
	private float downX;//按下X坐标

	private Bitmap bg_on,bg_off;//背景资源
	private Bitmap slipper_btn;//游标资源
	private Bitmap bg_enable;

	private boolean nowStatus = false;//开关状态
	private OnChangedListener listener;//监听对象

	private boolean sigleClick = false;

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WiperSwitch(Context context) {
		super(context);
		init(context);
	}

	public WiperSwitch(Context context,  AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化按ON，OFF图片资源
	 */
	public void init( Context context)
	{
		bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.slide_on);
		bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.slide_off);
		slipper_btn = BitmapFactory.decodeResource(getResources(), R.drawable.slide_bar);
		bg_enable = BitmapFactory.decodeResource(getResources(), R.drawable.slide_disable);

		this.setOnTouchListener(this);
	}
	
	/**
	 * 重绘控件宽高，使其达到统一
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size always equals the on-background bitmap, ignoring the measure specs, so init
		// must have decoded it first.
		setMeasuredDimension(bg_on.getWidth(), bg_on.getHeight());
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float slipperX;

		// 背景
		if(this.isEnabled()){
			// With a 90 px background the threshold is 30: nowX below 30 shows the off image,
			// otherwise the on image. A disabled switch shows bg_enable and no slider.
			if (this.nowX < (bg_on.getWidth() / 3))
	            canvas.drawBitmap(bg_off, matrix, paint);
	        else
	        	canvas.drawBitmap(bg_on, matrix, paint);
		}
		else{
			canvas.drawBitmap(bg_enable, matrix, paint);
		}

		// 游标位置
	    if (this.onSlip)
	    {
	        // While sliding, the slider is centred on the finger; with a 90 px background and 40
	        // px slider, a finger at 10 gives -10 and one at 80 gives 60, clamped below to 0 and
	        // 50.
	        if(this.nowX >= bg_on.getWidth())
	        	slipperX = bg_on.getWidth() - slipper_btn.getWidth() / 2;
	        else
	        	slipperX = this.nowX - slipper_btn.getWidth() / 2;
	    }
	    else
	    {
	        if (this.nowStatus)
	            slipperX = bg_on.getWidth() - slipper_btn.getWidth() ;
	        else
	            slipperX = 0;
	    }
	    
	    if (slipperX < 0)
	        slipperX = 0;
	    else if (slipperX > bg_on.getWidth() - slipper_btn.getWidth())
	        slipperX = bg_on.getWidth() - slipper_btn.getWidth();

	    if(this.isEnabled())
	    	canvas.drawBitmap(slipper_btn, slipperX, 0, paint);
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Disallow parent listview scroll
		this.getParent().requestDisallowInterceptTouchEvent(true);
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Presses outside the bitmap are not consumed, though the parent intercept is already
			// disallowed above.
			if (event.getX() > bg_off.getWidth() || event.getY()> bg_off.getHeight())
				return false;
			onSlip = true;
			downX = event.getX();
			nowX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves of 5 px or less from the last position are ignored to damp jitter.
			if (Math.abs(nowX - event.getX()) > 5) {
				nowX = event.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			onSlip = false;
			// A release within 5 px of the press counts as a tap and toggles; otherwise the
			// release side decides, e.g. with a 90 px background a release at 50 (at least 45)
			// turns it on.
			if (Math.abs(downX - event.getX())<5) {
				if (nowStatus) {
					nowStatus = false;
					nowX = 0;
				} else {
					nowStatus = true;
					nowX = bg_on.getWidth() - slipper_btn.getWidth();
				}
			} else if (event.getX() >= (bg_on.getWidth() / 2)) {
				nowStatus = true;
				nowX = bg_on.getWidth() - slipper_btn.getWidth();
			} else {
				nowStatus = false;
				nowX = 0;
			}
			// Called on every release, even when the state did not change.
			if (listener != null) {
				listener.onChanged(WiperSwitch.this, nowStatus);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture snaps back to the resting spot for the current state without
			// notifying the listener.
			onSlip = false;
			nowX = nowStatus ? bg_on.getWidth() - slipper_btn.getWidth() : 0;
			break;
		}
		invalidate();
		return true;
	}

	public void setOnChangedListener(OnChangedListener l) {
		listener = l;
	}

	public void setChecked(boolean checked){
		if(checked)
			nowX = bg_off.getWidth();
		else
			nowX = 0;
		nowStatus = checked;
		invalidate();
	}

	public boolean isChecked() {
		return nowStatus;
	}
	
	public interface OnChangedListener {
		void onChanged(WiperSwitch view, boolean checkState);
	}
	
	/**
	 * Reports single tap-ups as handled and every other gesture as not handled.
	 */
	public class MyGestureListener implements GestureDetector.OnGestureListener{

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}
		
	}
	
}
