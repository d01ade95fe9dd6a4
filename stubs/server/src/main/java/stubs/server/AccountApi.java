package stubs.server;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** /jjt/jjtLogin.do and /token/image.do: login, register, SMS codes, profile, password, fingerprint token. */
final class AccountApi {
    private static final String P = "/jjt/jjtLogin.do?";
    static final int LOGIN_OK = 100123;
    static final int LOGIN_FAILED = 100124;
    static final int OTHER_DEVICE = 100125;
    static final int TOKEN_TIMEOUT = 100141;
    static final int TOKEN_INVALID = 100142;
    private static final SecureRandom RND = new SecureRandom();

    /** Last SMS code per phone number. */
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** userid values the app holds (Base64 DES of the id under its login key) -> plain user id. */
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();
    /** Fingerprint tokens -> plain user id. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** DES key of each user's last password login (the app's GalaxyApplication.serverUrl). */
    private static final Map<String, String> LOGIN_KEYS = new ConcurrentHashMap<>();

    private AccountApi() {
    }

    static void reset() {
        SMS.clear();
        ISSUED.clear();
        TOKENS.clear();
        LOGIN_KEYS.clear();
    }

    static void register() {
        StubServer.route("/token/image.do", Captcha::serve);
        StubServer.route(P + "loginSMT", AccountApi::login);
        StubServer.route(P + "sendTestCode4PasswordV1", r -> sendCode(r, true));
        StubServer.route(P + "sendTestCodeV1", r -> sendCode(r, false));
        StubServer.route(P + "testPhone", AccountApi::testPhone);
        StubServer.route(P + "registerCodeV1", AccountApi::registerUser);
        StubServer.route(P + "findPasswordV1", AccountApi::findPassword);
        StubServer.route(P + "userState", AccountApi::userState);
        StubServer.route(P + "updateUserInfoCode", AccountApi::updateUserInfo);
        StubServer.route(P + "updatePassword", AccountApi::updatePassword);
        StubServer.route(P + "createToken", AccountApi::createToken);
        StubServer.route(P + "verifyToken", AccountApi::verifyToken);
        StubServer.route(P + "testConversationV1", AccountApi::heartbeat);
    }

    /** The DES key string of this request: RSA-decrypted "random", else the session's last one. */
    private static String key(Req r) {
        String k = Crypto.rsaDecrypt(r.p("random"));
        if (k != null) r.session.desKey = k;
        return k != null ? k : r.session.desKey;
    }

    private static Map<String, String> userByPhone(String phone) {
        return Data.find(Data.USERS, "mobilePhone", phone);
    }

    /** The user a request speaks for: its "userid" (as issued at login, or DES under the session key, or plain), else the session's. */
    private static Map<String, String> currentUser(Req r) {
        String uid = r.p("userid");
        if (uid != null) {
            String id = ISSUED.get(uid);
            if (id == null) id = Crypto.desDecryptBase64(uid, r.session.desKey);
            if (id == null) id = uid;
            Map<String, String> u = Data.find(Data.USERS, "userId", id);
            if (u != null) return u;
        }
        return Data.find(Data.USERS, "userId", r.session.userId);
    }

    /** Logs the user into the session and returns responseResults: hex DES of the id under key (null if no key). */
    private static String signIn(Req r, Map<String, String> u, String key) {
        String id = u.get("userId");
        r.session.userId = id;
        if (key == null) return null;
        LOGIN_KEYS.put(id, key);
        String b64 = Crypto.desEncryptBase64(id, key);
        if (b64 != null) ISSUED.put(b64, id);
        return Crypto.desEncryptHex(id, key);
    }

    static void login(Req r) throws IOException {
        String key = key(r);
        String phone = Crypto.desDecryptBase64(r.p("loginName"), key);
        String pwd = Crypto.desDecryptBase64(r.p("password"), key);
        String captcha = r.session.captcha;
        if (phone == null || pwd == null) {
            r.session.captcha = null;
            Reply.aCode(r, LOGIN_FAILED, "登录信息无法解密，请重试");
            return;
        }
        if (captcha == null || !captcha.equalsIgnoreCase(r.p("randomCode", ""))) {
            r.session.captcha = null;
            Reply.aCode(r, LOGIN_FAILED, "图形验证码错误");
            return;
        }
        Map<String, String> u = userByPhone(phone);
        if (u == null || !pwd.equals(u.get("password"))) {
            r.session.captcha = null;
            Reply.aCode(r, LOGIN_FAILED, "手机号或密码错误");
            return;
        }
        String device = r.p("deviceid", "");
        String known = u.getOrDefault("deviceid", "");
        String testCode = r.p("testCode");
        if (!known.isEmpty() && !known.equals(device)) {
            if (testCode == null) {
                Reply.aCode(r, OTHER_DEVICE, "您的账号已在其他设备登录，请输入短信验证码");
                return;
            }
            if (!testCode.equals(SMS.get(phone))) {
                r.session.captcha = null;
                Reply.aCode(r, LOGIN_FAILED, "短信验证码错误");
                return;
            }
        }
        if (!device.isEmpty()) u.put("deviceid", device);
        SMS.remove(phone);
        String result = signIn(r, u, key);
        if (result == null) {
            Reply.aCode(r, LOGIN_OK, "登录成功");
        } else {
            r.json(Json.obj("responseCode", LOGIN_OK, "responseMessage", "登录成功", "responseResults", result));
        }
    }

