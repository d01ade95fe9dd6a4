package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Evaluations (smtJjglr.do report27*-report37): scores computed from the manager, fund and trustee tables. */
final class EvalApi {
    private static final String J = "/smt/report/smtJjglr.do?";
    private static final double[] BANDS = {0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 1000};

    private EvalApi() {
    }

    static void register() {
        StubServer.route(J + "report27", r -> Reply.b(r, Data.page(kinds("fundtype"), r.pInt("page", 1), r.pInt("count", 50))));
        StubServer.route(J + "report27_2", r -> Reply.b(r, Data.page(kinds("managetype"), r.pInt("page", 1), r.pInt("count", 50))));
        StubServer.route(J + "report27_1", r -> {
            String pkid = r.p("pkid", "");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> e : Data.EVALUATIONS) if (pkid.equals(e.get("pkid")) || pkid.equals(e.get("parentPkid"))) rows.add(kindRow(e));
            Map<String, String> t = Data.find(Data.TRUSTEES, "trusteeid", pkid);
            if (t != null) rows.addAll(TrusteeApi.evaluations(List.of(t)));
            Reply.b(r, rows);
        });
        StubServer.route(J + "report29", r -> Reply.b(r, Data.page(sorted(Data.managersAt(Data.maxDate()), EvalApi::company), r.pInt("page", 1), r.pInt("count", 50))));
        StubServer.route(J + "report29_1", r -> Reply.b(r, sorted(Data.where(Data.MANAGERS, m -> m.get("mngid").equals(r.p("mngid"))), EvalApi::company)));
        StubServer.route(J + "report30", r -> Reply.b(r, Data.page(sorted(Data.fundsAt(Data.maxDate()), EvalApi::fund), r.pInt("page", 1), r.pInt("count", 50))));
        StubServer.route(J + "report30_1", r -> Reply.b(r, sorted(Data.where(Data.FUNDS, f -> f.get("fundcode").equals(r.p("fundcode"))), EvalApi::fund)));
        StubServer.route(J + "report35", r -> {
            String d = r.date("pubdate");
            List<Map<String, Object>> cs = sorted(Data.managersAt(d), EvalApi::company), fs = sorted(Data.fundsAt(d), EvalApi::fund);
            r.json(Json.obj("data1", stat(cs), "data2", dist(cs), "data3", stat(fs), "data4", dist(fs)));
        });
        StubServer.route(J + "report36", r -> {
            String d = r.date("pubdate");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> m : Data.managersAt(d)) {
                double s = (Double) company(m).get("score");
                if (inBand(r, s)) {
                    Map<String, Object> st = Managers.stat(m, d);
                    st.put("score", Data.fmt(s));
                    rows.add(st);
                }
            }
            Reply.b(r, Data.page(rows, r.pInt("page", 1), r.pInt("count", 50)));
        });
        StubServer.route(J + "report37", r -> {
            List<Map<String, Object>> fs = sorted(Data.fundsAt(r.date("pubdate")), EvalApi::fund);
            fs.removeIf(f -> !inBand(r, (Double) f.get("score")));
            Reply.b(r, Data.page(fs, r.pInt("page", 1), r.pInt("count", 50)));
        });
    }

    static boolean inBand(Req r, double s) {
        double min = Double.parseDouble(r.p("minscore", "0")), max = Double.parseDouble(r.p("maxscore", "1000"));
        return s >= min && s < max;
    }

    static List<Object> kinds(String kind) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> e : Data.EVALUATIONS) if (kind.equals(e.get("kind"))) rows.add(kindRow(e));
        return rows;
    }

    static Map<String, Object> kindRow(Map<String, String> e) {
        return Reply.pick(e, "pkid", "paraname", "describe", "score", "suggestion", "instruction", "begindate", "enddate");
    }

    static List<Map<String, Object>> sorted(List<Map<String, String>> t, Function<Map<String, String>, Map<String, Object>> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> x : t) out.add(f.apply(x));
        out.sort(Comparator.comparingDouble((Map<String, Object> o) -> (Double) o.get("score")).reversed());
        return out;
    }

    static double cap(double v) {
        return Math.max(0, Math.min(100, v));
    }

    /** Put item score (0-100), weight (percent) and weighted score under prefix_xmscore/_qz/_score; returns the weighted score. */
    static double item(Map<String, Object> o, String prefix, double score, double weight) {
        o.put(prefix + "_xmscore", Data.fmt(score));
        o.put(prefix + "_qz", Data.fmt(weight * 100));
        o.put(prefix + "_score", Data.fmt(score * weight));
        return score * weight;
    }

    /** CompanyBaseEvaluate: capital 30%, employees 20%, executives 20%, products 30%, plus a web bonus of up to 5. */
    static Map<String, Object> company(Map<String, String> m) {
        Map<String, Object> o = Managers.row(m);
        int funds = Managers.funds(m.get("mngid"), Data.maxDate()).size();
        double s = item(o, "registcapital", cap(30 + 12 * Math.log10(Data.num(m, "paidincapital") + 1)), 0.3)
                + item(o, "employee", cap(40 + Managers.staff(m, "employee") / 5.0), 0.2)
                + item(o, "senior", cap(40 + 12 * Managers.staff(m, "senior")), 0.2)
                + item(o, "product", cap(30 + 12 * funds), 0.3);
        double web = m.get("mngWeb").isEmpty() ? 0 : 5;
        o.put("webscore", Data.fmt(web));
        o.put("sumall", String.valueOf(funds));
        o.put("score", Double.parseDouble(Data.fmt(Math.min(100, s + web))));
        return o;
    }

    /** PrivateFundBaseEvaluate: management type 20%, manager 40%, fund type 20%, custody 20%. */
    static Map<String, Object> fund(Map<String, String> f) {
        Map<String, Object> o = Funds.row(f, 0);
        Map<String, String> t = Funds.trustee(f);
        String mt = f.get("sourceManageType");
        double s = item(o, "gllx", "01".equals(mt) ? 90 : "03".equals(mt) ? 75 : 60, 0.2)
                + item(o, "glr", (Double) company(Funds.manager(f)).get("score"), 0.4)
                + item(o, "jjlx", "1 2 3".contains(f.get("sourceFundType")) ? 80 : 65, 0.2)
                + item(o, "tgpj", t == null ? 40 : Data.num(t, "score"), 0.2);
        o.put("score", Double.parseDouble(Data.fmt(s)));
        return o;
    }

    static List<Object> stat(List<Map<String, Object>> rows) {
        double sum = 0, max = 0, min = rows.isEmpty() ? 0 : 1000;
        for (Map<String, Object> o : rows) {
            double s = (Double) o.get("score");
            sum += s;
            max = Math.max(max, s);
            min = Math.min(min, s);
        }
        List<Object> l = new ArrayList<>();
        l.add(Json.obj("countAll", String.valueOf(rows.size()), "avgScore", Data.fmt(rows.isEmpty() ? 0 : sum / rows.size()), "maxScore", Data.fmt(max), "minScore", Data.fmt(min)));
        return l;
    }

    static List<Object> dist(List<Map<String, Object>> rows) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i + 1 < BANDS.length; i++) {
            int n = 0;
            for (Map<String, Object> o : rows) {
                double s = (Double) o.get("score");
                if (s >= BANDS[i] && s < BANDS[i + 1]) n++;
            }
            l.add(Json.obj("keydata", (int) BANDS[i] + "-" + (i == BANDS.length - 2 ? "100" : String.valueOf((int) BANDS[i + 1])), "countall", String.valueOf(n)));
        }
        return l;
    }
}
