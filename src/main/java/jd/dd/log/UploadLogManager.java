/*
 * Keeps a small rolling text log in the app's private files directory and packages log files for
 * upload to a remote service. Writers run on the thread dispatcher and share a static lock while
 * alternating between two files of at most about 2 MB each, with the active one recorded in shared
 * preferences. An upload first flushes the xlog output, then zips recent xlog files, saves a copy
 * in a temp folder, and sends the archive; on success the returned URL is reported to the server.
 * The single instance must have init called first, since every path and preference depends on it.
 */
package jd.dd.log;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.network.http.BaseUploadProgress;
import jd.dd.utils.ToastUtils;
import jd.dd.utils.Zipper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class UploadLogManager {

    private static final String TAG = UploadLogManager.class.getSimpleName();
    private static final String PREFERENCE = "DDWaiterLog";
    private static final String LOG_FILE_A = "fileA";
    private static final String LOG_FILE_B = "fileB";
    private static final String CURRENT_FILE_KEY = "current_file_key";
    /**
     * 1024 * 1024 * 2 = 2,097,152 bytes; a file at or above this size counts as full and is
     * emptied before it is reused.
     */
    private static final long LIMIT_SIZE = 1024 * 1024 * 2; // 2 MB
    private static final String UPLOAD_DIR = "upload";
    private static final String TEMP_DIR_SELF = "DDlog_temp";  //应用私有目录下的临时文件夹，用于存放待上传日志压缩文件的副本
    private String ZIP_FileSuffix = ".zip";
    private String XLOG_FileSuffix = ".xlog";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UploadLogManager mInstance;

    private SharedPreferences mPreferences;
    private Application mApplication;
    /**
     * Absolute path of the app's internal files directory, set by init; the log pair, the upload
     * folder, the temp folder and the zip archives all live under it.
     */
    private String mFilePath;
    private static final Lock sLock = new ReentrantLock();
    /**
     * Set before a background upload starts, and cleared when preparation yields no file or when
     * the upload's completed or error callback runs; while set, further upload requests only show
     * a toast.
     */
    private volatile boolean isUplaoding = false;
    private UploadListener mUploadListener;


    private UploadLogManager() {

    }

    public static UploadLogManager getInstance() {
        if (mInstance == null) {
            synchronized (UploadLogManager.class) {
                if (mInstance == null) {
                    mInstance = new UploadLogManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Application application) {
        mApplication = application;
        mFilePath = mApplication.getFilesDir().getAbsolutePath();
        mPreferences = mApplication.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    public void setUploadListener(UploadListener listener) {
        mUploadListener = listener;
    }

    public interface UploadListener {
        void onProcess(String filePath, long cursor, long max);

        void complete(String url);
    }


    /**
     * Any exception thrown while dispatching is swallowed, so the message is dropped without
     * notice.
     */
    public void writeLogAsync(final String msg) {
        try {
            DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
                @Override
                public void run() {
                    writeLog(msg);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * logDay is passed through LogUtils.getUploadLimit before use and becomes the maximum age in
     * days of the xlog files that are included.
     */
    public void uploadLogFile(final int logDay, final String pin, final String systemid) {

        final int finalLogDay = LogUtils.getUploadLimit(logDay);
        if (!enable()) {
            return;
        }

        if (isUplaoding) {
            ToastUtils.show(DDApp.getApplication(), "日志生成中，请稍后", Toast.LENGTH_SHORT);
            return;
        }
        isUplaoding = true;

        ToastUtils.show(DDApp.getApplication(), "日志开始生成，请稍后", Toast.LENGTH_SHORT);

        // Flush, zip, copy and upload run in this order on a pool thread, so the archive includes
        // everything xlog had buffered up to that point.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 将XLOG刷到FILE 方便上传
                LogUtils.writeNow();

                final File file = prepareXlog(finalLogDay);

                // prepareXlog can return a File that was never written, so both existence and
                // non-zero length are checked before the upload.
                if (file != null && file.exists() && file.length() != 0) {

                    copyLogFile(file);

                    uploadNow(file, pin, systemid);
                } else {
                    LogUtils.d(TAG, "上传日志文件，但是准备文件失败，待上传文件为空！");
                    isUplaoding = false;
                }

            }
        });
    }

    /**
     * Exceptions thrown while building or starting the request are printed and not rethrown;
     * results arrive later through the progress callbacks.
     */
    private void uploadNow(final File file, final String pin, final String systemid) {
        try {
            UploadLogFileRequest uploadLogFileRequest = new UploadLogFileRequest();
            uploadLogFileRequest.uploadFile(file, pin, new BaseUploadProgress() {
                // On success the local zip is deleted only after the URL has been passed on, and
                // the listener gets the remote URL, not a local path.
                @Override
                public void onCompleted(String filepath, String url) {
                    isUplaoding = false;
                    LogUtils.log("[remote_command]上传日志文件成功。" + url);
                    postUrlToServer(url, pin, systemid);
                    //删除本地已经上传的日志压缩文件
                    File file = new File(filepath);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (mUploadListener != null) {
                        mUploadListener.complete(url);
                    }
                }

                @Override
                public void onProgress(String s, long l, long l1) {
                    super.onProgress(s, l, l1);

                    if (mUploadListener != null) {
                        mUploadListener.onProcess(s, l, l1);
                    }
                }

                // The error path also deletes the zip, but the listener is not called.
                @Override
                public void onError(String filepath, String ex) {
                    isUplaoding = false;
                    LogUtils.log("[remote_command]上传日志文件失败。E:" + ex);

                    //删除本地日志压缩文件
                    File file = new File(filepath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            });
            uploadLogFileRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure here is only logged with the URL and message; the upload itself still counts as
     * finished.
     */
    private void postUrlToServer(String url, String pin, String systemid) {
        try {
            PostLogUrlRequest postLogUrlRequest = new PostLogUrlRequest(url, pin, systemid);
            postLogUrlRequest.execute();
        } catch (Exception e) {
            LogUtils.log("[remote_command]上报日志url异常。url:" + url + ",E:" + e.getMessage());
        }
    }

    // 复制待上传的LOG文件到临时文件夹，先清空临时文件夹中的旧文件
    public void copyLogFile(File oldfile) {
        // Each failed precondition logs an error and returns, so no copy is made and the temp
        // folder keeps its old contents.
        try {
            if (!oldfile.exists()) { //文件不存在时
                LogUtils.e(TAG, "copyFile:  oldFile not exist.");
                return;
            }

            if (!oldfile.isFile()) {
                LogUtils.e(TAG, "copyFile:  oldFile not file.");
                return;
            }

            if (!oldfile.canRead()) {
                LogUtils.e(TAG, "copyFile:  oldFile cannot read.");
                return;
            }

            File targetFile = null;


            File fileDir = new File(mFilePath + File.separator + TEMP_DIR_SELF);
            // Emptying the folder first means it holds only the copy of the most recent archive.
            if (fileDir.exists()) {
                File[] files = fileDir.listFiles();

                for (File file : files) {
                    file.delete();
                }

            } else {
                fileDir.mkdirs();
            }

            // The copy name adds the current time in milliseconds, for example
            // dongdonglog1700000000000.zip.
            targetFile = new File(fileDir.getAbsolutePath() + File.separator + "dongdonglog" + System.currentTimeMillis() + ZIP_FileSuffix);


            copyFile(oldfile, targetFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns at once when the switch is off; in that case enable has already deleted both log
     * files.
     */
    private void writeLog(String msg) {
        if (!enable()) {
            return;
        }

        sLock.lock();
        try {
            String currentFile = getCurrentFile();
            // Rotation example: if fileA has reached 2,097,152 bytes, the key is switched to fileB
            // and the message goes there. If fileB is also full from an earlier round, write
            // empties it first, so the pair holds roughly 4 MB at most.
            if (isFull(currentFile)) {
                currentFile = getAnotherFile(currentFile);
                setCurrentFile(currentFile);
            }
            write(currentFile, msg);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sLock.unlock();
        }
    }

    /**
     * getFile creates the file if it is missing, and clearLogIfNeeded truncates it when full,
     * before the message is appended.
     */
    private void write(String fileName, String msg) throws IOException {
        File file = getFile(mFilePath, fileName);
        clearLogIfNeeded(file);
        write(file, msg, true);
    }

    /**
     * When add is true the FileWriter opens in append mode; when false it truncates the file
     * before writing. Errors are printed and not thrown.
     */
    private void write(File file, String msg, boolean add) {
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file, add));
            if (add) {
                bufferedWriter.append(msg);
            } else {
                bufferedWriter.write(msg);
            }
            bufferedWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void clearLogIfNeeded(File file) {
        if (file.exists() && file.length() >= LIMIT_SIZE) {
            // Writing an empty string in non-append mode leaves a zero-length file.
            write(file, "", false);
        }
    }

    /**
     * A missing file is created here and reported as not full, so the first write of a fresh
     * install goes to fileA.
     */
    private boolean isFull(String name) throws IOException {
        File file = getFile(mFilePath, name);
        if (file.exists()) {
            return file.length() >= LIMIT_SIZE;
        } else {
            file.createNewFile();
        }
        return false;
    }

    private void setCurrentFile(String name) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(CURRENT_FILE_KEY, name);
        // apply persists the change asynchronously, and the in-memory preferences show the new
        // name at once for the next writer under the lock.
        edit.apply();
    }

    private String getCurrentFile() {
        // When nothing is stored the default is fileA.
        return getPreferences().getString(CURRENT_FILE_KEY, LOG_FILE_A);
    }

    private SharedPreferences getPreferences() {
        // Falls back to loading the preferences when init has not set them; this still needs
        // mApplication to be set.
        if (mPreferences == null) {
            mPreferences = mApplication.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    /**
     * Any value other than fileA maps to fileA, so an unexpected stored name restarts rotation
     * from fileA.
     */
    private String getAnotherFile(String currentFile) {
        if (TextUtils.equals(currentFile, LOG_FILE_A)) {
            return LOG_FILE_B;
        } else {
            return LOG_FILE_A;
        }
    }


    /**
     * Creates the parent directory and an empty file when missing, so callers always get a File
     * that exists on disk unless creation throws.
     */
    private File getFile(String dir, String fileName) throws IOException {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(dir, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }


    /**
     * Copies non-empty fileA and fileB into the upload folder under names built from systemid and
     * the current millisecond, zips that folder with doZip, and deletes the copies only when the
     * zip succeeds. Returns null if zipping fails.
     */
    private File prepareUpload(String systemid) {
        File logFileA, logFileB = null;
        File file = null;
        try {
            String dir = mFilePath + File.separator + UPLOAD_DIR;
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
            logFileA = new File(mFilePath, LOG_FILE_A);
            logFileA = processFileCopy(logFileA, systemid, dir);
            logFileB = getFile(mFilePath, LOG_FILE_B);
            logFileB = processFileCopy(logFileB, systemid, dir);
            file = doZip(mFilePath, dir);
            if (file == null) {
                return null;
            }
            if (logFileA != null && logFileA.exists()) {
                logFileA.delete();
            }
            if (logFileB != null && logFileB.exists()) {
                logFileB.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }


    /**
     * Collects the files of the app and storage log directories, copies each xlog file whose age
     * in days is at most day into the upload folder, compresses that folder into dd_<millis>.zip
     * under mFilePath, and then empties the upload folder.
     */
    public File prepareXlog(int day) {

        String fileDir = LogUtils.getSDFileDir();
        String appFileDir = LogUtils.getAPPFileDir();


        String dir = mFilePath + File.separator + UPLOAD_DIR;

        File appLog = new File(appFileDir);
        File storeLog = new File(fileDir);
        if (!storeLog.exists()) {
            storeLog.mkdirs();
        }

        LinkedList<File> fileList = new LinkedList<>();
        if (appLog.listFiles() != null) fileList.addAll(Arrays.asList(appLog.listFiles()));
        if (storeLog.listFiles() != null) fileList.addAll(Arrays.asList(storeLog.listFiles()));


        if (appLog.exists()) {
            // If the app log directory exists but cannot be listed, null is returned and nothing
            // is zipped.
            if (appLog.listFiles() == null) return null;
            fileList.addAll(Arrays.asList(appLog.listFiles()));
            for (File file : fileList) {
                // A file is selected when .xlog appears anywhere in its absolute path, not only as
                // its suffix.
                if (file.getAbsolutePath().contains(XLOG_FileSuffix)) {
                    try {
                        long l = calculateDayDiff(file.lastModified(), System.currentTimeMillis());
                        LogUtils.i(TAG, "day = " + l + " name =" + file.getName() + " logday = " + day);
                        // With day = 0 only files whose day count equals today's are copied; a
                        // file from the previous day gives l = 1 and is skipped.
                        if (l > day) continue;
                        copyFile(file, getFile(dir, file.getName()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        File fd = new File(dir);
        String zipFile = mFilePath + File.separator + "dd_" + System.currentTimeMillis() + ZIP_FileSuffix;
        LogUtils.i(TAG, " File 大小" + storeLog.length());
        File[] fdFiles = fd.listFiles();
        for (File f : fdFiles != null ? fdFiles : new File[0]) {
            LogUtils.i(TAG, f.getAbsolutePath());
        }
        Zipper.compress(dir, zipFile);

        // The archive is returned without checking whether compression wrote it; the caller checks
        // existence and length.
        File file = new File(zipFile);
        LogUtils.i(TAG, "上传 zipFile 大小" + file.length() + " 上传路径" + file.getAbsolutePath());
        if (fd.exists()) {
            File[] files = fd.listFiles();

            for (File f : files) {
                f.delete();
            }

        }

        return file;
    }

    /**
     * Counts whole-day boundaries crossed, not elapsed 24-hour periods. Each epoch-millisecond
     * value is divided by 86,400,000, so last = 86,399,999 and now = 86,400,000 give 1 even though
     * only 1 ms passed. Boundaries fall at UTC midnight.
     */
    public static long calculateDayDiff (long last, long now){
        return now / (1000L * 60l * 60l * 24l) - last / (1000l * 60l * 60l * 24l);
    }


    /**
     * Returns null for a missing or empty source. Otherwise any file already at the target name is
     * recreated empty and the source bytes are copied into it.
     */
    private File processFileCopy(File oFile, String detail, String dir) throws IOException {
        if (!oFile.exists() || oFile.length() <= 0) {
            return null;
        }
        String fileName = detail + "_" + System.currentTimeMillis() + "_A";
        File newA = getFile(dir, fileName);
        if (newA.exists()) {
            newA.delete();
        }
        newA.createNewFile();
        copyFile(oFile, newA);
        return newA;
    }

    /**
     * Copies in 1 KB chunks. Exceptions are printed and not thrown, so an I/O error partway
     * through leaves a partial target. Both streams are closed separately so that a failure on one
     * close does not skip the other.
     */
    private void copyFile(File oFile, File newA) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(oFile);
            outputStream = new FileOutputStream(newA);
            int read;
            byte[] buffers = new byte[1024];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when fileDir is empty or zipping throws IOException, and in that case any
     * partly written upload_<millis>.zip is deleted.
     */
    private File doZip(String fileDir, String dir) {
        if (TextUtils.isEmpty(fileDir)) {
            return null;
        }
        boolean result = false;
        File file = null;
        try {
            file = new File(fileDir, "upload_" + System.currentTimeMillis() + ZIP_FileSuffix);
            Zipper.zip(dir, file.getAbsolutePath());
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!result && file.exists()) {
            file.delete();
        }
        return result ? file : null;
    }

    /**
     * Returns false only when the switch center reports uploads off; getFile creates each log file
     * if missing, so both are always deleted in that case. An exception leaves result false, so
     * logging stays enabled.
     */
    private boolean enable() {
        boolean result = false;
        do {
            try {
                if (!SwitchCenter.getInstance().getUploadLogSwitch(mApplication)) {
                    File fileA = getFile(mFilePath, LOG_FILE_A);
                    if (fileA.exists()) {
                        fileA.delete();
                    }
                    File fileB = getFile(mFilePath, LOG_FILE_B);
                    if (fileB.exists()) {
                        fileB.delete();
                    }
                    result = true;
                }
            } catch (Exception e) {
            }
        } while (false);
        return !result;
    }


}
