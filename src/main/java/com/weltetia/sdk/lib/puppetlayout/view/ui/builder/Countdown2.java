/*
 * Builds a countdown widget from a layout resource: boxes for hours, minutes, seconds and tenths
 * of a second, with separator dots and an optional day label. Style attributes arrive through
 * setCustomProperty and are kept as strings in layoutProps. They only reach the views when
 * updateSubProps runs. The limitTime attribute, in seconds, is queued until that first update;
 * after it, a new value starts a fresh countdown at once. handleCountDown builds a
 * CountdownHelper, which calls changed on each tick and finish at the end, and finish runs the
 * widget's countdown actions.
 */
package com.weltetia.sdk.lib.puppetlayout.view.ui.builder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.sdk.lib.puppetlayout.R;
import com.weltetia.sdk.lib.puppetlayout.external.FontsUtils;
import com.weltetia.sdk.lib.puppetlayout.util.MyLog;
import com.weltetia.sdk.lib.puppetlayout.view.property.GravityProperty;
import com.weltetia.sdk.lib.puppetlayout.ylayout.DrawableUtils;
import com.weltetia.sdk.lib.puppetlayout.ylayout.LayoutUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 倒计时组件2
 */
public class Countdown2 extends CustomWidgetCreator<LinearLayout> implements CountdownHelper.CountDownListener {
	
	/**
	 * Root view inflated in onCreateView. Every other view field is looked up inside it, so
	 * onCreateView must run before any property or tick callback touches them.
	 */
	private LinearLayout layout_2;
	/**
	 * Owner of the running timer. handleCountDown cancels and replaces it, so only one timer
	 * writes to the boxes.
	 */
	private CountdownHelper countDownHelper = null;
	private TextView couponHH = null;
	private TextView couponMM = null;
	private TextView couponSS = null;
	private TextView millisecondTv = null;//毫秒

	private TextView leftDot = null;
	private TextView rightDot = null;
	private TextView decimalDot = null;
	private TextView countdownDay = null;

	/**
	 * Set from countdownType in updateSubProps and read when handleCountDown builds the helper.
	 * updateSubProps starts the countdown after its loop, so a type given in the same batch is
	 * already in place.
	 */
	private  int countdownType = 0;

	/**
	 * Becomes true after the first updateSubProps. From then on, a limitTime value restarts the
	 * countdown directly instead of being queued.
	 */
	private boolean layoutPropsUpdated = false;
	/**
	 * Pending attribute values by name. Entries stay after being applied, so every updateSubProps
	 * with the flag set reapplies all of them, except limitTime, which is removed once used.
	 */
	private HashMap<String, String> layoutProps = new HashMap<String, String>();
	/**
	 * Set whenever layoutProps gains a value. While it is false, updateSubProps leaves the views
	 * untouched.
	 */
	private boolean needUpdateLayoutPropsProps = false;

