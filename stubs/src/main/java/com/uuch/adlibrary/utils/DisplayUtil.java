/* Stand-in for the uuch android-adDialog library (com.uuch.adlibrary), which is not served: a plain ad pop-up with the members the app calls. */
package com.uuch.adlibrary.utils;

import android.content.Context;

public class DisplayUtil {
	public static int screenWidthPx;
	public static int screenhightPx;

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
