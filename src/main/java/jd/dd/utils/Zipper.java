/*
 * Writes a zip archive of a file or a folder. zip and compress both go through write, which opens
 * the output; addDir then recurses through folders and addFile streams each file as one entry. A
 * single file is stored under its own name, and a folder's files under paths relative to that
 * folder, so the folder itself is no entry.
 */
package jd.dd.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file or a folder (its files, recursively, named relative to it).
 */
public class Zipper {

    public static void zip(String srcPath, String zipPath) throws IOException {
        write(new File(srcPath), new File(zipPath));
    }

    /**
     * Same as zip, reporting a failure by its result instead of an exception.
     */
    public static boolean compress(String srcPath, String zipPath) {
        try {
            write(new File(srcPath), new File(zipPath));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void write(File src, File zipFile) throws IOException {
        File parent = zipFile.getParentFile();
        // Creates the archive's missing parent folders. If they cannot be made, the
        // FileOutputStream constructor below throws.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            if (src.isDirectory()) {
                addDir(out, src, "");
            } else {
                addFile(out, src, src.getName());
            }
        } finally {
            // Closing in finally releases the file even when an entry fails. Closing also writes
            // the zip's central directory, so the archive is complete only after this.
            out.close();
        }
    }

    private static void addDir(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable folder or on an I/O error, and such a folder
        // adds nothing. Empty folders get no entry of their own.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                addDir(out, f, prefix + f.getName() + "/");
            } else {
                addFile(out, f, prefix + f.getName());
            }
        }
    }

    private static void addFile(ZipOutputStream out, File file, String name) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop. Each chunk of up to
            // 8192 bytes goes into the entry opened above.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
