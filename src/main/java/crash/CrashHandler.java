/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it shows a
 * toast, records the app version and Build fields, and writes them with the stack traces to a
 * timestamped log under the cache path. It then schedules a restart activity through AlarmManager
 * and kills the process. init must run first, because it supplies the Context and user directory
 * that the crash path reads.
 */
package crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.RequiresApi;

import app.res.StringIds;
import app.util.LogUtil;
import app.util.StorageUtil;
import app.util.ToastUtil;

import com.telrodex.android.framework.system.GalaxyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,
 * 收集设备信息并把异常信息记录到日志文件中，然后重新启动应用。
 */
public class CrashHandler implements UncaughtExceptionHandler {
	/**
	 * Created eagerly when the class loads, which also evaluates serverTip, so GalaxyApplication
	 * must already have an instance.
	 */
	private static CrashHandler instance = new CrashHandler();

	// getDefaultUncaughtExceptionHandler()：获取默认的UncaughtException处理器
	private UncaughtExceptionHandler defaultHandler;

	private Context context;

	private String userDir;

	/**
	 * 用来存储设备信息和异常信息
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	/** 用于格式化日期,作为日志文件名的一部分 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH-mm-ss");

	/**
	 * Resolved once at construction, so the toast text is fixed for the life of the process.
	 */
	private String serverTip = GalaxyApplication.getInstance().getResources().getString(StringIds.str_server_tip);

	private CrashHandler() {

	}
	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 * @return 返回文件名称
	 */
	private String saveCrashLog(Throwable ex) {

		StringBuffer sb = new StringBuffer();
		// 把设备信息存到sb中
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Each map entry becomes one key=value line ending in CRLF; HashMap iteration gives
			// the lines no fixed order.
			sb.append(key + "=" + value + "\r\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// The trace goes to the in-memory writer for the file, and the no-argument call also
		// prints it to standard error.
		ex.printStackTrace(printWriter);
		ex.printStackTrace();
		// 把获取到程序中的错误信息，保存到sb中
		Throwable cause = ex.getCause();
		// printStackTrace already includes the Caused by chain, so each cause is written a second
		// time on its own, separated by CRLF.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			printWriter.append("\r\n");
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);

		// 保存文件，设置文件名
		String time = dateFormat.format(new Date());
		// Names have the form CrashLog-yyyyMMdd_HH-mm-ss.log; two crashes in the same second get
		// the same name, and the later write overwrites the earlier file.
		String fileName = "CrashLog" + "-" + time + ".log";
		// When external storage is unavailable nothing is written and null is returned.
		if (StorageUtil.isExternalStorageAvailable()) {
			try {
				// userDir is concatenated directly onto the cache path, and mkdir creates only the
				// last directory level, so the parent must already exist.
				File dir = new File(GalaxyApplication.getCachePath() + userDir + "/logs");
				LogUtil.debug("GalaxyCrashHandler", dir.toString());
				if (!dir.exists()) {
					dir.mkdir();
				}

				FileOutputStream os = new FileOutputStream(dir + "/" + fileName);
				try {
					os.write(sb.toString().getBytes());
				} finally {
					os.close();
				}
				return fileName;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 错误捕获回调 当程序中有未被捕获的异常，系统将会自动调用该方法
	 */
	@RequiresApi(api = Build.VERSION_CODES.DONUT)
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// 未处理该异常且有默认的异常处理器时交给它，否则就自己结束自己
		if (!handleException(ex) && defaultHandler != null) {
			// handleException returns false only for a null throwable, so the previous handler is
			// used only then; every real exception takes the restart path.
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The pause gives the toast thread time to show the tip before the process dies.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 通过闹钟重新启动应用
			Intent int3 = new Intent();
			// The intent is limited to a fixed package and a custom action; FLAG_ACTIVITY_NEW_TASK
			// is needed because it is not started from an activity.
			int3.setPackage("com.sytenia.android.smh");
			int3.setAction("CRASH.ACTIVITY.ACTION");
			int3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent restartIntent = PendingIntent.getActivity(context, 0, int3, PendingIntent.FLAG_IMMUTABLE);
			AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// The RTC alarm fires 500 ms from now, after this process has been killed, and
			// launches the restart activity.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent);
			GalaxyApplication.getInstance().exitApp();
			LogUtil.info("GalaxyCrashHandler", "退出应用");
			Process.killProcess(Process.myPid());
			System.exit(0);
		}
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context, String userDir) {
		// Must run before any crash, because the crash path uses context without a null check.
		this.context = context;
		this.userDir = userDir;
		// The previous handler is saved before it is replaced; calling init a second time would
		// save this handler as its own fallback.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); // 获取系统默认的UncaughtException处理器
		Thread.setDefaultUncaughtExceptionHandler(this); // 设置该CrashHandler为程序的默认处理器

	}

	/**
	 * 自定义的异常处理逻辑
	 * 
	 * @param ex
	 * @return true:处理了该异常信息;否则返回false
	 */
	public boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// 使用Toast来显示提示信息
		new Thread() {
			// Toast needs a Looper on the calling thread, so this worker prepares one and then
			// loops, ending only when the process ends.
			public void run() {
				Looper.prepare();
				ToastUtil.showToast(serverTip);
				Looper.loop();
			}
		}.start();

		// 收集设备参数信息
		collectDeviceInfo(context);
		// 保存日志文件
		saveCrashLog(ex);
		// The exception counts as handled even when no log file was written. Device info is
		// collected before the log is saved because the log reads that map.
		return true;
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);

			if (pi != null) {
				// A missing versionName is stored as the text null, so the map never holds a null
				// value.
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// 反射机制
		Field[] fields = Build.class.getDeclaredFields();
		// 遍历变量
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// For static fields the argument to get is ignored; each value is stored under its
				// field name, and a later call overwrites earlier entries.
				deviceInfo.put(field.getName(), field.get("").toString());
				LogUtil.debugObject("GalaxyCrashHandler", field.getName() + ":" + field.get(""));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

}
