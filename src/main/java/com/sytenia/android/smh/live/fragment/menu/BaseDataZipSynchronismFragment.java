/*
 * Shows how many rows each local table holds, and clears and re-downloads the local database as a
 * zip package. loadContent fetches the server data list, and dataCallback then fills in the local
 * counts. Depending on the intent's open type, it either starts syncing at once or asks the user
 * first. A sync clears the cached global counts, drops the database, shows a progress dialog and
 * starts update checks on a background thread. Results come back as messages to messageHandler:
 * message 28 starts the zip download, 26 and 27 drive the dialog, and 23 dismisses it and
 * refreshes the counts.
 */
package com.sytenia.android.smh.live.fragment.menu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.util.ToastUtil;
import app.util.LogUtil;
import app.util.DialogUtil2;
import app.util.AppSettings;
import callback.BaseResultCallback;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.BaseDataSynchronismAdapter;
import com.sytenia.android.smh.live.pojo.buss.BaseDataSynchronism;
import com.sytenia.android.smh.live.pojo.buss.PrivateFund;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundCompany;
import com.sytenia.android.smh.live.pojo.buss.PrivateFundTrusteeOfCrop;
import com.sytenia.android.smh.live.system.FundApplication;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;

public class BaseDataZipSynchronismFragment extends IBaseFragment {

	@ViewInject(R.id.mLvContent)
	public ListView listView;

	/**
	 * 同步按钮
	 */
	@ViewInject(R.id.mBtnSynchronism)
	private Button synchronismButton;


	/**
	 * Filled from the server response. Index 0 pairs with PrivateFund, 1 with PrivateFundCompany
	 * and 2 with PrivateFundTrusteeOfCrop when local counts are set.
	 */
	ArrayList<BaseDataSynchronism> dataList = new ArrayList<BaseDataSynchronism>();
	/**
	 * 更新进度框
	 */
	private ProgressDialog progressDialog;
	/**
	 * Written on the download thread and read by the cancel button on the dialog, so it is
	 * volatile.
	 */
	private volatile Callback.Cancelable downloadTask;
	/**
	 * Set by the cancel button and cleared by startDownload. downloadZip and its thread check it
	 * so that a cancelled sync starts no download.
	 */
	private volatile boolean downloadCancelled;

	/**
	 * 打开此页面的方式,1手动，2被动
	 */
	int openType;


