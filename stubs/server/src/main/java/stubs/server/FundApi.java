package stubs.server;

import java.io.IOException;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

/** Fund reports: /smt/report/smtFund.do, smtFundDetails.do and the fund part of smtJjglr.do. */
final class FundApi {
    private static final String F = "/smt/report/smtFund.do?";
    private static final String D = "/smt/report/smtFundDetails.do?";
    private static final String J = "/smt/report/smtJjglr.do?";

    private FundApi() {
    }

    static void register() {
        StubServer.route(F + "monthCancel", r -> Reply.aList(r, Periods.monthlyBars(Data.FUNDS, Periods.yearParam(r), "canceldate", f -> true)));
        StubServer.route(F + "monthRes", r -> Reply.aList(r, Periods.monthEndBars(Data.FUNDS, Periods.yearParam(r))));
        StubServer.route(F + "notFinanceOrgFunds", r -> {
            List<Object> rows = new ArrayList<>();
            int i = 1;
            for (Map<String, String> f : Data.fundsAt(Data.maxDate())) {
                Map<String, String> t = Funds.trustee(f);
                if (t != null && "0".equals(t.get("isFinancialOrg"))) rows.add(Funds.manageFund(f, i++));
            }
            Reply.aObj(r, Json.obj("maxDate", Data.maxDate(), "data", Data.page(rows, r.pInt("page", 1), r.pInt("count", 30))));
        });
        StubServer.route(F + "report1", FundApi::fundCount);
        StubServer.route(F + "report2", r -> Reply.aList(r, Data.series(r, d -> typeRow(d, Data.fundsAt(d), "sourceFundType", Funds.SOURCE_TYPE))));
        StubServer.route(F + "report3", r -> Reply.aList(r, Data.series(r, d -> typeRow(d, Data.fundsAt(d), "isTrustee", Funds.TRUSTEE))));
        StubServer.route(F + "report4", r -> Reply.aList(r, Data.series(r, d -> {
            List<Map<String, String>> fs = Data.where(Data.FUNDS, f -> f.get("registdate").compareTo(d) <= 0);
            Map<String, Object> o = Json.obj("pubDate", d, "maxDate", Data.maxDate(), "sumAll", String.valueOf(fs.size()));
            for (int i = 0; i < Funds.OPERATION.length; i += 2) {
                String code = Funds.OPERATION[i];
                o.put("sum" + code, String.valueOf(Data.where(fs, f -> code.equals(stateAt(f, d))).size()));
            }
            return o;
        })));
        StubServer.route(F + "report5", r -> Reply.aList(r, Data.series(r, d -> typeRow(d, Data.fundsAt(d), "filingpage", Funds.FILING))));
        StubServer.route(F + "resAndCancel", r -> Reply.aObj(r, Periods.yearChart(Data.FUNDS)));
        StubServer.route(F + "trusteeSituationMon", r -> {
            List<Object> rows = new ArrayList<>();
            int y = Periods.yearParam(r);
            for (int mo = 1; mo <= 12; mo++) {
                String end = YearMonth.of(y, mo).atEndOfMonth().toString();
                if (end.substring(0, 7).compareTo(Data.maxDate().substring(0, 7)) > 0) break;
                rows.add(typeRow(end, Data.fundsAt(end), "isTrustee", Funds.TRUSTEE));
            }
            Reply.aList(r, rows);
        });
        StubServer.route(F + "trusteeSituationYear", r -> {
            List<Object> rows = new ArrayList<>();
            for (int y = Periods.lastYear(); y >= Periods.firstYear(); y--) {
                String end = y == Periods.lastYear() ? Data.maxDate() : y + "-12-31";
                Map<String, Object> row = typeRow(end, Data.fundsAt(end), "isTrustee", Funds.TRUSTEE);
                row.put("pubDate", String.valueOf(y));
                rows.add(row);
            }
            Reply.aList(r, rows);
        });
        StubServer.route(D + "getFundDetails", FundApi::details);
        StubServer.route(D + "monRecordFund", r -> Reply.aList(r, Periods.monthlyBars(Data.FUNDS, Periods.yearParam(r), "registdate", f -> true)));
        StubServer.route(D + "monthlyFundCount", r -> Reply.aList(r, Periods.monthlyRegist(Data.FUNDS, Periods.yearParam(r))));
        StubServer.route(D + "yearFundCount", r -> Reply.aList(r, Periods.yearlyRegist(Data.FUNDS)));
        StubServer.route(D + "periodFundCount", r -> {
            List<Object> rows = new ArrayList<>();
            rows.add(Periods.registRow(Data.FUNDS, r.date("begin"), r.date("end")));
            Reply.aList(r, rows);
        });
        StubServer.route(J + "getFilingpageFundList", r -> fundsOfManager(r, f -> f.get("filingpage").equals(r.p("filingpage"))));
        StubServer.route(J + "getRunStateFundList", r -> fundsOfManager(r, f -> f.get("operationState").equals(r.p("sourcemanagetype"))));
        StubServer.route(J + "getSourcemanagetypeFundList", r -> fundsOfManager(r, f -> f.get("sourceManageType").equals(r.p("sourcemanagetype"))));
        StubServer.route(J + "report13new", FundApi::byRegistdate);
        StubServer.route(J + "report17", r -> Reply.b(r, Data.series(r, d -> {
            List<Map<String, String>> fs = Data.fundsAt(d);
            TreeSet<String> mng = new TreeSet<>(), adv = new TreeSet<>(), tr = new TreeSet<>(), corp = new TreeSet<>();
            for (Map<String, String> f : fs) {
                mng.add(f.get("mngid"));
                if (!f.get("advisorMngid").isEmpty()) adv.add(f.get("advisorMngid"));
                Map<String, String> t = Funds.trustee(f);
                if (t != null) {
                    tr.add(t.get("trusteeid"));
                    corp.add(t.get("corpId").isEmpty() ? t.get("trusteeid") : t.get("corpId"));
                }
            }
            return Json.obj("pubdate", d, "maxdate", Data.maxDate(), "sumjj", String.valueOf(fs.size()), "sumglr", String.valueOf(mng.size()),
                    "sumgw", String.valueOf(adv.size()), "sumtgr", String.valueOf(tr.size()), "sumtgrfr", String.valueOf(corp.size()));
        })));
        StubServer.route(J + "report18", r -> Reply.b(r, Data.series(r, d -> sums(d, "investDirection", "sumzq", "1", "sumgq", "2", "sumcy", "3", "sumqt", "9"))));
        StubServer.route(J + "report19", r -> Reply.b(r, Data.series(r, d -> sums(d, "organizeform", "sumht", "1", "sumhh", "2", "sumgs", "3", "sumqt", "9"))));
        StubServer.route(J + "report20", r -> Reply.b(r, Data.series(r, d -> sums(d, "sourceManageType", "sumst", "01", "sumgw", "02", "sumzw", "03", "sumqt", "99"))));
        StubServer.route(J + "report21", r -> Reply.b(r, Data.series(r, d -> sums(d, "specialKind", "sumxt", "1", "sumzh", "2"))));
        StubServer.route("/jjt/publicconditions.do?yearnavchgrate", r -> {
            List<Object> rows = new ArrayList<>();
            for (int y = Periods.firstYear() + 1; y <= Periods.lastYear(); y++) {
                int before = Periods.aliveAt(Data.FUNDS, (y - 1) + "-12-31");
                int now = Periods.aliveAt(Data.FUNDS, y == Periods.lastYear() ? Data.maxDate() : y + "-12-31");
                rows.add(Json.obj("text", String.valueOf(y), "name", y + "年", "yearnavchgrate", before == 0 ? 0 : Double.parseDouble(Data.fmt((now - before) * 100.0 / before)), "total", now));
            }
            Reply.b(r, rows);
        });
    }

