/*
 * Opens the APK at apkFile in the system installer through an ACTION_VIEW intent with the
 * package-archive MIME type. FLAG_ACTIVITY_NEW_TASK lets context be a non-Activity context, such
 * as a service.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装下载好的 APK：交给系统安装程序。
 * file:// 地址可以交给别的应用，因为 FundApplication 的 VmPolicy 对此只记日志。
 */
public class ApkInstaller {

	public static void install(Context context, File apkFile) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}
}
