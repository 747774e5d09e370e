/*
 * Builds default implementations of the module's provider interfaces, with a new object for each
 * factory call. Only a few do real work: the context provider sends camera and gallery requests to
 * PhotoHelper, the web helper hands URLs to UIHelper, and the chat plugin provider returns a fixed
 * list of four local plugins on the main thread. The account, mall shortcut, statistics and time
 * tracking providers accept every call and do nothing, so listeners handed to them are never
 * called.
 */
package jd.dd.waiter.dependency;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.JMRequestListener;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.plugin.widget.IDDChatPluginListener;
import jd.dd.waiter.ui.quickreplay.interf.IDDMallShortCutsListener;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.TimeTracker;

public class DefaultDependencyFactory {

	/**
	 * Keeps SimpleContextProvider's null and false defaults and overrides only the camera and
	 * gallery launches. PhotoHelper takes the request code before the callback for the camera, the
	 * reverse of this interface's order.
	 */
	public static IJMContextProvider createIJMContextProvider() {
		return new SimpleContextProvider() {


			@Override
			public void startCameraActivity(Context context, IDDUriCallBack iddUriCallBack, int requestCode) {
				PhotoHelper.openCameraWithPermission(context, requestCode, iddUriCallBack);
			}

			@Override
			public void startGalleryActivity(Context context, Bundle bundle, int requestCode) {
				PhotoHelper.openGalleryWithPermission(context, bundle, requestCode);
			}
		};
	}

	/**
	 * None of the request methods calls its listener or callback, so a caller waiting for a
	 * response from this provider gets none.
	 */
	public static IJMAccountInfoProvider createIJMAccountInfoProvider() {
		return new IJMAccountInfoProvider() {
			@Override
			public void requestWorkbenchConfig(JMRequestListener listener) {
				//nothing
			}

			@Override
			public void requestPurchaserRelations(String s, int i, final int needDialogLogin, JMRequestListener listener) {
				//nothing
			}

			@Override
			public void requestOperatorInfo(String operPin, JMRequestListener listener) {
				//nothing
			}

			@Override
			public void requestUserAVConfig(String pin, String station, NetListener callback) {
				//nothing
			}

			@Override
			public int getAccountType() {
				return 0;
			}
		};
	}

	/**
	 * Passes context, url and title unchanged to UIHelper's web view launcher, without checking
	 * them.
	 */
	public static IWebHelper createIWebHelper() {
		return new IWebHelper() {
			@Override
			public void openWeb(final Context context, final String url, final String title) {
				UIHelper.openSafeWebViewActivity(context, url, title);
			}
		};
	}

	/**
	 * Both methods ignore their arguments, so getDDMallShortCuts never delivers shortcuts to its
	 * listener.
	 */
	public static IJMMallShortsProvider createIJMMallShortsProvider(){
		return new IJMMallShortsProvider()
		{
			@Override
			public void getDDMallShortCuts(String pin, IDDMallShortCutsListener listener, boolean needNetRequest)
			{
				// do nothing
				
			}
			
			@Override
			public void clearDDMallShortCutsListener(IDDMallShortCutsListener listener)
			{
				// do nothing
				
			}
		};
	}

	/**
	 * Each call builds a new provider from DDApp's application context, and the plugin titles are
	 * read from string resources immediately.
	 */
	public static IJMChatPluginProvider createIJMChatPluginProvider() {
		return new DefaultChatPluginProvider(DDApp.getApplication());
	}

	/**
	 * Serves a fixed plugin list built once in the constructor. The pin, the network flag and the
	 * other queries are ignored.
	 */
	static private class DefaultChatPluginProvider implements IJMChatPluginProvider {

		/**
		 * Holds the four local entries in insertion order: album, photo, evaluate, transfer. It is
		 * filled only in the constructor and is never handed out directly.
		 */
		private List<DDPluginGroupModel> mLocalPlugins = new ArrayList<DDPluginGroupModel>();
		/**
		 * Bound to the main looper, so listener callbacks run on the UI thread whichever thread
		 * makes the request.
		 */
		private Handler mHander = new Handler(Looper.getMainLooper());

