/*
 * Extracts every entry of a zip file into a target directory and creates missing folders. Each
 * entry's path is checked against the target before anything is written, and the streams are
 * closed even on failure.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtil {

	/**
	 * 解压流压缩包
	 * 
	 * @param File
	 *            zipFile 待与解压的流文件路径
	 * @param String
	 *            descDir 解压之后的文件输出路径
	 */
	public static void unzip(File zipFile, String descDir)
			throws ZipException, IOException {
		// The target is created if missing; its canonical path is the base for the check below.
		File pathFile = new File(descDir);
		if (!pathFile.exists()) {
			pathFile.mkdirs();
		}
		ZipFile zip = new ZipFile(zipFile);
		try {
		for (Enumeration entries = zip.entries(); entries.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			String zipEntryName = entry.getName();
			InputStream in = zip.getInputStream(entry);
			OutputStream out = null;
			try {
			// 指定解压后的文件夹+当前条目的名称
			String outPath = (descDir + File.separator + zipEntryName);

			// 判断路径是否存在,不存在则创建文件路径
			File file = new File(outPath);
			// 拒绝通过 "../" 等写到输出目录之外的条目
			if (!file.getCanonicalPath().startsWith(pathFile.getCanonicalPath() + File.separator)) {
				// The trailing separator in the check above means an output directory "out" does
				// not accept "out2/x", and an entry that resolves to the target itself is refused.
				zip.close();
				throw new ZipException("Illegal zip entry: " + zipEntryName);
			}
			// Directory entries only create folders, and nothing is written for them.
			if (entry.isDirectory()) {
				file.mkdirs();
				continue;
			}
			// Parent folders are created here because entries may come before, or without, their
			// own directory entries.
			if (!file.exists()) {
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
			}
			out = new FileOutputStream(file);
			// Copies in 1 MiB chunks until read returns a count of zero or less.
			int length = 1024 * 1024;
			byte[] buf1 = new byte[length];
			int len = 0;
			while ((len = in.read(buf1)) > 0) {
				out.write(buf1, 0, len);
			}

			} finally {
				// The nested finally closes out even when closing in throws.
				try {
					in.close();
				} finally {
					if (out != null) {
						out.close();
					}
				}
			}
		}
		} finally {
			// Runs on every exit path, including after the entry check has already closed the zip.
			zip.close();
		}
	}
}
