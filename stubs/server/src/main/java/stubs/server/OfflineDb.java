package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The offline database (smhbase.db) built from the data tables, offered by
 * getNewestFileV1 as "&lt;MD5&gt;.zip" and served under /yhwz/report/android/smhzip/.
 */
public final class OfflineDb {
    /** Tests: true makes the zip download answer HTTP 500. */
    private static volatile boolean brokenDownload;
    private static byte[] db;
    private static byte[] zip;
    private static String md5;

    private OfflineDb() {
    }

    static void register() {
        StubServer.route("/smt/report/smtJjglr.do?getNewestFileV1", OfflineDb::newestFile);
        StubServer.prefix("/yhwz/report/android/smhzip/", OfflineDb::download);
    }

    /** Makes the zip download fail (true) or work again (false). */
    public static void setBrokenDownload(boolean broken) {
        brokenDownload = broken;
    }

    /** Upper-case MD5 of the served smhbase.db (the name of the zip without ".zip"). */
    public static synchronized String dbMd5() {
        try {
            build();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return md5;
    }

    /** getNewestFileV1: an update is offered unless the app's bothKnowStr already is the current file's MD5. */
    static void newestFile(Req r) throws IOException {
        build();
        boolean same = md5.equalsIgnoreCase(r.p("bothKnowStr", ""));
        Reply.aObj(r, Json.obj("fileName", md5 + ".zip", "isOrNotUpdate", same ? 0 : 1));
    }

    static void download(Req r) throws IOException {
        build();
        if (brokenDownload) {
            r.send(500, "text/plain;charset=UTF-8", "服务器内部错误".getBytes("UTF-8"));
        } else if (!r.path().endsWith("/" + md5 + ".zip")) {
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

    /** The tables and columns of the app's xUtils pojos (plus the extra columns its searches filter on). */
    static List<Sqlite.TableDef> tables() {
        List<Sqlite.TableDef> out = new ArrayList<>();

        Sqlite.TableDef funds = table("PRIVATE_FUNDS", new String[] {"fundsname", "fundcode", "registdate", "yhcode", "fundname", "spell", "filingpage",
            "isTrustee", "isabNormal", "istrustee_amac", "mngOrganizeform", "no", "operationState", "organizeform", "sourceFundType", "sourceManageType",
            "trusteecname", "trusteesname"}, null);
        // in filing order (the same day by fund code): 基金名称检索's hint rests on it, for its query sets no order
        List<Map<String, String>> filed = new ArrayList<>(Data.FUNDS);
        filed.sort(Comparator.comparing((Map<String, String> f) -> f.get("registdate")).thenComparing(f -> f.get("fundcode")));
        for (Map<String, String> f : filed) {
            Map<String, String> m = Funds.manager(f);
            Map<String, String> t = Funds.trustee(f);
            Map<String, String> corp = t == null ? null : Data.find(Data.TRUSTEES, "trusteeid", TrusteeApi.corpOf(f));
            funds.rows.add(new Object[] {f.get("fundsname"), f.get("fundcode"), f.get("registdate"), f.get("yhcode"), f.get("fundname"), f.get("spell"),
                f.get("filingpage"), f.get("isTrustee"), v(m, "isabnormal"), t != null && "1".equals(t.get("isFinancialOrg")) ? "是" : "否", v(m, "organizeForm"),
                String.valueOf(funds.rows.size() + 1), f.get("operationState"), orgForm(f.get("organizeform")), f.get("sourceFundType"), f.get("sourceManageType"),
                v(corp, "trusteecname"), v(corp, "trusteesname")});
        }
        out.add(funds);

        Sqlite.TableDef mngs = table("PRIVATE_FUND_COMPANY", new String[] {"mngcname", "mngid", "registdate", "isabnormal", "isPrompt", "spell",
            "mngFinancial", "mngFundType", "organizeForm", "oneyearglgm", "glgm", "isFund", "bl", "noNormalClean", "seniorIsFunder", "primaryinvesttype",
            "paidinCapital", "sourceEnTnature", "enterprisenature", "mngtype", "after160205", "before150205", "after150205"},
                Arrays.asList("oneyearglgm INTEGER", "glgm INTEGER", "noNormalClean INTEGER", "paidinCapital REAL", "bl REAL"));
        String d = Data.maxDate();
        String halfYear = LocalDate.parse(d).minusMonths(6).toString();
        String yearAgo = LocalDate.parse(d).minusYears(1).toString();
        for (Map<String, String> m : Data.MANAGERS) {
            String id = m.get("mngid");
            boolean hasFunds = !Data.where(Data.FUNDS, f -> id.equals(f.get("mngid"))).isEmpty();
            double reg = Data.num(m, "registcapital");
            double paid = Data.num(m, "paidincapital");
            String rd = m.get("registdate");
            boolean alive = Data.alive(m, d);
            // the 协会提示统计 columns on the data date, as associationStatistics counts them (isPrompt: 被监管机构采取措施,
            // noPrompt): 管理规模 is the funds alive then; managers deregistered by then (and, for bl, those without
            // registered capital) hold null
            Long scale = alive ? (long) Managers.funds(id, d).size() : null;
            // mngFinancial as the searches' codes (CodeTables 14 "02" financial-institution subsidiary, 15 "10" non-financial)
            String financial = "非金融机构".equals(m.get("mngFinancial")) ? "10" : "02";
            mngs.rows.add(new Object[] {m.get("mngcname"), id, rd, flag(alive && "1".equals(m.get("irregular"))), flag(alive && "1".equals(m.get("noPrompt"))),
                m.get("spell"), financial, m.get("mngFundType"), m.get("organizeForm"), rd.compareTo(yearAgo) <= 0 ? scale : null, scale,
                hasFunds ? "1" : "2", alive && reg > 0 ? paid * 100 / reg : null, alive ? (long) Data.num(m, "noNormalClean") : 0L,
                flag(alive && Managers.unqualifiedSenior(m)), m.get("primaryInvestType"), alive ? paid : null,
                m.get("sourceEnTnature"), m.get("sourceEnTnature"), m.get("mngFundType"),
                // the 5.1/8.1 lists (queryType 21-23): no first fund within 6 months of registering, due by 5.1, due by 8.1 (as the report counts them)
                flag(alive && !hasFunds && rd.compareTo(halfYear) > 0),
                flag(alive && "1".equals(m.get("need51"))), flag(alive && "1".equals(m.get("need81")))});
        }
        out.add(mngs);

        Sqlite.TableDef trs = table("TRUSTEES", new String[] {"trusteecname", "trusteeclassify", "authdate", "spell", "trusteeid", "sumAll"},
                Arrays.asList("sumAll INTEGER"));
        List<Map<String, String>> alive = Data.fundsAt(Data.today());
        for (Map<String, String> t : Data.TRUSTEES) {
            if (!t.get("corpId").isEmpty()) continue;
            long n = Data.where(alive, f -> t.get("trusteeid").equals(TrusteeApi.corpOf(f))).size();
            trs.rows.add(new Object[] {t.get("trusteecname"), t.get("trusteeclassify"), t.get("authdate"), t.get("spell"), t.get("trusteeid"), n});
        }
        // the custodian search reads them in table order under 按托管基金数量排序
        trs.rows.sort((a, b) -> Long.compare((Long) b[5], (Long) a[5]));
        out.add(trs);

        Sqlite.TableDef outs = table("OUT_SOURC", new String[] {"orgName", "serviceType", "pubDate", "recordNumber"}, null);
        for (Map<String, String> x : Data.OUTSOURCERS) outs.rows.add(new Object[] {x.get("orgName"), x.get("serviceType"), x.get("pubDate"), x.get("recordNumber")});
        out.add(outs);

        Sqlite.TableDef reps = table("LEGAL_REPRESENTATIVES", new String[] {"mngid", "mngcname", "name", "position", "r"}, null);
        for (Map<String, String> p : Data.PERSONS) {
            if (!"1".equals(p.get("isRepresentative"))) continue;
            Map<String, String> m = Data.find(Data.MANAGERS, "mngid", p.get("mngid"));
            reps.rows.add(new Object[] {p.get("mngid"), v(m, "mngcname"), p.get("name"), p.get("position"), String.valueOf(reps.rows.size() + 1)});
        }
        out.add(reps);

        // ExecutivePartTime: representatives and executives holding posts at more than one manager (cancelled posts left out, as the posts list does)
        Map<String, Set<String>> posts = new LinkedHashMap<>();
        for (Map<String, String> p : Data.personsAt(Data.maxDate())) {
            if ("1".equals(p.get("isSenior")) || "1".equals(p.get("isRepresentative"))) posts.computeIfAbsent(p.get("name"), k -> new HashSet<>()).add(p.get("mngid"));
        }
        Sqlite.TableDef part = table("EXECUTIVE_PART_TIMES", new String[] {"name", "countall"}, null);
        for (Map.Entry<String, Set<String>> e : posts.entrySet()) {
            if (e.getValue().size() > 1) part.rows.add(new Object[] {e.getKey(), String.valueOf(e.getValue().size())});
        }
        out.add(part);
        Sqlite.TableDef regions = table("TERRITORYS", new String[] {"regioncode", "region"}, null);
        for (Map<String, String> g : Data.REGIONS) regions.rows.add(new Object[] {g.get("regioncode"), g.get("region")});
        out.add(regions);
        return out;
    }

    private static String v(Map<String, String> r, String col) {
        String s = r == null ? null : r.get(col);
        return s == null ? "" : s;
    }

    /** A fund's organizeform in the app's codes (PrivateFundAdapter, CodeTables 24-27): 01 契约型, 02 公司型, 03 合伙型, 99 其他. */
    private static String orgForm(String code) {
        return Managers.label(new String[] {"1", "01", "2", "03", "3", "02", "9", "99"}, code);
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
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
