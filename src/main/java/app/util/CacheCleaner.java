/*
 * Empties the app's storage areas by deleting everything inside a directory tree while keeping the
 * directory itself. The public methods each pick a root directory, either from the Context or from
 * a caller's path, and pass it to the recursive clearFiles walker. clearAll and
 * clearAllExceptDatabases chain those single-area methods and then clear any extra paths given.
 */
package app.util;

import android.content.Context;

import java.io.File;

public class CacheCleaner {

	public static void clearDatabases(Context context) {
		LogUtil.debug("CssClearCacheUtil",
				"context.getFilesDir().getPath():" + context.getFilesDir().getPath());
		// The databases directory is taken as a sibling of the files directory, under the same
		// parent.
		clearFiles(new File(context.getFilesDir().getParentFile(), "databases"));
	}

	public static void clearExternalCache(Context context) {
		// External cache is touched only when StorageUtil reports external storage available, so
		// nothing is cleared there otherwise.
		if (StorageUtil.isExternalStorageAvailable()) {
			clearFiles(context.getExternalCacheDir());
		}
	}

	public static void clearFilesDir(Context context) {
		clearFiles(context.getFilesDir());
	}

	public static void clearInternalCache(Context context) {
		clearFiles(context.getCacheDir());
	}

	/**
	 * Varargs may be empty; then only the four app areas are cleared.
	 */
	public static void clearAll(Context context, String...others) {
		clearInternalCache(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearFilesDir(context);
		for (String dirPath : others) {
			clearDirectory(dirPath);
		}
	}

	public static void clearDirectory(String dirPath) {
		clearFiles(new File(dirPath));
	}

	public static void clearAllExceptDatabases(Context context, String... others) {
		clearInternalCache(context);
		clearExternalCache(context);
		clearFilesDir(context);
		for (String dirPath : others) {
			clearDirectory(dirPath);
		}
	}

	/**
	 * A null, missing or non-directory argument is ignored. For a directory, each child is emptied
	 * first and then deleted.
	 */
	private static void clearFiles(File dir) {
		if (dir != null && dir.exists() && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				clearFiles(file);
				// Deleting after the recursive call matters, because File.delete fails on a
				// directory that still has children.
				file.delete();
			}
		}
	}
}