    /** Operation state of a fund as of d: before its liquidation date a liquidated fund was still running. */
    static String stateAt(Map<String, String> f, String d) {
        String s = f.get("operationState");
        boolean done = !f.get("canceldate").isEmpty() && f.get("canceldate").compareTo(d) <= 0;
        return (s.equals("02") || s.equals("03") || s.equals("04")) && !done ? "01" : s;
    }

    static Map<String, Object> typeRow(String d, List<Map<String, String>> fs, String col, String[] codes) {
        Map<String, Object> o = Json.obj("pubDate", d, "maxDate", Data.maxDate(), "sumAll", String.valueOf(fs.size()));
        for (int i = 0; i < codes.length; i += 2) o.put("sum" + codes[i], String.valueOf(Data.count(fs, col, codes[i])));
        return o;
    }

    static Map<String, Object> sums(String d, String col, String... namesAndCodes) {
        List<Map<String, String>> fs = Data.fundsAt(d);
        Map<String, Object> o = Json.obj("pubdate", d, "maxdate", Data.maxDate(), "sumjj", String.valueOf(fs.size()));
        for (int i = 0; i + 1 < namesAndCodes.length; i += 2) o.put(namesAndCodes[i], String.valueOf(Data.count(fs, col, namesAndCodes[i + 1])));
        return o;
    }

    static void fundCount(Req r) throws IOException {
        String d = Data.maxDate();
        List<Map<String, String>> all = Data.where(Data.FUNDS, f -> f.get("registdate").compareTo(d) <= 0);
        Map<String, Object> o = Json.obj();
        String[][] groups = {{"sourcefundtype", "sourceFundType"}, {"narrowSensefundtype", "narrowSenseFundType"}, {"sourcemanagetype", "sourceManageType"},
            {"istrustee", "isTrustee"}, {"filingpage", "filingpage"}};
        String[][] codes = {Funds.SOURCE_TYPE, Funds.NARROW, Funds.MANAGE_TYPE, Funds.TRUSTEE, Funds.FILING};
        String[] variants = {"", "01", "qp", "06", "05"};
        for (int g = 0; g < groups.length; g++) {
            for (String v : variants) {
                List<Map<String, String>> fs = Data.where(all, f -> v.isEmpty() || ("qp".equals(v) ? "02 03 04".contains(f.get("operationState")) : v.equals(f.get("operationState"))));
                o.put(groups[g][0] + v, Data.countBy(fs, groups[g][1], codes[g]));
            }
        }
        o.put("operationstate", Data.countBy(all, "operationState", Funds.OPERATION));
        o.put("organizeform", Data.countBy(all, "organizeform", Funds.ORG_FORM));
        List<Object> reg = new ArrayList<>();
        reg.add(Json.obj("registdate", d));
        o.put("registdate", reg);
        Reply.aObj(r, o);
    }

