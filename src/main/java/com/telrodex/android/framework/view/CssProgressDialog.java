/*
 * Builds and immediately shows a cancelable dialog that holds an indeterminate progress bar and an
 * optional message. It returns the dialog already showing, or null when the context is an Activity
 * that is finishing.
 */
package com.telrodex.android.framework.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.text.TextUtils;
import com.sytenia.android.smh.R;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.LayoutIds;

public class CssProgressDialog {
	private View initView(Context c) {
		View view = LayoutInflater.from(c).inflate(LayoutIds.galaxy_progressdialog,
				null);
		view.setBackgroundResource(DrawableIds.btn_rounded_white);
		ProgressBar viewById = (ProgressBar) view.findViewById(ViewIds.mission_bar);
		viewById.setIndeterminate(true);
		return view;
	}

	public AlertDialog create(Context context) {
		// Passes an empty label, so the message view keeps the text from its layout.
		return create(context, "");
	}

	public AlertDialog create(Context context, String label) {
		
		// Callers must handle a null result; contexts that are not Activities skip this check.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return null;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.DialogProgressDialog);
		View initLoginDialogView = initView(context);
		// A null or empty label leaves the layout's text unchanged.
		if (!TextUtils.isEmpty(label)) {
			TextView tv_label = (TextView) initLoginDialogView
					.findViewById(ViewIds.mTvLoadingMsg);
			tv_label.setText(label);
		}

		// The back key can dismiss it.
		builder.setCancelable(true);

		AlertDialog dialog = builder.create();

		// Width and content view are applied after show(). The content view set on the window
		// replaces whatever the builder created, and the width comes from R.dimen.x500 while the
		// height wraps.
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = context.getResources().getDimensionPixelSize(
				R.dimen.x500);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(params);

		dialog.getWindow().setContentView(initLoginDialogView);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		return dialog;
	}

}
