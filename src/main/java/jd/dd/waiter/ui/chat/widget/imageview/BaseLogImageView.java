/*
 * Image view that stores any listener passed to setOnClickListener in mProxy and registers itself
 * as the real click listener, so each click runs through its own onClick before being forwarded.
 */
package jd.dd.waiter.ui.chat.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class BaseLogImageView extends ImageView implements View.OnClickListener{

	public BaseLogImageView(Context context) {
		this(context, null);
	}

	public BaseLogImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseLogImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private OnClickListener mProxy;
	@Override
	public void setOnClickListener(OnClickListener l) {
		mProxy = l;
		// Passing this rather than l makes the view clickable even when l is null; onClick then
		// does nothing.
		super.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(mProxy != null){
			mProxy.onClick(v);
		}
	}
	
}
