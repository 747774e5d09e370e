/*
 * Reads device identifiers: the Wi-Fi MAC address, the telephony device ID, the SIM serial number
 * and the subscriber ID. Each telephony getter first asks PermissionHelper whether phone state is
 * granted, and returns an empty string when it is not or when the system call throws.
 * getMacAddressStr uses WifiManager on releases before M and otherwise falls back to scanning
 * network interfaces. getLocalMacAddress hands the result to a MacAddressListener, either at once
 * when the mustUseWifiMac property is set or from a background thread that polls until a value
 * appears.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.MacAddressListener;
import com.weltetia.sdk.oklog.OKLog;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class TelephoneUtils {
	private static final String TAG = "TelephoneUtils";

	/**
	 * On releases before M, a WifiManager result equal to this string is not used, and the
	 * interface scan runs instead.
	 */
	final static String SDK_23_WIFI_MAC = "02:00:00:00:00:00";

	/**
	 * Looks for an interface named wlan0, ignoring case, and formats its hardware address as hex.
	 * For example, bytes 0x0a and 0xff build "0a:ff:", which becomes "0a:ff" once the trailing
	 * colon is removed. Returns "" when there is no such interface, when it has no address, or
	 * when enumeration throws.
	 */
	public static String getWifiMacAddressOver23() {// 获取mac地址（android 23）
		// Android 6.0 之后,不能再用原来方式获取mac地址
		String WifiAddress = "";
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (nif.getName().equalsIgnoreCase("wlan0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null) {
						return "";
					}
					StringBuilder res1 = new StringBuilder();
					for (byte b : macBytes) {
						// For a byte argument, %02x prints the unsigned value, so -1 becomes "ff".
						res1.append(String.format("%02x:", b));
					}
					// Guards an empty address array, which would leave no colon to delete.
					if (res1.length() > 0) {
						res1.deleteCharAt(res1.length() - 1);
					}
					return res1.toString();
				}
			}
		} catch (Exception ex) {
			WifiAddress = "";
		}
		return WifiAddress;
	}

	public static String getDeviceId() {
		// Takes its context from JdSdk, so the SDK application must already be set.
		return getDeviceId(JdSdk.getInstance().getApplication());
	}

	public static String getDeviceId(final Context mContext) {
		// The bundle names the module, class and method being checked. When permission is denied,
		// TelephonyManager is never touched.
		if (!PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("common", TelephoneUtils.class.getSimpleName(), "getDeviceId")))
			return "";
		try {
			TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			return mTelephonyManager.getDeviceId();
		} catch (Throwable ele) {
			return "";
		}
	}

	public static String getSimSerialNumber(final Context mContext) {
		if (!PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("common", TelephoneUtils.class.getSimpleName(), "getSimSerialNumber")))
			return "";
		try {
			TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			return mTelephonyManager.getSimSerialNumber();
		} catch (Throwable ele) {
			return "";
		}
	}

	public static String getIMSI() {
		if (!PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("common", TelephoneUtils.class.getSimpleName(), "getIMSI")))
			return "";
		try {
			// Unlike getDeviceId(Context), this getter has no context parameter and always uses
			// the JdSdk application.
			Context mContext = JdSdk.getInstance().getApplication();
			TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			return mTelephonyManager.getSubscriberId();
		} catch (Throwable ele) {
			return "";
		}
	}

	/**
	 * Get the mac address of hardware wifi
	 */
	public static synchronized void getLocalMacAddress(final MacAddressListener listener) {
		getLocalMacAddress(listener, JdSdk.getInstance().getApplication());
	}

	public static String getMacAddressStr(Context context) {
		String macAddress = "";
		try {
			if (context == null) {
				// These throws land in the catch below, so a null context or a missing service is
				// logged and "" is returned.
				throw new NullPointerException("getMacAddressStr(), context is null");
			}
			WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifiMan == null) {
				throw new IllegalStateException("Can't get WifiManager.");
			}
			WifiInfo wifiInfo = wifiMan.getConnectionInfo();
			macAddress = wifiInfo.getMacAddress();
			// If getMacAddress gave null, the equals call throws, the catch logs it, and null is
			// returned.
			if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && (!macAddress.equals(SDK_23_WIFI_MAC))) {
				return macAddress;
			}
			// Reached on M and later, or when the old API returned the fixed string.
			macAddress = getWifiMacAddressOver23();
		} catch (Exception ex) {
			OKLog.e(TAG, ex);
		}
		return macAddress;
	}

	/**
	 * Get the mac address of hardware wifi
	 */
	public static synchronized void getLocalMacAddress(final MacAddressListener listener, final Context mContext) {
		try {
			String macAddress = getMacAddressStr(mContext);
			if (OKLog.D) {
				OKLog.d(TAG, "getMacAddress()--->" + macAddress);
			}
			// With the property set, the listener gets the value as read, even if it is empty, on
			// the calling thread.
			if (Configuration.getBooleanProperty("mustUseWifiMac")) {
				listener.setMacAddress(macAddress);
			} else {
				// The waiter is local and nothing notifies it, so each wait lasts the full 500 ms
				// unless the thread is interrupted.
				final Object waiter = new Object();
				Thread thread = new Thread() {
					@Override
					public void run() {
						if (OKLog.D) {
							OKLog.d(TAG, "run() -->> ");
						}
						if (OKLog.D) {
							OKLog.d(TAG, "run() setWifiEnabled -->> true");
						}
						// Retry up to 5 times, waiting 500 ms between attempts
						int count = 0;
						String macAddress;
						// The loop reads at most 6 times with 5 waits of 500 ms, so the listener
						// is called within about 2.5 s. Any non-empty value ends it.
						while (true) {
							macAddress = getMacAddressStr(mContext);
							if ((macAddress != null && macAddress.length() > 0) || count >= 5) {
								break;
							}
							count++;
							synchronized (waiter) {
								try {
									if (OKLog.D) {
										OKLog.d(TAG, "getMacAddress() wait start 500 -->> ");
									}
									waiter.wait(500);
									if (OKLog.D) {
										OKLog.d(TAG, "getMacAddress() wait end 500 -->> ");
									}
								} catch (InterruptedException e) {
									// An interrupt is only logged. The loop continues, and that
									// round still counts as an attempt.
									OKLog.e(TAG, e);
								}
							}
						}
						if (OKLog.D) {
							OKLog.d(TAG, "run() setWifiEnabled -->> false");
						}
						if (OKLog.D) {
							OKLog.d(TAG, "getMacAddress() macAddress with open -->> " + macAddress);
						}
						// The value may still be empty after the last attempt, and this call runs
						// on the background thread.
						listener.setMacAddress(macAddress);
					}
				};
				thread.start();
			}
		} catch (Exception e) {
			// Any exception while reading or while starting the thread reports null to the
			// listener and logs the error.
			listener.setMacAddress(null);
			OKLog.e(TAG, e);
		}
	}
}
