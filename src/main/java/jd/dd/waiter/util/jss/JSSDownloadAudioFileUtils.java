/*
 * Downloads a file from a URL on a background AsyncTask into the app's file cache directory and
 * reports start, success, failure or cancellation to one registered listener, passing back the
 * ImageView the caller supplied. download() cancels any running task before starting a new one, so
 * a replaced task reports onCancel instead of onSuccess; fileType, lowercased, is read by the task
 * to classify the request. The local name is the last path segment of the URL, with the query cut
 * off for URLs carrying Expires, AccessKey and Signature parameters. A file already at that path
 * is returned without network access; otherwise the body is streamed to a .tmp file and renamed
 * into place.
 */
package jd.dd.waiter.util.jss;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import jd.dd.utils.FileUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 从JSS下载音频文件的工具类
 */
public class JSSDownloadAudioFileUtils {

	private final String TAG = "JSS_TAG";
	private final File audioDirFile;
	private final File fileDirFile;
	private OnDownloadAudioListener onDownloadListener = null;
	/**
	 * Assigned only when the transfer throws IOException and then handed to onFail; a failure from
	 * an empty or malformed URL leaves it as it was.
	 */
	private Exception exception;

	public JSSDownloadAudioFileUtils() {
		audioDirFile = FileUtils.getAudioCacheDir();
		fileDirFile = FileUtils.getFileCacheDir();
	}

	public interface OnDownloadAudioListener {
		/**
		 * @param filePath
		 * @param imageView
		 */
		void onSuccess(String filePath, ImageView imageView);

		/**
		 * @param imageView
		 */
		void onStart(ImageView imageView);

		/**
		 * @param e
		 */
		void onFail(Exception e);

		/**
		 * @param imageView
		 */
		void onCancel(ImageView imageView);

	}

	public void setDownloadListener(OnDownloadAudioListener l) {
		onDownloadListener = l;
	}

	private DownloadTask downloadTask = null;
	/**
	 * Read by the task inside doInBackground, so it holds the value from the most recent
	 * download() call.
	 */
	public String fileType;

	/**
	 * download 下载 AsyncTask下载的接口
	 * 
	 * @param url
	 * @param fileType
	 */
	public void download(String url, ImageView imageView, String fileType) {

		// Cancelling with interruption allowed makes the old task deliver onCancel rather than
		// onPostExecute.
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}

