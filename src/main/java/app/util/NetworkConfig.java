package app.util;

/**
 * HttpURLConnection 的全局设置：每次请求用新连接，不复用旧的 keep-alive 连接，
 * 这样验证码请求一定拿到服务器新发的 JSESSIONID。
 */
public class NetworkConfig {

	public static void init() {
		System.setProperty("http.keepAlive", "false");
	}
}