		/**
		 * Each entry is marked isLocal and gets an icon, a localized title and a schema URI that
		 * ends in its own number, from 5003 to 5006.
		 */
		public DefaultChatPluginProvider(Context applicationContext) {
			DDPluginGroupModel item = new DDPluginGroupModel();
			item.mIconRes = R.drawable.icon_chatting_ext_image_dd;
			item.mTitle = applicationContext.getResources().getString(R.string.dd_plugin_album);
			item.isLocal = true;
			item.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5003));
			mLocalPlugins.add(item);

			item = new DDPluginGroupModel();
			item.mIconRes = R.drawable.icon_chatting_ext_camera_dd;
			item.mTitle = applicationContext.getResources().getString(R.string.dd_plugin_photo);
			item.isLocal = true;
			item.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5004));
			mLocalPlugins.add(item);

			item = new DDPluginGroupModel();
			item.mIconRes = R.drawable.icon_chatting_ext_invite;
			item.mTitle = applicationContext.getResources().getString(R.string.dd_plugin_evaluate);
			item.isLocal = true;
			item.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5005));
			mLocalPlugins.add(item);

			item = new DDPluginGroupModel();
			item.mIconRes = R.drawable.icon_chatting_ext_transfer;
			item.mTitle = applicationContext.getResources().getString(R.string.dd_plugin_transfer);
			item.isLocal = true;
			item.mSchema = Uri.parse("jingmai://www.jd.com/plugin/" + String.valueOf(5006));
			mLocalPlugins.add(item);
		}

		/**
		 * Posts the work instead of calling the listener directly. The listener therefore runs
		 * later on the main thread, after this method has returned, even when this method is
		 * called from the main thread.
		 */
		@Override
		public void getImPluginList(String pin, IDDChatPluginListener iddChatPluginListener) {
			mHander.post(new Runnable() {
				@Override
				public void run() {
					dispatchPlugin(iddChatPluginListener);
				}
			});
		}

		/**
		 * A null listener is skipped without any error. Otherwise the listener gets a new
		 * ArrayList copy, so adding or removing entries in it does not change mLocalPlugins.
		 */
		private void dispatchPlugin(IDDChatPluginListener iddChatPluginListener) {
			if (iddChatPluginListener != null) {
				List<DDPluginGroupModel> plugins = new ArrayList<DDPluginGroupModel>();
				plugins.addAll(mLocalPlugins);
				iddChatPluginListener.onPluginFetched(plugins);
			}
		}

		/**
		 * Behaves exactly like the two-argument overload; needNetRequest has no effect.
		 */
		@Override
		public void getImPluginList(String pin, IDDChatPluginListener iddChatPluginListener, boolean needNetRequest) {
			mHander.post(new Runnable() {
				@Override
				public void run() {
					dispatchPlugin(iddChatPluginListener);
				}
			});
		}

		/**
		 * Cancels nothing, so a listener passed to getImPluginList just before this call still
		 * receives the posted list.
		 */
		@Override
		public void clearDDPluginListener(IDDChatPluginListener iddChatPluginListener) {
			//nothing
		}

		@Override
		public boolean isMutualLinkOpen(Context context, String userPin) {
			return false;
		}

		@Override
		public void startImPlugin(Context context, String station, String url, String plugintitle, String welcome) {

		}

		@Override
		public void fetchApiList(Context context, String userPin, IFetchApiListResultListener listener) {
			//nothing
		}
	}

    /**
     * All three logging hooks discard their data.
     */
    public static StaticUtil.IStaticProvider createIStaticProvider()
    {
        return new StaticUtil.IStaticProvider()
        {
            @Override
            public void sendLog(Context context, String key, String value, String eventTarget)
            {
                //nothing
            }
            
            @Override
            public void sendPvLog(Context context, String page, String param)
            {
                //nothing
            }
            
            @Override
            public void sendTcpAction(Map<String, String> action)
            {
                //nothing
            }
        };
    }

    /**
     * Elapsed-time markers are dropped, whether isStart is true or false.
     */
    public static TimeTracker.ITimeTrackerProvider createITimeTrackProvider()
    {
        return new TimeTracker.ITimeTrackerProvider()
        {
            @Override
            public void collectTimeElapse(String action, boolean isStart)
            {
                // do nothing
                
            }
        };
    }

}