		// Lowercasing lets the comparisons with "spx", "picture" and the extension list match
		// whatever case the caller used; null or empty values are kept as they are.
		this.fileType = !TextUtils.isEmpty(fileType) ? fileType.toLowerCase()
				: fileType;
		downloadTask = new DownloadTask(imageView);
		downloadTask.execute(url);
	}

	/**
	 * 判断是不是新的jss链接
	 * 
	 * @param url
	 * @return
	 */
	public boolean isNewJSS(String url) {
		// Example: a URL containing ?Expires=1&AccessKey=k&Signature=s returns true; a URL missing
		// any one of the three parameter names returns false.
		boolean tmpBoolean = false;
		if (TextUtils.isEmpty(url)) {
			return tmpBoolean;
		}
		// 新的jss链接必须包含以下参数: Expires、AccessKey、Signature
		if (url.contains("Expires=") && url.contains("AccessKey=")
				&& url.contains("Signature=")) {
			tmpBoolean = true;
		}

		return tmpBoolean;
	}

	public boolean isAudioChatFile(String fileType) {
		boolean tmpBoolean = false;
		
		if ("spx".equals(fileType)) {
			tmpBoolean = true;
		}
		
		return tmpBoolean;

	}

	public boolean isPictureChatMessage(String fileType) {
		boolean tmpBoolean = false;
		
		if ("picture".equals(fileType)) {
			tmpBoolean = true;
		}
		
		return tmpBoolean;
	}

	/**
	 * Matches only exact, already lowercased values, so "PNG" passes only because download()
	 * lowercases fileType first.
	 */
	public boolean isImageFile(String extName) {
		boolean tmpValue = false;
		if ("png".equals(extName) || "gif".equals(extName)
				|| "jpg".equals(extName) || "docx".equals(extName)
				|| "xls".equals(extName) || "bmp".equals(extName)) {
			
			tmpValue = true;
		}
		return tmpValue;
	}

	class DownloadTask extends AsyncTask<String, Integer, String> {
		
		private ImageView imageView = null;
		private WeakReference<ImageView> imageViewReference;

		/**
		 * Callbacks receive the strong reference held in imageView.
		 */
		private DownloadTask(ImageView imageView) {
			LogUtils.d(TAG, "DownloadTask() ---->");
			this.imageView = imageView;
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		/**
		 * Runs on the main thread after cancel(); the result string is not passed on, the listener
		 * only gets the view.
		 */
		@Override
		protected void onCancelled(String s) {
			super.onCancelled(s);
			LogUtils.d(TAG, "onCancelled() ---->");
			if (onDownloadListener != null) {
				onDownloadListener.onCancel(imageView);
			}
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			LogUtils.d(TAG, "onPreExecute() ---->");
			if (onDownloadListener != null) {
				onDownloadListener.onStart(imageView);
			}
		}

		/**
		 * A null result means failure from an empty URL, a malformed URL or an IOException; onFail
		 * receives whatever exception currently holds.
		 */
		@Override
		protected void onPostExecute(String s) {
			LogUtils.d(TAG, "onPostExecute() ---->");
			if (onDownloadListener != null) {
				if (s != null) {
					onDownloadListener.onSuccess(s, imageView);
				} else {
					onDownloadListener.onFail(exception);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			LogUtils.d(TAG, "onProgressUpdate() ---->: values:" + values);
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... params) {
			LogUtils.d(TAG, "doInBackground() ---->");
			// Only the first argument is used; download() always executes the task with one URL.
			return download(params[0]);
		}

		private static final int download_bufferSize = 1024 * 4;

		private String download(String url) {
			LogUtils.d(TAG, "download() ---->");
			if (TextUtils.isEmpty(url)) {
				return null;
			}

			String fileName;
			String fileLocalPathTemp;

			// *********下面是JSS的内容
			boolean isNewJssFilePath = isNewJSS(url);
			boolean isAudioFormatChatMessage = isAudioChatFile(fileType);
			boolean isPictureChatMessage = isPictureChatMessage(fileType);
			boolean isImageFileName = isImageFile(fileType);

			String tmpString = null;

			if (isNewJssFilePath) {
				// Cuts at "?Expires=" or, failing that, at the first '?'; for example
				// .../b/a.spx?Expires=1&AccessKey=k&Signature=s becomes .../b/a.spx, giving the
				// file name a.spx.
				int queryStart = url.indexOf("?Expires=");
				if (queryStart < 0) {
					queryStart = url.indexOf('?');
				}
				tmpString = queryStart >= 0 ? url.substring(0, queryStart) : url;
			}

			// Every branch below builds this root plus the file name, so the type checks do not
			// change where the file is stored.
			final String saveAudioRoot = fileDirFile.getAbsolutePath()
					+ File.separator;
			if (isNewJssFilePath) {
				fileName = tmpString.substring(
						tmpString.lastIndexOf('/') + 1, tmpString.length());
				if (isAudioFormatChatMessage) {
					fileLocalPathTemp = saveAudioRoot + fileName;
				} else {

					if (isImageFileName) {
						fileLocalPathTemp = saveAudioRoot + fileName;
					} else if (isPictureChatMessage) {
						fileLocalPathTemp = saveAudioRoot + fileName;
					} else {
						fileLocalPathTemp = saveAudioRoot + fileName;
					}
				}
			} else {
				// For other URLs the name is everything after the last '/', including any query
				// string.
				fileName = url.substring(url.lastIndexOf('/') + 1, url.length());
				if (isAudioFormatChatMessage) {
					fileLocalPathTemp = saveAudioRoot + fileName;
				} else {

					if (isImageFileName) {
						fileLocalPathTemp = saveAudioRoot + fileName;
					} else if (isPictureChatMessage) {
						fileLocalPathTemp = saveAudioRoot + fileName;
					} else {
						fileLocalPathTemp = saveAudioRoot + fileName;
					}
				}

			}

			LogUtils.i(TAG, fileLocalPathTemp);
			File file = new File(fileLocalPathTemp);
			// An existing file counts as a finished download; an interrupted transfer never sits
			// at this path because it is written under a .tmp name first.
			if (file.exists()) {
				LogUtils.i(TAG, "file exists filePath=" + file.getAbsolutePath()
						+ "  file length=" + file.length());
				return fileLocalPathTemp;
			}
			URL videoUrl;
			try {
				videoUrl = new URL(url);
			} catch (MalformedURLException e) {
				LogUtils.e(TAG, "downloadAudio: new URL(url) e");
				e.printStackTrace();
				return null;
			}

			InputStream inStream = null;
			FileOutputStream outStream = null;
			try {
				HttpURLConnection urlConnection = (HttpURLConnection) videoUrl
						.openConnection();
				urlConnection.setDoInput(true);

				urlConnection.connect();

				inStream = urlConnection.getInputStream();
				long totalSize = urlConnection.getContentLength();
				LogUtils.i(TAG, file.getAbsolutePath());
				// download into a temporary file first, then rename it to the final path
				File newfileTmp = new File(file.getAbsolutePath() + ".tmp");

				outStream = new FileOutputStream(newfileTmp);
				byte[] buffer = new byte[download_bufferSize];
				int downloadSize = 0;
				int size = 0;
				while ((size = inStream.read(buffer, 0, buffer.length)) > 0) {
					downloadSize += size;
					// Percent of totalSize, for example 8192 of 16384 bytes gives 50; these values
					// reach only onProgressUpdate, which logs them.
					publishProgress((int) (((float) downloadSize / totalSize) * 100));
					outStream.write(buffer, 0, size);
					outStream.flush();
				}
				outStream.flush();
				outStream.close();
				inStream.close();
				// Renaming only after the whole body is written means the final name never points
				// to a partial file.
				newfileTmp.renameTo(file);
				return fileLocalPathTemp;
			} catch (IOException e) {
				LogUtils.e(TAG, "DownloadAudioUtils:Exception: " + e.toString());
				e.printStackTrace();
				// Stored before returning null so that onPostExecute can pass it to onFail.
				exception = e;
				return null;
			} finally {
				// Closing again here covers the error paths; on success the streams were already
				// closed above, and a second close does nothing.
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException ignored) {
					}
				}
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
	}

}
