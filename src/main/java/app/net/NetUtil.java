/*
 * Sends form-encoded POST requests to a switchable base URL and turns each response body into an
 * object through the request's own jsonParser; it also offers small connectivity checks. request
 * and login each build a new HTTP client for the call, add fixed device fields to the form, undo
 * gzip or deflate encoding, read the body as UTF-8 and shut the client down in a finally block.
 * Both methods send GalaxyApplication.sessionId as the Cookie header. request fills sessionId from
 * a JSESSIONID cookie when it is empty, while login stores the bare cookie value in loginSessionId
 * instead. switchServer only affects calls made after it, because both methods read baseUrl when
 * they start.
 */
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

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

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
import java.util.zip.InflaterInputStream;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public class NetUtil {

	/**
	 * Prefix for every request and login URL; switchServer replaces it, and being static it is
	 * shared by all callers and threads.
	 */
	private static String baseUrl = "https://www.primary-host.example/mobileApp";
	/**
	 * Read only through getApiBaseUrl and the login User-Agent; every switchServer case that
	 * changes it sets it equal to baseUrl.
	 */
	private static String apiBaseUrl = "https://www.primary-host.example/mobileApp";


	/**
	 * Gives up once three executions have been made, and never retries an SSL handshake failure;
	 * exceptions of type NoHttpResponseException are always retried.
	 */
	private static HttpRequestRetryHandler retryHandler = new HttpRequestRetryHandler() {
		@Override
		public boolean retryRequest(IOException exception, int executionCount,
				HttpContext context) {
			LogUtil.verbose("NetUtil", "出现异常，进行重试");
			// 设置恢复策略
			if (executionCount >= 3) {
				// executionCount includes the first attempt, so once three executions have failed
				// no further attempt is made, whatever the exception.
				return false;
			}
			if (exception instanceof NoHttpResponseException) {
				return true;
			}
			if (exception instanceof SSLHandshakeException) {
				// Ssl handshake exception
				return false;
			}
			// The attribute "http.request" is where HttpClient keeps the request being executed,
			// which is used here to tell whether it carries a body.
			HttpRequest request = (HttpRequest) context
					.getAttribute("http.request");
			boolean enclosesEntity = (request instanceof HttpEntityEnclosingRequest);
			// Only requests that are not an instance of HttpEntityEnclosingRequest are retried, so a
			// request carrying a body is not sent twice.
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
		// Indices 0 and 2 both restore the initial base URL, 1 selects the backup host, 3 reads
		// the base from an app string resource, and any other index leaves both fields unchanged.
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
		case 3:
			baseUrl = GalaxyApplication.getInstance().getString(com.sytenia.android.smh.R.string.test_host_url);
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
			throws SocketTimeoutException, IOException, ConnectTimeoutException {
		InputStream inputStream = null;
		Object resultObj = null;
		// requestUrl is appended with no separator added, so it must carry whatever path delimiter
		// the base URL needs.
		String url = getBaseUrl() + requestVo.requestUrl;
		LogUtil.debug("NetUtil", url);
		HttpPost httpPost = new HttpPost(url);
		AbstractHttpClient httpClient;
		try {
			// The Android CA store is loaded with null arguments, and the https scheme below
			// trusts the certificates it holds; if any step in this block throws, the catch below
			// uses a plain client instead.
			KeyStore trustStore = KeyStore.getInstance("AndroidCAStore");
			trustStore.load(null, null);
			SSLSocketFactory sf = new SSLSocketFactory(trustStore);
			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			// 超时设置（毫秒）
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			// Timeouts in milliseconds: 20 s to connect and 30 s of silence allowed on a socket
			// read.
			HttpConnectionParams.setSoTimeout(params, 30000);
			httpPost.setParams(params);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			// A new connection manager is made on every call and shut down in the finally, so no
			// connection or cookie store outlives one request.
			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
			httpClient = new DefaultHttpClient(ccm, params);

		} catch (Exception e) {
			// The fallback client has none of the parameters above; the timeouts still reach the
			// request only if the exception came after httpPost.setParams.
			httpClient = new DefaultHttpClient();
		}
		httpPost.addHeader("Accept-Encoding", "gzip, deflate, sdch");
		httpPost.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
		// sessionId already holds the form "JSESSIONID=value" (see the cookie capture below), so
		// it is sent as the whole header value, and setHeader replaces any earlier Cookie header.
		if (StringUtil.isNotEmpty(GalaxyApplication.sessionId)) {
			httpPost.setHeader("Cookie", GalaxyApplication.sessionId);
			LogUtil.verbose("NetUtil", "发送");
		}
		try {
			// With a null map no entity is set, so the POST goes out with an empty body and
			// without the device fields.
			if (requestVo.requestDataMap != null) { // post数据
				HashMap<String, String> requestDataMap = requestVo.requestDataMap;
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				Set<String> key = requestDataMap.keySet();
				for (Iterator<String> it = key.iterator(); it.hasNext();) {
					String s = it.next();
					// A pair is dropped when StringUtil.isEmpty holds for its key or its value.
					if ((!StringUtil.isEmpty(s))
							&& (!StringUtil
									.isEmpty(requestDataMap.get(s)))) {
						LogUtil.verbose("NetUtil", s);
						nvps.add(new BasicNameValuePair(s,
								requestDataMap.get(s)));
					}
				}
				// The fixed fields are added after the caller's pairs; a caller key with the same
				// name gives two fields of that name in the form.
				nvps.add(new BasicNameValuePair("apptype", "SMT"));
				nvps.add(new BasicNameValuePair("os", "Android"));
				nvps.add(new BasicNameValuePair("osversion", AppVersionUtil
						.getOsVersion()));
				nvps.add(new BasicNameValuePair("appversion",
						AppVersionUtil.getAppVersion()));
				nvps.add(new BasicNameValuePair("phoneModel",
						AppVersionUtil.getPhoneModel()));
				nvps.add(new BasicNameValuePair("sourceid", "000001"));
				nvps.add(new BasicNameValuePair("paramGzip", "gzip"));
				httpPost.setEntity(new UrlEncodedFormEntity(nvps,
						"UTF-8"));
			}
			HttpResponse response = httpClient.execute(httpPost);
			// Any status other than 200 returns null before the body is read, though the finally
			// still shuts the client down.
			if (response.getStatusLine().getStatusCode() !=  200) {
				return null;
			}
			Header contentEncoding = response
					.getFirstHeader("Content-Encoding");
			// Only the first Content-Encoding header is examined, compared without regard to case;
			// any other value is read as raw bytes.
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				long currenttime = System.currentTimeMillis();
				inputStream = new GZIPInputStream(response.getEntity()
						.getContent());
				// The division gives whole seconds and covers only the GZIPInputStream
				// constructor, which reads the gzip header; the body itself is inflated later in
				// readString.
				long usetime = (System.currentTimeMillis() - currenttime) / 1000;
				LogUtil.debug("NetUtil", "解压缩耗时：" + usetime);
			} else if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase("deflate")) {
				inputStream = new InflaterInputStream(response.getEntity()
						.getContent());
			} else {
				inputStream = response.getEntity().getContent();
			}

			// This runs only while no session is stored; because the client is new for this call,
			// its cookie store holds only cookies set during this exchange.
			if (StringUtil.isEmpty(GalaxyApplication.sessionId)) {
				List<Cookie> cookies = httpClient.getCookieStore().getCookies();
				for (int i = 0; i < cookies.size(); i++) {
					if ("JSESSIONID".equals(cookies.get(i)
							.getName())) {
						GalaxyApplication.sessionId = "JSESSIONID=" + cookies.get(i)
								.getValue();
						LogUtil.debug("NetUtil", "普通接收JSESSIONID");
						break;
					}
				}
			}
			String inputStr = readString(inputStream);
			LogUtil.debug("NetUtil",
					"数据实体大小为：" + StringUtil.formatByteSize(inputStr.getBytes().length));
			try {
				// A JSONException is logged and swallowed, leaving resultObj null, so a caller
				// gets null both for a non-200 status and for unparsable JSON.
				resultObj = requestVo.jsonParser.parse(inputStr);
			} catch (JSONException e) {
				LogUtil.error("NetUtil",
						e.getLocalizedMessage(), e);
			}
		} catch (SocketTimeoutException e) {
			// These four exception types reach the caller unchanged, as does any other IOException
			// thrown while executing or reading.
			throw e;
		} catch (ConnectTimeoutException e) {
			throw e;
		} catch (UnknownHostException e) {
			throw e;
		} catch (HttpHostConnectException e) {
			throw e;
		}  finally {
			// The nested finally makes sure the connection manager is shut down even when closing
			// the stream throws.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} finally {
				httpClient.getConnectionManager().shutdown();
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
		return isNetworkAvailable();
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) GalaxyApplication
				.getInstance().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, so null counts as
		// offline.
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
		// getNetworkInfo can return null when the device lacks that network type, which is treated
		// as not connected.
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
		boolean wifiConnected = isWifiConnected(context);
		boolean mobileConnected = isMobileConnected(context);
		// Both checks always run before the results are combined.
		return wifiConnected || mobileConnected;
	}

	
	/**
	 * 以UTF-8方式读取网络数据
	 */
	public static String readString(InputStream inputStream) throws IOException {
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
	public static String readString(InputStream inputStream, String charset) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// The whole body is buffered in memory, read in 2048-byte chunks until read returns -1.
		byte[] data = new byte[2048];
		int ret = 0;
		try {
			while ((ret = inputStream.read(data)) != -1)
				outputStream.write(data, 0, ret);
			// The stream is closed here only on success; an IOException from read propagates
			// without reaching this line.
			inputStream.close();
			return new String(outputStream.toByteArray(), charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The empty string is returned only when the charset name is not supported.
		return "";
	}

	/**
	 * 登录专用请求
	 */
	public static Object login(RequestVo requestVo)
			throws SocketTimeoutException, IOException, ConnectTimeoutException {
		LogUtil.debug("NetUtil", "登录");
		InputStream inputStream = null;
		Object resultObj = null;
		String url = getBaseUrl() + requestVo.requestUrl;
		LogUtil.debug("NetUtil", url);
		HttpPost httpPost = new HttpPost(url);
		// The five placeholders are filled in order with baseUrl, apiBaseUrl, the Android release,
		// the manufacturer and the build ID; unlike request, no browser User-Agent is added.
		httpPost.setHeader("User-Agent", String.format("%s/%s (Linux; Android %s; %s Build/%s)",
				baseUrl, apiBaseUrl, Build.VERSION.RELEASE,
				Build.MANUFACTURER, Build.ID));
		AbstractHttpClient httpClient;
		try {
			KeyStore trustStore = KeyStore.getInstance("AndroidCAStore");
			trustStore.load(null, null);
			SSLSocketFactory sf = new SSLSocketFactory(trustStore);
			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			// 超时设置（毫秒）
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			httpPost.setParams(params);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
			httpClient = new DefaultHttpClient(ccm, params);

		} catch (Exception e) {
			httpClient = new DefaultHttpClient();
		}
		httpPost.addHeader("Accept-Encoding", "gzip, deflate, sdch");
		// The Cookie header comes from sessionId, not from loginSessionId, which this method
		// fills.
		if (!StringUtil.isEmpty(GalaxyApplication.sessionId)) {
			httpPost.setHeader("Cookie", GalaxyApplication.sessionId);
			LogUtil.debug("NetUtil", "登录发送");
		}
		try {
			if (requestVo.requestDataMap != null) { // post数据
				HashMap<String, String> requestDataMap = requestVo.requestDataMap;
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				Set<String> key = requestDataMap.keySet();
				for (Iterator<String> it = key.iterator(); it.hasNext();) {
					String s = it.next();
					if ((!StringUtil.isEmpty(s))
							&& (!StringUtil
							.isEmpty(requestDataMap.get(s)))) {
						LogUtil.verbose("NetUtil", s);
						nvps.add(new BasicNameValuePair(s,
								requestDataMap.get(s)));
					}
				}
				nvps.add(new BasicNameValuePair("apptype", "SMT"));
				nvps.add(new BasicNameValuePair("os", "Android"));
				nvps.add(new BasicNameValuePair("osversion", AppVersionUtil
						.getOsVersion()));
				nvps.add(new BasicNameValuePair("appversion",
						AppVersionUtil.getAppVersion()));
				nvps.add(new BasicNameValuePair("phoneModel",
						AppVersionUtil.getPhoneModel()));
				nvps.add(new BasicNameValuePair("sourceid", "000001"));
				nvps.add(new BasicNameValuePair("paramGzip", "gzip"));
				httpPost.setEntity(new UrlEncodedFormEntity(nvps,
						"UTF-8"));
			}
			HttpResponse response = httpClient.execute(httpPost);
			// As in request, a non-200 status returns null and loginSessionId is left unset.
			if (response.getStatusLine().getStatusCode() !=  200) {
				return null;
			}
			Header contentEncoding = response
					.getFirstHeader("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				long currenttime = System.currentTimeMillis();
				inputStream = new GZIPInputStream(response.getEntity()
						.getContent());
				long usetime = (System.currentTimeMillis() - currenttime) / 1000;
				LogUtil.debug("NetUtil", "解压缩耗时：" + usetime);

			} else if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase("deflate")) {
				inputStream = new InflaterInputStream(response.getEntity()
						.getContent());
			} else {
				inputStream = response.getEntity().getContent();
			}
			String inputStr = readString(inputStream);
			LogUtil.debug("NetUtil",
					"数据实体大小为：" + StringUtil.formatByteSize(inputStr.getBytes().length));
			try {
				resultObj = requestVo.jsonParser.parse(inputStr);
			} catch (JSONException e) {
				LogUtil.error("NetUtil",
						e.getLocalizedMessage(), e);
			}
			// Here the cookie is read only after the body has been parsed, and is stored in
			// GalaxyApplication.loginSessionId.
			if (StringUtil.isEmpty(GalaxyApplication.loginSessionId)) {
				List<Cookie> cookies = httpClient.getCookieStore().getCookies();

				for (int i = 0; i < cookies.size(); i++) {
					if ("JSESSIONID".equals(cookies.get(i)
							.getName())) {
						// Only the cookie value is stored, without the "JSESSIONID=" prefix that
						// request keeps in sessionId.
						GalaxyApplication.loginSessionId = cookies.get(i)
								.getValue();
						LogUtil.debug("NetUtil", "登录接收JSESSIONID");
						break;
					}
				}
			}

		} catch (SocketTimeoutException e) {
			// These exceptions, like any other IOException including HttpHostConnectException,
			// reach the caller unchanged.
			throw e;
		} catch (ConnectTimeoutException e) {
			throw e;
		} catch (UnknownHostException e) {
			throw e;
		}  finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} finally {
				// Shuts down this call's connection manager, so the cookie store read above is
				// gone after the method returns.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return resultObj;
	}
}
