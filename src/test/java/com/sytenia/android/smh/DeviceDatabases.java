package com.sytenia.android.smh;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.xutils.x;

import app.net.NetUtil;
import app.util.AppSettings;
import com.sytenia.android.smh.live.service.DownLoadDataService;
import com.telrodex.android.framework.system.GalaxyApplication;

/**
 * The app reaches its databases both through the Context (xUtils DbManager) and through the
 * device path "data/data/com.sytenia.android.smh/databases/" relative to the process's working
 * directory ("/" on a device). Under Robolectric the working directory is the project, so that
 * relative path is linked to this test's databases directory, and both ways meet as on a device.
 */
public final class DeviceDatabases {

	public static final String DIR = "data/data/com.sytenia.android.smh/databases/";

	private DeviceDatabases() {
	}

	/**
	 * Points the device path at the databases directory the app's xUtils database manager opens
	 * (that of the Application xUtils was first given, {@code x.app()}), emptied of the base
	 * database and its zip, and lets the app open its base database afresh (as a new install: the
	 * app's settings, kept by PrefsStore across tests, forget the last sync too).
	 */
	public static File link() throws IOException {
		GalaxyApplication.closeSmhDb();
		AppSettings.setDataDownloadComplete(false);
		AppSettings.setDbFileMd5("");
		AppSettings.setLastDownloadDate("");
		File dbDir = x.app().getDatabasePath("smhbase.db").getParentFile();
		dbDir.mkdirs();
		for (String name : new String[] {"smhbase.db", "smhbase.db-wal", "smhbase.db-shm", "smhbase.db-journal", "common.zip", "common.zip.tmp"}) {
			Files.deleteIfExists(new File(dbDir, name).toPath());
		}
		Path device = Paths.get(DIR);
		Files.createDirectories(device.getParent());
		Files.deleteIfExists(device);
		Files.createSymbolicLink(device, dbDir.toPath().toAbsolutePath());
		return dbDir;
	}

	/**
	 * Syncs the base database the way the app's start does (SplashActivity starts
	 * DownLoadDataService) and waits until the download is unzipped and its MD5 stored.
	 */
	public static void syncWithService() {
		// the host the app's first activity selected (GalaxyIBaseActivity.onCreate)
		NetUtil.switchServer(AppSettings.getHostAddress());
		Robolectric.buildService(DownLoadDataService.class).create().startCommand(0, 1);
		if (!AppTest.waitUntil(() -> AppSettings.isDataDownloadComplete() && !AppSettings.getDbFileMd5().isEmpty(), 30000)) {
			throw new AssertionError("the base database was not synced");
		}
	}
}
