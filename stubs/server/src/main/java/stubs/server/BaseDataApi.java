package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The offline base database (api.md 1.9, Appendix B): getNewestFileV1 offers "&lt;MD5 of smhbase.db&gt;.zip",
 * and /yhwz/report/android/smhzip/&lt;fileName&gt; serves that zip, holding a smhbase.db built from the same
 * CSV data as the reports, with the tables and columns of the app's xUtils pojos.
 */
public final class BaseDataApi {
    /** Tests: true makes the zip download answer HTTP 500. */
    private static volatile boolean brokenDownload;
    private static byte[] zip;
    private static String md5;

    private BaseDataApi() {
    }

    static void register() {
        StubServer.route("/smt/report/smtJjglr.do?getNewestFileV1", BaseDataApi::newestFile);
        StubServer.prefix("/yhwz/report/android/smhzip/", BaseDataApi::download);
    }

    /** Makes the zip download fail (true) or work again (false). */
    public static void setBrokenDownload(boolean broken) {
        brokenDownload = broken;
    }

    /** Upper-case MD5 of the served smhbase.db (the name of the zip without ".zip"). */
    public static synchronized String dbMd5() {
        build();
        return md5;
    }

    /** getNewestFileV1: an update unless bothKnowStr already names the served database. */
    static void newestFile(Req r) throws IOException {
        String known = r.p("bothKnowStr");
        int update = known != null && known.equalsIgnoreCase(dbMd5()) ? 0 : 1;
        Reply.aObj(r, Json.obj("fileName", dbMd5() + ".zip", "isOrNotUpdate", update));
    }

