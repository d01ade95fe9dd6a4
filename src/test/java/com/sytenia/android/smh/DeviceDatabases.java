package com.sytenia.android.smh;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.RuntimeEnvironment;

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

	/** Points the device path at the databases directory of the current test's application. */
	public static File link() throws IOException {
		File dbDir = RuntimeEnvironment.getApplication().getDatabasePath("smhbase.db").getParentFile();
		dbDir.mkdirs();
		Path device = Paths.get(DIR);
		Files.createDirectories(device.getParent());
		Files.deleteIfExists(device);
		Files.createSymbolicLink(device, dbDir.toPath().toAbsolutePath());
		return dbDir;
	}
}