	/**
	 * 接收下载进度和下载结果的消息
	 */
	protected Handler messageHandler = new Handler() {
		// Background threads post messages here. Sizes arrive in bytes in arg1 and are turned into
		// whole kilobytes for the dialog.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 26:
					String dwpacksize=String.valueOf(msg.arg1);
					BigDecimal bigDecimal1=new BigDecimal(dwpacksize);
					BigDecimal bigDecimal2=new BigDecimal(1024);
					// Dividing by 1024 always terminates, so BigDecimal.divide needs no scale.
					// intValue then drops the fraction: 3072 gives 3 and 1536 gives 1.
					bigDecimal2=bigDecimal1.divide(bigDecimal2);
					LogUtil.logText(TAG, "dwpacksize="+bigDecimal2.intValue());
					if (progressDialog != null) {
						progressDialog.setMax(bigDecimal2.intValue());
					}
					break;
				case 27:
					String dwsize=String.valueOf(msg.arg1);
					BigDecimal bigDecimal3=new BigDecimal(dwsize);
					BigDecimal bigDecimal4=new BigDecimal(1024);
					bigDecimal4=bigDecimal3.divide(bigDecimal4);
					LogUtil.logObject(TAG, "dwsize=" +bigDecimal4.intValue());
					if (progressDialog != null) {
						progressDialog.setProgress(bigDecimal4.intValue());
					}
					break;
				// Signals the end of the download: the dialog closes and the table counts are read
				// again.
				case 23:
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					refreshCounts();
					break;

				// The URL in obj starts the zip download, unless the user has cancelled.
				case 28:
					String url = (String) msg.obj;
					downloadZip(url);
					break;

				default:
					break;
			}
		}
	};
	protected BaseResultCallback dataCallback = new BaseResultCallback<ResponseMsg<BaseDataSynchronism>>() {
		@Override
		public void onResult(ResponseMsg<BaseDataSynchronism> responseMsg, boolean isCache) {
			if (responseMsg != null) {
				if (responseMsg.getResponseCode() != 200) {
					ToastUtil.showToast(responseMsg.getResponseMessage());
				} else {
					// Appends to the list, and each local count is filled in next.
					dataList.addAll(responseMsg.getResponseResults());
					refreshCounts();
					// Open type 1 syncs at once. Type 2 waits for the user to confirm in the
					// alert. Any other value, including the default -1, only shows the counts.
					switch (openType) {
						case 1:   //手动打开
							resetAndSynchronize();
							break;
						case 2://被动打开
							DialogUtil2.showAlertWithListener(getContext(), "私募汇需要更新数据了", "提示信息",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {
											resetAndSynchronize();
										}
									});
							break;
					}

				}
			} else {
				ToastUtil.showToastRes(R.string.str_no_more_synchronous_data);
			}
		}
	};

	private void refreshCounts() {
		long nativeCount;
		for (int i = 0; i < dataList.size(); i++) {
			// Reset per row so that a failed query, or a row past index 2, shows zero.
			nativeCount = 0;
			switch (i) {
				case 0:
					try {
						nativeCount = GalaxyApplication.getSmhDb().selector(PrivateFund.class).count();
					} catch (DbException e) {
						e.printStackTrace();
					}
					break;
				case 1:
					try {
						nativeCount = GalaxyApplication.getSmhDb().selector(PrivateFundCompany.class).count();
					} catch (DbException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					try {
						nativeCount = GalaxyApplication.getSmhDb().selector(PrivateFundTrusteeOfCrop.class).count();
					} catch (DbException e) {
						e.printStackTrace();
					}
					break;
			}
			dataList.get(i).setNativeDataCount(nativeCount);
			// Rebinds the list view with a fresh adapter over the whole list.
			listView.setAdapter(new BaseDataSynchronismAdapter(getContext(), dataList));
		}
	}

	private void startDownload() {
		downloadCancelled = false;
		showProgressDialog();
		// The update check runs off the main thread, and its results come back through
		// messageHandler.
		new Thread() {
			public void run() {
				super.run();
				ReportRequests.checkForDbUpdate(messageHandler);
			}

			;
		}.start();
	}

	/**
	 * Clears every cached count so other screens reload them after the sync, then drops the
	 * database. refreshCounts runs after the drop, so the list shows the post-drop counts while
	 * the download starts.
	 */
	private void resetAndSynchronize() {
		FundApplication.custodianCount = null;
		FundApplication.privateFundCount = null;
		FundApplication.trusteeCount = null;
		FundApplication.employeeCount = null;
		FundApplication.outsourcCount = null;
		FundApplication.specialTipsCount = null;
		FundApplication.specialCount = null;
		//清除数据开始同步
		try {
			GalaxyApplication.getSmhDb().dropDb();
			GalaxyApplication.closeSmhDb();

		} catch (DbException e) {
			e.printStackTrace();
		}
		refreshCounts();
		GalaxyApplication.closeSmhDb();
		startDownload();
	}

	@SuppressLint("NewApi")
	private void showProgressDialog() {
		progressDialog = new ProgressDialog(getContext());
		// The dialog cannot be dismissed by Back. Its own cancel button is the only way to stop a
		// download.
		progressDialog.setCancelable(false);
		// Shows the progress and max values set from messages 27 and 26 as kilobytes.
		progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(getString(R.string.str_downloading));
		progressDialog.setButton(getResources().getString(R.string.str_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Sets the flag first, so a download thread that stores its task after
						// this point still cancels it.
						downloadCancelled = true;
						if (downloadTask != null) {
							downloadTask.cancel();
						}
						// Records the download as complete and turns the update tip on again, even
						// when the download was cancelled.
						AppSettings.setDataDownloadComplete(true);
						AppSettings.setShowUpdateDbTip(true);
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
					}
				});


		progressDialog.show();
	}

	@Override
	protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_base_data_zip_synchronism, null);
	}

	@Override
	protected void loadContent() {
		loadDataWithProgress(ReportRequests.buildSmFundMngAboutRequest(), dataCallback);
	}

	@Override
	protected void setListeners() {
		synchronismButton.setOnClickListener(this);
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
			case R.id.mBtnSynchronism:
				resetAndSynchronize();
				break;
		}
	}

	@Override
	protected void bindViews() {
		// Defaults to -1 if the intent has no open type.
		openType = getActivityIntent().getIntExtra("intOpenType", -1);
	}


	/**
	 * 下载zip文件
	 */
	private void downloadZip(final String strZipUrl) {
		if (downloadCancelled) {
			return;
		}
		// Marks the download incomplete before it starts. The cancel button sets the flag back.
		AppSettings.setDataDownloadComplete(false);
		new Thread() {
			public void run() {
				super.run();
				Callback.Cancelable task = ReportRequests.downloadZipPackage(messageHandler, strZipUrl);
				downloadTask = task;
				// Covers a cancel that happened while the request was being created. At that
				// moment the button found downloadTask still null, so the task is cancelled here
				// instead.
				if (downloadCancelled && task != null) {
					task.cancel();
				}
			}
		}.start();
	}


}