    /** The zip (a resumed download sends "RANGE: bytes=N-" and gets the rest). */
    static void download(Req r) throws IOException {
        String name = r.path().substring(r.path().lastIndexOf('/') + 1);
        byte[] b;
        synchronized (BaseDataApi.class) {
            build();
            b = zip;
        }
        if (brokenDownload) {
            r.send(500, "text/plain;charset=UTF-8", "服务器内部错误".getBytes("UTF-8"));
            return;
        }
        if (!name.equalsIgnoreCase(md5 + ".zip")) {
            r.send(404, "text/plain;charset=UTF-8", ("no such file " + name).getBytes("UTF-8"));
            return;
        }
        String range = r.ex.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            try {
                from = Integer.parseInt(range.substring(6, range.indexOf('-')).trim());
            } catch (RuntimeException e) {
                from = 0;
            }
        }
        r.ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        if (from > 0 && from < b.length) {
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (b.length - 1) + "/" + b.length);
            byte[] rest = new byte[b.length - from];
            System.arraycopy(b, from, rest, 0, rest.length);
            r.send(206, "application/zip", rest);
        } else {
            r.send(200, "application/zip", b);
        }
    }

    private static void build() {
        if (zip != null) return;
        try {
            Path dir = Files.createTempDirectory("smhbase");
            Path db = dir.resolve("smhbase.db");
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db)) {
                c.setAutoCommit(false);
                fill(c);
                c.commit();
                c.setAutoCommit(true);
                try (Statement s = c.createStatement()) {
                    s.execute("PRAGMA user_version = 1");
                }
            }
            byte[] bytes = Files.readAllBytes(db);
            Files.delete(db);
            Files.delete(dir);
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", x));
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream zo = new ZipOutputStream(bo)) {
                zo.putNextEntry(new ZipEntry("smhbase.db"));
                zo.write(bytes);
                zo.closeEntry();
            }
            md5 = hex.toString();
            zip = bo.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("cannot build smhbase.db", e);
        }
    }

    /** Creates a table as xUtils does (id INTEGER PRIMARY KEY AUTOINCREMENT, then the columns) and fills it. */
    private static void table(Connection c, String name, String[] cols, List<Object[]> rows) throws SQLException {
        StringBuilder ddl = new StringBuilder("CREATE TABLE \"" + name + "\" ( \"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        StringBuilder ins = new StringBuilder("INSERT INTO \"" + name + "\" (");
        StringBuilder qs = new StringBuilder();
        for (int i = 0; i < cols.length; i++) {
            String[] nt = cols[i].split(" ");
            ddl.append(", \"").append(nt[0]).append("\" ").append(nt.length > 1 ? nt[1] : "TEXT");
            ins.append(i == 0 ? "" : ",").append('"').append(nt[0]).append('"');
            qs.append(i == 0 ? "?" : ",?");
        }
        try (Statement s = c.createStatement()) {
            s.execute(ddl.append(" )").toString());
        }
        try (PreparedStatement p = c.prepareStatement(ins.append(") VALUES (").append(qs).append(")").toString())) {
            for (Object[] row : rows) {
                for (int i = 0; i < row.length; i++) p.setObject(i + 1, row[i]);
                p.addBatch();
            }
            p.executeBatch();
        }
    }

    private static String v(Map<String, String> r, String col) {
        String s = r == null ? null : r.get(col);
        return s == null ? "" : s;
    }

    private static String two(String code) {
        return code.length() == 1 ? "0" + code : code;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static void fill(Connection c) throws SQLException {
        List<Object[]> rows = new java.util.ArrayList<>();
        // PrivateFund
        for (Map<String, String> f : Data.FUNDS) {
            Map<String, String> m = Data.find(Data.MANAGERS, "mngid", f.get("mngid"));
            Map<String, String> t = Funds.trustee(f);
            Map<String, String> corp = t == null ? null : Data.find(Data.TRUSTEES, "trusteeid", TrusteeApi.corpOf(f));
            rows.add(new Object[] {f.get("fundsname"), f.get("fundcode"), f.get("registdate"), f.get("yhcode"), f.get("fundname"), f.get("spell"),
                    f.get("filingpage"), f.get("isTrustee"), v(m, "isabnormal"), flag(t != null && "1".equals(t.get("isFinancialOrg"))),
                    v(m, "organizeForm"), String.valueOf(rows.size() + 1), f.get("operationState"), two(f.get("organizeform")), f.get("sourceFundType"),
                    f.get("sourceManageType"), corp == null ? "" : v(corp, "trusteecname"), corp == null ? "" : v(corp, "trusteesname")});
        }
        table(c, "PRIVATE_FUNDS", new String[] {"fundsname", "fundcode", "registdate", "yhcode", "fundname", "spell", "filingpage", "isTrustee",
                "isabNormal", "istrustee_amac", "mngOrganizeform", "no", "operationState", "organizeform", "sourceFundType", "sourceManageType",
                "trusteecname", "trusteesname"}, rows);

        // PrivateFundCompany (+ enterprisenature, mngtype, after160205, before150205, after150205 used in the searches' WHERE)
        rows = new java.util.ArrayList<>();
        for (Map<String, String> m : Data.MANAGERS) {
            String id = m.get("mngid");
            List<Map<String, String>> funds = Data.where(Data.FUNDS, f -> id.equals(f.get("mngid")));
            List<Map<String, String>> seniors = Data.where(Data.PERSONS, p -> id.equals(p.get("mngid")) && "1".equals(p.get("isSenior")));
            boolean unqualified = !Data.where(seniors, p -> !"1".equals(p.get("isFunder"))).isEmpty();
            double reg = Data.num(m, "registcapital");
            double paid = Data.num(m, "paidincapital");
            String rd = m.get("registdate");
            int scale = (int) (Data.num(m, "scale_zzfx") + Data.num(m, "scale_gwgl") + Data.num(m, "scale_smgq") + Data.num(m, "scale_cytz") + Data.num(m, "scale_qtsm"));
            rows.add(new Object[] {m.get("mngcname"), id, rd, m.get("isabnormal"), m.get("isPrompt"), m.get("spell"), m.get("mngFinancial"),
                    m.get("mngFundType"), m.get("organizeForm"), scale, scale, funds.isEmpty() ? "2" : "1", reg == 0 ? "0" : Data.fmt(paid * 100 / reg),
                    (int) Data.num(m, "noNormalClean"), flag(unqualified), m.get("primaryInvestType"), (float) paid, m.get("sourceEnTnature"),
                    m.get("sourceEnTnature"), m.get("mngFundType"), flag(rd.compareTo("2016-02-05") > 0), flag(rd.compareTo("2015-02-05") < 0),
                    flag(rd.compareTo("2015-02-05") > 0)});
        }
        table(c, "PRIVATE_FUND_COMPANY", new String[] {"mngcname", "mngid", "registdate", "isabnormal", "isPrompt", "spell", "mngFinancial",
                "mngFundType", "organizeForm", "oneyearglgm INTEGER", "glgm INTEGER", "isFund", "bl", "noNormalClean INTEGER", "seniorIsFunder",
                "primaryinvesttype", "paidinCapital REAL", "sourceEnTnature", "enterprisenature", "mngtype", "after160205", "before150205",
                "after150205"}, rows);

        // PrivateFundTrusteeOfCrop: the legal-person custodians (the count smFundMngAbout gives)
        rows = new java.util.ArrayList<>();
        for (Map<String, String> t : Data.TRUSTEES) {
            if (!t.get("corpId").isEmpty()) continue;
            int n = Data.where(Data.FUNDS, f -> t.get("trusteeid").equals(TrusteeApi.corpOf(f))).size();
            rows.add(new Object[] {t.get("trusteecname"), t.get("trusteeclassify"), t.get("authdate"), t.get("spell"), t.get("trusteeid"), n});
        }
        table(c, "TRUSTEES", new String[] {"trusteecname", "trusteeclassify", "authdate", "spell", "trusteeid", "sumAll INTEGER"}, rows);

        // Outsourc
        rows = new java.util.ArrayList<>();
        for (Map<String, String> o : Data.OUTSOURCERS) {
            rows.add(new Object[] {o.get("orgName"), o.get("serviceType"), o.get("pubDate"), o.get("recordNumber")});
        }
        table(c, "OUT_SOURC", new String[] {"orgName", "serviceType", "pubDate", "recordNumber"}, rows);

        // LegalRepresentative
        rows = new java.util.ArrayList<>();
        for (Map<String, String> p : Data.PERSONS) {
            if (!"1".equals(p.get("isRepresentative"))) continue;
            Map<String, String> m = Data.find(Data.MANAGERS, "mngid", p.get("mngid"));
            rows.add(new Object[] {p.get("mngid"), v(m, "mngcname"), p.get("name"), p.get("position"), String.valueOf(rows.size() + 1)});
        }
        table(c, "LEGAL_REPRESENTATIVES", new String[] {"mngid", "mngcname", "name", "position", "r"}, rows);

        // ExecutivePartTime: legal representatives and executives holding posts at more than one manager
        Map<String, Set<String>> posts = new LinkedHashMap<>();
        for (Map<String, String> p : Data.PERSONS) {
            if ("1".equals(p.get("isSenior")) || "1".equals(p.get("isRepresentative"))) {
                posts.computeIfAbsent(p.get("name"), k -> new HashSet<>()).add(p.get("mngid"));
            }
        }
        rows = new java.util.ArrayList<>();
        for (Map.Entry<String, Set<String>> e : posts.entrySet()) {
            if (e.getValue().size() > 1) rows.add(new Object[] {e.getKey(), String.valueOf(e.getValue().size())});
        }
        table(c, "EXECUTIVE_PART_TIMES", new String[] {"name", "countall"}, rows);
    }
}
