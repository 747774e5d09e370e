/*
 * Popup that shows one image above an anchor view near the right screen edge and dismisses itself
 * after TIME_DELAY. recommendPhoto builds the pop, sets the image and click listener, then calls
 * show. show places the pop and posts a delayed message, which handleMessage turns into a dismiss;
 * the dismiss listener removes any message still pending. dip2px and px2dip read the static
 * context set by the constructor, so a pop must be constructed before they are called.
 */
package jd.dd.waiter.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import dd.ddui.R;

public class RecommendPhotoPop extends PopupWindow implements Handler.Callback{

    OnClickPicListener onClickPicListener;
    private ImageView iv;
    /**
     * Shared by all instances; each constructor replaces it with the application context.
     */
    private static Context context;
    long TIME_DELAY = 10*1000;
    
	public RecommendPhotoPop(Context context) {
		RecommendPhotoPop.context = context.getApplicationContext();
		View inflate = LayoutInflater.from(context).inflate( R.layout.layout_recommend_photo_pop,
				null, false);
		iv = (ImageView) inflate.findViewById(R.id.recommendphoto_img);
		setContentView(inflate);
		setWidth(dip2px(90));
		setHeight(dip2px(135));
		setFocusable(false);
		// A non-null background together with outside touch lets a tap outside the pop dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		
		mHandler = new Handler(this);
		setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Removing the pending timeout means a manual or outside dismissal leaves no stray
				// message behind.
				mHandler.removeMessages(0);
			}
		});
	}
	
	public void setImgPath(final String path){
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isShowing()){
					dismiss();
				}
				if(onClickPicListener!=null){
					onClickPicListener.onClick(path);
				}
			}
		});
		// Cross-fades in over 500 ms, center-crops, and skips the disk cache.
		RequestBuilder<Drawable> requestBuilder = Glide.with(iv).load(path).transition(DrawableTransitionOptions.withCrossFade(500)).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);
		requestBuilder.into(iv);
	}
	
	Handler mHandler;
	@Override
	public boolean handleMessage(Message msg) {
		if(isShowing()){
			try {
				dismiss();
			} catch (Exception e) {
			}
		}
		return true;
	}
	
	public void setOnClickPicListener(
			OnClickPicListener onClickPicListener) {
		this.onClickPicListener = onClickPicListener;
	}
	
	public interface OnClickPicListener{
		void onClick(String path);
	}
	
	public static RecommendPhotoPop recommendPhoto(Context context,View v,String path,OnClickPicListener refresh){
		// Returns null and shows nothing for a missing path or anchor, or for a finishing
		// Activity.
		if (path == null || v == null)
			return null;
		
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
		
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		
		RecommendPhotoPop pop = new RecommendPhotoPop(context);
		pop.setImgPath(path);
		pop.setOnClickPicListener(refresh);
		// x leaves the 90 dp wide pop 5 dp from the right edge; y puts the bottom of the 135 dp
		// tall pop 5 dp above the anchor's top.
		pop.show(v, Gravity.NO_GRAVITY, getScreenWidth(context)-dip2px(95), location[1]-dip2px(140));
		return pop;
	}
    
    private void show(View v,int gravity,int x,int y) {
    	try {
    		showAtLocation(v, gravity, x, y);
    		long delayMillis = TIME_DELAY;
    		// Reached, and the timeout scheduled, only if showAtLocation did not throw.
    		mHandler.sendEmptyMessageDelayed(0, delayMillis);
		} catch (Exception e) {
		}
    }
    
    public static int dip2px(int dips) {
        // Rounds to the nearest pixel: 90 dp at density 2.0 is 180.5, truncated to 180.
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f); //根据当前手机的密度来定义pix和dip的更换
    }

    public static int px2dip(int pixs) {
        return (int) (pixs / context.getResources().getDisplayMetrics().density + 0.5f);
    }
    
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();// 创建了一张白纸
        wm.getDefaultDisplay().getMetrics(dm);// 给白纸设置宽高
        return dm.widthPixels;// 获取屏幕的宽
    }
    
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();// 创建了一张白纸
        wm.getDefaultDisplay().getMetrics(dm);// 给白纸设置宽高
        return dm.heightPixels;// 获取屏幕的高
    }

	
}
