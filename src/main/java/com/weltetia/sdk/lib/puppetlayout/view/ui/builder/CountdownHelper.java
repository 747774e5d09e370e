/*
 * Wraps a CountdownTimer for one countdown and relays its ticks to a listener held by weak
 * reference. setCountdown picks a duration and a phase code (what) from two remainders. It builds
 * and starts the timer on the first call and resets it on later ones. Each tick converts the
 * remaining milliseconds into an hours-minutes-seconds array, with or without days or tenths,
 * before calling changed, and the end of the countdown calls finish. countdownCancel stops every
 * phase and drops the timer, so the next setCountdown builds a new one.
 */
package com.weltetia.sdk.lib.puppetlayout.view.ui.builder;

import com.weltetia.sdk.lib.puppetlayout.util.MyLog;

import java.lang.ref.WeakReference;

public class CountdownHelper {
	public static  final String TAG = "CountdownHelper";
	/** 距离下场秒杀的倒计时（暂定） */
	public static final int MIAOSHA_WILLBEGIN = 1;
	/** 抢购进行中倒计时 */
	public static final int MIAOSHA_BEGINING = 2;
	/** 抢购结束剩余时间（暂定） */
	public static final int MIAOSHA_FINISH = 3;

	public static final int COUNTDOWN_TYPE_HMS = 0;
	public static final int COUNTDOWN_TYPE_D_HMS = 1;

	private CountdownTimer myCountdownTimer;
	/**
	 * Phase code passed to the timer and handed back to the listener. getCountdownTime overwrites
	 * it in most cases.
	 */
	private int what = MIAOSHA_BEGINING;
	/**
	 * Starts true. setCountdown and resetTime clear it, and countdownCancel sets it again.
	 */
	private boolean isStop = true;

	/**
	 * Held weakly, so a listener that has been collected stops the timer on its next tick.
	 */
	private WeakReference<CountDownListener> listenerRef = null;
	public int countdownType = COUNTDOWN_TYPE_HMS;

	public CountdownHelper(int countdownType){
		this.countdownType = countdownType;
	}

	public void setHMS(long millisec) {
		if (myCountdownTimer != null) {
			myCountdownTimer.reset(millisec, 1000, what);
		}
	}
	
	/**
	 * A positive remain1 wins and marks MIAOSHA_WILLBEGIN. Otherwise remain2 is used when it is
	 * positive and remain1 is negative. Both negative gives 1 ms marked MIAOSHA_FINISH. Any other
	 * mix, such as remain1 exactly 0, returns 0 and leaves what unchanged. For -1 and 89999, the
	 * result is 89999 with MIAOSHA_BEGINING.
	 */
	public long getCountdownTime(long remain1, long remain2){
		long countdownTime = 0;
		if(remain1 > 0){
			countdownTime = remain1;
			what = MIAOSHA_WILLBEGIN; 
		}else if(remain2 > 0 && remain1 < 0){
			countdownTime = remain2;
			what = MIAOSHA_BEGINING;
		}else if(remain2 < 0 && remain1 < 0){
			countdownTime = 1;
			what = MIAOSHA_FINISH;
		}else{
			countdownTime = 0;
		}
		return countdownTime;
	}
	public void setCountdown(long remain1, final long remain2, CountDownListener listener, final boolean isCountdown2) {
		long countdownTime = getCountdownTime( remain1, remain2);
		MyLog.d(TAG," -->>setCountdown countdownTime=" + countdownTime);
		if (myCountdownTimer == null) {
			listenerRef =new WeakReference<CountdownHelper.CountDownListener>(listener);
			// The tick interval is 100 ms for the tenths display and 1000 ms otherwise.
			myCountdownTimer = new CountdownTimer(countdownTime, isCountdown2 ? 100 : 1000, what) {

				@Override
				public boolean onTick(long millisecond, int what) {
					// The tenths format takes priority over countdownType, so days are only
					// reported when isCountdown2 is false.
					long[] time = isCountdown2 ? toHMS_M(millisecond) : (countdownType == COUNTDOWN_TYPE_D_HMS ? toDHMS(millisecond) : toHMS(millisecond));
					if(listenerRef != null){
						if (listenerRef.get()!=null) {
							listenerRef.get().changed(this, millisecond, time, what,isCountdown2);
							if ( MyLog.D) {
								MyLog.d(TAG,"setCountdown listenerRef get "+ listenerRef.get());
							}
							return true;
						} else {
							// The listener has been collected, so the timer is stopped rather than
							// ticking with no one to update.
							countdownCancel();
							if (MyLog.D) {
								MyLog.d(TAG,"setCountdown listenerRef null");
							}
						}
					}
					return false;
				}

				@Override
				public void onFinish(int what) {
					if (listenerRef!= null && listenerRef.get()!=null) {
						listenerRef.get().finish(this, remain2, what);
					}
					// Drops the finished timer, so the helper reports stopped and a later
					// setCountdown builds a new timer.
					CountdownHelper.this.countdownCancel();
				}

			}.start();
		} else {
			// An existing timer is reset with a fixed 1000 ms interval, whatever isCountdown2 is,
			// and keeps the listener from the first call.
			myCountdownTimer.reset(countdownTime, 1000, what);
		}
		isStop = false;
	}

