/*
 * Abstract base for menu fragments with two jobs: capturing the scroll content as a watermarked
 * screenshot and filling an expandable second-level menu. A share tap or context item 0 shows the
 * top and bottom tags and posts to handler. saveScreenshot then draws the scroll view on the main
 * thread, keeps a watermarked copy for sharing and writes the plain PNG on a new thread, which
 * answers with message 2. setMenuData either builds the adapter from the given data or requests
 * the menu; responseCallback stores the reply in FundApplication and calls onDataLoaded.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import callback.BaseResultCallback;
import app.util.ShareHelper;
import app.util.DialogUtil;
import app.util.ToastUtil;
import app.util.LogUtil;
import app.util.DateUtil2;
import android.graphics.BitmapFactory;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.ChildMenuExpandableAdapter;
import com.sytenia.android.smh.live.pojo.buss.ChildMenu;
import com.sytenia.android.smh.live.pojo.buss.GalaxySecondLevelMenu;
import com.sytenia.android.smh.live.system.FundApplication;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public abstract class MenuIBaseFragment extends IBaseFragment {

	private ScrollView contentScroll;
	// 临时添加顶部标签
	private View topTag;
	// 临时添加底部标签
	private View bottomTag;
	// 截图保存路径
	private String screenshotPath;
	// 分享 截图
	private Bitmap shareBitmap;

	/**
	 * Time in milliseconds of the last accepted share capture, checked against the 2000 ms
	 * throttle in captureScreenshot.
	 */
	private long lastCaptureTime;

	/**
	 * Raised only by message 0, so the next message 2 shows the saved path once; share-button
	 * captures leave it false.
	 */
	private boolean notifySaved;

	private ProgressDialog progressDialog;
	public ChildMenuExpandableAdapter menuAdapter;
	public ExpandableListView menuList;

	/**
	 * The handler is created on the thread that builds the fragment, so its messages run there.
	 * Message 0 saves from the context menu; the path is reported once message 2 confirms the
	 * write. Message 1 takes a throttled capture from the share button. Message 2 follows the
	 * background file write: it hides the tags, closes the dialog and shares.
	 */
	Handler handler = new Handler() {
		// The flag is cleared before the arg1 check, so a failed write does not carry the report
		// into a later capture. Sharing runs whether or not the file was written, because
		// shareBitmap was built before the write started.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				notifySaved = true;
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
				if (notifySaved) {
					notifySaved = false;
					if (msg.arg1 == 1) {
						DialogUtil.showMessage(getContext(), "截图完成。保存路径：" + screenshotPath);
					}
				}
				shareScreenshot();
				break;
			}
		}
	};

	/**
	 * A null result shows a no-data toast, and a code other than 200 shows the server message. A
	 * 200 stores the menu in the Chinese or the other-locale static field before calling
	 * onDataLoaded; fromCache is not read.
	 */
	protected BaseResultCallback responseCallback = new BaseResultCallback<ResponseMsg<GalaxySecondLevelMenu>>() {

		@Override
		public void onResult(ResponseMsg<GalaxySecondLevelMenu> result, boolean fromCache) {
			if (result != null) {
				int code = result.getResponseCode();
				if (code != 200) {
					ToastUtil.showToast(result.getResponseMessage());
				} else {
					if (GalaxyApplication.isChineseLocale()) {
						FundApplication.secondLevelMenu = result.getResponseResult();
					} else {
						FundApplication.otherSecondLevelMenu = result.getResponseResult();
					}
					onDataLoaded();
				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_data);
			}
		}
	};

	/**
	 * Hook run after a successful menu load; a subclass can read the stored FundApplication menu
	 * here and pass it to setMenuData.
	 */
	public void onDataLoaded() {

	}

	/**
	 * A capture is accepted only if more than 2000 ms have passed since the last accepted one.
	 * Taps at 10000 and 11500 ms are 1500 ms apart, so the second only hides the tags it just
	 * showed, because no message 2 will follow. The file name uses the title extra plus today's
	 * date, so a repeat on the same day overwrites the file, and a missing extra puts the text
	 * null into the name.
	 */
	private void captureScreenshot() {
		long time = System.currentTimeMillis();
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

	/**
	 * Passes both the saved path and the watermarked bitmap to ShareHelper; an IOException ends in
	 * a failure toast.
	 */
	public void shareScreenshot() {
		String shareContent = getString(R.string.share_app_page_and_url);
		try {
			ShareHelper.shareImage(getContext(), screenshotPath, shareContent, shareBitmap);
		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.showToast("分享失败");
		}

	}

	/**
	 * The dialog cannot be cancelled, so it stays until message 2 dismisses it; each call replaces
	 * the stored reference with a new dialog.
	 */
	protected void showProgressDialog() {
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在截图");
		progressDialog.show();
	}

	public void saveScreenshot(ScrollView scrollView, final String path) {
		// Summing the children's heights gives the full content height rather than the viewport
		// height: a 3000 px child inside a 1200 px ScrollView gives a bitmap 3000 px tall. A width
		// or height of zero makes Bitmap.createBitmap throw. The background colour set on each
		// child makes empty areas opaque in the image and remains after the capture.
		int h = 0;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
			scrollView.getChildAt(i).setBackgroundColor(getContext().getResources().getColor(R.color.menu9_normal_color_clouds));
		}
		LogUtil.log(TAG, "实际高度:" + h);
		LogUtil.log(TAG, " 高度:" + scrollView.getHeight());
		final Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		// The watermark goes only on the copy kept for sharing; the thread writes the plain bitmap
		// to disk.
		Bitmap bmpFlag = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.watermark);
		// 保存带水印的图片用于分享
		shareBitmap = addWatermark(bitmap, bmpFlag, null);

		// Only compression and file output leave the main thread, since the views have to be drawn
		// on the thread that owns them.
		new Thread() {

			@Override
			public void run() {
				super.run();
				FileOutputStream out = null;
				boolean saved = false;
				try {
					out = new FileOutputStream(path);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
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

				// Posts back to the main-thread handler, with arg1 as the success flag.
				handler.obtainMessage(2, saved ? 1 : 0, 0).sendToTarget();
			}

		}.start();
	}

	@Override
	protected void bindViews() {
		contentScroll = (ScrollView) baseView.findViewById(R.id.mSvContent);

		topTag = baseView.findViewById(R.id.mAppTagTop);
		bottomTag = baseView.findViewById(R.id.mAppTagBottom);
		// The host's share frame appears and gets the click that starts a message 1 capture only
		// in the Chinese locale; in other locales captures come only from context item 0.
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
		// A null source returns null; otherwise the source is copied into a new ARGB bitmap, and
		// the overlays are drawn on that copy.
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
		// Scales the watermark by 1.3 and turns it -30 degrees, filtering while it resamples.
		m.setScale(1.3f, 1.3f);
		m.postRotate(-30);

		Bitmap bmp2 = Bitmap.createBitmap(watermark, 0, 0, watermark.getWidth(), watermark.getHeight(), m, true);
		// 多处添加水印
		if (bmp2 != null) {
			// Tiles start at y 600 and step by 300, and the i++ inside the call adds one each
			// time, so a height of 1500 places them at 600, 901 and 1202. The x position (w - a) /
			// 4 uses the unscaled watermark width a.
			for (int i = 600; i < h; i = i + 300) // 循环填出
				cv.drawBitmap(bmp2, (w - a) / 4, i++, p);
		}

		// 添加沿某路径的文字watermark
		if (title != null) {
			// Text is drawn along a small circle path every 300 px from 300, at alpha 20;
			// saveScreenshot passes a null title, so this branch is skipped there.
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
		// The rotated copy is freed once drawn, because newb already holds its pixels.
		if (bmp2 != null) {
			bmp2.recycle();
		}
		return newb;
	}

	@Override
	protected void loadContent() {

	}

	/**
	 * With data, it builds the adapter, removes the group arrow and expands each group, and it
	 * expects menuList to already reference the list view. With null, it loads the locale's
	 * bundled menu JSON through loadData, and responseCallback later reports back through
	 * onDataLoaded.
	 */
	public void setMenuData(ArrayList<ChildMenu> datas) {
		if (datas != null) {
			menuAdapter = new ChildMenuExpandableAdapter(getContext(), datas);
			menuList.setAdapter(menuAdapter);
			menuList.setGroupIndicator(null);

			// 展开二级菜单
			for (int i = 0; i < menuAdapter.getGroupCount(); i++) {
				menuList.expandGroup(i);
			}
		} else {
			String loadAssetsFile = GalaxyApplication.isChineseLocale() ? "/smh_android_menu_level2_261.json" : "/smh_android_menu_level2_261_en.json";
			loadData(ReportRequests.buildSecondLevelMenuRequest(loadAssetsFile), responseCallback, false);
		}
	}

}
