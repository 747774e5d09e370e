/*
 * Serves as a base activity that wires each screen into a shared frame: onCreate either finishes
 * right away (when a subclass sets finishAfterSuperOnCreate) or loads preferences, registers this
 * activity as the current one, locks portrait, records the UI thread and hides the keyboard.
 * Lifecycle callbacks fan out to pause, resume and destroy listener lists, which all share the
 * lock on this activity. onDestroy sets the pause, resume and destroy lists to null, so later add
 * or remove calls on them do nothing. Around that it offers page-view and click reporting, a
 * no-network overlay added to the window's decor view, preference helpers, guarded activity
 * launches and request groups tied to this activity.
 */
package com.weltetia.sdk.lib.compact;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.lib.un.utils.UnAndroidUtils;
import com.jd.lib.un.utils.UnSharedPreferencesUtils;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.ILogoutListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.IPauseListener;
import com.weltetia.common.frame.IResumeListener;
import com.weltetia.common.frame.JDHandler;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.unification.statusbar.IStatusController;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;
import com.weltetia.jdsdk.network.toolbox.HttpGroupWithNPS;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.utils.cache.GlobalImageCache;
import com.weltetia.sdk.lib.compact.tools.CompactSoftReference;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.platform.lib.R;
import com.weltetia.sdk.platform.lib.utils.InflateUtil;
import com.weltetia.sdk.platform.lib.utils.MtaUtil;
import com.weltetia.sdk.utils.DPIUtil;
import com.weltetia.sdk.utils.MergeSwitcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompactBaseActivity extends FragmentActivity implements IMyActivity, IStatusController
{
	private final String TAG = CompactBaseActivity.class.getSimpleName();
	
	/**
	 * Created in onCreate and tagged with the concrete subclass name, so entries can be told apart
	 * by screen.
	 */
	private CompactSoftReference<Activity> softReference;
	
	private Thread mUiThread;
	
	private JDHandler handler = new JDHandler();
	
	private RelativeLayout layout_2;
	
	/**
	 * Read right after super.onCreate; when true the activity finishes and everything after it in
	 * onCreate is skipped, so sharedPreferences, softReference and mUiThread stay null.
	 */
	protected boolean finishAfterSuperOnCreate;
	private ViewGroup subRootView;
	
	/**
	 * The three listener lists below are read and changed only while holding the lock on this
	 * activity; onDestroy sets them to null, after which adds are dropped.
	 */
	private ArrayList<IDestroyListener> destroyListenerList = new ArrayList<IDestroyListener>();
	
	private ArrayList<IPauseListener> pauseListenerList = new ArrayList<IPauseListener>();
	
	private ArrayList<IResumeListener> resumeListenerList = new ArrayList<IResumeListener>();
	/**
	 * Unlike the other lists, onDestroy never clears this one, so logout add and remove keep
	 * working after destroy.
	 */
	protected ArrayList<ILogoutListener> logoutListenerList = new ArrayList<ILogoutListener>();
	
	/**
	 * When it is non-null, getHttpGroupWithNPSGroup prefers its group; onDestroy destroys it and
	 * sets it to null.
	 */
	protected HttpGroupWithNPS mHttpGroupWithNPS;
	
	private ImageView mTitleBack;
	/**
	 * Tint is applied only when this flag and UnStatusBarTintUtil.isEnable are both true; the
	 * transparent flag then selects mode 1.
	 */
	public boolean statusBarTransparentEnable = false;
	public boolean statusBarTintEnable = false;
	
	/**
	 * Starts as an empty Intent, so setJDResult sends it along with the result code unless
	 * setJDData(null) was called.
	 */
	private Intent mData = new Intent();
	
	private ViewGroup rootFrameLayout;
	/**
	 * Set by onConfigurationChanged when the font scale is enlarged and cleared by the next
	 * getResources call, which does the actual reset.
	 */
	private boolean needResetResourceConfig;
	
	private View model;
	private FrameLayout noNetTip;
	
	/**
	 * Offset computed by setModelYDistance; used for the overlay top padding only when isSpecial
	 * is true.
	 */
	protected int yDistance;
	
	protected boolean isSpecial;
	
	protected boolean isUseBasePV = true;
	/**
	 * Must be changed before onCreate runs, because the portrait lock is requested only there.
	 */
	protected boolean needSetOrientation = true;
	
	/**
	 * When false, checkNetwork returns at once and the overlay is never shown or hidden.
	 */
	protected boolean isOnNetwork = true;
	
	protected int type = 1;
	
	/**
	 * Sent together with shop_id and the params string in the page view reported on every resume.
	 */
	protected String page_id = "";
	protected String shop_id = "";
	
	private SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate and again at the end of every onResume.
		UnStatusBarTintUtil.init(this);
		super.onCreate(savedInstanceState);
		try {
			// Subclasses can set the flag to close the screen without running the rest of this
			// setup; any throwable from finish is only logged.
			if (finishAfterSuperOnCreate) {
				finish();
				return;
			}
		} catch (Throwable e) {
			if (OKLog.E) {
				OKLog.e(TAG, e);
			}
		}
		sharedPreferences = UnSharedPreferencesUtils.getSharedPreferences(this);

		softReference = new CompactSoftReference<Activity>(this);
		softReference.setTag(getClass().getName());
		
		// Also repeated in onResume, so the most recently resumed activity is the one the frame
		// holds.
		BaseFrameUtil.getInstance().setCurrentMyActivity(this);
		if (needSetOrientation) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// onCreate runs on the main thread, so attemptRunOnUiThread compares the current thread
		// against this.
		mUiThread = Thread.currentThread();
		
		// 收起软键盘
		try {
			// Hides any keyboard left open from the previous screen; failures here are logged and
			// never stop creation.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		} catch (Throwable throwable) {
			if (OKLog.E) {
				OKLog.e(TAG, throwable);
			}
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	protected void setPageId(String page_id) {
		this.page_id = page_id;
	}

	public Thread getUiThread()
	{
		return mUiThread;
	}
	
	public boolean isStatusBarTintEnable() {
		return UnStatusBarTintUtil.isEnable(this) && statusBarTintEnable;
	}
	
	/**
	 * Called after every setContentView; with tint enabled it passes mode 1 for transparent,
	 * otherwise statusBarHint(), which is 0 unless overridden.
	 */
	private void statusBarOpt() {
		if (this.isStatusBarTintEnable()) {
			if (statusBarTransparentEnable()) {
				// 设置成透明色
				UnStatusBarTintUtil.setStatusBar4Base(this, 1);
			} else {
				UnStatusBarTintUtil.setStatusBar4Base(this, statusBarHint());
			}
			
		}
	}

	public void hideSoftInput()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	
	@Override
	public AssetManager getAssets() {
		// Returns the local asset manager only when the plug switch is on and one has been
		// assigned; otherwise uses the framework's.
		if (MergeSwitcher.isPlugOn(this) && assetManager != null) {
			return assetManager;
		}
		return super.getAssets();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only enlarged fonts are undone: a scale of 1.3 resets the whole configuration to
		// defaults (scale 1.0) before super sees it, while 0.85 passes through unchanged.
		if(newConfig.fontScale > 1.0f) {
			newConfig.setToDefaults();
			needResetResourceConfig = true;
		}
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public synchronized Resources getResources() {
		// Synchronized so that two threads cannot both see the reset flag set and both run the
		// update.
		Resources resources = MergeSwitcher.isPlugOn(this) && this.resources != null ? 
				this.resources : super.getResources();
		if(needResetResourceConfig) {
			Configuration configuration = new Configuration();
			configuration.setToDefaults();
			// Applies a default configuration once while keeping the current display metrics, then
			// clears the flag so later calls return at once.
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
			needResetResourceConfig = false;
		}
		return resources;
	}
	
	@Override
	public Resources.Theme getTheme() {
		if (MergeSwitcher.isPlugOn(this) && theme != null) {
			return theme;
		}
		return super.getTheme();
	}
	
	public void setTitleBack(final ImageView backImageView) {
		setTitleBack(backImageView, null);
	}
	
	/**
	 * Shows the given view and makes a click run the optional runnable first, then the normal back
	 * handling.
	 */
	public void setTitleBack(final ImageView backImageView, final Runnable runnable) 
	{
		mTitleBack = backImageView;
		mTitleBack.setVisibility(View.VISIBLE);
		mTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (runnable != null) {
					runnable.run();
				}
				onTitleBack();
			}
		});
	}
	
	public void onTitleBack() {
		if (OKLog.D) {
			OKLog.d(TAG, " -->> mTitleBack onClick : ");
		}
		// Any exception from back handling is logged instead of escaping the click listener.
		try{
			onBackPressed();
		}
		catch(Exception ex){
			if (OKLog.E) {
				OKLog.e(TAG, ex);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Marks fragment state as not saved before the default back handling, so a back press that
		// comes after state was saved does not fail on the fragment back stack.
		super.onStateNotSaved();
		super.onBackPressed();
	}
	
	protected void setUseBasePV(boolean bool) {
		isUseBasePV = bool;
	}

	@Override
	public void setContentView(int layoutResID) {
		// On any throwable, for example running out of memory while inflating, the shared bitmap
		// cache is emptied and inflation is tried once more; a second failure propagates.
		try {
			super.setContentView(layoutResID);
		} catch (Throwable e) {
			if (OKLog.E) {
				OKLog.e(TAG, e);
			}
			GlobalImageCache.getLruBitmapCache().evictAll();
			super.setContentView(layoutResID);
		}
		statusBarOpt();
	}
	
	@Override
	public void setContentView(View view) {
		try {
			super.setContentView(view);
		} catch (Throwable e) {
			if (OKLog.E) {
				OKLog.e(TAG, e);
			}
			GlobalImageCache.getLruBitmapCache().evictAll();
			super.setContentView(view);
		}
		statusBarOpt();
	}
	/**
	 * Returns "" when getParams_2 gives null, which is the default; otherwise the map's toString,
	 * such as "{sku=12}".
	 */
	public String getParamsString() {
		Map<String, String> params = getParams_2();
		if (params == null) {
			return "";
		}
		return params.toString();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		if (OKLog.D) {
			OKLog.d(TAG, "onStop() TaskId = " + getTaskId() + " -->> " + getClass().getName());
		}
		super.onStop();
	}

	@Override
	protected void onRestart()
	{
		if (OKLog.D) {
			OKLog.d(TAG, "onRestart() TaskId = " + getTaskId() + " -->> " + getClass().getName());
		}
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		if (OKLog.D) {
			OKLog.d(TAG, "Resume() TaskId = " + getTaskId() + " -->> " + getClass().getName());
		}
		super.onResume();
		// Registered again here because another activity may have taken the current slot while
		// this one was in the background.
		BaseFrameUtil.getInstance().setCurrentMyActivity(this);
		
		handleOnResume();
		
		UnStatusBarTintUtil.init(this);
	}
	
	/**
	 * Listener failures are logged; the first exception skips the remaining listeners, but the
	 * page view is still sent.
	 */
	private void handleOnResume() {
		if (resumeListenerList == null) {
			return;
		}
		try {
			// The loop runs exactly as many times as there were listeners at the start, and the
			// index advances only when a callback left the size unchanged. With [A, B, C], if A
			// removes itself the size drops to 2, the index stays 0, and the next pass calls B,
			// which now sits at index 0.
			for (int count = 0, size = resumeListenerList.size(), index = 0; count < size; count++) {
				int currentSize = resumeListenerList.size();
				resumeListenerList.get(index).onResume();
				// 监听器在回调中移除自己时，下标不前进
				if (currentSize == resumeListenerList.size()) {
					index++;
				}
			}
		} catch (Exception e) {
			if (OKLog.E) {
				OKLog.e(TAG, e);
			}
		}
		if (isUseBasePV)
		{
			MtaUtil.sendPagePv(this, this, this.getParamsString(), this.page_id, this.shop_id);
		}
	}
	
	@Override
	protected void onPause()
	{
		if (OKLog.D) {
			OKLog.d(TAG, "onPause() TaskId = " + getTaskId() + " -->> " + getClass().getName());
		}
		super.onPause();

		// Takes the same lock as addPauseListener and removePauseListener, so the list cannot
		// change from another thread during this loop.
		synchronized (this) {
			if (pauseListenerList != null) {
				for (IPauseListener pauseListener : pauseListenerList) {
					pauseListener.onPause();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void finish() {
		// Hides the keyboard before the window goes away, so it does not stay open over the next
		// screen.
		hideSoftInput();
		super.finish();
	}
	
	@Override
	public void startActivityInFrameWithNoNavigation(Intent intent) {
		// Sets the navigation display extra to -1 and then launches through startActivityInFrame.
		intent.putExtra("com.360buy:navigationDisplayFlag", -1);
		startActivityInFrame(intent);
	}

	@Override
	protected void onDestroy()
	{
		if (OKLog.D) {
			OKLog.d(TAG, "onDestroy() TaskId = " + getTaskId() + " -->> " + getClass().getName());
		}
		// Destroy listeners run after super.onDestroy; the lists are then set to null, so no
		// listener can register on a dead activity.
		super.onDestroy();
		
		// 为了避免destroyListenerList等对象资源的同步
		synchronized (this) {
			if (destroyListenerList != null) {
				for (IDestroyListener destroyListener : destroyListenerList) {
					destroyListener.onDestroy();
				}
				destroyListenerList = null;
			}
			pauseListenerList = null;
			resumeListenerList = null;
		}
		
		// Shuts down the request group owned by this activity so that it does not outlive it.
		if (mHttpGroupWithNPS != null) {
			mHttpGroupWithNPS.destory();
			mHttpGroupWithNPS = null;
		}
		
		Window window = getWindow();
		if (window != null) {
			// Clears the window background so this window no longer holds that drawable.
			window.setBackgroundDrawable(null);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (OKLog.D) {
			OKLog.d(TAG, "onSaveInstanceState() TaskId = " + getTaskId() + " -->> " + getClass().getName());
		}
	}

	/**
	 * Uses the top of the visible display frame; when that is 0, for example before layout, it
	 * reads the system status_bar_height dimension id by reflection. If reflection throws, the
	 * height stays 0.
	 */
	public int getStatusHeight() { 
        int statusHeight = 0; 
        Rect localRect = new Rect(); 
        getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect); 
        statusHeight = localRect.top; 
        if (0 == statusHeight){ 
            Class<?> localClass; 
            try {
                localClass = Class.forName("com.android.internal.R$dimen");
                Object localObject = localClass.newInstance(); 
                // The field holds a resource id, turned into an int through its string form and
                // then resolved to pixels.
                int statusBarHeightId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString()); 
                statusHeight = getResources().getDimensionPixelSize(statusBarHeightId);
			} catch (ClassNotFoundException e) {
				Exception exception = e;
				if (OKLog.E) {
					OKLog.e(TAG, exception);
				}
			} catch (IllegalAccessException e) {
				Exception exception = e;
				if (OKLog.E) {
					OKLog.e(TAG, exception);
				}
			} catch (IllegalArgumentException e) {
				Exception exception = e;
				if (OKLog.E) {
					OKLog.e(TAG, exception);
				}
			} catch (NoSuchFieldException e) {
				Exception exception = e;
				if (OKLog.E) {
					OKLog.e(TAG, exception);
				}
			} catch (InstantiationException e) {
				Exception exception = e;
				if (OKLog.E) {
					OKLog.e(TAG, exception);
				}
			}
        } 
        return statusHeight; 
	}

	/* (non-Javadoc)
	 * @see com.weltetia.common.frame.IMyActivity#addPauseListener(com.weltetia.common.frame.IPauseListener)
	 */
	@Override
	public void addPauseListener(IPauseListener pauseListener) {
		// 为了避免pauseListenerList等对象资源的同步
		synchronized (this) {
			// Null after onDestroy, so a listener added then is dropped without error; ArrayList
			// also accepts the same listener twice, and it will then be called twice.
			if (pauseListenerList != null) {
				pauseListenerList.add(pauseListener);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.weltetia.common.frame.IMyActivity#addResumeListener(com.weltetia.common.frame.IResumeListener)
	 */
	@Override
	public void addResumeListener(IResumeListener resumeListener) {
		// 为了避免resumeListenerList等对象资源的同步
		synchronized (this) {
			if (resumeListenerList != null) {
				resumeListenerList.add(resumeListener);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.weltetia.common.frame.IMyActivity#addDestroyListener(com.weltetia.common.frame.IDestroyListener)
	 */
	@Override
	public void addDestroyListener(IDestroyListener destroyListener) {
		// 为了避免destroyListenerList等对象资源的同步
		synchronized (this) {
			if (destroyListenerList != null) {
				destroyListenerList.add(destroyListener);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.weltetia.common.frame.IMyActivity#addLogoutListener(com.weltetia.common.frame.ILogoutListener)
	 */
	@Override
	public void addLogoutListener(ILogoutListener logoutListener) {
		// 为了避免logoutListenerList等对象资源的同步
		synchronized (this) {
			// This list is never set to null here, so the check only guards against a subclass
			// clearing it.
			if (logoutListenerList != null) {
				logoutListenerList.add(logoutListener);
			}
		}
	}

	@Override
	public void removeLogoutListener(ILogoutListener logoutListener) {
		// 为了避免logoutListenerList等对象资源的同步
		synchronized (this) {
			if (logoutListenerList != null) {
				logoutListenerList.remove(logoutListener);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.weltetia.common.frame.IMyActivity#removePauseListener(com.weltetia.common.frame.IPauseListener)
	 */
	@Override
	public void removePauseListener(IPauseListener pauseListener) {
		// 为了避免pauseListenerList等对象资源的同步
		synchronized (this) {
			if (pauseListenerList != null) {
				// ArrayList.remove drops only the first matching entry, so a listener added twice
				// needs two removals.
				pauseListenerList.remove(pauseListener);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.weltetia.common.frame.IMyActivity#removeResumeListener(com.weltetia.common.frame.IResumeListener)
	 */
	@Override
	public void removeResumeListener(IResumeListener resumeListener) {
		// 为了避免resumeListenerList等对象资源的同步
		synchronized (this) {
			if (resumeListenerList != null) {
				resumeListenerList.remove(resumeListener);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.weltetia.common.frame.IMyActivity#removeDestroyListener(com.weltetia.common.frame.IDestroyListener)
	 */
	@Override
	public void removeDestroyListener(IDestroyListener destroyListener) {
		// 为了避免destroyListenerList等对象资源的同步
		synchronized (this) {
			if (destroyListenerList != null) {
				destroyListenerList.remove(destroyListener);
			}
		}
	}
	
	@Override
	public void startActivityInFrame(Intent intent) {
		if (OKLog.D) {
			OKLog.d(TAG, "startActivityInFrame() -->> ");
		}
		startActivity(intent);
	}
	
	@Override
	public void startActivityNoException(Intent intent) {
		// A request code of -1 makes startActivityForResult act like a plain launch that delivers
		// no result.
		startActivityForResultNoException(intent, -1);
	}

	@Override
	public void startActivityForResultNoException(Intent intent, final int requestCode) {
		startActivityForResultNoExceptionStatic(this, intent, requestCode);
	}

	public void startActivityForResultForFragment(Fragment fragment, Intent intent, final int requestCode) {
		startActivityForResultNoExceptionForFragment(fragment, intent, requestCode);
	}
	
	private void startActivityForResultNoExceptionForFragment(Fragment fragment, Intent intent, int requestCode) 
	{
		// Does nothing when the fragment or intent is null; launch failures, including a missing
		// target activity, are logged rather than thrown.
		if (intent != null && fragment != null) 
		{
			try {
				fragment.startActivityForResult(intent, requestCode);
			} catch (ActivityNotFoundException e) {
				if (OKLog.E) {
					OKLog.e(TAG, "startActivityForResultNoException", e);
				}
			} catch (Exception e) {
				if (OKLog.E) {
					OKLog.e(TAG, "startActivityForResultNoException", e);
				}
			}
		}
	}
	
	@Override
	public void startActivityForResultNoExceptionStatic(Activity activity, Intent intent, final int requestCode) 
	{
		// Same contract as the fragment variant, but launches from the given activity, which need
		// not be this one.
		if (intent != null && activity != null) 
		{
			try {
				activity.startActivityForResult(intent, requestCode);
			} catch (ActivityNotFoundException e) {
				if (OKLog.E) {
					OKLog.e(TAG, "startActivityForResultNoException", e);
				}
			} catch (Exception e) {
				if (OKLog.E) {
					OKLog.e(TAG, "startActivityForResultNoException", e);
				}
			}
		}
	}

	@Override
	public HttpGroup getHttpGroupaAsynPool() {
		// Uses 1000 as the default pool id.
		return getHttpGroupaAsynPool(1000);
	}

	@Override
	public HttpGroup getHttpGroupaAsynPool(int id) {
		// Takes the shared group for this id and points its setting at this activity and at the
		// sub root view, which is null until setSubRootView is called.
		HttpGroup httpGroup = HttpGroupUtils.getHttpGroupaAsynPool(id);
		HttpGroupSetting settings = httpGroup.getHttpGroupSetting();
		settings.setMyActivity(this);
		settings.setProgressBarRootLayout(getSubRootView());
		
		return httpGroup;
	}
	
	@Deprecated
	public void addHttpGroupWithNPSSetting(HttpSetting httpSetting) {
		HttpGroup httpGroup = getHttpGroupWithNPSGroup();
		httpGroup.add(httpSetting);
	}

	@Deprecated
	public HttpGroup getHttpGroupWithNPSGroup() {
		// Prefers the activity's own group and reattaches this activity to its setting; otherwise
		// falls back to the default pool group.
		if (mHttpGroupWithNPS != null) {
			HttpGroup httpGroup = mHttpGroupWithNPS.getHttpGroup();
			if (httpGroup != null) {
				if (httpGroup.getHttpGroupSetting() != null) {
					httpGroup.getHttpGroupSetting().setMyActivity(this);
				}
				return httpGroup;
			}
		}
		
		// 如果为null，就会走默认的
		HttpGroup httpGroup = getHttpGroupaAsynPool();
		
		return httpGroup;
	}
	
	@Override
	public Handler getHandler() {
		return handler;
	}
	
	@Override
	public void post(Runnable r) {
		// Runnables posted once the activity is finishing are dropped, so they never touch a
		// closing screen.
		if (isFinishing()) {
			return;
		}
		handler.post(r);
	}
	
	@Override
	public void post(Runnable r, int milliseconds) {
		if (isFinishing()) {
			return;
		}
		handler.postDelayed(r, milliseconds);
	}
	
	public void attemptRunOnUiThread(Runnable r) {
		// If onCreate finished early, mUiThread is null, so every call takes the post path.
		if (Thread.currentThread() != this.getUiThread()) {
			this.post(r);
		} else {
			r.run();
		}
	}
	
	@Override
	public void onShowModal() {
		
	}

	@Override
	public void onHideModal() {
		
	}
	
	@Override
	public boolean onSearchRequested() {
		if (OKLog.I) {
			OKLog.i("test", "onSearchRequested++++my");
		}
		return true;
	}
	
	@Override
	public String getStringFromPreference(String key)
	{
		// Requires onCreate to have set sharedPreferences; a missing key yields "".
		return sharedPreferences.getString(key, "");
	}
	
	public String getStringFromPreference(String key, String defaultValue)
	{
		return sharedPreferences.getString(key, defaultValue);
	}
	
	public void putStringToPreference(String key, String value)
	{
		// commit writes synchronously on the calling thread, and its success flag is ignored.
		sharedPreferences.edit().putString(key, value).commit();
	}
	
	public boolean getBooleanFromPreference(String key)
	{
		return sharedPreferences.getBoolean(key, false);
	}
	
	public boolean getBooleanFromPreference(String key, boolean defaultValue)
	{
		return sharedPreferences.getBoolean(key, defaultValue);
	}
	
	@Override
	public void putBooleanToPreference(String key, Boolean value)
	{
		sharedPreferences.edit().putBoolean(key, value).commit();
	}
	
	public void setJDResult(int resultCode) {
		// mData is non-null unless setJDData(null) was called, so the result normally carries that
		// intent.
		if(this.getJDData() != null) {
			setResult(resultCode, getJDData());
		} else {
			setResult(resultCode);
		}
	}
	
	public Intent getJDData() {
		return this.mData;
	}
	
	public void setJDData(Intent data) {
		this.mData = data;
	}
	
	public Map<String, String> getParams_2(){
		// Subclasses override this to add page parameters; null makes getParamsString return "".
		return null;
	}
	
	@Override
	public String getServerConfigValue() {
		return null;
	}
	
	
	public void refreshProductListByFilterData(Intent data) {
		
	}
	
	
	public void testStack() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to 1000 running tasks, logs every base activity class name, and logs again
        // under a second tag those whose names start with either of the two prefixes.
        List<ActivityManager.RunningTaskInfo> serviceInfo = activityManager.getRunningTasks(1000);
        for (int i = 0; i < serviceInfo.size(); i++) {
	          String name = serviceInfo.get(i).baseActivity.getClassName();
	          OKLog.d("activity_all_name", name);
	          if( name.startsWith("com.weltetia") || name.startsWith("com.jd")){
	        	  OKLog.d("activity_name", name);
	          }
        }
	}
 
	protected void setBackground(View v, Drawable drawable) {
		if (null != v && null != drawable) {
			// setBackground exists from API 16 on; older versions use the older setter. Null view
			// or drawable does nothing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				v.setBackground(drawable);
			} else {
				v.setBackgroundDrawable(drawable);
			}
		}
	}
	
	public void checkNetwork() {
		if (OKLog.D) {
			OKLog.d(TAG, "checkNetwork() isOnNetwork = " + isOnNetwork);
		}
		if (!isOnNetwork) {
			return;
		}
		// Shows the overlay while no network is available and removes it once the network returns.
		if (NetUtils.isNetworkAvailable()) {
			if (OKLog.D) {
				OKLog.d(TAG, "checkNetwork() hide model");
			}
			hideModel();
		} else {
			if (OKLog.D) {
				OKLog.d(TAG, "checkNetwork() show model");
			}
			showModel();
		}

	}
	
	public ViewGroup getRootFrameLayout() {
		if (null != rootFrameLayout) {
			return rootFrameLayout;
		}
		// peekDecorView returns null until the decor view exists; the method then sleeps 50 ms and
		// calls itself again until one appears, and caches the result for later calls.
		rootFrameLayout = (ViewGroup) getWindow().peekDecorView();
		if (null == rootFrameLayout) {
			try {
				// 这里是为了解决不加延时rootFrameLayout会为空，所以暂时使用这个sleep代码
				Thread.sleep(50);
			} catch (InterruptedException e) {
				
			}
			rootFrameLayout = getRootFrameLayout();
		}
		return rootFrameLayout;
	}
	
	private View getModel() {
		// Top offset is the status bar height plus yDistance after setModelYDistance, or else
		// dip2px(59); with a status height of 60 and yDistance 90 the padding is 150.
		int unSpecialYDistance = DPIUtil.dip2px(59);
		int distance = getStatusHeight() + ((isSpecial) ? yDistance : unSpecialYDistance);
		if (model == null) {
			try {
				model = InflateUtil.inflate(this, R.layout.app_network_model, null);
			} catch (Throwable e) {
				if (OKLog.E) {
					OKLog.e(TAG, e);
				}
			}
		}
		
		if (model != null) {
			
			// Listener and padding are set up only once: clicks open system settings when some
			// activity can handle that intent, otherwise a toast is shown.
			if (layout_2 == null) {
				layout_2 = (RelativeLayout) model.findViewById(R.id.app_network_model_layout);
				layout_2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);

						if (CompactBaseActivity.this.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
							startActivity(intent);
						} else {
							Toast.makeText(getThisActivity(), "无法进入手机网络设置", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			
			if (noNetTip == null) {
				noNetTip = (FrameLayout) model.findViewById(R.id.un_base_no_net);
				// Applied only when the view is first looked up, so later changes to the distance
				// do not move an already built tip.
				noNetTip.setPadding(noNetTip.getPaddingLeft(), distance, noNetTip.getPaddingRight(),
						noNetTip.getPaddingBottom());
			}
		}
		return model;
	}
	
	public void setModelYDistance(int whallDistance) {
		// The offset is dip2px(45) in a frame or dip2px(70) otherwise, minus the absolute input,
		// floored at 0 or at dip2px(25). If dip2px(45) is 135, an input of -40 gives 95 and 200
		// gives -65, which is raised to 0.
		int yDistance = Math.abs(whallDistance);
		int unSpecialYDistance = isActivityInFrame() ? 45 : 70;
		this.yDistance = DPIUtil.dip2px(unSpecialYDistance) - yDistance;
		if (this.isActivityInFrame()) {
			this.yDistance = (this.yDistance < 0) ? 0 : this.yDistance;
		} else {
			this.yDistance = (this.yDistance < DPIUtil.dip2px(25)) ? DPIUtil.dip2px(25) : this.yDistance;
		}
		
		if(OKLog.D)OKLog.d(TAG, " view scroll from top distance == " + this.yDistance);
		// Switches getModel to yDistance and re-evaluates the overlay at once.
		isSpecial = true;
		checkNetwork();
	}

	public boolean isActivityInFrame() {
		// A non-null parent means this activity is embedded inside another activity.
		return (getParent() != null);
	}

	protected void showModel() {
		ViewGroup rootFrameLayout = getRootFrameLayout();

		View model = getModel();
		if (model == null) {
			return;
		}
		
		// The overlay is added only once; calling this again while it is shown changes nothing.
		if (rootFrameLayout.indexOfChild(model) != -1) {
			return;
		}
		rootFrameLayout.addView(model);
		rootFrameLayout.invalidate();
	}

	protected void hideModel() {
		ViewGroup rootFrameLayout = getRootFrameLayout();

		View model = getModel();
		if (model == null) {
			return;
		}

		// Removes it only when it is attached, so hiding twice is harmless.
		if (rootFrameLayout.indexOfChild(model) != -1) {
			rootFrameLayout.removeView(model);
			rootFrameLayout.invalidate();
		}
	}
	
	public void setSubRootView(ViewGroup subRootView) {
		this.subRootView = subRootView;
	}
	
	public ViewGroup getSubRootView() {
		return subRootView;
	}
	
	public void onRefresh() {
		
	}
	
	protected void updateButtonEnable(final Button btn, final boolean enabled) {
		if (btn == null) {
			return;
		}
		// Posted through post(), so the change is dropped if the activity is already finishing.
		this.post(new Runnable() {
			
			@Override
			public void run() {
				btn.setEnabled(enabled);
			}
		});
	}
	
	private AssetManager assetManager;
	
	private Resources resources;
	
	private Resources.Theme theme;
	
	private static AlertDialog.Builder hintDialogBuilder;
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	public void setNeedSetOrientation(boolean needSet) {
		needSetOrientation = needSet;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	
	
	@Override
	public boolean statusBarTransparentEnable() {
		
		// Transparent is chosen either by the public flag or by a subclass returning hint 1.
		return this.statusBarTransparentEnable || this.statusBarHint() == 1;
	}
	
	/** 
     * 判断是否为刘海屏
     */ 
    @Override
    public boolean isDisplayCutout() { 
           return UnAndroidUtils.isDisplayCutoutLocal(this);
    } 
	
	@Override
	public int statusBarHint() {
		
		// Subclasses override this; 0 is the default mode passed to setStatusBar4Base when
		// transparency is off.
		return 0;
	}

	@Override
	public Activity getThisActivity() {
		return this;
	}
	
	/**
	 * 获取pv
	 */
	public String getPageParam() {
		return "";
	}
	
	/**
	 * 单点击
	 * @param key
	 * @param event_param
	 * @param page_param
	 */
	protected void onClickEvent(String key, String event_param, String page_param) {
		if (OKLog.V) {
			OKLog.v(TAG, "onClickEvent clickId-->> " + key);
			OKLog.v(TAG, "onClickEvent event_param-->> " + event_param);
			OKLog.v(TAG, "onClickEvent page_param-->> " + page_param);
		}
		// Reports the click with the full class name as the page, plus the event and page
		// parameters.
		MtaUtil.onClick(getBaseContext(), key, getClass().getName(), event_param, page_param);
	}
	
	/**
	 * 单点击
	 * @param key
	 */
	protected void onClickEvent(String key) {
		if (OKLog.I) {
			OKLog.i(TAG, "onClickEvent clickId-->> " + key);
		}
		// This variant reports the simple class name instead of the full one.
		MtaUtil.onClick(getBaseContext(), key, getClass().getSimpleName());
	}
	
	/**
	 * 单点击
	 * @param key
	 * @param PageId
	 */
	protected void onClickEventWithPageId(String key, String PageId) {
		if (OKLog.W) {
			OKLog.w(TAG, "onClickEvent clickId-->> " + key);
			OKLog.w(TAG, "onClickEvent pageId-->> " + PageId);
		}
		// Reports the click with the simple class name together with the given page id.
		MtaUtil.onClickWithPageId(getBaseContext(), key,
				getClass().getSimpleName(), PageId);
	}
	
	/**
	 * cart单点击
	 * @param key
	 * @param event_param
	 * @param page_param
	 * @param page_id
	 */
	protected void onClickEventWithPageId(String key,String event_param, String page_param, String page_id)
	{
		if (OKLog.D) {
			OKLog.d(TAG, "onClickEvent clickId-->> " + key);
			OKLog.d(TAG, "onClickEvent event_param-->> " + event_param);
			OKLog.d(TAG, "onClickEvent page_param-->> " + page_param);
			OKLog.d(TAG, "onClickEvent page_id-->> " + page_id);
		}
		// Sends a common record with "onClick" as the event type, the simple class name, the page
		// parameters and page id, and leaves the other fields blank.
		MtaUtil.sendCommonData(getBaseContext(),
				key,
				event_param,
				"onClick",
				this.getClass().getSimpleName(),
				page_param,
				"","", page_id,"");
	}
	
	/**
	 * 单点击
	 * @param key
	 * @param event_param
	 */
	protected void onClickEvent(String key, String event_param)
	{
		if(OKLog.D){
			OKLog.d(TAG, "onClickEvent clickId-->> " + key);
			OKLog.d(TAG, "onClickEvent value-->> " + event_param);
		}
		// Reports the click with the full class name and only the event parameter.
		MtaUtil.onClick(getBaseContext(), key, this.getClass().getName(),
				event_param);
	}
	
}