	@Override
	public LinearLayout onCreateView(Context context) {
		// The root is cast to LinearLayout, so its children carry LinearLayout.LayoutParams, which
		// updateSubProps casts to when resizing them.
		layout_2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.count_down_2, null, false);
		couponHH = (TextView)layout_2.findViewById(R.id.coutdown_hh);//时
		couponMM = (TextView)layout_2.findViewById(R.id.countdown_mm);//分
		couponSS = (TextView)layout_2.findViewById(R.id.countdown_ss);//秒
		millisecondTv = (TextView)layout_2.findViewById(R.id.countdown_decimal);//毫秒
		leftDot = (TextView)layout_2.findViewById(R.id.left_dot);
		rightDot = (TextView)layout_2.findViewById(R.id.right_dot);
		decimalDot = (TextView)layout_2.findViewById(R.id.decimal_dot);
		countdownDay = (TextView)layout_2.findViewById(R.id.countdown_day);
		return layout_2;
	}

	/**
	 * 属性刷新完成（刷出时长），再更新subProps
	 *
	 */
	@Override
	public void updateSubProps() {
		// Box and separator values are first gathered into locals, with -1 or a false has-flag
		// meaning not given, and applied together after the loop. Day label settings are applied
		// inside the loop instead. Map order does not matter, because each key sets only its own
		// value.
		if (needUpdateLayoutPropsProps) {
			String font = null;
			int countdownWidth = -1;
			int countdownHeight = -1;
			int millisecondWidth = -1;
			boolean hasBgColor = false;
			int bgColor = 0;
			float radius = -1;

			float dayRadius = -1;
			boolean dayHasBgColor = false;
			int dayBgColor = 0;
			boolean hasTextColor = false;
			int textColor = 0;
			float fontSize = -1;
			boolean dotHasTextColor = false;
			int dotTextColor = 0;
			int dotSize = -1;
			int dotSpace = -1;
			String limitTime = null;

			for (Map.Entry<String, String> entry : layoutProps.entrySet()) {
				 if ("countdownWidth".equals(entry.getKey())) {
					countdownWidth = (int) LayoutUtils.getDpValue(entry.getValue(), -1);
				}else if ("countdownHeight".equals(entry.getKey())) {
					countdownHeight = (int) LayoutUtils.getDpValue(entry.getValue(), -1);
				 } else if("millisecondWidth".equals(entry.getKey())){
					 millisecondWidth = (int) LayoutUtils.getDpValue(entry.getValue(), -1);
				}else if("countdownBackgroundColor".equals(entry.getKey())) {
					if (!TextUtils.isEmpty(entry.getValue())) {
						try {
							// A colour string that Color.parseColor rejects is only printed.
							// hasBgColor then stays false, so the boxes keep their current
							// background.
							bgColor = Color.parseColor(entry.getValue());
							hasBgColor = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if("countdownRoundCornerRadius".equals(entry.getKey())) {
					radius = LayoutUtils.getDpValue(entry.getValue(), -1);
				}else if("countdownTextColor".equals(entry.getKey())) {
					if (!TextUtils.isEmpty(entry.getValue())) {
						try {
							textColor = Color.parseColor(entry.getValue());
							hasTextColor = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if("countdownSplitSize".equals(entry.getKey())) {
					dotSize = (int) LayoutUtils.getDpValue(entry.getValue(), -1);
				}else if("countdownSplitColor".equals(entry.getKey())) {
					if (!TextUtils.isEmpty(entry.getValue())) {
						try {
							dotTextColor = Color.parseColor(entry.getValue());
							dotHasTextColor = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if("countdownSpace".equals(entry.getKey())) {
					dotSpace = (int) LayoutUtils.getDpValue(entry.getValue(), -1);

				}else if("countdownFont".equals(entry.getKey()) ) {
					font = entry.getValue();
				}  else if("countdownFontSize".equals(entry.getKey()) ) {
					fontSize =  LayoutUtils.getDpValue(entry.getValue(), -1);
				} else if ("countdownType".equals(entry.getKey())) {
					// "1" 表示显示天数
					if ("1".equals(entry.getValue())) {
						// Only the exact value "1" selects the day-hour-minute-second type and
						// shows the day label; any other value hides the label.
						countdownType = CountdownHelper.COUNTDOWN_TYPE_D_HMS;
						countdownDay.setVisibility(View.VISIBLE);
					} else {
						countdownType = CountdownHelper.COUNTDOWN_TYPE_HMS;
						countdownDay.setVisibility(View.GONE);
					}
				}else if ("dayTextColor".equals(entry.getKey())) {
					try {
						// A value parseColor rejects is only printed, and the day text colour
						// stays as it was.
						countdownDay.setTextColor(Color.parseColor(entry.getValue()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if("dayBackgroundColor".equals(entry.getKey())) {
					if (!TextUtils.isEmpty(entry.getValue())) {
						try {
							dayBgColor = Color.parseColor(entry.getValue());
							dayHasBgColor = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}else if("dayRoundCornerRadius".equals(entry.getKey())) {
					dayRadius = LayoutUtils.getDpValue(entry.getValue(), -1);
				}else if("dayFont".equals(entry.getKey())) {
					if (!TextUtils.isEmpty(entry.getValue())) {
						// dayFont is applied at once, and only when it is not empty.
						setFont(countdownDay,entry.getValue());
					}
				}else if("dayFontSize".equals(entry.getKey())) {
					float dayFontSize = LayoutUtils.getDpValue(entry.getValue(), -1);
					if(dayFontSize != -1){
						countdownDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayFontSize);
					}
				}else if("daySpace".equals(entry.getKey())) {
					int daySpace = (int) LayoutUtils.getDpValue(entry.getValue(), -1);
					if(daySpace != -1){
						((LinearLayout.LayoutParams)countdownDay.getLayoutParams()).rightMargin = daySpace;
					}
				} else if("dayWidth".equals(entry.getKey())) {
					int dayWidth = (int) LayoutUtils.getDpValue(entry.getValue(), -1);
					if(dayWidth != -1){
						((LinearLayout.LayoutParams)countdownDay.getLayoutParams()).width = dayWidth;
					}
				}else if("dayHeight".equals(entry.getKey())) {
					int dayHeight = (int) LayoutUtils.getDpValue(entry.getValue(), -1);
					if(dayHeight != -1){
						((LinearLayout.LayoutParams)countdownDay.getLayoutParams()).height = dayHeight;
					}
				}  else if ("limitTime".equals(entry.getKey())) {
					limitTime = entry.getValue();
				}
			}
			// 处理圆角
			float drwableCornerRadius[] = {Math.max(0,radius),Math.max(0,radius),Math.max(0,radius),Math.max(0,radius),Math.max(0,radius),Math.max(0,radius),Math.max(0,radius),Math.max(0,radius)};
			if (hasBgColor) {
				DrawableUtils.setCompactBg(couponHH, DrawableUtils.createNormalBg(bgColor, true, -1, -1, false,
						drwableCornerRadius, false));

				DrawableUtils.setCompactBg(couponMM, DrawableUtils.createNormalBg(bgColor, true, -1, -1, false,
						drwableCornerRadius, false));

				DrawableUtils.setCompactBg(couponSS, DrawableUtils.createNormalBg(bgColor, true, -1, -1, false,
						drwableCornerRadius, false));


				// The tenths box gets the same background colour and corners as the three digit
				// boxes.
				DrawableUtils.setCompactBg(millisecondTv, DrawableUtils.createNormalBg(bgColor, true, -1, -1, false,
						drwableCornerRadius, false));
			}
			if(dayHasBgColor){
				float drwableCornerRadius2[] = {Math.max(0,dayRadius),Math.max(0,dayRadius),Math.max(0,dayRadius),Math.max(0,dayRadius),Math.max(0,dayRadius),Math.max(0,dayRadius),Math.max(0,dayRadius),Math.max(0,dayRadius)};
				DrawableUtils.setCompactBg(countdownDay, DrawableUtils.createNormalBg(dayBgColor, true, -1, -1, false,
						drwableCornerRadius2, false));
			}

			// The width applies to the three two-digit boxes only. The tenths box takes
			// millisecondWidth instead, while countdownHeight covers all four boxes.
			if (countdownWidth != -1) {
				((LinearLayout.LayoutParams)couponHH.getLayoutParams()).width = countdownWidth;
				((LinearLayout.LayoutParams)couponMM.getLayoutParams()).width = countdownWidth;
				((LinearLayout.LayoutParams)couponSS.getLayoutParams()).width = countdownWidth;
			}
			if (countdownHeight != -1) {
				((LinearLayout.LayoutParams)couponHH.getLayoutParams()).height = countdownHeight;
				((LinearLayout.LayoutParams)couponMM.getLayoutParams()).height = countdownHeight;
				((LinearLayout.LayoutParams)couponSS.getLayoutParams()).height = countdownHeight;
				((LinearLayout.LayoutParams)millisecondTv.getLayoutParams()).height = countdownHeight;
			}
			if(millisecondWidth != -1){
				((LinearLayout.LayoutParams)millisecondTv.getLayoutParams()).width = millisecondWidth;
			}
			if (hasTextColor) {
				couponHH.setTextColor(textColor);
				couponMM.setTextColor(textColor);
				couponSS.setTextColor(textColor);
				millisecondTv.setTextColor(textColor);
			}
			if(fontSize != -1){
				couponHH.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
				couponMM.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
				couponSS.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
				millisecondTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			}

			if (dotHasTextColor) {
				leftDot.setTextColor(dotTextColor);
				rightDot.setTextColor(dotTextColor);
				decimalDot.setTextColor(dotTextColor);
			}

			if(dotSize != -1) {
				leftDot.setTextSize(TypedValue.COMPLEX_UNIT_PX, dotSize);
				rightDot.setTextSize(TypedValue.COMPLEX_UNIT_PX, dotSize);
				decimalDot.setTextSize(TypedValue.COMPLEX_UNIT_PX, dotSize);
			}

			// The same gap goes on both sides of each separator, so a resolved value of 4 leaves 8
			// between the boxes around every dot.
			if (dotSpace != -1){
				((LinearLayout.LayoutParams)leftDot.getLayoutParams()).leftMargin = dotSpace;
				((LinearLayout.LayoutParams)leftDot.getLayoutParams()).rightMargin = dotSpace;
				((LinearLayout.LayoutParams)rightDot.getLayoutParams()).leftMargin = dotSpace;
				((LinearLayout.LayoutParams)rightDot.getLayoutParams()).rightMargin = dotSpace;
				((LinearLayout.LayoutParams)decimalDot.getLayoutParams()).leftMargin = dotSpace;
				((LinearLayout.LayoutParams)decimalDot.getLayoutParams()).rightMargin = dotSpace;
			}

			// Boxes and separators share one countdownFont value; the day label uses dayFont
			// separately.
			if (!TextUtils.isEmpty(font) ) {
				setFont(couponHH,font);
				setFont(couponMM,font);
				setFont(couponSS,font);
				setFont(millisecondTv,font);

				setFont(leftDot,font);
				setFont(rightDot,font);
				setFont(decimalDot,font);
			}

			if (!TextUtils.isEmpty(limitTime)) {
				try {
					// Removed before parsing, so a later updateSubProps cannot restart the
					// countdown from the same value, even when parsing fails.
					layoutProps.remove("limitTime");
					long time = Long.valueOf(limitTime);
					// Runs after every style above, so the helper is built with the countdownType
					// given in the same batch.
					handleCountDown(time);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			needUpdateLayoutPropsProps = false;
		}
		// Set even when nothing was pending. This switches setCustomProperty to starting limitTime
		// countdowns directly.
		layoutPropsUpdated = true;
	}

	/**
	 * Names it does not know leave the typeface unchanged. The last three names go to FontsUtils
	 * with fixed codes.
	 */
	private void setFont(TextView tv,String font){
		if ("bold".equals(font)) {
			tv.setTypeface(null, Typeface.BOLD);
		} else if ("regular".equals(font)) {
			tv.setTypeface(null, Typeface.NORMAL);
		} else if ("JDBBold".equals(font)) {
			FontsUtils.changeTextFont(tv, 4097);
		} else if ("JDBRegular".equals(font)) {
			FontsUtils.changeTextFont(tv, 4099);
		} else if ("JDBLight".equals(font)) {
			FontsUtils.changeTextFont(tv, 4098);
		}
	}

	/**
	 * 处理自定义属性
	 *
	 * @param attributeName
	 * @param value
	 * @return true表示已处理，false表示未处理
	 */
	@Override
	public boolean setCustomProperty(String attributeName, String value) {
		// Returns true for any non-empty limitTime, even one that is not a number. An empty
		// limitTime falls through to the final return false.
		if ("limitTime".equals(attributeName) && !TextUtils.isEmpty(value)) {
            try {
                if (layoutPropsUpdated) {
                    // 刷新layoutProps之后，根据data时长计算
                    handleCountDown(Long.valueOf(value));
                } else {
                    // 首次刷新layoutProps
                    layoutProps.put(attributeName, value);
                    needUpdateLayoutPropsProps = true;
                }
            } catch (NumberFormatException e) {
                if (MyLog.D) {
                    e.printStackTrace();
                }
            }
            return true;
        } else if ("countdownWidth".equals(attributeName)
                 || "countdownHeight".equals(attributeName)
                 || "millisecondWidth".equals(attributeName)
                 || "countdownBackgroundColor".equals(attributeName)
                 || "countdownRoundCornerRadius".equals(attributeName)
                 || "countdownTextColor".equals(attributeName)
                 || "countdownSplitSize".equals(attributeName)
                 || "countdownSplitColor".equals(attributeName)
				|| "countdownSpace".equals(attributeName)
				|| "countdownFont".equals(attributeName)
				|| "countdownFontSize".equals(attributeName)
				|| "countdownType".equals(attributeName)
				|| "dayTextColor".equals(attributeName)
				|| "dayBackgroundColor".equals(attributeName)
				|| "dayRoundCornerRadius".equals(attributeName)
				|| "dayFont".equals(attributeName)
				|| "dayFontSize".equals(attributeName)
				|| "daySpace".equals(attributeName)
				|| "dayWidth".equals(attributeName)
				|| "dayHeight".equals(attributeName)) {
			// An empty value for a known style name is not stored, and the method returns false,
			// so the caller sees it as unhandled.
			if (!TextUtils.isEmpty(value)) {
				layoutProps.put(attributeName, value);
				needUpdateLayoutPropsProps = true;
				return true;
			}
		} else if ("gravity".equals(attributeName)) {
			// Gravity is applied to the root at once rather than queued, and is always reported as
			// handled.
			GravityProperty property = GravityProperty.of(value);
			layout_2.setGravity(property.gravity);
			return true;
		}
		return false;
		
	}

	/**
	 * Starts a new countdown of limitTime seconds, cancelling any running one first so two timers
	 * never update the same boxes.
	 */
	private void handleCountDown(long limitTime) {

		if(countDownHelper != null){
			countDownHelper.countdownCancel();
			countDownHelper = null;
		}

		countDownHelper = new CountdownHelper(countdownType);
		// When tree is null, the helper is not registered and no data timestamp is deducted.
		if (tree != null) {
			tree.putCountdown(countDownHelper);
		}

		// The default of 1 ms keeps endRuntime at -1, below zero, so CountdownHelper takes the
		// remain2 branch and counts down startTime. For limitTime 90 with no timestamp, startTime
		// is 90 * 1000 - 1 = 89999 ms.
		long dataDiffTime = 1;
		if (tree != null && tree.dataTimestamp > 0) {
			// 扣除从数据时间戳到现在的耗时
			dataDiffTime = System.currentTimeMillis()- tree.dataTimestamp;
			// Cleared so the time since the data arrived is deducted only by the first countdown
			// started from that data.
			tree.dataTimestamp = -1;
		}
		long endRuntime  = 0 - dataDiffTime;
		long startTime = (limitTime * 1000) - dataDiffTime;
		// An already expired countdown returns without touching the boxes, so they keep whatever
		// text they had.
		if (startTime <= 0) {
			return;
		}

		getCountdown(couponHH, couponMM, couponSS,millisecondTv, endRuntime,startTime, new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	/**
	 * @param hh
	 * @param hm
	 * @param ms
	 * @param millisecond
	 * @param remain1 （某时间到时间结束的剩余时间，某时间 > 时间结束 以上两个时间必须大于0,一般有其中一个值为正数）
	 * @param remain2
	 * @param callback
	 *            结束回调
	 */
	private void getCountdown(final TextView hh,final TextView hm,final TextView ms,final TextView millisecond,long remain1, long remain2, final Runnable callback) {

		// Every start resets the four boxes to zeros, with white text unless countdownTextColor
		// gives their colour.
		hh.setText("00");
		hm.setText("00");
		ms.setText("00");
		millisecond.setText("0");

		if (!layoutProps.containsKey("countdownTextColor")) {
			hh.setTextColor(Color.WHITE);
			hm.setTextColor(Color.WHITE);
			ms.setTextColor(Color.WHITE);
			millisecond.setTextColor(Color.WHITE);
		}

		try {
				// When both remainders are at or below zero, the boxes keep the zeros. Otherwise a
				// timer starts only if the helper is stopped, which a helper fresh from
				// handleCountDown always is.
				if(remain1 <=0 && remain2 <=0){
					hh.setText("00");
					hm.setText("00");
					ms.setText("00");
					millisecond.setText("0");
				}else {
					// Passing true as isCountdown2 makes the timer tick every 100 ms and report
					// hour, minute, second and tenth values, which changed handles in its first
					// branch.
					if (countDownHelper.isStop()) {
						// 倒计时计时器
						countDownHelper.setCountdown(remain1, remain2, this, true);
					}
				}
		} catch (Exception e) {
			if (MyLog.D) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Passes the widget's tree and actions to the action processor. Nothing runs when no processor
	 * is set.
	 */
	private void processCountdownAction() {
		if (getActionProcessor() != null) {
			getActionProcessor().processCountdownAction(tree, actions);
		}
	}

	@Override
	public boolean finish(CountdownTimer countdownTimer, long remainTime, int what) {
		couponHH.setText("00");
		couponMM.setText("00");
		couponSS.setText("00");
		millisecondTv.setText("0");
		if(view.getContext() != null&& view.getContext() instanceof Activity && !((Activity) view.getContext()).isFinishing()){
			processCountdownAction();
		}
		return false;
	}


	@Override
	public void changed(CountdownTimer countdownTimer, long remainTime, long[] times, int what, boolean isCountdown2) {
		// A null array is ignored, leaving the previous text on screen.
		if (times == null) {
			return;
		}
		String strH = "";
		String strM = "";
		String strS = "";
		String millis = "";
		String strD = "";
		try {
			// Single-digit values gain a leading zero, so 9 shows as "09". The tenths value is one
			// digit from 0 to 9 and is shown as is. For 89999 ms, the boxes read 00, 01, 29 and 9.
			if (isCountdown2 && times.length == 4) {
				// 时分秒设置 00 格式，毫秒保持不变 例如：09:53:46.9
				strH = "" + times[0] ;
				strM = "" + times[1];
				strS = "" + times[2];
				millis = "" + times[3];

				couponHH.setText(strH.length() <= 1 ? "0" + strH : strH);
				couponMM.setText(strM.length() <= 1 ? "0" + strM : strM);
				couponSS.setText(strS.length() <= 1 ? "0" + strS : strS);
				millisecondTv.setText(millis);
			}else{
				// Here the first of four values is days. The day label is filled only while days
				// are above zero and is hidden once they reach zero. No later tick shows it again.
				if (times.length == 4) {// 天时分秒
					strD = "" + times[0];
					strH = "" + times[1];
					strM = "" + times[2];
					strS = "" + times[3];

					if(times[0] > 0) {
						countdownDay.setText(strD + "天");

					}else{
						countdownDay.setVisibility(View.GONE);
					}
					couponHH.setText(strH.length() <= 1 ? "0" + strH : strH);
					couponMM.setText(strM.length() <= 1 ? "0" + strM : strM);
					couponSS.setText(strS.length() <= 1 ? "0" + strS : strS);
				}else if(times.length == 3){// 时分秒
					strH = "" + times[0] ;
					strM = "" + times[1];
					strS = "" + times[2];

					couponHH.setText(strH.length() <= 1 ? "0" + strH : strH);
					couponMM.setText(strM.length() <= 1 ? "0" + strM : strM);
					couponSS.setText(strS.length() <= 1 ? "0" + strS : strS);
				}
			}
		} catch (Exception e) {
			if (MyLog.D) {
				e.printStackTrace();
			}
		}

	}
}
