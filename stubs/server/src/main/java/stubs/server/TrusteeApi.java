/*
 * Registers the custodian report routes, each computing its answer from the shared TRUSTEES and
 * FUNDS tables. A trustee row with a blank corpId counts as a legal person and any other row as a
 * branch. corpOf maps each fund to its legal-person trustee, so per-company counts include funds
 * held at that company's branches.
 */
package stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Custodian (trustee) reports: /smt/report/smtTrus.do and the trustee part of smtJjglr.do. */
final class TrusteeApi {
    private static final String T = "/smt/report/smtTrus.do?";
    private static final String J = "/smt/report/smtJjglr.do?";
    static final String[] CLASSIFY = {"商业银行类", "证券公司类", "其它金融机构类"};

    private TrusteeApi() {
    }

    static void register() {
        StubServer.route(J + "HeadOfficeBranch", r -> {
            String id = r.p("yhtrusteecode", "");
            List<Object> rows = new ArrayList<>();
            int i = 1;
            for (Map<String, String> f : Data.fundsAt(r.date("pubdate"))) if (id.equals(corpOf(f))) rows.add(Funds.manageFund(f, i++));
            Reply.aList(r, Data.page(rows, r.pInt("page", 1), r.pInt("count", 30)));
        });
        StubServer.route(J + "priTrusteeship", TrusteeApi::legalPersons);
        StubServer.route(J + "report14", r -> Reply.b(r, Data.series(r, TrusteeApi::orgRow)));
        StubServer.route(J + "trusteeshipOrg", r -> Reply.aList(r, Data.series(r, TrusteeApi::orgRow)));
        StubServer.route(J + "report15", r -> {
            String d = r.date("pubdate");
            List<Map<String, String>> fs = Data.fundsAt(d);
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> t : Data.TRUSTEES) rows.add(fundStat(t, d, Data.where(fs, f -> t.get("trusteeid").equals(f.get("trusteeid"))), fs.size()));
            Reply.b(r, Data.page(rows, r.pInt("page", 1), r.pInt("count", 30)));
        });
        StubServer.route(J + "report6", r -> {
            List<Object> rows = new ArrayList<>();
            Map<String, String> t = Data.find(Data.TRUSTEES, "trusteeid", r.p("trusteeid"));
            if (t != null) rows.add(row(t, Data.fundsAt(Data.maxDate())));
            Reply.b(r, rows);
        });
        StubServer.route(J + "trusteeFundFromType", r -> {
            String id = r.p("yhtrusteecode", "");
            String d = Data.maxDate();
            List<Map<String, String>> fs = Data.where(Data.fundsAt(d), f -> id.equals(f.get("trusteeid")) || id.equals(corpOf(f)));
            Reply.aObj(r, Json.obj("data", FundApi.typeRow(d, fs, "sourceFundType", Funds.SOURCE_TYPE)));
        });
        StubServer.route(J + "trusteeRunState", r -> {
            List<Map<String, Object>> rows = Data.series(r, d -> {
                List<Map<String, String>> fs = Data.where(Data.FUNDS, f -> !f.get("trusteeid").isEmpty() && f.get("registdate").compareTo(d) <= 0);
                int run = 0, qp = 0, end = 0, dd = 0;
                for (Map<String, String> f : fs) {
                    String s = FundApi.stateAt(f, d);
                    if ("01".equals(s)) run++;
                    else if ("06".equals(s)) end++;
                    else if ("05".equals(s)) dd++;
                    else qp++;
                }
                return Json.obj("pubDate", d, "sumAll", String.valueOf(fs.size()), "sumZzyz", String.valueOf(run), "sumQp", String.valueOf(qp),
                        "sum06", String.valueOf(end), "sumDd", String.valueOf(dd));
            });
            Reply.aObj(r, Json.obj("maxDate", Data.maxDate(), "queryDate", r.date("pubdate"), "data", rows));
        });
        StubServer.route(T + "finInstitution", r -> {
            List<Map<String, Object>> rows = Data.series(r, d -> {
                List<Map<String, String>> fs = Data.where(Data.fundsAt(d), f -> Funds.trustee(f) != null);
                int fin = Data.where(fs, f -> "1".equals(Funds.trustee(f).get("isFinancialOrg"))).size();
                return Json.obj("pubDate", d, "sumAll", String.valueOf(fs.size()), "sum01", String.valueOf(fin), "sum02", String.valueOf(fs.size() - fin));
            });
            Reply.aObj(r, Json.obj("maxDate", Data.maxDate(), "data", rows));
        });
        StubServer.route(T + "privateFundTrustee", TrusteeApi::chart);
        StubServer.route(T + "secuFund", r -> {
            Map<String, Integer> c = new LinkedHashMap<>();
            for (Map<String, String> f : Data.fundsAt(Data.maxDate())) {
                Map<String, String> corp = Data.find(Data.TRUSTEES, "trusteeid", corpOf(f));
                if (corp != null && "证券公司类".equals(corp.get("trusteeclassify"))) c.merge(corp.get("trusteesname"), 1, Integer::sum);
            }
            List<Map<String, Object>> bars = Periods.rankedBars(c);
            Reply.aList(r, bars.size() > 11 ? concat(bars.subList(0, 10), bars.get(bars.size() - 1)) : bars);
        });
        StubServer.route(J + "report28", r -> Reply.b(r, Data.page(evaluations(Data.TRUSTEES), r.pInt("page", 1), r.pInt("count", 50))));
        StubServer.route(J + "report28_1", r -> Reply.b(r, Data.page(evaluations(Data.where(Data.TRUSTEES, t -> t.get("corpId").isEmpty())),
                r.pInt("page", 1), r.pInt("count", 50))));
    }

    /** Legal-person trustee id of a fund's custodian (the custodian itself when it is a legal person). */
    static String corpOf(Map<String, String> f) {
        Map<String, String> t = Funds.trustee(f);
        if (t == null) return "";
        return t.get("corpId").isEmpty() ? t.get("trusteeid") : t.get("corpId");
    }

    static Map<String, Object> row(Map<String, String> t, List<Map<String, String>> fs) {
        Map<String, Object> o = Reply.pick(t, "trusteecname", "trusteeclassify", "authdate", "spell", "trusteeid", "trusteesname");
        o.put("id", Data.TRUSTEES.indexOf(t) + 1);
        String id = t.get("trusteeid");
        boolean corp = t.get("corpId").isEmpty();
        o.put("sumAll", Data.where(fs, f -> id.equals(f.get("trusteeid")) || (corp && id.equals(corpOf(f)))).size());
        return o;
    }

    static Map<String, Object> fundStat(Map<String, String> t, String d, List<Map<String, String>> fs, int total) {
        Map<String, Object> o = row(t, fs);
        o.put("sumAll", fs.size());
        o.put("pubDate", d);
        o.put("sumFund", String.valueOf(total));
        o.put("sumZzyz", String.valueOf(Data.count(fs, "operationState", "01")));
        o.put("sum06", String.valueOf(Data.count(fs, "operationState", "06")));
        o.put("sumDd", String.valueOf(Data.count(fs, "operationState", "05")));
        o.put("sumQp", "0");
        return o;
    }

    static void legalPersons(Req r) throws IOException {
        String d = r.date("pubdate");
        String cls = r.p("trusteeclassify");
        // the app's category spinner sends "其他金融机构" for the third class
        if ("其他金融机构".equals(cls)) cls = CLASSIFY[2];
        List<Map<String, String>> fs = Data.fundsAt(d);
        List<Map<String, Object>> rows = new ArrayList<>();
        int total = 0;
        for (Map<String, String> t : Data.TRUSTEES) {
            if (!t.get("corpId").isEmpty() || (cls != null && !cls.equals(t.get("trusteeclassify")))) continue;
            List<Map<String, String>> own = Data.where(fs, f -> t.get("trusteeid").equals(corpOf(f)));
            total += own.size();
            rows.add(fundStat(t, d, own, 0));
        }
        rows.sort((a, b) -> (Integer) b.get("sumAll") - (Integer) a.get("sumAll"));
        List<Map<String, Object>> page = Data.page(rows, r.pInt("page", 1), r.pInt("count", 30));
        Map<String, Object> report = Json.obj("queryDate", d, "maxDate", Data.maxDate(), "fundTotal", String.valueOf(total), "sumFund", String.valueOf(fs.size()), "data", page);
        r.json(Json.obj("responseCode", 200, "responseMessage", "查询成功", "responseResults", report, "data", page));
    }

    static Map<String, Object> orgRow(String d) {
        List<Map<String, String>> fs = Data.where(Data.fundsAt(d), f -> Funds.trustee(f) != null);
        int[] c = new int[3];
        int branch = 0, nonFin = 0;
        for (Map<String, String> f : fs) {
            Map<String, String> t = Funds.trustee(f);
            for (int i = 0; i < 3; i++) if (CLASSIFY[i].equals(t.get("trusteeclassify"))) c[i]++;
            if (!t.get("corpId").isEmpty()) branch++;
            if ("0".equals(t.get("isFinancialOrg"))) nonFin++;
        }
        return Json.obj("pubdate", d, "maxdate", Data.maxDate(), "sumall", String.valueOf(fs.size()), "sumyh", String.valueOf(c[0]), "sumzq", String.valueOf(c[1]),
                "sumqt", String.valueOf(c[2]), "sumxt", String.valueOf(Data.count(fs, "specialKind", "1")), "sumzgs", String.valueOf(nonFin), "sumgm", String.valueOf(branch));
    }

    /** privateFundTrustee: querytype 1-3 pies, 4-6 ranked bars (banks, securities companies, others), over funds of fundtype (1 all, 2-5 kinds) and operationtype (1 all, 2 running, 3 liquidated, 4 undetermined, 5 adviser agreement ended). */
    static void chart(Req r) throws IOException {
        int q = r.pInt("querytype", 1), ft = r.pInt("fundtype", 1), op = r.pInt("operationtype", 1);
        String[] ftCodes = {"", "", "1", "2", "3"};
        String[][] opCodes = {{}, {}, {"01"}, {"02", "03", "04"}, {"05"}, {"06"}};
        Predicate<Map<String, String>> byType = f -> ft <= 1 || (ft < 5 ? ftCodes[ft].equals(f.get("sourceFundType")) : !"1 2 3".contains(f.get("sourceFundType")));
        Predicate<Map<String, String>> byOp = f -> {
            if (op <= 1 || op >= opCodes.length) return true;
            for (String s : opCodes[op]) if (s.equals(f.get("operationState"))) return true;
            return false;
        };
        List<Map<String, String>> fs = Data.where(Data.FUNDS, f -> f.get("registdate").compareTo(Data.maxDate()) <= 0 && byType.test(f) && byOp.test(f));
        List<Map<String, Object>> data;
        if (q == 1) {
            data = Data.countBy(fs, "isTrustee", Funds.TRUSTEE);
        } else if (q <= 3) {
            Map<String, Integer> c = new LinkedHashMap<>();
            if (q == 2) for (String k : CLASSIFY) c.put(k, 0);
            for (Map<String, String> f : fs) {
                Map<String, String> t = Funds.trustee(f);
                if (t == null) continue;
                String key = q == 2 ? t.get("trusteeclassify") : ("1".equals(t.get("isFinancialOrg")) ? "金融机构" : "非金融机构");
                c.merge(key, 1, Integer::sum);
            }
            data = Data.countRows(c);
        } else {
            String cls = CLASSIFY[Math.min(q - 4, 2)];
            Map<String, Integer> c = new LinkedHashMap<>();
            for (Map<String, String> f : fs) {
                Map<String, String> corp = Data.find(Data.TRUSTEES, "trusteeid", corpOf(f));
                if (corp != null && cls.equals(corp.get("trusteeclassify"))) c.merge(corp.get("trusteesname"), 1, Integer::sum);
            }
            data = Periods.rankedBars(c);
        }
        Reply.aObj(r, Json.obj("registDate", Json.obj("registDate", Data.maxDate()), "data", data));
    }

    static List<Object> evaluations(List<Map<String, String>> ts) {
        List<Map<String, String>> fs = Data.fundsAt(Data.maxDate());
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> t : ts) {
            Map<String, Object> o = row(t, fs);
            o.put("pkid", t.get("trusteeid"));
            o.put("paraname", t.get("trusteeclassify"));
            o.put("instruction", "按托管基金数量、托管资格年限和信息披露情况综合评价");
            o.put("score", Double.parseDouble(t.get("score")));
            o.put("sumall", String.valueOf(o.get("sumAll")));
            o.put("begindate", Data.maxDate().substring(0, 4) + "-01-01");
            o.put("enddate", Data.maxDate());
            rows.add(o);
        }
        return rows;
    }

    static List<Map<String, Object>> concat(List<Map<String, Object>> a, Map<String, Object> b) {
        List<Map<String, Object>> out = new ArrayList<>(a);
        out.add(b);
        return out;
    }
}