	/**
	 * All three phase codes are cancelled, since the timer may be running under any of them.
	 */
	public void countdownCancel() {
		if (myCountdownTimer != null) {
			isStop = true;
			myCountdownTimer.cancel(MIAOSHA_BEGINING);
			myCountdownTimer.cancel(MIAOSHA_WILLBEGIN);
			myCountdownTimer.cancel(MIAOSHA_FINISH);
			myCountdownTimer = null;
		}
	}

	public void resetTime(long millisecond) {
		if (myCountdownTimer != null) {
			// Values of zero or below are ignored, leaving the timer as it was.
			if (millisecond > 0) {
				isStop = false;
				myCountdownTimer.reset(millisecond, 1000, what);
			}
		}
	}
	
	/**
	 * 将毫秒转换成时、分、秒
	 * 
	 * @param millisecond
	 *            (毫秒)
	 * @return
	 */
	public long[] toHMS(long millisecond) {
		// 时
		long time = millisecond;
		// For 3725000 ms: hour 1, minute (3725000 - 3600000) / 60000 = 2, second 5. Negative input
		// is clamped to zeros.
		long hour = time / (1000 * 60 * 60);

		// 分
		long minute = (time - (hour * 1000 * 60 * 60)) / 1000 / 60;

		// 秒
		long second = (time - (hour * 1000 * 60 * 60) - (minute * 60 * 1000)) / 1000;

		if (hour < 0) {
			hour = 0;
		}
		if (minute < 0) {
			minute = 0;
		}
		if (second < 0) {
			second = 0;
		}

		return new long[] { hour, minute, second };
	}

	// 将毫秒转换成时、分、秒和十分之一秒
	public long[] toHMS_M(long millisecond) {
		// 时
		long time = millisecond;
		// Same split as toHMS plus the tenths digit. For 89999 ms that gives 0, 1, 29 and 899 % 10
		// = 9.
		long hour = time / (1000 * 60 * 60);

		// 分
		long minute = (time - (hour * 1000 * 60 * 60)) / 1000 / 60;

		// 秒
		long second = (time - (hour * 1000 * 60 * 60) - (minute * 60 * 1000)) / 1000;

		// 十分之一秒
		long minsec = (time / 100) % 10;

		if (hour < 0) {
			hour = 0;
		}
		if (minute < 0) {
			minute = 0;
		}
		if (second < 0) {
			second = 0;
		}
		if (minsec < 0) {
			minsec = 0;
		}

		return new long[] { hour, minute, second, minsec };
	}

	public interface CountDownListener {
		/**
		 * @param countdownTimer
		 * @param millisecond
		 *            剩余时间
		 * @param time
		 *            转换后的时间数组
		 * @param what
		 * @param isCountdown2
		 */
		public void changed(CountdownTimer countdownTimer, long millisecond,
				long[] time, int what, boolean isCountdown2);

		public boolean finish(CountdownTimer countdownTimer, long millisecond, int what);
	}

	public boolean isStop() {
		return isStop;
	}
	
	
	/**
	 * 将毫秒转换成天、时、分、秒
	 * 
	 * @param millis
	 *            (毫秒)
	 * @return
	 */
	public static long[] toDHMS(long millis) {
		// Hours exclude whole days, so 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
		// Negative parts are clamped to zero.
		long seconds = millis / 1000;
		long minutes = seconds / 60;
		long day = minutes / 60 / 24;
		if(day < 0){
		  day = 0;
		}
		long hour = (millis - day * 60 * 60 * 1000 * 24) / 1000 / 60 / 60;
		if(hour < 0){
		  hour = 0;
		}
		long minus = minutes - 24 * day * 60 - 60 * hour;
		if(minus < 0){
		    minus = 0;
		}
		long sec = seconds - 24 * day * 60 * 60 - 60 * hour * 60 - 60 * minus;
		if(sec < 0){
			sec = 0;
		}

		return new long[]{day,hour,minus,sec};

	}
}