    /** sendTestCodeV1 (register) / sendTestCode4PasswordV1 (new device, password reset): DES phone -> a new 6-digit code. */
    static void sendCode(Req r, boolean mustExist) throws IOException {
        String phone = Crypto.desDecryptBase64(r.p("mobilephone"), key(r));
        if (phone == null || !phone.matches("1\\d{10}")) {
            Reply.error(r, "手机号码无效");
            return;
        }
        boolean exists = userByPhone(phone) != null;
        if (mustExist && !exists) {
            Reply.error(r, "该手机号尚未注册");
            return;
        }
        if (!mustExist && exists) {
            Reply.error(r, "该手机号已注册");
            return;
        }
        SMS.put(phone, String.format("%06d", RND.nextInt(1000000)));
        Reply.ok(r, "验证码已发送，请注意查收");
    }

    static void testPhone(Req r) throws IOException {
        String phone = r.p("mobilephone", "");
        if (!phone.matches("1\\d{10}")) {
            Reply.error(r, "手机号码格式不正确");
        } else if (userByPhone(phone) != null) {
            Reply.error(r, "该手机号已注册，请直接登录");
        } else {
            Reply.ok(r, "该手机号可以注册");
        }
    }

    static void registerUser(Req r) throws IOException {
        String key = key(r);
        String phone = Crypto.desDecryptBase64(r.p("mobilephone"), key);
        String pwd = Crypto.desDecryptBase64(r.p("password"), key);
        if (phone == null || pwd == null) {
            Reply.error(r, "注册信息无法解密，请重新获取验证码");
        } else if (userByPhone(phone) != null) {
            Reply.error(r, "该手机号已注册");
        } else if (r.p("testCode") == null || !r.p("testCode").equals(SMS.get(phone))) {
            Reply.error(r, "短信验证码错误");
        } else {
            SMS.remove(phone);
            String id;
            synchronized (Data.USERS) {
                id = String.format("U%06d", Data.USERS.size() + 1);
                Map<String, String> u = new ConcurrentHashMap<>();
                for (String c : new String[] {"userName", "userEmail", "sexCode", "qq", "post", "workTel", "jobs", "intro", "deviceid"}) u.put(c, "");
                u.put("userId", id);
                u.put("mobilePhone", phone);
                u.put("password", pwd);
                u.put("registerDate", Data.today());
                Data.USERS.add(u);
            }
            r.json(Json.obj("data", "注册成功", "datacode", Crypto.desEncryptHex(id, Secrets.CIPHER_KEY)));
        }
    }

    static void findPassword(Req r) throws IOException {
        String key = key(r);
        String phone = Crypto.desDecryptBase64(r.p("mobilephone"), key);
        String pwd = Crypto.desDecryptBase64(r.p("password"), key);
        Map<String, String> u = phone == null ? null : userByPhone(phone);
        if (phone == null || pwd == null) {
            Reply.error(r, "重置信息无法解密，请重新获取验证码");
        } else if (u == null) {
            Reply.error(r, "该手机号尚未注册");
        } else if (r.p("testCode") == null || !r.p("testCode").equals(SMS.get(phone))) {
            Reply.error(r, "短信验证码错误");
        } else {
            SMS.remove(phone);
            u.put("password", pwd);
            Reply.ok(r, "密码重置成功");
        }
    }

    static void userState(Req r) throws IOException {
        Map<String, String> u = currentUser(r);
        if (u == null) {
            Reply.error(r, "请先登录");
            return;
        }
        r.json(Json.obj("userStateJson", Reply.pick(u, "userId", "mobilePhone", "userName", "userEmail", "sexCode", "qq", "post",
                "workTel", "jobs", "intro", "registerDate")));
    }

