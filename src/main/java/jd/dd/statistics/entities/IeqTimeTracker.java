/*
 * A Gson-serializable login-timing report. Its app and device fields are filled in when the object
 * is built, and process holds the per-step entries. addTimeTracker replaces any entry with the
 * same type, so each type appears once. isValidate accepts the report only when it holds two or
 * three entries.
 */
package jd.dd.statistics.entities;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.utils.ManifestUtils;

public class IeqTimeTracker implements Serializable {
	@Expose
	@SerializedName("ptype")
	public String ptype = "login_time_consuming";
	@Expose
	@SerializedName("pin")
	public String pin = DDApp.getPin();
	@Expose
	@SerializedName("appid")
	public String appid = ConfigCenter.getClientApp();
	@Expose
	@SerializedName("client")
	public String client = "android";
	@Expose
	@SerializedName("version")
	public String version = ManifestUtils.getVersionName(DDApp.getApplication());
	@Expose
	@SerializedName("os")
	public String os = String.valueOf(Build.VERSION.SDK_INT);

	@Expose
    @SerializedName("model")
    public String model = Build.MODEL;
	/**
	 * The synchronizedList wrapper serializes single add, remove and clear calls on the list.
	 */
	@Expose
	@SerializedName("process")
    public List<TimeTracker> process = Collections.synchronizedList(new ArrayList<TimeTracker>());

	/**
	 * Upper bound used by isValidate.
	 */
	private static int MAX_SZIE = 3;

	public void reset() {
		if (null != process) process.clear();
	}

	/**
	 * Adding type "a" twice keeps only the later entry, which goes to the end of the list. Any
	 * Throwable is printed and swallowed, so the entry may not be added.
	 */
	public void addTimeTracker(final String type, final String url, final int consume, final int code) {
		try {
			TimeTracker tracker = new TimeTracker(url, consume, type, code);

			Iterator<TimeTracker> it = process.iterator();
			while (it.hasNext()) {
				TimeTracker p = it.next();
				if (p.equals(tracker)) it.remove();
			}

			process.add(tracker);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * One entry gives false, two or three give true, and four gives false.
	 */
	public boolean isValidate() {
		return (null != process && process.size() > 1 && process.size() <= MAX_SZIE);
	}

	public void init() {

	}

	/**
	 * As a non-static inner class, each entry holds a reference to its enclosing report.
	 */
	public class TimeTracker implements Serializable{
		@Expose
		@SerializedName("url")
		public String url;
		@Expose
		@SerializedName("consume")
		public int consume;
		@Expose
		@SerializedName("type")
		public String type;
		@Expose
		@SerializedName("code")
		public int code;

		public TimeTracker( String url, int consume,
						   String type, int code) {
			this.url = url;
			this.consume = consume;
			this.type = type;
			this.code = code;
		}

		/**
		 * Equality and hashCode use only type, so entries that differ in url, consume or code
		 * still match. addTimeTracker relies on this to replace entries by type.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TimeTracker that = (TimeTracker) o;

			return type != null ? type.equals(that.type) : that.type == null;

		}

		@Override
		public int hashCode() {
			return type != null ? type.hashCode() : 0;
		}
	}
}
