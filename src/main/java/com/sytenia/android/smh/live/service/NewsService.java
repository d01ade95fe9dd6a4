/*
 * Started service that fetches page 1 of the information_smt_ggb category and saves unseen
 * documents in the common database. It then counts unread ones, broadcasts that count and stops
 * itself. Every path ends in stopSelf: a failed request through IBaseService's handler, and a
 * finished callback here.
 */
package com.sytenia.android.smh.live.service;

import android.content.Intent;
import android.os.IBinder;

import app.base.InformationQuery;
import app.util.DateUtil2;
import app.util.LogUtil;

import callback.BaseResultCallback;

import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 检查公告栏的新消息：取第一页公告存入本地库，再把未读数以 "android.intent.action.msgs" 广播给首页。
 */
public class NewsService extends IBaseService {
	private static final String TAG = "NewsService";

	private BaseResultCallback<ArrayList<Information>> newsCallback = new BaseResultCallback<ArrayList<Information>>() {

		@Override
		public void onResult(ArrayList<Information> result, boolean isRefresh) {
			List<Information> unread = null;
			try {
				// 已存在的公告保持原来的已读状态，只保存新公告
				for (Information information : result) {
					// findById looks the row up by docId, so a document that appears twice in
					// result is saved only once.
					if (GalaxyApplication.getCommonDb().findById(Information.class, information.getDocId()) == null) {
						GalaxyApplication.getCommonDb().save(information);
					}
				}
				// Counts rows dated yesterday or later whose hasRead is not "2", plus any row with
				// hasRead "1". uploadDateStr is compared as text against DateUtil2.getYesterday().
				unread = GalaxyApplication.getCommonDb().selector(Information.class)
						.where(WhereBuilder.b("uploadDateStr", ">=", DateUtil2.getYesterday()).and("hasRead", "!=", "2"))
						.or(WhereBuilder.b("hasRead", "=", "1")).findAll();
			} catch (DbException e) {
				e.printStackTrace();
			}
			// After a DbException, unread is still null, so no broadcast goes out, but the service
			// still stops.
			if (unread != null) {
				LogUtil.info(TAG, "未读公告：" + unread.size());
				Intent intent = new Intent();
				intent.putExtra("unReadCount", unread.size());
				intent.setAction("android.intent.action.msgs");
				sendBroadcast(intent);
			}
			stopSelf();
		}
	};

	@Override
	protected void init() {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		getDataFromServer(InformationQuery.queryInformation(this, "information_smt_ggb", 1), newsCallback);
		// START_NOT_STICKY means that if the process is killed, the system does not restart the
		// service on its own.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
