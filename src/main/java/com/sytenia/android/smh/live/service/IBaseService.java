/*
 * Base class for background services. onCreate calls the init hook, and getDataFromServer runs a
 * RequestTask on the TaskExecutor instance. The task's Handler is bound to the calling thread's
 * looper. It passes a non-null success result to the callback and otherwise stops the service.
 * taskThread holds only the latest task.
 */
package com.sytenia.android.smh.live.service;

import android.app.Service;
import android.os.Handler;
import android.os.Message;

import app.util.TaskExecutor;

import callback.BaseResultCallback;

import com.telrodex.android.framework.model.pojo.RequestVo;

/**
 * 后台服务基类：在线程池中执行网络请求，结果回到主线程交给回调。
 */
public abstract class IBaseService extends Service {

	protected TaskExecutor threadPoolManager = TaskExecutor.getInstance();

	/**
	 * 最近一次提交的请求任务
	 */
	protected Runnable taskThread;

	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	protected abstract void init();

	/**
	 * 请求数据，成功（非空结果）时调用 callback.onResult，否则停止本服务
	 */
	protected void getDataFromServer(RequestVo request, final BaseResultCallback callback) {
		taskThread = new RequestTask(this, request, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1 && msg.obj != null) {
					callback.onResult(msg.obj, true);
				} else {
					stopSelf();
				}
			}
		});
		threadPoolManager.execute(taskThread);
	}
}
