/*
 * Serves the app's start-up calls from the versions CSV and the shared Data tables: the version
 * list, the server clock, current adverts, record counts, bundled menu and CMS JSON, attachments,
 * staff photos and an apk download. The offered version is held in volatile fields that tests can
 * overwrite and that resetVersion restores from row 0.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Start path: version check, server clock, adverts, data counts, menu/CMS files, apk, pictures. */
final class StartApi {
    private static final List<Map<String, String>> VERSIONS = Table.load("versions.csv");
    static volatile int shippedCode;
    static volatile String shippedName;
    static volatile int runTime;

    static {
        resetVersion();
    }

    private StartApi() {
    }

    static void resetVersion() {
        Map<String, String> v = VERSIONS.get(0);
        shippedCode = Integer.parseInt(v.get("code_version"));
        shippedName = v.get("app_version");
        runTime = Integer.parseInt(v.get("isRunTime"));
    }

    static void register() {
        StubServer.route("/yhwz/fund/android.do?initAndroidSmtApk", StartApi::versions);
        StubServer.route("/yhwz/fund/androidCommon.do?getServerDate", StartApi::serverDate);
        StubServer.route("/yhwz/fund/appAdvertisement.do?queryAdvert", StartApi::adverts);
        StubServer.route("/smt/report/smtMng.do?smFundMngAbout", StartApi::dataCounts);
        for (String f : new String[] {"smh_android_menu_level1_248.json", "smh_android_menu_level1_248_en.json",
                "smh_android_menu_level2_261.json", "smh_android_menu_level2_261_en.json", "smh_android_cms_238.json"}) {
            StubServer.route("/" + f, r -> staticJson(r, f));
        }
        StubServer.route("/ShowDocumentFile.jsp", StartApi::documentFile);
        StubServer.prefix("/pic/yhwz/fund/deptpersonphoto/", StartApi::personPhoto);
        StubServer.prefix("/yhwz/fund/apk/", StartApi::apk);
    }

    /** initAndroidSmtApk: B {"data":[Version]}; [0] is the shipped version. */
    static void versions(Req r) throws IOException {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < VERSIONS.size(); i++) {
            Map<String, String> v = VERSIONS.get(i);
            boolean top = i == 0;
            int code = top ? shippedCode : Integer.parseInt(v.get("code_version"));
            rows.add(Json.obj("code_version", code, "app_version", top ? shippedName : v.get("app_version"),
                    "description", v.get("description"), "url", top ? "/yhwz/fund/apk/SiMuHui" + code + ".apk" : v.get("url"),
                    "isRunTime", top ? runTime : Integer.parseInt(v.get("isRunTime")), "message", v.get("message"), "time", v.get("time")));
        }
        Reply.b(r, rows);
    }

    /** getServerDate: the clock in responseMessage (yyyy-MM-dd HH:mm:ss). */
    static void serverDate(Req r) throws IOException {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        List<String> data = new ArrayList<>();
        data.add(now);
        r.json(Json.obj("responseCode", 200, "responseMessage", now, "responseResults", Json.obj("nowTime", now, "data", data)));
    }

    /** queryAdvert: adverts running today. */
    static void adverts(Req r) throws IOException {
        String today = Data.today();
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> a : Data.ADVERTS) {
            if (a.get("begin").compareTo(today) > 0 || a.get("end").compareTo(today) < 0) continue;
            String img = "http://" + r.ex.getRequestHeaders().getFirst("Host") + StubServer.BASE + "/ShowDocumentFile.jsp?id=" + a.get("activityImg");
            rows.add(Json.obj("adId", a.get("adId"), "title", a.get("title"), "url", a.get("url"), "docId", a.get("docId"),
                    "activityImg", img, "activityImgId", a.get("activityImg")));
        }
        Reply.aList(r, rows);
    }

    /** smFundMngAbout: row counts [funds, managers, trustees (legal persons)]. */
    static void dataCounts(Req r) throws IOException {
        int corps = Data.where(Data.TRUSTEES, t -> t.get("corpId").isEmpty()).size();
        List<Object> rows = new ArrayList<>();
        rows.add(Json.obj("name", "私募基金", "count", Data.FUNDS.size()));
        rows.add(Json.obj("name", "私募基金管理人", "count", Data.MANAGERS.size()));
        rows.add(Json.obj("name", "私募基金托管人", "count", corps));
        Reply.aList(r, rows);
    }

    static void staticJson(Req r, String file) throws IOException {
        try (InputStream in = StartApi.class.getResourceAsStream(file)) {
            byte[] b = Req.readAll(in);
            r.send(200, "application/json;charset=UTF-8", b);
        }
    }

    /** ShowDocumentFile.jsp?id=: attachment bytes; pictures are drawn, other files are text. */
    static void documentFile(Req r) throws IOException {
        String id = r.p("id", "");
        String desc = null;
        for (Map<String, String> d : Data.DOCUMENTS) {
            for (String a : d.get("attachments").split(";")) {
                if (a.startsWith(id + ":")) desc = a.substring(id.length() + 1);
            }
        }
        for (Map<String, String> a : Data.ADVERTS) if (id.equals(a.get("activityImg"))) desc = a.get("title") + ".png";
        if (desc == null) {
            r.send(404, "text/plain;charset=UTF-8", ("no file " + id).getBytes("UTF-8"));
        } else if (desc.matches("(?i).*\\.(jpg|jpeg|png|gif)$")) {
            r.send(200, "image/png", Png.draw(id, 640, 320, 0x3F6FB5 ^ (id.hashCode() & 0x3F3F3F), 0xFFFFFF, false));
        } else {
            r.send(200, "text/plain;charset=UTF-8", ("附件：" + desc + "（演示内容）").getBytes("UTF-8"));
        }
    }

    static void personPhoto(Req r) throws IOException {
        String pic = r.path().substring(r.path().lastIndexOf('/') + 1);
        Map<String, String> p = Data.find(Data.CREW, "picName", pic);
        if (p == null) {
            r.send(404, "text/plain;charset=UTF-8", ("no picture " + pic).getBytes("UTF-8"));
        } else {
            r.send(200, "image/png", Png.draw(p.get("groupNum"), 200, 240, 0xDDE6F3, 0x1F499A, false));
        }
    }

    /** The apk of the shipped version (a small zip). */
    static void apk(Req r) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            // The manifest entry is plain XML text, and the zip holds no code or signature. An
            // installable Android package has a compiled binary manifest and must be signed, so
            // Android's installer will not install this file.
            z.write(("<manifest package=\"com.sytenia.android.smh\" versionCode=\"" + shippedCode + "\" versionName=\"" + shippedName + "\"/>").getBytes("UTF-8"));
            z.closeEntry();
        }
        r.sendFile("application/vnd.android.package-archive", bo.toByteArray());
    }
}
