/*
 * Abstract base fragment with the same screenshot-and-share flow as MenuIBaseFragment but without
 * menu loading. Handler message 0, from context item 0, and message 1, from the share frame and
 * throttled to one per 2000 ms, both lead to saveScreenshot. saveScreenshot draws the scroll
 * content on the main thread, makes a watermarked copy for sharing and writes the plain PNG on a
 * new thread. That thread answers with message 2, which hides the tags, closes the dialog, reports
 * the path when asked and shares.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

import app.util.ShareHelper;
import app.util.DialogUtil;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.util.DateUtil2;
import android.graphics.BitmapFactory;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class MenuIBaseTwoFrament extends IBaseFragment {

	private ScrollView contentScroll;
	// 临时添加顶部标签
	private View topTag;
	// 临时添加底部标签
	private View bottomTag;
	// 截图保存路径
	private String screenshotPath;
	// 分享 截图
	Bitmap shareBitmap;
	/**
	 * The plain capture; the writer thread reads this field when it runs, so the field must still
	 * hold that capture until message 2 arrives.
	 */
	private Bitmap screenshotBitmap;
	private long lastCaptureTime;
	/**
	 * Raised only by message 0, so message 2 shows the saved path once for context-menu saves.
	 */
	private boolean reportSavedPath;

	private ProgressDialog progressDialog;

	/**
	 * The handler is created on the thread that builds the fragment, so handleMessage runs there:
	 * 0 saves from the context menu, 1 runs the throttled share capture, and 2 finishes the work
	 * after the writer thread.
	 */
	Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				reportSavedPath = true;
				saveScreenshot(contentScroll, screenshotPath);
				break;
			case 1:
				captureScreenshot();
				break;
			case 2:
				topTag.setVisibility(View.GONE);
				bottomTag.setVisibility(View.GONE);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// Cleared before the arg1 check, so a failed save leaves no pending report; arg1
				// is 1 only when both the write and the close succeeded, and sharing goes ahead
				// either way.
				if (reportSavedPath) {
					reportSavedPath = false;
					if (msg.arg1 == 1) {
						DialogUtil.showMessage(getContext(), "截图完成。保存路径：" + screenshotPath);
					}
				}
				shareScreenshot();
				break;
			}
		};
	};

	@SuppressWarnings("deprecation")
	private void captureScreenshot() {
		long time = System.currentTimeMillis();
		// With the last capture at 5000 ms, a tap at 6000 ms is 1000 ms later, not over 2000, so
		// it only hides the tags again. The path uses the title extra and today's date, so
		// captures on the same day overwrite one file.
		if ((time - lastCaptureTime) > 2000) {
			lastCaptureTime = time;
			screenshotPath = GalaxyApplication.getCachePath() + "/" + getActivityIntent().getStringExtra("title") + DateUtil2.getToday() + ".png";
			showProgressDialog();
			saveScreenshot(contentScroll, screenshotPath);
		} else {
			topTag.setVisibility(View.GONE);
			bottomTag.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		String filePath = null;
		// Context captures name the file from the mTitle extra and skip the progress dialog; other
		// item ids go straight to the superclass.
		if (item.getItemId() == 0) {
			topTag.setVisibility(View.VISIBLE);
			bottomTag.setVisibility(View.VISIBLE);
			filePath = GalaxyApplication.getCachePath() + "/" + getActivityIntent().getStringExtra("mTitle") + DateUtil2.getToday() + ".png";
			screenshotPath = filePath;
			handler.sendEmptyMessage(0);
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	public void shareScreenshot() {
		String shareContent = getString(R.string.share_app_page_and_url);
		try {
			ShareHelper.shareImage(getContext(), screenshotPath, shareContent, shareBitmap);
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.showToast("分享失败");
		}

	}

	protected void showProgressDialog() {
		// The dialog cannot be cancelled; only message 2 dismisses it.
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在截图");
		progressDialog.show();
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	protected void loadContent() {
	}

	public void saveScreenshot(ScrollView scrollView, final String path) {
		int h = 0;
		// The children's heights add up to the full content height, which sets the bitmap size;
		// each child gets the accout_private_white background so the image has no transparent
		// areas.
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
			scrollView.getChildAt(i).setBackgroundColor(getContext().getResources().getColor(R.color.accout_private_white));
		}
		LogUtil.log(TAG, "实际高度:" + h);
		LogUtil.log(TAG, " 高度:" + scrollView.getHeight());
		screenshotBitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screenshotBitmap);
		scrollView.draw(canvas);
		// The watermark goes only on the shared copy; the file keeps the plain capture.
		Bitmap bmpFlag = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.watermark);
		// 保存带水印的图片用于分享
		shareBitmap = addWatermark(screenshotBitmap, bmpFlag, null);

		new Thread() {

			@Override
			public void run() {
				super.run();
				FileOutputStream out = null;
				boolean saved = false;
				try {
					out = new FileOutputStream(path);
					screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					saved = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							// A failing close also reports the save as failed.
							saved = false;
							e.printStackTrace();
						}
					}
				}

				handler.obtainMessage(2, saved ? 1 : 0, 0).sendToTarget();
			}

		}.start();
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void bindViews() {
		contentScroll = (ScrollView) baseView.findViewById(R.id.mSvContent);

		topTag = baseView.findViewById(R.id.mAppTagTop);
		bottomTag = baseView.findViewById(R.id.mAppTagBottom);
		// Outside the Chinese locale the share frame is left untouched, so this class sends no
		// message 1.
		if (GalaxyApplication.isChineseLocale()) {
			getContext().getmFrameShare().setVisibility(View.VISIBLE);
			getContext().getmFrameShare().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					topTag.setVisibility(View.VISIBLE);
					bottomTag.setVisibility(View.VISIBLE);
					handler.sendEmptyMessage(1);
				}
			});
		}
	}

	/**
	 * 图片加水印
	 */
	public Bitmap addWatermark(Bitmap src, Bitmap watermark, String title) {
		// Uses the same overlay as MenuIBaseFragment.addWatermark: a 1.3x scale, a -30 degree turn
		// and alpha 50, with tiles from y 600 every 300 plus one, giving 600, 901 and 1202 for a
		// height of 1500. The text branch runs only for a non-null title, which saveScreenshot
		// does not pass.
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		cv.drawBitmap(src, 0, 0, null);
		Paint p = new Paint();
		// 水印的长度
		int a = watermark.getWidth();
		// 设置透明度
		p.setAlpha(50);

		// 调整水印的角度和大小
		Matrix m = new Matrix();
		m.setScale(1.3f, 1.3f);
		m.postRotate(-30);

		Bitmap bmp2 = Bitmap.createBitmap(watermark, 0, 0, watermark.getWidth(), watermark.getHeight(), m, true);
		// 多处添加水印
		if (bmp2 != null) {
			for (int i = 600; i < h; i = i + 300) // 循环填出
				cv.drawBitmap(bmp2, (w - a) / 4, i++, p);
		}

		// 添加沿某路径的文字watermark
		if (title != null) {
			Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
			TextPaint tp = new TextPaint();
			tp.setColor(Color.BLUE);
			tp.setAlpha(20);
			tp.setTypeface(typeface);
			tp.setTextSize(60);
			Path path = new Path();
			path.addCircle(10, 10, 5, Path.Direction.CW);
			for (int i = 300; i < h; i = i + 300) { // 循环填出
				cv.drawTextOnPath(title, path, 10, i++, tp);
			}
		}

		cv.save();
		cv.restore();
		if (bmp2 != null) {
			bmp2.recycle();
		}
		return newb;
	}

	/**
	 * Empty hook that subclasses can override.
	 */
	public void onDataLoaded() {
	}

}
