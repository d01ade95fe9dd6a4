/* Stand-in for the uuch android-adDialog library (com.uuch.adlibrary), which is not served: a plain ad pop-up with the members the app calls. */
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

import org.xutils.x;

/**
 * Shows the adverts in a dialog, one page each; a click on a page goes to the listener.
 */
public class AdManager {

	public interface OnImageClickListener {
		void onImageClick(View view, AdInfo advInfo);
	}

	private final Activity context;
	private final List<AdInfo> advInfoList;
	private boolean overScreen;
	private ViewPager.PageTransformer pageTransformer;
	private OnImageClickListener onImageClickListener;
	private int backViewColor = Color.parseColor("#bf000000");
	private boolean dialogCloseable = true;

	public AdManager(Activity context, List<AdInfo> advInfoList) {
		this.context = context;
		this.advInfoList = advInfoList;
	}

	public AdManager setOverScreen(boolean overScreen) {
		this.overScreen = overScreen;
		return this;
	}

	public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
		this.pageTransformer = pageTransformer;
		return this;
	}

	public AdManager setOnImageClickListener(OnImageClickListener onImageClickListener) {
		this.onImageClickListener = onImageClickListener;
		return this;
	}

	public AdManager setBackViewColor(int backViewColor) {
		this.backViewColor = backViewColor;
		return this;
	}

	public AdManager setDialogCloseable(boolean dialogCloseable) {
		this.dialogCloseable = dialogCloseable;
		return this;
	}

	/**
	 * @param animType the library's entry animation (AdConstant); the stand-in shows the dialog
	 *            without it
	 */
	public void showAdDialog(int animType) {
		if (context.isFinishing() || advInfoList == null || advInfoList.isEmpty()) {
			return;
		}
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setBackgroundColor(backViewColor);
		ViewPager pager = new ViewPager(context);
		int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		root.addView(pager, new LinearLayout.LayoutParams(width, width * 4 / 3));
		if (pageTransformer != null) {
			pager.setPageTransformer(true, pageTransformer);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return advInfoList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				final AdInfo info = advInfoList.get(position);
				LinearLayout page = new LinearLayout(context);
				page.setOrientation(LinearLayout.VERTICAL);
				page.setBackgroundColor(Color.WHITE);
				page.setGravity(Gravity.CENTER);
				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
				if (info.getActivityImg() != null) {
					// The picture is loaded through the xUtils image loader, so Fresco need not be
					// initialised for this dialog, unlike the android-adDialog library, which
					// draws its adverts with Fresco.
					x.image().bind(image, info.getActivityImg());
				}
				TextView title = new TextView(context);
				title.setText(info.getTitle());
				title.setTextColor(Color.BLACK);
				title.setTextSize(18);
				title.setGravity(Gravity.CENTER);
				title.setPadding(16, 16, 16, 16);
				page.addView(title);
				page.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (onImageClickListener != null) {
							onImageClickListener.onImageClick(v, info);
						}
					}
				});
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		if (dialogCloseable) {
			Button close = new Button(context);
			close.setText("关闭");
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		dialog.setContentView(root);
		dialog.setCancelable(dialogCloseable);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			if (overScreen) {
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			}
		}
		dialog.show();
	}
}
