package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Replacement for the app's server: serves the API the app calls
 * under http://127.0.0.1:&lt;port&gt;/mobileApp, every answer computed from the CSV data beside it.
 */
public final class StubServer {
    public static final String BASE = "/mobileApp";

    /** A request handler. */
    public interface Handler {
        void handle(Req r) throws Exception;
    }

    /** "path?methodCall" (or the bare path of a static file) -> handler. */
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    /** Path prefixes of downloads and pictures -> handler. */
    private static final Map<String, Handler> PREFIXES = new LinkedHashMap<>();

    static {
        StartApi.register();
        AccountApi.register();
        CmsApi.register();
        ManagerApi.register();
        FundApi.register();
        TrusteeApi.register();
        PersonApi.register();
        EvalApi.register();
        OfflineDb.register();
    }

    static void route(String pathAndMethod, Handler h) {
        ROUTES.put(pathAndMethod, h);
    }

    static void prefix(String pathPrefix, Handler h) {
        PREFIXES.put(pathPrefix, h);
    }

    private final HttpServer server;

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext(BASE, StubServer::dispatch);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        return new StubServer(s);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    public void stop() {
        server.stop(0);
    }

    // ---- settings and peeks for tests ----

    /** The version offered by initAndroidSmtApk (raise code above the app's versionCode to force an update). */
    public static void setShippedVersion(int code, String name) {
        StartApi.shippedCode = code;
        StartApi.shippedName = name;
    }

    /** isRunTime of the offered version: 1 normal, 0 service closed (maintenance notice). */
    public static void setRunTime(int isRunTime) {
        StartApi.runTime = isRunTime;
    }

    /** The last SMS code "sent" to a phone number, or null. */
    public static String lastSmsCode(String phone) {
        return AccountApi.SMS.get(phone);
    }

    /** The text of the most recently served captcha picture. */
    public static String lastCaptcha() {
        return Captcha.lastText;
    }

    /** Back to the data files' state: versions, users, sessions, SMS codes, tokens. */
    public static void reset() {
        StartApi.resetVersion();
        Data.resetUsers();
        Sessions.clear();
        AccountApi.reset();
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String path = r.path().substring(BASE.length());
            String method = r.params.get("methodCall");
            Handler h = ROUTES.get(method == null ? path : path + "?" + method);
            if (h == null) h = ROUTES.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : PREFIXES.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                r.json(Json.obj("responseCode", 404, "responseMessage", "未知的请求：" + path + (method == null ? "" : "?methodCall=" + method), "data", ""));
            } else {
                h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = Json.write(Json.obj("responseCode", 500, "responseMessage", "服务器内部错误：" + e, "data", "")).getBytes(StandardCharsets.UTF_8);
            try {
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
            } catch (IOException ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.port", 8089);
        StubServer s = start(port);
        System.out.println("Stub server listening on " + s.url());
        Thread.currentThread().join();
    }
}
