package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The offline database (smhbase.db, api.md App. B) built from the data tables, offered by
 * getNewestFileV1 as "&lt;MD5&gt;.zip" and served under /yhwz/report/android/smhzip/.
 */
final class OfflineDb {
    private static byte[] db;
    private static byte[] zip;
    private static String md5;

    private OfflineDb() {
    }

    static void register() {
        StubServer.route("/smt/report/smtJjglr.do?getNewestFileV1", OfflineDb::newestFile);
        StubServer.prefix("/yhwz/report/android/smhzip/", OfflineDb::download);
    }

    /** getNewestFileV1: an update is offered unless the app's bothKnowStr already is the current file's MD5. */
    static void newestFile(Req r) throws IOException {
        build();
        boolean same = md5.equalsIgnoreCase(r.p("bothKnowStr", ""));
        Reply.aObj(r, Json.obj("fileName", md5 + ".zip", "isOrNotUpdate", same ? 0 : 1));
    }

    static void download(Req r) throws IOException {
        build();
        if (!r.path().endsWith("/" + md5 + ".zip")) {
            r.send(404, "text/plain;charset=UTF-8", "no such file".getBytes("UTF-8"));
        } else {
            r.sendFile("application/zip", zip);
        }
    }

    static synchronized void build() throws IOException {
        if (db != null) return;
        db = Sqlite.build(tables());
        md5 = Crypto.hex(digest(db)).toUpperCase(Locale.ROOT);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry("smhbase.db"));
            z.write(db);
            z.closeEntry();
        }
        zip = bo.toByteArray();
    }

    private static byte[] digest(byte[] b) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(b);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Sqlite.TableDef> tables() {
        String d = Data.maxDate();
        String yearAgo = LocalDate.parse(d).minusYears(1).toString();
        List<Sqlite.TableDef> out = new ArrayList<>();

        String[] fundCols = {"fundsname", "fundcode", "registdate", "yhcode", "fundname", "spell", "filingpage", "isTrustee", "isabNormal", "istrustee_amac",
            "mngOrganizeform", "no", "operationState", "organizeform", "sourceFundType", "sourceManageType", "trusteecname", "trusteesname"};
        Sqlite.TableDef funds = table("PRIVATE_FUNDS", fundCols, null);
        int no = 1;
        for (Map<String, String> f : Data.FUNDS) {
            Map<String, Object> row = Funds.row(f, no++);
            Object[] v = new Object[fundCols.length];
            for (int i = 0; i < v.length; i++) v[i] = row.get(fundCols[i]);
            funds.rows.add(v);
        }
        out.add(funds);

        String[] mngCols = {"mngcname", "mngid", "registdate", "isabnormal", "isPrompt", "spell", "mngFinancial", "mngFundType", "organizeForm", "oneyearglgm",
            "glgm", "isFund", "bl", "noNormalClean", "seniorIsFunder", "primaryinvesttype", "paidinCapital", "sourceEnTnature", "enterprisenature", "mngtype"};
        Sqlite.TableDef mngs = table("PRIVATE_FUND_COMPANY", mngCols, Arrays.asList("oneyearglgm INTEGER", "glgm INTEGER", "noNormalClean INTEGER", "paidinCapital REAL"));
        for (Map<String, String> m : Data.managersAt(d)) {
            List<Map<String, String>> fs = Managers.funds(m.get("mngid"), d);
            Map<String, Object> row = Managers.row(m);
            mngs.rows.add(new Object[] {m.get("mngcname"), m.get("mngid"), m.get("registdate"), m.get("isabnormal"), m.get("isPrompt"), m.get("spell"),
                m.get("mngFinancial"), m.get("mngFundType"), m.get("organizeForm"), (long) Data.where(fs, f -> f.get("registdate").compareTo(yearAgo) > 0).size(),
                (long) fs.size(), row.get("isFund"), row.get("bl"), (long) Data.num(m, "noNormalClean"), row.get("seniorIsFunder"), m.get("primaryInvestType"),
                Data.num(m, "paidincapital"), m.get("sourceEnTnature"), m.get("sourceEnTnature"), m.get("mngFundType")});
        }
        out.add(mngs);

        Sqlite.TableDef outs = table("OUT_SOURC", new String[] {"orgName", "serviceType", "pubDate", "recordNumber"}, null);
        for (Map<String, String> x : Data.OUTSOURCERS) outs.rows.add(new Object[] {x.get("orgName"), x.get("serviceType"), x.get("pubDate"), x.get("recordNumber")});
        out.add(outs);

        Sqlite.TableDef reps = table("LEGAL_REPRESENTATIVES", new String[] {"mngid", "mngcname", "name", "position", "r"}, null);
        int r = 1;
        for (Map<String, String> p : Data.personsAt(d)) {
            if (!"1".equals(p.get("isRepresentative"))) continue;
            Map<String, String> m = Data.find(Data.MANAGERS, "mngid", p.get("mngid"));
            if (Data.alive(m, d)) reps.rows.add(new Object[] {m.get("mngid"), m.get("mngcname"), p.get("name"), p.get("position"), String.valueOf(r++)});
        }
        out.add(reps);

        Sqlite.TableDef trs = table("TRUSTEES", new String[] {"trusteecname", "trusteeclassify", "authdate", "spell", "trusteeid", "sumAll"}, Arrays.asList("sumAll INTEGER"));
        List<Map<String, String>> fs = Data.fundsAt(d);
        for (Map<String, String> t : Data.TRUSTEES) {
            if (!t.get("corpId").isEmpty()) continue;
            Map<String, Object> row = TrusteeApi.row(t, fs);
            trs.rows.add(new Object[] {t.get("trusteecname"), t.get("trusteeclassify"), t.get("authdate"), t.get("spell"), t.get("trusteeid"),
                (long) (Integer) row.get("sumAll")});
        }
        out.add(trs);
        return out;
    }

    private static Sqlite.TableDef table(String name, String[] cols, List<String> typed) {
        List<String> defs = new ArrayList<>();
        defs.add("id INTEGER PRIMARY KEY");
        for (String c : cols) {
            String def = c + " TEXT";
            if (typed != null) for (String t : typed) if (t.startsWith(c + " ")) def = t;
            defs.add(def);
        }
        return new Sqlite.TableDef(name, defs);
    }
}
