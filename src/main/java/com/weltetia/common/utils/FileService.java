package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.jdsdk.JdSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Folders of the app's files on the external storage (the app's own part of it). */
public class FileService {

	/** Pictures the app makes (share pictures, ...). */
	public static final int IMAGE_DIR = 1;

	private FileService() {
	}

	/** A folder of the app's files. */
	public static class Directory {
		private final File dir;

		Directory(File dir) {
			this.dir = dir;
		}

		public String getPath() {
			return dir.getAbsolutePath();
		}
	}

	/** The folder of type (IMAGE_DIR), made when missing; null when there is no storage for it. */
	public static Directory getDirectory(int type) {
		Context context = JdSdk.getInstance().getApplicationContext();
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		File dir = new File(root, type == IMAGE_DIR ? "image" : "file");
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return null;
		}
		return new Directory(dir);
	}

	/** Writes bytes to name in directory; false when it cannot be written. */
	public static boolean saveToSDCard(Directory directory, String name, byte[] bytes) {
		if (directory == null || bytes == null) {
			return false;
		}
		try (FileOutputStream out = new FileOutputStream(new File(directory.getPath(), name))) {
			out.write(bytes);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
