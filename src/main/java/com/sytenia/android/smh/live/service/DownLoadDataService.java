/*
 * Runs a database update check when started. onStart fetches the server time; its reply updates
 * the shared time, posts message 29 to start the check and schedules message 30, which fetches the
 * time again every 30 minutes. The check and any download run on the thread pool and report back
 * through mHandler with numeric codes. Code 28 starts a download from the given URL, 23 and 31
 * mark the data complete and broadcast DownloadDataComplete to this package, and 26 and 27 only
 * log sizes.
 */
package com.sytenia.android.smh.live.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import app.smh.request.ReportRequests;
import app.util.AppSettings;
import app.util.DateUtil2;
import app.util.LogUtil;
import app.util.StringUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.live.system.FundApplication;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Description:更新数据库调用服务
 */
public class DownLoadDataService extends IBaseService {
	private static final String TAG = "DownLoadDataService";

	/**
	 * These codes are posted by ReportRequests.checkNewestDbFile and downloadZipPackage, which receive this
	 * handler, so the values must match theirs.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 28:// 需要更新数据,下载数据
				AppSettings.setDataDownloadComplete(false);
				// msg.obj is cast to String as the download URL; the complete flag stays false
				// until code 23 arrives.
				downDataToSynchronism((String) msg.obj);
				break;
			case 23:// 数据下载完成
				LogUtil.info(TAG, "数据库更新服务完成..........................");
				AppSettings.setDataDownloadComplete(true);
				// Only a finished download records today's date; code 31 leaves the last download
				// date unchanged.
				AppSettings.setLastDownloadDate(DateUtil2.getToday());
				sendBroadcast(new Intent("com.sytenia.android.smh.DownloadDataComplete").setPackage(getPackageName()));
				break;
			case 29:// 开始检测数据库更新
				LogUtil.info(TAG, "数据库更新服务启动");
				checkData();
				break;
			case 31:// 暂不更新
				AppSettings.setDataDownloadComplete(true);
				LogUtil.info(TAG, "暂不更新。");
				sendBroadcast(new Intent("com.sytenia.android.smh.DownloadDataComplete").setPackage(getPackageName()));
				break;
			case 30:// 更新北京时间
				LogUtil.debug(TAG, "更新北京时间");
				getDataFromServer(ReportRequests.buildServerDateRequest(), upDateBjDateCallBack);
				break;
			case 27:// 当前文件使用空间
				String getdwsize = String.valueOf(msg.arg1);
				// arg1 is divided by 1024 and truncated, so 1536 gives 1.5 and then 1. Division by
				// 1024 always terminates, so divide without rounding cannot throw.
				int getdwsizeInt = new BigDecimal(getdwsize).divide(
						new BigDecimal(1024)).intValue();
				LogUtil.log("TAG", "dwsize=" + getdwsizeInt);
				break;
			case 26:// 需要下载文件大小
				String getdwpacksize = String.valueOf(msg.arg1);
				int getdwpacksizeInt = new BigDecimal(getdwpacksize).divide(
						new BigDecimal(1024)).intValue();
				LogUtil.debug("TAG", "dwpacksize=" + getdwpacksizeInt);
				break;
			}
		}
	};

	/**
	 * 开始下载数据库更新报表
	 */
	private void checkData() {
		LogUtil.info(TAG,
				"距离上次更新时间:" + AppSettings.getLastDownloadDate());

		// 下载更新数据库操作
		LogUtil.info(TAG, "执行数据库的更新检测。");
		// The check runs on the pool with a second argument of true; the caches below are cleared
		// right after submitting, without waiting for the result.
		threadPoolManager.execute(new Runnable() {
			
			@Override
			public void run() {				
				ReportRequests.checkNewestDbFile(mHandler,true);
			}
		});
		// 清除缓存的数据
		FundApplication.homeDataCache = null;
		FundApplication.listDataCache = null;
		FundApplication.detailDataCache = null;
		FundApplication.rankDataCache = null;
		FundApplication.newsDataCache = null;
		FundApplication.reportDataCache = null;
		FundApplication.searchDataCache = null;

	}

	/**
	 * 执行更新数据库功能
	 */
	private void downDataToSynchronism(final String s_url) {
		threadPoolManager.execute(new Runnable() {
			@Override
			public void run() {
				ReportRequests.downloadZipPackage(mHandler, s_url);
			}
		});
	}

	/**
	 * Callback 北京时间
	 */
	private BaseResultCallback<ResponseMsg<String>> bjDateCallBack = new BaseResultCallback<ResponseMsg<String>>() {

		@Override
		public void onResult(ResponseMsg<String> response, boolean isRefresh) {
			upDateBjDate(response);
			// Message 29 is posted even when the time request failed, so the update check does not
			// depend on getting the server time.
			mHandler.sendEmptyMessage(29);
			mHandler.sendEmptyMessageDelayed(30,
					30 * 60 * 1000);
		}
	};

	private BaseResultCallback<ResponseMsg<String>> upDateBjDateCallBack = new BaseResultCallback<ResponseMsg<String>>() {

		@Override
		public void onResult(ResponseMsg<String> response, boolean isRefresh) {
			upDateBjDate(response);
			// Unlike bjDateCallBack, this only schedules itself again, so the check runs once per
			// start while the time keeps refreshing every 1800000 ms.
			mHandler.sendEmptyMessageDelayed(30,
					30 * 60 * 1000);
		}
	};

	private void upDateBjDate(ResponseMsg<String> response) {
		// A null or non-200 response changes nothing; a 200 reply replaces beijingTime even when
		// it is empty, and the start time is set only when the value parses as yyyy-MM-dd
		// HH:mm:ss.
		if (response != null && response.getResponseCode() == 200) {
			GalaxyApplication.beijingTime = response.getResponseMessage();
			LogUtil.debug(TAG, "北京时间：" + GalaxyApplication.beijingTime);
			if (!StringUtil.isEmpty(GalaxyApplication.beijingTime)) {
				try {
					GalaxyApplication.setStartTime(new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss").parse(GalaxyApplication.beijingTime));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void init() {

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		LogUtil.debug(TAG, "关闭数据下载服务!");
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Every start fetches the time again and so begins a new update check.
		super.onStart(intent, startId);
		LogUtil.info(TAG, "获取北京时间");
		// 获得当前北京时间
		getDataFromServer(ReportRequests.buildServerDateRequest(), bjDateCallBack);
	}
}