    static void updateUserInfo(Req r) throws IOException {
        Map<String, String> u = currentUser(r);
        if (u == null) {
            Reply.error(r, "请先登录");
            return;
        }
        String[][] cols = {{"username", "userName"}, {"useremail", "userEmail"}, {"sexcode", "sexCode"}, {"qq", "qq"}, {"post", "post"},
            {"worktel", "workTel"}, {"jobs", "jobs"}, {"intro", "intro"}};
        for (String[] c : cols) if (r.p(c[0]) != null) u.put(c[1], r.p(c[0]));
        Reply.ok(r, "修改成功");
    }

    static void updatePassword(Req r) throws IOException {
        Map<String, String> u = currentUser(r);
        String old = Crypto.desDecryptBase64(r.p("password"), Secrets.FIXED_DES_KEY);
        String neu = Crypto.desDecryptBase64(r.p("newPassword"), Secrets.FIXED_DES_KEY);
        if (u == null) {
            Reply.error(r, "请先登录");
        } else if (old == null || !old.equals(u.get("password"))) {
            Reply.error(r, "原密码错误");
        } else if (neu == null || neu.isEmpty()) {
            Reply.error(r, "新密码无效");
        } else {
            u.put("password", neu);
            Reply.ok(r, "修改密码成功");
        }
    }

    /** createToken: a fingerprint token for the logged-in user (an unknown user gets a token that never verifies). */
    static void createToken(Req r) throws IOException {
        String uid = Crypto.desDecryptBase64(r.p("userid"), Secrets.TOKEN_DES_KEY);
        Map<String, String> u = Data.find(Data.USERS, "userId", uid);
        if (u == null) u = currentUser(r);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append("0123456789abcdef".charAt(RND.nextInt(16)));
        String token = sb.toString();
        if (u != null) TOKENS.put(token, u.get("userId"));
        Reply.aObj(r, Json.obj("token", token));
    }

    static void verifyToken(Req r) throws IOException {
        String token = r.p("token", "");
        String userId = TOKENS.get(token);
        Map<String, String> u = Data.find(Data.USERS, "userId", userId);
        long t;
        try {
            t = Long.parseLong(r.p("millisecondtime", ""));
        } catch (NumberFormatException e) {
            t = 0;
        }
        String expected = Crypto.digest(r.p("loginName", "") + token + r.p("millisecondtime", "") + Secrets.SIGN_SECRET, Secrets.SIGN_ALGORITHM);
        if (u == null || !r.p("digitalSign", "").equalsIgnoreCase(String.valueOf(expected))) {
            Reply.aCode(r, TOKEN_INVALID, "指纹登录凭证无效，请使用密码登录");
        } else if (Math.abs(System.currentTimeMillis() - t) > Secrets.TOKEN_MAX_SKEW_MS) {
            Reply.aCode(r, TOKEN_TIMEOUT, "登录超时，请重试");
        } else if (!u.getOrDefault("deviceid", "").isEmpty() && r.p("deviceid") != null && !u.get("deviceid").equals(r.p("deviceid"))) {
            Reply.aCode(r, OTHER_DEVICE, "您的账号已在其他设备登录，请使用密码和短信验证码登录");
        } else {
            String result = signIn(r, u, LOGIN_KEYS.get(userId));
            r.json(result == null ? Json.obj("responseCode", LOGIN_OK, "responseMessage", "登录成功")
                    : Json.obj("responseCode", LOGIN_OK, "responseMessage", "登录成功", "responseResults", result));
        }
    }

    /**
     * testConversationV1 (heartbeat): 200 with a non-empty message; an offline database update is offered
     * (isOrNotUpdate 1) when the app's bothKnowStr names an older file than the current one.
     * A session with no user (lost, e.g. server restart) answers an empty message (the app: login expired);
     * a user since logged in from another device (deviceid != "token") answers 100125 (the app: taken over).
     */
    static void heartbeat(Req r) throws IOException {
        Map<String, String> u = Data.find(Data.USERS, "userId", r.session.userId);
        if (u == null) {
            Reply.aCode(r, Reply.OK, "");
            return;
        }
        if (!u.getOrDefault("deviceid", "").isEmpty() && !u.get("deviceid").equals(r.p("token", ""))) {
            Reply.aCode(r, OTHER_DEVICE, "您的账号已在其他设备登录");
            return;
        }
        String dbMd5 = r.p("bothKnowStr", "");
        boolean older = !dbMd5.isEmpty() && !dbMd5.equalsIgnoreCase(OfflineDb.dbMd5());
        r.json(Json.obj("responseCode", 200, "responseMessage", "连接正常", "responseResults",
                Json.obj("fileName", older ? OfflineDb.dbMd5() + ".zip" : "", "isOrNotUpdate", older ? 1 : 0)));
    }
}
