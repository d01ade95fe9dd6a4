/*
 * Opens the system share chooser for text, or for an image plus text. The Bitmap overload writes
 * the picture to a file first, then goes through the path-based shareImage. That method falls back
 * to sharing text only when the file is missing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 系统分享：文字，或图片加文字。
 */
public class ShareHelper {

	public static void shareText(Context context, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, title));
	}

	/** 分享 imagePath 处已保存的图片 */
	public static void shareImage(Context context, String imagePath, String text) {
		File file = new File(imagePath);
		if (!file.exists()) {
			// 没有截图时只分享文字
			shareText(context, "分享", text);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, "分享"));
	}

	/** 分享 bitmap（带水印的截图）：另存为 imagePath 旁的 share_ 文件再分享，imagePath 处的原图不变 */
	public static void shareImage(Context context, String imagePath, String text, Bitmap bitmap) throws IOException {
		File file = new File(imagePath);
		// The copy sits in the same folder as imagePath; for example, /x/shot.png becomes
		// /x/share_shot.png.
		File shareFile = new File(file.getParentFile(), "share_" + file.getName());
		if (shareFile.getParentFile() != null && !shareFile.getParentFile().exists()) {
			shareFile.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(shareFile);
		try {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} finally {
			// Closing in finally releases the stream even when compress or flush throws. The
			// IOException still reaches the caller, and nothing is shared.
			out.close();
		}
		shareImage(context, shareFile.getPath(), text);
	}
}
