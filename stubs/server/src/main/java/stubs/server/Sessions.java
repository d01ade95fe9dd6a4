package stubs.server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Server sessions keyed by JSESSIONID; the app sends "JSESSIONID=<id>" or the bare "<id>" as Cookie. */
public final class Sessions {
    private static final Map<String, Session> ALL = new ConcurrentHashMap<>();
    private static final SecureRandom RND = new SecureRandom();

    private Sessions() {
    }

    public static final class Session {
        public final String id;
        /** Text of the last captcha image served in this session. */
        public volatile String captcha;
        /** DES key string recovered from the last "random" param of this session. */
        public volatile String desKey;
        /** Logged-in user id (plain), or null. */
        public volatile String userId;

        Session(String id) {
            this.id = id;
        }
    }

    static String idFromCookie(String cookie) {
        if (cookie == null || cookie.trim().isEmpty()) return null;
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("JSESSIONID=")) return p.substring("JSESSIONID=".length());
        }
        String p = cookie.split(";")[0].trim();
        return p.contains("=") ? null : p;
    }

    static Session get(String id) {
        return ALL.get(id);
    }

    /** A new session under the id the client already holds (e.g. after a server restart), or a fresh id. */
    static Session create(String id) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append("0123456789ABCDEF".charAt(RND.nextInt(16)));
        Session s = new Session(id != null && id.matches("[0-9A-Za-z]{8,64}") ? id : sb.toString());
        ALL.put(s.id, s);
        return s;
    }

    static void clear() {
        ALL.clear();
    }
}
