/*
 * Reports external storage as usable when it is mounted, or when it is built in and not removable,
 * whatever its state.
 */
package app.util;

import android.os.Environment;

/**
 * 存储操作工具类
 */
public class StorageUtil {

	/**
	 * 判断外部存储设备（Sd卡、机身内置存储器）是否可用
	 * 
	 * @return true可用 false不可用
	 */
	public static boolean isExternalStorageAvailable() {
		return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) || (!Environment.isExternalStorageRemovable());
	}
}
