/*
 * Downloads an image with HTTP GET, decodes it to a Bitmap and stores the response's JSESSIONID
 * cookie as the application-wide GalaxyApplication.sessionId. Any failure, including a non-200
 * status, ends in the same generic exception after the stream and connection are closed.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telrodex.android.framework.system.GalaxyApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CaptchaFetcher {
    private static final String TAG;

    static {
        TAG = "b.a.a.a.g.j";
	}
    
	public static Bitmap fetchCaptcha(String url)
			throws Exception {
		HttpURLConnection connection = null;
		InputStream is = null;
		try {
			URL dataurl = new URL(url);
			NetworkConfig.init();
			connection = (HttpURLConnection) dataurl.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			connection.setDoInput(true);
			connection.setDoOutput(false);
			// The exception thrown here is caught below, so callers only ever see the final
			// generic one.
			if (connection.getResponseCode() != 200) {
				throw new Exception("访问网络失败！");
			}
			is = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			String sid = "";
			// Header index 0 holds the status line, whose key is null, so the scan starts at 1.
			// The first null key ends the scan.
			for (int i = 1;; i++) {
				String key = connection.getHeaderFieldKey(i);
				if (key == null)
					break;
				if (key.equalsIgnoreCase("set-cookie")) {
					String cookieSid = connection.getHeaderField(i);
					// 不在日志中输出会话Cookie的值
					LogUtil.debug(TAG, "sid:" + (cookieSid.isEmpty() ? "" : "***"));
					System.out.println("indexOf=" + cookieSid.indexOf("JSESSIONID"));
					if (cookieSid.contains("JSESSIONID")) {
						String tempsid = sid + connection.getHeaderField(i);
						// Keeps only the text before the first ';', so "JSESSIONID=abc; Path=/"
						// becomes "JSESSIONID=abc".
						sid = tempsid.indexOf(";") < 0 ? tempsid : tempsid.substring(0, tempsid.indexOf(";"));
					}
				}
			}
			// Overwritten on every successful fetch, and left empty when no JSESSIONID cookie came
			// back.
			GalaxyApplication.sessionId = sid;
			LogUtil.debug(TAG, "验证码请求后会话ID:" + (GalaxyApplication.sessionId.isEmpty() ? "" : "***"));
			is.close();
			connection.disconnect();
			return bitmap;
		} catch (Exception e) {
			try {
				if (is != null)
					is.close();
			} catch (Exception ignored) {
			}
			if (connection != null)
				connection.disconnect();
		} 
		throw new Exception("访问网络失败！");
	}
}
