/*
 * Static file helpers: moving a file into another directory by renaming it, formatting a byte
 * count for display, and reading a whole file into a string.
 */
package jd.dd.waiter.util.DownLoad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Locale;

import jd.dd.waiter.util.LogUtils;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Keeps the file's own name; returns false when renameTo fails, and any exception thrown is
     * logged and also reported as false.
     */
    public static boolean moveToOtherFolders(File resFile, File targetDir){
        try {
            return resFile.renameTo(new File(targetDir.getPath() + File.separator + resFile.getName()));
        } catch (Exception e){
            LogUtils.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Picks the largest unit up to MB with two decimals: 512 gives 512.00B, 1536 gives 1.50KB,
     * 3,145,728 gives 3.00MB; the decimal separator follows the default locale.
     */
    public static String formatFileSize(long size) {
        String dw = "B";
        float f = size;
        if(size >= 1024) {
            f = size / 1024.0f;
            dw = "KB";
            if(f >= 1024) {
                f = f / 1024.0f ;
                dw = "MB";
            }
        }
        return String.format(Locale.getDefault(), "%.2f%s",f, dw);
    }

    public static String getJson(String jsonPath) {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(jsonPath);
        } catch (FileNotFoundException e) {
            LogUtils.e(e.toString());
        }

        // Converted with the platform default charset by toString below; if reading stops with an
        // error, whatever bytes were read so far are returned.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while( (len=fin.read(buffer))!=-1 ){
                outStream.write(buffer,0,len);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }
        return outStream.toString();
    }
}
