/*
 * Runs one RequestVo on a worker thread and reports back through handler, unless an unchecked
 * exception escapes. obj carries NetUtil.request's result only on success.
 */
package com.sytenia.android.smh.live.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.net.NetUtil;

import com.telrodex.android.framework.model.pojo.RequestVo;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 服务中使用的网络请求任务，结果码：1 成功，2 无网络，4 服务器超时，5 连接超时，32 无法连接服务器，33 其他异常。
 */
public class RequestTask implements Runnable {
	private RequestVo request;
	private Handler handler;

	public RequestTask(Context context, RequestVo request, Handler handler) {
		this.request = request;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		if (NetUtil.isNetworkAvailable()) {
			try {
				msg.obj = NetUtil.request(request);
				msg.what = 1;
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				msg.what = 4;
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
				msg.what = 5;
			} catch (UnknownHostException e) {
				e.printStackTrace();
				msg.what = 32;
			} catch (IOException e) {
				e.printStackTrace();
				msg.what = 33;
			}
		} else {
			// When offline, the request is not attempted and obj stays null.
			msg.what = 2;
		}
		handler.sendMessage(msg);
	}
}
