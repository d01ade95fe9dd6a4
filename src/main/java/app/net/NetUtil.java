package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.util.AppVersionUtil;
import app.util.LogUtil;
import app.util.StringUtil;


import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;

import d.a.a.i0.h;
import d.a.a.j0.f;
import d.a.a.j0.s.d_2;
import d.a.a.l;
import d.a.a.m0.h.b_2;
import d.a.a.p0.g;
import d.a.a.q;
import d.a.a.q0.e;
import d.a.a.s;
import d.a.a.v;
import d.a.a.y;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public class NetUtil {

	private static String baseUrl = "https://www.primary-host.example/mobileApp";
	private static String apiBaseUrl = "https://www.primary-host.example/mobileApp";


	/**
	 * Gives up once three executions have been made, and never retries an SSL handshake failure;
	 * exceptions of type y are always retried.
	 */
	private static h retryHandler = new h() {
		@Override
		public boolean a(IOException exception, int executionCount,
				e context) {
			LogUtil.c("NetUtil", "出现异常，进行重试");
			// 设置恢复策略
			if (executionCount >= 3) {
				return false;
			}
			if (exception instanceof y) {
				return true;
			}
			if (exception instanceof SSLHandshakeException) {
				// Ssl handshake exception
				return false;
			}
			q request = (q) context
					.a("http.request");
			boolean enclosesEntity = (request instanceof l);
			// Only requests that are not an instance of l are retried, so a request carrying a
			// body is not sent twice.
			if (!enclosesEntity) {
				// Retry if the request is considered idempotent
				return true;
			}
			return false;
		}
	};

	/**
	 * 切换服务器
	 *
	 * @param serverIndex 服务器序号
	 */
	public static void switchServer(int serverIndex) {
		// Indexes 0 and 2 both select the primary host, and any other index leaves the current
		// URLs unchanged. After any switch, apiBaseUrl equals baseUrl.
		switch (serverIndex) {
		case 0:
			baseUrl = "https://www.primary-host.example/mobileApp";
			apiBaseUrl = baseUrl;
			break;
		case 1:
			baseUrl = "https://www.backup-host.example/mobileApp";
			apiBaseUrl = baseUrl;
			break;
		case 2:
			baseUrl = "https://www.primary-host.example/mobileApp";
			apiBaseUrl = baseUrl;
			break;
		default:
			break;
		}
	}

	/**
	 * request/response方式发送数据与接收数据
	 */
	public static Object request(RequestVo requestVo)
			throws SocketTimeoutException, IOException, f {
		InputStream inputStream = null;
		Object resultObj = null;
		String url = getBaseUrl() + requestVo.requestUrl;
		LogUtil.b("NetUtil", url);
		d.a.a.i0.o.e httpPost = new d.a.a.i0.o.e(url);
		b_2 httpClient;
		try {
			KeyStore trustStore = KeyStore.getInstance("AndroidCAStore");
			trustStore.load(null, null);
			d_2 sf = new d_2(trustStore);
			d.a.a.p0.b_2 params = new d.a.a.p0.b_2();
			g.a(params, v.f);
			g.a(params, "UTF-8");
			// 超时设置（毫秒）
			d.a.a.p0.e.a(params, 20000);
			d.a.a.p0.e.b(params, 30000);
			httpPost.a(params);
			d.a.a.j0.r.g registry = new d.a.a.j0.r.g();
			registry.a(new d.a.a.j0.r.f("http", d.a.a.j0.r.e.b(), 80));
			registry.a(new d.a.a.j0.r.f("https", sf, 443));
			d.a.a.m0.i.p.h ccm = new d.a.a.m0.i.p.h(params, registry);
			httpClient = new d.a.a.m0.h.h(ccm, params);

		} catch (Exception e) {
			// If the trust store or connection setup throws, this falls back to a client without
			// the timeouts or the AndroidCAStore trust store set up above.
			httpClient = new d.a.a.m0.h.h();
		}
		httpPost.a("Accept-Encoding", "gzip, deflate, sdch");
		httpPost.a("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
		if (StringUtil.h(GalaxyApplication.sessionId)) {
			httpPost.b("Cookie", GalaxyApplication.sessionId);
			LogUtil.c("NetUtil", "发送");
		}
		try {
			if (requestVo.requestDataMap != null) { // post数据
				HashMap<String, String> requestDataMap = requestVo.requestDataMap;
				List<d.a.a.o0.l> nvps = new ArrayList<d.a.a.o0.l>();
				Set<String> key = requestDataMap.keySet();
				for (Iterator<String> it = key.iterator(); it.hasNext();) {
					String s = it.next();
					// A pair is dropped when StringUtil.f holds for its key or its value.
					if ((!StringUtil.f(s))
							&& (!StringUtil
									.f(requestDataMap.get(s)))) {
						LogUtil.c("NetUtil", s);
						nvps.add(new d.a.a.o0.l(s,
								requestDataMap.get(s)));
					}
				}
				// These fields are appended after the caller's pairs, so a map key with one of
				// these names is sent twice.
				nvps.add(new d.a.a.o0.l("apptype", "SMT"));
				nvps.add(new d.a.a.o0.l("os", "Android"));
				nvps.add(new d.a.a.o0.l("osversion", AppVersionUtil
						.b()));
				nvps.add(new d.a.a.o0.l("appversion",
						AppVersionUtil.e()));
				nvps.add(new d.a.a.o0.l("phoneModel",
						AppVersionUtil.a()));
				nvps.add(new d.a.a.o0.l("sourceid", "000001"));
				nvps.add(new d.a.a.o0.l("paramGzip", "gzip"));
				httpPost.a(new d.a.a.i0.n.a_2(nvps,
						"UTF-8"));
			}
			s response = httpClient.execute(httpPost);
			// Any status other than 200 returns null rather than throwing, so callers must handle
			// a null result.
			if (response.i().b() !=  200) {
				return null;
			}
			d.a.a.d_2 contentEncoding = response
					.c("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				long currenttime = System.currentTimeMillis();
				inputStream = new GZIPInputStream(response.f()
						.getContent());
				// This times only the creation of the gzip stream, not the decompression of the
				// body, and integer division gives whole seconds: 850 ms logs as 0.
				long usetime = (System.currentTimeMillis() - currenttime) / 1000;
				LogUtil.b("NetUtil", "解压缩耗时：" + usetime);
			} else {
				inputStream = response.f().getContent();
			}

			// Cookies are read from the client after execution, and the first JSESSIONID found
			// wins.
			if (StringUtil.f(GalaxyApplication.sessionId)) {
				List<d.a.a.k0.b_2> cookies = httpClient.u().getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if ("JSESSIONID".equals(cookies.get(i)
							.getName())) {
						GalaxyApplication.sessionId = cookies.get(i)
								.getValue();
						LogUtil.b("NetUtil", "普通接收JSESSIONID");
						break;
					}
				}
			}
			String inputStr = readString(inputStream);
			LogUtil.b("NetUtil",
					"数据实体大小为：" + StringUtil.a(inputStr.getBytes().length));
			try {
				// A JSON parse error is logged and leaves the result null, the same as a non-200
				// response.
				resultObj = requestVo.jsonParser.b(inputStr);
			} catch (JSONException e) {
				LogUtil.a("NetUtil",
						e.getLocalizedMessage(), e);
			}
		} catch (SocketTimeoutException e) {
			throw e;
		} catch (f e) {
			throw e;
		} catch (UnknownHostException e) {
			throw e;
		} catch (d.a.a.j0.l e) {
			throw e;
		}  finally {
			// readString has already closed this stream when it returns; this also closes it when
			// an exception skips that call.
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return resultObj;
	}

	/**
	 * 检查系统是否有网络连接
	 *
	 * @return true or false
	 */
	public static boolean isOnline(Context context) {
		// The context argument is not used; the application context is used instead.
		return isNetworkAvailable();
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) GalaxyApplication
				.getInstance().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// False when there is no active network at all.
		return ni != null && ni.isAvailable();
	}

	/**
	 * 检查WIFI连接
	 *
	 * @param context
	 * @return true or false
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (info != null && info.isConnected());
	}

	/**
	 * 检查手机网络连接
	 *
	 * @param context
	 * @return true or false
	 */
	public static boolean isMobileConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (info != null && info.isConnected());
	}

	/**
	 * 检查WIFI或手机网络连接
	 *
	 * @param context
	 * @return true or false
	 */
	public static boolean isWifiOrMobileConnected(Context context) {
		// Both checks always run; neither result short-circuits the other.
		boolean wifiConnected = isWifiConnected(context);
		boolean mobileConnected = isMobileConnected(context);
		return wifiConnected || mobileConnected;
	}

	
	/**
	 * 以UTF-8方式读取网络数据
	 */
	public static String readString(InputStream inputStream) {
		return readString(inputStream, "UTF-8");
	}

	public static String getBaseUrl() {
		return baseUrl;
	}
	public static String getApiBaseUrl() {
		return apiBaseUrl;
	}

	/**
	 * 以指定编码读取网络数据
	 */
	public static String readString(InputStream inputStream, String charset) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] data = new byte[2048];
		int ret = 0;
		try {
			while ((ret = inputStream.read(data)) != -1)
				outputStream.write(data, 0, ret);
			inputStream.close();
			return new String(outputStream.toByteArray(), charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * 登录专用请求
	 */
	public static Object login(RequestVo requestVo)
			throws SocketTimeoutException, IOException, f {
		LogUtil.b("NetUtil", "登录");
		InputStream inputStream = null;
		Object resultObj = null;
		String url = getBaseUrl() + requestVo.requestUrl;
		LogUtil.b("NetUtil", url);
		d.a.a.i0.o.e httpPost = new d.a.a.i0.o.e(url);
		// The User-Agent is built from the current base URLs and the device's Build fields.
		httpPost.b("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)",
				baseUrl, apiBaseUrl, Build.VERSION.RELEASE,
				Build.MANUFACTURER, Build.ID));
		b_2 httpClient;
		try {
			KeyStore trustStore = KeyStore.getInstance("AndroidCAStore");
			trustStore.load(null, null);
			d_2 sf = new d_2(trustStore);
			d.a.a.p0.b_2 params = new d.a.a.p0.b_2();
			g.a(params, v.f);
			g.a(params, "UTF-8");
			// 超时设置（毫秒）
			d.a.a.p0.e.a(params, 20000);
			d.a.a.p0.e.b(params, 30000);
			httpPost.a(params);
			d.a.a.j0.r.g registry = new d.a.a.j0.r.g();
			registry.a(new d.a.a.j0.r.f("http", d.a.a.j0.r.e.b(), 80));
			registry.a(new d.a.a.j0.r.f("https", sf, 443));
			d.a.a.m0.i.p.h ccm = new d.a.a.m0.i.p.h(params, registry);
			httpClient = new d.a.a.m0.h.h(ccm, params);

		} catch (Exception e) {
			httpClient = new d.a.a.m0.h.h();
		}
		httpPost.a("Accept-Encoding", "gzip, deflate, sdch");
		if (!StringUtil.f(GalaxyApplication.sessionId)) {
			httpPost.b("Cookie", GalaxyApplication.sessionId);
			LogUtil.b("NetUtil", "登录发送");
		}
		try {
			if (requestVo.requestDataMap != null) { // post数据
				HashMap<String, String> requestDataMap = requestVo.requestDataMap;
				List<d.a.a.o0.l> nvps = new ArrayList<d.a.a.o0.l>();
				Set<String> key = requestDataMap.keySet();
				for (Iterator<String> it = key.iterator(); it.hasNext();) {
					String s = it.next();
					if ((!StringUtil.f(s))
							&& (!StringUtil
							.f(requestDataMap.get(s)))) {
						LogUtil.c("NetUtil", s);
						nvps.add(new d.a.a.o0.l(s,
								requestDataMap.get(s)));
					}
				}
				nvps.add(new d.a.a.o0.l("apptype", "SMT"));
				nvps.add(new d.a.a.o0.l("os", "Android"));
				nvps.add(new d.a.a.o0.l("osversion", AppVersionUtil
						.b()));
				nvps.add(new d.a.a.o0.l("appversion",
						AppVersionUtil.e()));
				nvps.add(new d.a.a.o0.l("phoneModel",
						AppVersionUtil.a()));
				nvps.add(new d.a.a.o0.l("sourceid", "000001"));
				nvps.add(new d.a.a.o0.l("paramGzip", "gzip"));
				httpPost.a(new d.a.a.i0.n.a_2(nvps,
						"UTF-8"));
			}
			s response = httpClient.execute(httpPost);
			if (response.i().b() !=  200) {
				return null;
			}
			d.a.a.d_2 contentEncoding = response
					.c("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				long currenttime = System.currentTimeMillis();
				inputStream = new GZIPInputStream(response.f()
						.getContent());
				long usetime = (System.currentTimeMillis() - currenttime) / 1000;
				LogUtil.b("NetUtil", "解压缩耗时：" + usetime);

			} else {
				inputStream = response.f().getContent();
			}
			String inputStr = readString(inputStream);
			LogUtil.b("NetUtil",
					"数据实体大小为：" + StringUtil.a(inputStr.getBytes().length));
			try {
				resultObj = requestVo.jsonParser.b(inputStr);
			} catch (JSONException e) {
				LogUtil.a("NetUtil",
						e.getLocalizedMessage(), e);
			}
			// Here the cookie is read only after the body has been parsed, and is stored in
			// GalaxyApplication.appVersion.
			if (StringUtil.f(GalaxyApplication.appVersion)) {
				List<d.a.a.k0.b_2> cookies = httpClient.u().getCookies();

				for (int i = 0; i < cookies.size(); i++) {
					if ("JSESSIONID".equals(cookies.get(i)
							.getName())) {
						GalaxyApplication.appVersion = cookies.get(i)
								.getValue();
						LogUtil.b("NetUtil", "登录接收JSESSIONID");
						break;
					}
				}
			}

		} catch (SocketTimeoutException e) {
			throw e;
		} catch (f e) {
			throw e;
		} catch (UnknownHostException e) {
			throw e;
		}  finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return resultObj;
	}
}
