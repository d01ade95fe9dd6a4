/*
 * Extends the automatic search so it can fetch the whole local query database as a zip package.
 * requestData unzips a common.zip that is already in the app's databases folder. If there is none,
 * it asks the server on a worker thread whether an update exists. A message 28 carrying a path
 * then starts showSyncPrompt, which drops the old database, shows a progress dialog with a cancel
 * button and downloads on another thread. Messages 26 and 27 report size and progress, and 23
 * closes the dialog. The cancel button, the worker threads and the handler all share
 * downloadCallback, downloadCancelled and progressDialog5.
 */
package com.sytenia.android.smh.live.fragment.search;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Message;

import app.util.AppSettings;
import app.util.FileUtil;
import app.util.LogUtil;
import app.util.ZipUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.zip.ZipException;

import org.xutils.common.Callback.Cancelable;
import org.xutils.ex.DbException;

/**
 *
 *         在自动查询上的修改，增加了基金信息表的下载功能
 *
 */
public abstract  class PrivateAutoSearchIBaseFragment extends AutoSearchIBaseFragment{
	// 进度
	ProgressDialog progressDialog5;
	/**
	 * Written by the download thread and read by the cancel button on the UI thread, which is why
	 * it is volatile. It stays null until the download request has been issued.
	 */
	private volatile Cancelable downloadCallback;
	/**
	 * Set by the cancel button. If it is already true when the download thread receives its
	 * callback, that thread cancels the request itself.
	 */
	private volatile boolean downloadCancelled;
	
	
	/**
	 * Target for the messages sent from the worker threads. Codes 23, 26, 27 and 28 get extra
	 * handling here, and all other codes are handled only by the parent handler.
	 */
	public AutoSearchIBaseFragment.MessageHandler handler3 = new DownloadHandler(this);
		
	
	class DownloadHandler extends AutoSearchIBaseFragment.MessageHandler {

		final PrivateAutoSearchIBaseFragment fragment;
		
		DownloadHandler(PrivateAutoSearchIBaseFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The parent handler sees every message first, and the cases below add the download
			// handling on top of it.
			switch (msg.what) {
			case 23:
				if (fragment.progressDialog5 != null) {
					fragment.progressDialog5.dismiss();
				}
				// This switch has no case for message 2, so after the dialog closes only the
				// parent handler acts on it.
				fragment.handler3.sendEmptyMessage(2);
				break;
			case 26:
				// dwpacksize
				// 获取到包大小
				String size = String.valueOf(msg.arg1);
				// Converts bytes to whole KB. Division by 1024 always terminates in BigDecimal,
				// and intValue truncates, so 1500 becomes 1.46484375 and then 1.
				BigDecimal btSize = new BigDecimal(size)
						.divide(new BigDecimal(1024));
				LogUtil.info(fragment.TAG, "dwpacksize=" + btSize.intValue());
				if (fragment.progressDialog5 != null) {
					fragment.progressDialog5.setMax(btSize.intValue());
				}
				break;
			case 27:
				String download = String.valueOf(msg.arg1);
				BigDecimal btDownload = new BigDecimal(download)
						.divide(new BigDecimal(1024));
				LogUtil.debug(fragment.TAG, "dwsize=" + btDownload.intValue());
				if (fragment.progressDialog5 != null) {
					fragment.progressDialog5.setProgress(btDownload.intValue());
				}
				break;
			case 28:
				String path = (String) msg.obj;
				// Message 28 carries the package path in obj, and showSyncPrompt starts the
				// download with it.
				fragment.showSyncPrompt(path);
				break;
			default:
				break;
			}

		}
	}
	
	

	private void resetAndReload() {
		Thread thread = new Thread() {

			@Override
			public void run() {
				super.run();
				// Runs off the UI thread. Its outcome reaches this fragment only as messages on
				// handler3.
				ReportRequests.checkForDbUpdate(handler3);
			}

		};
		thread.start();
	}

	@SuppressLint("NewApi")
	private void showWaitDialog() {
		// 提示dialog
		progressDialog5 = new ProgressDialog(getContext());
		// Back presses cannot dismiss the dialog, so during a download the user can leave only
		// through the cancel button.
		progressDialog5.setCancelable(false);
		// Shows progress and then the maximum, both already in KB because the handler divides the
		// byte counts by 1024.
		progressDialog5.setProgressNumberFormat("%1d KB/%2d KB");
		progressDialog5.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog5.setMessage(getString(R.string.str_downloading));
		progressDialog5.setButton(
				getResources().getString(R.string.str_cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The cancel steps run in this order: mark the data complete, set the flag
						// for a download thread that has no callback yet, stop the request, close
						// the dialog, drop the database, and finish the hosting activity.
						AppSettings.setDataDownloadComplete(true);
						downloadCancelled = true;
						if (null != downloadCallback) {
							downloadCallback.cancel();
						}
						if (progressDialog5 != null) {
							progressDialog5.dismiss();
							progressDialog5 = null;
						}
						try {
							GalaxyApplication.getSmhDb().dropDb();
						} catch (DbException e) {
							e.printStackTrace();
						}
						getContext().finish();
					}
				});

		progressDialog5.show();
	}
	
	/**
	 * Drops and closes the whole local database before the parent's clearing runs. A DbException
	 * is only printed.
	 */
	@Override
	protected void clearItems() {
		try {
			GalaxyApplication.getSmhDb().dropDb();
			GalaxyApplication.closeSmhDb();
		}catch (DbException e1) {
			e1.printStackTrace();
		}
		super.clearItems();
	}




	/**
	 * A common.zip in the databases folder is used instead of a network fetch. It is unzipped in
	 * place and marked complete, and message 23 closes any dialog. Unzip failures are only
	 * printed, so message 23 is still sent.
	 */
	@Override
	protected void requestData() {
		//首先判断/data/data/com.sytenia.android.smh/databases/下面是否存在普通查询的数据库zip包
		
		FileUtil.createDirectory("data/data/com.sytenia.android.smh/databases/");
		File ordinarydb= new File("data/data/com.sytenia.android.smh/databases/"+"common.zip");
		if (ordinarydb.exists()) {
			try {
				ZipUtil.unzip(ordinarydb, "data/data/com.sytenia.android.smh/databases/");
			}catch (ZipException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			AppSettings.setDataDownloadComplete(true);
			handler3.sendEmptyMessage(23);
		}else {
			// With no local package, the server is asked for an update on a worker thread.
			resetAndReload();
		}
		
	}
	
	
	/**
	 * The old database is dropped and closed before the new package is fetched. The completion
	 * flag stays false until the download ends. downloadCallback is set on the worker thread, and a
	 * cancel before that is applied as soon as it is set.
	 */
	final void showSyncPrompt(final String path) {
		// Reset for each new download, so a cancel from an earlier dialog cannot stop this one.
		downloadCancelled = false;
		showWaitDialog();
		AppSettings.setDataDownloadComplete(false);
		try {
			GalaxyApplication.getSmhDb().dropDb();
			GalaxyApplication.closeSmhDb();
		}catch (DbException e1) {
			e1.printStackTrace();
		}
		Thread thread = new Thread() {

			@Override
			public void run() {
				super.run();
				Cancelable callback = ReportRequests.downloadZipPackage(
						handler3, path);
				// The callback is published before the flag is read. Because both fields are
				// volatile, a cancel pressed at any moment either finds this callback or is seen
				// by the check below.
				downloadCallback = callback;
				if (downloadCancelled && callback != null) {
					callback.cancel();
				}
				
			}

		};
		thread.start();
	}
	
}