    static void details(Req r) throws IOException {
        String yh = r.p("yhcode"), code = r.p("fundcode");
        Map<String, String> f = yh != null ? Data.find(Data.FUNDS, "yhcode", yh) : Data.find(Data.FUNDS, "fundcode", code);
        List<Object> rows = new ArrayList<>();
        if (f != null) {
            Map<String, String> m = Funds.manager(f), t = Funds.trustee(f), adv = Data.find(Data.MANAGERS, "mngid", f.get("advisorMngid"));
            rows.add(Json.obj("fundCode", f.get("fundcode"), "fundName", f.get("fundname"), "fundSName", f.get("fundsname"), "yhCode", f.get("yhcode"),
                    "spell", f.get("spell"), "registDate", f.get("registdate"), "estabDate", f.get("estabDate"), "updateDate", Data.maxDate(),
                    "sourceFundType", Managers.label(Funds.SOURCE_TYPE, f.get("sourceFundType")), "sourceManageType", Managers.label(Funds.MANAGE_TYPE, f.get("sourceManageType")),
                    "manageType", f.get("sourceManageType"), "operationState", Managers.label(Funds.OPERATION, f.get("operationState")),
                    "organizeform", Managers.label(Funds.ORG_FORM, f.get("organizeform")), "filingpage", Managers.label(Funds.FILING, f.get("filingpage")),
                    "isTrustee", Managers.label(Funds.TRUSTEE, f.get("isTrustee")), "trusteeName", t == null ? "" : t.get("trusteecname"),
                    "mngCName", m.get("mngcname"), "yhMngCode", m.get("mngid"), "sourceManager", m.get("mngcname"), "currency", f.get("currency"),
                    "intestWay", Managers.label(new String[] {"1", "证券投资", "2", "股权投资", "3", "创业投资", "9", "其他"}, f.get("investDirection")),
                    "advisory", adv == null ? "" : adv.get("mngid"), "advisoryName", adv == null ? "" : adv.get("mngcname"), "sourceAdvisory", adv == null ? "" : adv.get("mngcname"),
                    "associationHint", "1".equals(m.get("isPrompt")) ? "该基金的管理人存在协会特别提示" : "无"));
        }
        Reply.aListAndB(r, rows);
    }

    static void fundsOfManager(Req r, Predicate<Map<String, String>> p) throws IOException {
        String mngid = r.p("mngid", "");
        List<Map<String, String>> fs = Data.where(Data.FUNDS, f -> mngid.equals(f.get("mngid")) && p.test(f));
        List<Object> rows = new ArrayList<>();
        int from = (Math.max(r.pInt("page", 1), 1) - 1) * r.pInt("count", 30);
        int i = from + 1;
        for (Map<String, String> f : Data.page(fs, r.pInt("page", 1), r.pInt("count", 30))) rows.add(Funds.row(f, i++));
        Reply.aList(r, rows);
    }

    static void byRegistdate(Req r) throws IOException {
        String upTo = r.date("pubdate");
        TreeSet<String> days = new TreeSet<>(Comparator.reverseOrder());
        for (Map<String, String> f : Data.FUNDS) {
            if (f.get("registdate").compareTo(upTo) <= 0) days.add(f.get("registdate"));
            if (!f.get("canceldate").isEmpty() && f.get("canceldate").compareTo(upTo) <= 0) days.add(f.get("canceldate"));
        }
        List<Object> rows = new ArrayList<>();
        for (String d : Data.page(new ArrayList<>(days), r.pInt("page", 1), r.pInt("count", 30))) {
            List<Map<String, String>> reg = Data.where(Data.FUNDS, f -> d.equals(f.get("registdate")));
            int zj = Data.where(reg, f -> "1 5 7".contains(f.get("sourceFundType"))).size(), gq = Data.count(reg, "sourceFundType", "2"), cy = Data.count(reg, "sourceFundType", "3");
            rows.add(Json.obj("registdate", d, "countdj", String.valueOf(reg.size()), "countzx", String.valueOf(Data.count(Data.FUNDS, "canceldate", d)),
                    "countby", String.valueOf(Data.fundsAt(d).size()), "sumzj", String.valueOf(zj), "sumgq", String.valueOf(gq), "sumcy", String.valueOf(cy),
                    "sumqt", String.valueOf(reg.size() - zj - gq - cy), "sumgqcy", String.valueOf(gq + cy)));
        }
        Reply.aObj(r, Json.obj("registdate", Data.maxDate(), "data", rows));
    }
}
