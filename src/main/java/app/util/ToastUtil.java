/*
 * Shows a short custom toast, built from the galaxy_layout_toast layout through
 * GalaxyApplication's instance, so no Activity is needed. showToastRes resolves a string resource
 * and passes the text to showToast.
 */
package app.util;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.system.GalaxyApplication;

public class ToastUtil {
	/**
	 * 
	 * showToast:(自定义Toast提示)
	 * 
	 * @param msg
	 *            提示消息
	 */
	public static void showToast(String msg) {
		Application app = GalaxyApplication.getInstance();
		LayoutInflater inflater = LayoutInflater.from(app);
		DisplayMetrics dm = app.getResources().getDisplayMetrics();
		@SuppressWarnings("static-access")
		View vs = inflater.inflate(((LayoutIds) null).galaxy_layout_toast,
				null);
		// The minimum width is the screen width in pixels, so the toast spans the display.
		vs.setMinimumWidth(dm.widthPixels);
		ViewIds viewIds = null;
		TextView tv = (TextView) vs.findViewById(viewIds.mTvToast);
		Toast toast = new Toast(app);
		tv.setText(StringUtil.nullToEmpty(msg));
		 // Pinned to the bottom, raised 150 pixels.
		 toast.setGravity(Gravity.BOTTOM, 0, 150);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(vs);
		toast.show();
	}
	
	/**
	 * strRes must be a valid string resource id, or getString throws.
	 */
	public static void showToastRes(int strRes){
		Application app = GalaxyApplication.getInstance();
		showToast(app.getResources().getString(strRes));
	}

}
