/*
 * Holds the storage-service connection settings (host, access and secret keys, bucket names,
 * timeout) and moves them between an authentication result, a private SharedPreferences file and
 * the app-wide config. initJSSConfig copies fields from an auth_result body into a new instance,
 * saves it, puts it in AppConfig, initializes ConfigManager with host and timeout, and builds a
 * JCSRestService from the key pair. saveJSSConfig and init mirror each other: host, access key and
 * secret key are AES-encrypted with the key from JDNDKToolUtil on write and decrypted on read,
 * while buckets and timeout are stored as they are. Both swallow every exception.
 */
package jd.dd.waiter.util.jss;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.jss.sdk.security.JCSCredentials;
import com.jd.jss.sdk.service.config.ConfigManager;
import com.jd.jss.sdk.service.impl.rest.httpclient.JCSRestService;

import java.io.Serializable;

import jd.dd.DDApp;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.utils.security.AESUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.util.JDNDKToolUtil;

public class JSSConfigUtils implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Preferences file shared by saveJSSConfig and init; both must use this name for a saved
	 * config to be read back.
	 */
	private final String SHARED_PREFERENCE_NAME = "__jss_sdk_config__";

	/**
	 * Set from the auth body in initJSSConfig but neither saved by saveJSSConfig, restored by
	 * init, nor printed by toString.
	 */
	public String dateTime;

	/**
	 * Keys used both in the private file and, through initJSSConfig, in AppPreference; they are
	 * instance fields, so an instance is needed to read them.
	 */
	public final String PK_DATETIME = "jssdateTime";
	public final String PK_JSSACCESSKEY = "jssAccessKey";
	public final String PK_JSSFILEBUCKETNAME = "jssFileBucketName";
	public final String PK_JSSIMGBUCKETNAME = "jssImgBucketName";
	public final String PK_JSSHOSTNAME = "jssHostName";
	public final String PK_JSSSERCRETKEY = "jssSercretkey";
	public final String PK_JSSTIMEOUT= "jssTimeout";

	public String jssAccessKey;
	public String jssFileBucketName;
	public String jssHostName;
	public String jssImgBucketName;
	public String jssSercretkey;
	public String jssTimeout;

	/**
	 * 保存jss配置信息
	 * 
	 * @param context
	 */
	public void saveJSSConfig(Context context) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		try {
			SharedPreferences.Editor ed = sharedPreferences.edit();

			// Only these three values are encrypted, and init decrypts exactly these three, so
			// encrypting another key needs the matching change in init.
			ed.putString(PK_JSSHOSTNAME,
					AESUtils.encrypt(jssHostName, JDNDKToolUtil.getKey()));
			ed.putString(PK_JSSACCESSKEY,
					AESUtils.encrypt(jssAccessKey, JDNDKToolUtil.getKey()));
			ed.putString(PK_JSSSERCRETKEY,
					AESUtils.encrypt(jssSercretkey, JDNDKToolUtil.getKey()));

			ed.putString(PK_JSSFILEBUCKETNAME, jssFileBucketName);
			ed.putString(PK_JSSIMGBUCKETNAME, jssImgBucketName);
			ed.putString(PK_JSSTIMEOUT, jssTimeout);

			// If any encrypt call throws before this point, nothing is committed and the previous
			// file contents stay.
			ed.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 获取jss配置信息
	 * 
	 * @param context
	 */
	public void init(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		try {
			String hostName = sharedPreferences
					.getString(PK_JSSHOSTNAME, null);
			// Missing or empty values skip decryption and leave the field as it was, which is null
			// on a fresh instance.
			if (!TextUtils.isEmpty(hostName)) {
				jssHostName = AESUtils
						.decrypt(hostName, JDNDKToolUtil.getKey());
			}

			String accessKey = sharedPreferences.getString(PK_JSSACCESSKEY,
					null);
			if (!TextUtils.isEmpty(accessKey)) {
				jssAccessKey = AESUtils.decrypt(accessKey,
						JDNDKToolUtil.getKey());
			}

			String sercretKey = sharedPreferences
					.getString(PK_JSSSERCRETKEY, null);
			if (!TextUtils.isEmpty(sercretKey)) {
				jssSercretkey = AESUtils.decrypt(sercretKey,
						JDNDKToolUtil.getKey());
			}

			// Stored as plain strings, so they are read back unchanged; a missing key gives null.
			jssTimeout = sharedPreferences
					.getString(PK_JSSTIMEOUT, null);

			jssImgBucketName = sharedPreferences.getString(
					PK_JSSIMGBUCKETNAME, null);
			jssFileBucketName = sharedPreferences.getString(
					PK_JSSFILEBUCKETNAME, null);

		} catch (Exception e) {
		}
	}

	 
	public static void initJSSConfig(Context context, auth_result.Body body) {

		JSSConfigUtils config = new JSSConfigUtils();

		config.dateTime = body.datetime;
		config.jssAccessKey = body.jssAccessKey;
		// Bucket names and the 60000 timeout are fixed here instead of coming from the body.
		config.jssFileBucketName = "storage.example";
		config.jssImgBucketName = "storage.example";
		config.jssHostName = body.jssHost;
		config.jssSercretkey = body.jssSecretKey;
		config.jssTimeout = "60000";
		// Saving uses the application context, while the AppPreference writes below use the
		// context argument.
		config.saveJSSConfig(DDApp.getApplication().getApplicationContext());

		AppConfig.getInst().jssConfig = config;

		ConfigManager.getInstance().init(context, 2, config.jssHostName,
				config.jssTimeout);

		JCSCredentials credentials = new JCSCredentials(config.jssAccessKey,
				config.jssSercretkey);
		JCSRestService jcsClient = new JCSRestService(credentials);
		AppConfig.getInst().service = jcsClient;

		// Host, timeout, both keys and the file bucket are also written to AppPreference as given,
		// without the encryption used by saveJSSConfig; the image bucket is not written here.
		AppPreference.putString(context, config.PK_JSSHOSTNAME, config.jssHostName);
		AppPreference.putString(context, config.PK_JSSTIMEOUT, config.jssTimeout);
		AppPreference.putString(context, config.PK_JSSACCESSKEY, config.jssAccessKey);
		AppPreference.putString(context, config.PK_JSSSERCRETKEY, config.jssSercretkey);
		AppPreference.putString(context, config.PK_JSSFILEBUCKETNAME, config.jssFileBucketName);
	}

	@Override
	public String toString() {
		// Includes every setting except dateTime.
		return "JSSConfigMessage [jssAccessKey=" + jssAccessKey
				+ ", jssFileBucketName=" + jssFileBucketName + ", jssHostName="
				+ jssHostName + ", jssImgBucketName=" + jssImgBucketName
				+ ", jssSercretkey=" + jssSercretkey + ", jssTimeout="
				+ jssTimeout + "]";
	}
}
