package stubs.server;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/** Manager reports: /smt/report/smtMng.do and the manager part of /smt/report/smtJjglr.do. */
final class ManagerApi {
    private static final String M = "/smt/report/smtMng.do?";
    private static final String J = "/smt/report/smtJjglr.do?";

    private ManagerApi() {
    }

    static void register() {
        StubServer.route(M + "enterpriseNature", r -> Reply.aList(r, Data.series(r, d -> {
            List<Map<String, String>> ms = Data.managersAt(d);
            return Json.obj("pubDate", d, "maxDate", Data.maxDate(), "sumAll", String.valueOf(ms.size()),
                    "sum1", n(ms, "sourceEnTnature", "内资企业"), "sum2", n(ms, "sourceEnTnature", "外商独资企业"),
                    "sum3", n(ms, "sourceEnTnature", "中外合作企业"), "sum4", n(ms, "sourceEnTnature", "中外合资企业"));
        })));
        StubServer.route(M + "getMngByFundType", ManagerApi::byScale);
        StubServer.route(M + "monthCancel", r -> Reply.aList(r, Periods.monthlyBars(Data.MANAGERS, Periods.yearParam(r), "canceldate", m -> true)));
        StubServer.route(M + "monthRes", r -> Reply.aList(r, Periods.monthEndBars(Data.MANAGERS, Periods.yearParam(r))));
        StubServer.route(M + "noneFundOfManager", r -> {
            String d = r.date("pubdate");
            List<Map<String, String>> ms = Data.where(Data.managersAt(d), m -> Managers.funds(m.get("mngid"), d).isEmpty());
            Reply.aObj(r, Json.obj("registdate", dateRows(), "managercount", Data.countBy(ms, "mngFundType", Managers.FUND_TYPE)));
        });
        StubServer.route(M + "officeregionMng", r -> Reply.aList(r, Periods.rankedBars(groupCount(Data.managersAt(Data.maxDate()), "officeregion"))));
        StubServer.route(M + "regionMng", r -> Reply.aList(r, Periods.rankedBars(groupCount(Data.managersAt(Data.maxDate()), "region"))));
        StubServer.route(M + "report1", r -> Reply.aObj(r, custodianCount(Data.maxDate())));
        StubServer.route(M + "smtMngScale", r -> Reply.aObj(r, custodianCount(r.date("pubdate"))));
        StubServer.route(M + "report2", r -> Reply.aList(r, Data.series(r, d -> {
            List<Map<String, String>> ms = Data.managersAt(d);
            return Json.obj("pubDate", d, "maxDate", Data.maxDate(), "sumAll", String.valueOf(ms.size()), "sum1", n(ms, "mngFundType", "1"),
                    "sum2", n(ms, "mngFundType", "2"), "sum3", n(ms, "mngFundType", "3"), "sum4", n(ms, "mngFundType", "4"),
                    "sum9", String.valueOf(ms.size() - Data.count(ms, "mngFundType", "1") - Data.count(ms, "mngFundType", "2")
                            - Data.count(ms, "mngFundType", "3") - Data.count(ms, "mngFundType", "4")));
        })));
        StubServer.route(M + "report2V1", r -> Reply.aList(r, Data.series(r, d -> {
            List<Map<String, String>> ms = Data.managersAt(d);
            return Json.obj("pubDate", d, "maxDate", Data.maxDate(), "sumAll", String.valueOf(ms.size()), "sum1", n(ms, "primaryInvestType", "1"),
                    "sum2", n(ms, "primaryInvestType", "4"), "sum4", n(ms, "primaryInvestType", "9"), "sum3", n(ms, "primaryInvestType", "8"));
        })));
        StubServer.route(M + "report4", r -> {
            List<Map<String, String>> ms = Data.managersAt(r.date("pubdate"));
            Reply.aObj(r, Json.obj("mngfinancial", Data.countRows(groupCount(ms, "mngFinancial")), "registdate", dateRows()));
        });
        StubServer.route(M + "report5", r -> Reply.aList(r, Data.series(r, d -> {
            List<Map<String, String>> ms = Data.managersAt(d);
            return Json.obj("pubDate", d, "maxDate", Data.maxDate(), "sumAll", String.valueOf(ms.size()), "sum1", n(ms, "organizeForm", "1"),
                    "sum2", n(ms, "organizeForm", "2"), "sum9", n(ms, "organizeForm", "9"));
        })));
        StubServer.route(M + "resAndCancel", r -> Reply.aObj(r, Periods.yearChart(Data.MANAGERS)));
        StubServer.route(M + "smFundScaleSpread", r -> {
            int t = Math.max(1, Math.min(5, r.pInt("fundtype", 1)));
            List<Map<String, String>> ms = Data.where(Data.managersAt(r.date("pubdate")), m -> !m.get(Managers.SCALE_COL[t]).isEmpty());
            List<Map<String, Object>> rows = Data.countBy(ms, Managers.SCALE_COL[t], Managers.SCALE);
            for (int i = 0; i < rows.size(); i++) rows.get(i).put("scaleCode", i < rows.size() - 1 ? Managers.SCALE[2 * i] : "");
            Reply.aObj(r, Json.obj("sysDate", Data.maxDate(), "data", rows));
        });
        StubServer.route(M + "wholeSituation", r -> {
            String d = r.date("pubdate");
            List<Map<String, String>> ms = Data.managersAt(d);
            List<Map<String, String>> fs = Data.fundsAt(d);
            int withFund = Data.where(ms, m -> !Managers.funds(m.get("mngid"), d).isEmpty()).size();
            Map<String, Integer> c = new LinkedHashMap<>();
            c.put("已备案基金的管理人", withFund);
            c.put("未备案基金的管理人", ms.size() - withFund);
            List<Map<String, Object>> rows = Data.countRows(c);
            rows.add(rows.size() - 1, Json.obj("type", "管理基金数量", "count", String.valueOf(fs.size()), "bl", "", "displayName", "管理基金数量"));
            Reply.aObj(r, Json.obj("registdate", dateRows(), "managercount", rows));
        });

        StubServer.route(J + "associationStatistics", r -> Reply.aList(r, Data.series(r, d -> {
            List<Map<String, String>> ms = Data.managersAt(d);
            List<Map<String, String>> zero = Data.where(ms, m -> Managers.funds(m.get("mngid"), d).isEmpty());
            String yearAgo = LocalDate.parse(d).minusYears(1).toString();
            Set<String> noFunder = new HashSet<>();
            for (Map<String, String> p : Data.personsAt(d)) if ("1".equals(p.get("isSenior")) && "0".equals(p.get("isFunder"))) noFunder.add(p.get("mngid"));
            return Json.obj("registDate", d, "counts", String.valueOf(zero.size()),
                    "countYear", String.valueOf(Data.where(zero, m -> m.get("registdate").compareTo(yearAgo) <= 0).size()),
                    "twentyFive", String.valueOf(Data.where(ms, m -> Data.num(m, "paidincapital") < 0.25 * Data.num(m, "registcapital")).size()),
                    "oneHundred", String.valueOf(Data.where(ms, m -> Data.num(m, "paidincapital") < 100).size()),
                    "noNormalClean", n(ms, "noNormalClean", "1"), "noFunderSum", String.valueOf(Data.where(ms, m -> noFunder.contains(m.get("mngid"))).size()), "noPromptSum", n(ms, "noPrompt", "1"));
        })));
        StubServer.route(J + "capitalInquiry", r -> Reply.aListAndB(r, Data.series(r, ManagerApi::staffTotal)));
        StubServer.route(J + "perInquiry", r -> Reply.aList(r, Data.series(r, ManagerApi::staffTotal)));
        StubServer.route(J + "contributCapital", r -> interval(r, "paidincapital", m -> Managers.capitalBand(Data.num(m, "paidincapital")), m -> Data.num(m, "paidincapital") / 10000));
        StubServer.route(J + "mngRegistSection", r -> interval(r, "registcapital", m -> Managers.capitalBand(Data.num(m, "registcapital")), m -> Data.num(m, "registcapital") / 10000));
        StubServer.route(J + "fundEmployee", r -> interval(r, "employeenum", m -> Managers.staffBand(Managers.staff(m, "person", r.date("pubdate"))), m -> Managers.staff(m, "person", r.date("pubdate"))));
        StubServer.route(J + "practitioners", r -> interval(r, "employeenum", m -> Managers.staffBand(Managers.staff(m, "employee")), m -> Managers.staff(m, "employee")));
        StubServer.route(J + "obtainMngSub", r -> interval(r, "employeenum", m -> Managers.staffBand(Managers.staff(m, "senior", r.date("pubdate"))), m -> Managers.staff(m, "senior", r.date("pubdate"))));
        StubServer.route(J + "getMngbyProportion", r -> {
            String d = r.date("pubdate");
            String type = r.p("type", "");
            List<Map<String, String>> ms = Data.where(Data.managersAt(d), m -> "合计".equals(type) || Managers.ratioBand(m).equals(type));
            Reply.aList(r, stats(Data.page(ms, r.pInt("page", 1), r.pInt("count", 30)), d));
        });
        StubServer.route(J + "employeeDetails", ManagerApi::employeeDetails);
        StubServer.route(J + "getIsbadorgMng", r -> {
            String col = "2".equals(r.p("formtype")) ? "irregular" : "isBadOrg";
            List<Map<String, String>> ms = Data.where(Data.managersAt(Data.maxDate()), m -> "1".equals(m.get(col)));
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> m : Data.page(ms, r.pInt("page", 1), r.pInt("count", 30))) {
                // AbnormityOrgListFragment shows the manager type as it comes: its name, not its code
                Map<String, Object> o = Managers.row(m);
                o.put("primaryInvestType", Managers.label(Managers.INVEST_TYPE, m.get("primaryInvestType")));
                rows.add(o);
            }
            Reply.aList(r, rows);
        });
        StubServer.route(J + "getRepresentative", r -> persons(r, p -> "1".equals(p.get("isRepresentative"))));
        StubServer.route(J + "getSeniorPerson", r -> persons(r, p -> "1".equals(p.get("isSenior")) && !"1".equals(p.get("isRepresentative"))));
        StubServer.route(J + "getRepresenAndSenior", r -> persons(r, p -> "1".equals(p.get("isSenior"))));
        StubServer.route(J + "legalPerson", r -> {
            String[] tags = r.p("workunit", "").split("-");
            personRows(r, p -> {
                for (String t : tags) if (!t.isEmpty() && !p.get("workUnit").contains(t)) return false;
                return true;
            });
        });
        StubServer.route(J + "mngEesatbSum", r -> {
            TreeMap<String, Integer> byDay = new TreeMap<>(Comparator.reverseOrder());
            String upTo = r.date("pubdate");
            for (Map<String, String> m : Data.MANAGERS) if (m.get("estabdate").compareTo(upTo) <= 0) byDay.merge(m.get("estabdate"), 1, Integer::sum);
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : byDay.entrySet()) rows.add(Json.obj("estabDate", e.getKey(), "estab", String.valueOf(e.getValue())));
            Reply.aObj(r, Json.obj("pubdate", Data.maxDate(), "data", Data.page(rows, r.pInt("page", 1), r.pInt("count", 30))));
        });
        StubServer.route(J + "monthlyEesatbSum", r -> {
            int y = Periods.yearParam(r);
            List<Object> rows = new ArrayList<>();
            for (int mo = 1; mo <= 12; mo++) {
                YearMonth ym = YearMonth.of(y, mo);
                rows.add(Json.obj("year", String.valueOf(y), "month", ym.toString(), "init", String.valueOf(Periods.between(Data.MANAGERS, "estabdate", "0000", Periods.dayBefore(ym.atDay(1).toString()), m -> true)),
                        "estab", String.valueOf(Periods.between(Data.MANAGERS, "estabdate", ym.atDay(1).toString(), ym.atEndOfMonth().toString(), m -> true))));
            }
            Reply.aObj(r, Json.obj("pubdate", Data.maxDate(), "data", rows));
        });
        StubServer.route(J + "yearEesatbSum", r -> {
            List<Object> rows = new ArrayList<>();
            int first = 9999;
            for (Map<String, String> m : Data.MANAGERS) first = Math.min(first, Integer.parseInt(m.get("estabdate").substring(0, 4)));
            for (int y = Periods.lastYear(); y >= first; y--) {
                rows.add(Json.obj("year", String.valueOf(y), "estab", String.valueOf(Periods.between(Data.MANAGERS, "estabdate", y + "-01-01", y + "-12-31", m -> true))));
            }
            Reply.aObj(r, Json.obj("pubdate", Data.maxDate(), "data", Data.page(rows, r.pInt("page", 1), r.pInt("count", Integer.MAX_VALUE))));
        });
        StubServer.route(J + "periodEesatbSum", r -> {
            String b = r.date("begin"), e = r.date("end");
            List<Object> rows = new ArrayList<>();
            rows.add(Json.obj("begin", b, "end", e, "init", String.valueOf(Periods.between(Data.MANAGERS, "estabdate", "0000", Periods.dayBefore(b), m -> true)),
                    "estab", String.valueOf(Periods.between(Data.MANAGERS, "estabdate", b, e, m -> true))));
            Reply.aObj(r, Json.obj("pubdate", Data.maxDate(), "data", rows));
        });
        StubServer.route(J + "mngFundCollect", r -> {
            String d = r.date("pubdate");
            List<Map<String, Object>> rows = stats(Data.managersAt(d), d);
            rows.sort((a, b) -> Integer.parseInt((String) b.get("sumAll")) - Integer.parseInt((String) a.get("sumAll")));
            Reply.aObj(r, Json.obj("pubDate", d, "data", Data.page(rows, r.pInt("page", 1), r.pInt("count", 30))));
        });
        StubServer.route(J + "mngPersonSpreadV1", ManagerApi::personSpread);
        StubServer.route(J + "mngRegionRegistV1", r -> Reply.aList(r, Managers.byRegion(Data.managersAt(r.date("pubdate")), "regioncode")));
        StubServer.route(J + "regionWorkV1", r -> Reply.aList(r, Managers.byRegion(Data.managersAt(r.date("pubdate")), "officeregioncode")));
        StubServer.route(J + "monRegisterMng", r -> Reply.aList(r, Periods.monthlyBars(Data.MANAGERS, Periods.yearParam(r), "registdate", m -> true)));
        StubServer.route(J + "monthlyFundMngList", r -> Reply.aList(r, Periods.monthlyRegist(Data.MANAGERS, Periods.yearParam(r))));
        StubServer.route(J + "yearFundMngList", r -> Reply.aList(r, Periods.yearlyRegist(Data.MANAGERS)));
        StubServer.route(J + "periodFundMngList", r -> {
            List<Object> rows = new ArrayList<>();
            rows.add(Periods.registRow(Data.MANAGERS, r.date("begin"), r.date("end")));
            Reply.aList(r, rows);
        });
        StubServer.route(J + "needFundOfMng", r -> {
            List<Map<String, String>> ms = Data.managersAt(r.date("pubdate"));
            List<Object> rows = new ArrayList<>();
            rows.add(needRow("2020年5月1日前需备案首只产品", Data.where(ms, m -> "1".equals(m.get("need51")))));
            rows.add(needRow("2020年8月1日前需备案首只产品", Data.where(ms, m -> "1".equals(m.get("need81")))));
            rows.add(needRow("合计", Data.where(ms, m -> "1".equals(m.get("need51")) || "1".equals(m.get("need81")))));
            Reply.aList(r, rows);
        });
        StubServer.route(J + "needFundOfMngForm", r -> {
            List<Map<String, String>> ms = Data.managersAt(Data.maxDate());
            Reply.aObj(r, Json.obj("registration51", Data.countBy(Data.where(ms, m -> "1".equals(m.get("need51"))), "mngFundType", Managers.FUND_TYPE),
                    "registration81", Data.countBy(Data.where(ms, m -> "1".equals(m.get("need81"))), "mngFundType", Managers.FUND_TYPE),
                    "registdate", Json.obj("registdate", Data.maxDate())));
        });
        StubServer.route(J + "needFundOfMngRegion_bgdz", r -> needByRegion(r, "officeregioncode"));
        StubServer.route(J + "needFundOfMngRegion_zcdz", r -> needByRegion(r, "regioncode"));
        StubServer.route(J + "priEquityMngDetails", ManagerApi::details);
        StubServer.route(J + "promptInforV1", ManagerApi::prompts);
        StubServer.route(J + "specialStatistic", r -> {
            List<Map<String, String>> ms = Data.managersAt(r.date("pubdate"));
            Map<String, Integer> c = new LinkedHashMap<>();
            String[][] kinds = {{"isBadOrg", "异常机构"}, {"irregular", "失联机构"}, {"isFalse", "虚假填报"}, {"isLost", "重大遗漏"}, {"isViolate", "违反八条底线"}, {"isBadFaith", "不良诚信"}};
            for (String[] k : kinds) c.put(k[1], Data.count(ms, k[0], "1"));
            Reply.aObj(r, Json.obj("data", Data.countRows(c), "registdate", Json.obj("registdate", Data.maxDate())));
        });
        StubServer.route(J + "registAndPaidin", ManagerApi::capital);
        StubServer.route(J + "report101V1", r -> {
            String region = r.p("officeregion", "01"), type = r.p("primaryinvesttype");
            Reply.b(r, Managers.rows(Data.where(Data.managersAt(Data.maxDate()), m -> region.equals(m.get("officeregioncode"))
                    && (type == null || type.equals(m.get("primaryInvestType"))))));
        });
        StubServer.route(J + "report10V1", r -> {
            String region = r.p("region", "01"), type = r.p("primaryinvesttype"), mt = r.p("mngtype");
            Reply.b(r, Managers.rows(Data.where(Data.managersAt(Data.maxDate()), m -> region.equals(m.get("regioncode"))
                    && (type == null || type.equals(m.get("primaryInvestType"))) && (mt == null || mt.equals(m.get("mngFundType"))))));
        });
        StubServer.route(J + "report11newV1", r -> {
            TreeMap<String, Integer> days = new TreeMap<>(Comparator.reverseOrder());
            String upTo = r.date("pubdate");
            for (Map<String, String> m : Data.MANAGERS) {
                if (m.get("registdate").compareTo(upTo) <= 0) days.put(m.get("registdate"), 0);
                if (!m.get("canceldate").isEmpty() && m.get("canceldate").compareTo(upTo) <= 0) days.put(m.get("canceldate"), 0);
            }
            List<Object> rows = new ArrayList<>();
            for (String d : Data.page(new ArrayList<>(days.keySet()), r.pInt("page", 1), r.pInt("count", 30))) {
                List<Map<String, String>> reg = Data.where(Data.MANAGERS, m -> d.equals(m.get("registdate")));
                rows.add(Json.obj("registdate", d, "countdj", String.valueOf(reg.size()), "countzx", n(Data.MANAGERS, "canceldate", d),
                        "countby", String.valueOf(Data.managersAt(d).size()), "sumZj", n(reg, "primaryInvestType", "1"), "sumGq", n(reg, "primaryInvestType", "4"),
                        "sumQt", n(reg, "primaryInvestType", "9"), "sumDd", n(reg, "primaryInvestType", "8")));
            }
            Reply.aObj(r, Json.obj("registdate", Data.maxDate(), "data", rows));
        });
        StubServer.route(J + "report1_1", r -> {
            Map<String, Integer> c = new LinkedHashMap<>();
            for (Map<String, String> f : Data.fundsAt(Data.maxDate())) if (!f.get("advisorMngid").isEmpty()) c.merge(f.get("advisorMngid"), 1, Integer::sum);
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : c.entrySet()) {
                Map<String, Object> row = Managers.row(Data.find(Data.MANAGERS, "mngid", e.getKey()));
                row.put("countfund", String.valueOf(e.getValue()));
                rows.add(row);
            }
            Reply.b(r, Data.page(rows, r.pInt("page", 1), r.pInt("count", Integer.MAX_VALUE)));
        });
        StubServer.route(J + "report34", r -> {
            String d = Data.maxDate();
            List<Map<String, String>> ms = Data.where(Data.managersAt(d), m -> Managers.funds(m.get("mngid"), d).isEmpty());
            Reply.b(r, Managers.rows(Data.page(ms, r.pInt("page", 1), r.pInt("count", Integer.MAX_VALUE))));
        });
        StubServer.route(J + "report7", r -> {
            List<Map<String, String>> ms = Data.managersAt(r.date("pubdate"));
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < Managers.NATURE.length; i += 2) {
                String nat = Managers.NATURE[i];
                rows.add(natureRow(nat, Data.where(ms, m -> nat.equals(m.get("sourceEnTnature")))));
            }
            rows.add(natureRow("合计", ms));
            Reply.b(r, rows);
        });
        StubServer.route(J + "report8", r -> {
            List<Object> rows = new ArrayList<>();
            int id = 1;
            for (Map<String, String> g : Data.REGIONS) rows.add(Json.obj("id", id++, "regioncode", g.get("regioncode"), "region", g.get("region")));
            Reply.b(r, rows);
        });
        StubServer.route(J + "report9_1", r -> managedFunds(r, f -> f.get("mngid").equals(r.p("yhmngcode"))));
        StubServer.route(J + "report9_2", r -> managedFunds(r, f -> f.get("advisorMngid").equals(r.p("yhmngcode"))));
        StubServer.route(J + "report9_3", r -> managedFunds(r, f -> f.get("mngid").equals(r.p("yhmngcode")) || f.get("advisorMngid").equals(r.p("yhmngcode"))));
    }

    static String n(List<Map<String, String>> t, String col, String v) {
        return String.valueOf(Data.count(t, col, v));
    }

    static List<Object> dateRows() {
        List<Object> l = new ArrayList<>();
        l.add(Json.obj("registdate", Data.maxDate()));
        return l;
    }

    static Map<String, Integer> groupCount(List<Map<String, String>> t, String col) {
        Map<String, Integer> c = new LinkedHashMap<>();
        for (Map<String, String> r : t) c.merge(r.get(col), 1, Integer::sum);
        return c;
    }

    static List<Map<String, Object>> stats(List<Map<String, String>> ms, String d) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> m : ms) out.add(Managers.stat(m, d));
        return out;
    }

    static Map<String, Object> custodianCount(String d) {
        List<Map<String, String>> ms = Data.managersAt(d);
        Map<String, Object> o = Json.obj("orgType", Data.countRows(groupCount(ms, "mngFinancial")));
        String[] names = {"", "fundtype_zzfx", "fundtype_gwgl", "fundtype_smgq", "fundtype_cytz", "fundtype_qtsm"};
        for (int t = 1; t <= 5; t++) {
            String col = Managers.SCALE_COL[t];
            o.put(names[t], Data.countBy(Data.where(ms, m -> !m.get(col).isEmpty()), col, Managers.SCALE));
        }
        o.put("organizeform", Data.countBy(ms, "organizeForm", Managers.ORG_FORM));
        o.put("sourceentnature", Data.countBy(ms, "sourceEnTnature", Managers.NATURE));
        Map<String, Integer> fund = new LinkedHashMap<>();
        int with = Data.where(ms, m -> !Managers.funds(m.get("mngid"), d).isEmpty()).size();
        fund.put("已备案基金", with);
        fund.put("未备案基金", ms.size() - with);
        o.put("isfund", Data.countRows(fund));
        o.put("mngfundtype", Data.countBy(ms, "mngFundType", Managers.FUND_TYPE));
        o.put("registdate", dateRows());
        o.put("date", Data.maxDate());
        o.put("sysDate", Data.maxDate());
        return o;
    }

    static void byScale(Req r) throws IOException {
        int t = Math.max(1, Math.min(5, r.pInt("fundtype", 1)));
        String code = r.p("scalecode", "");
        List<Map<String, String>> ms = Data.where(Data.managersAt(r.date("pubdate")), m -> code.equals(m.get(Managers.SCALE_COL[t])));
        Reply.aObj(r, Json.obj("sysdate", Data.maxDate(), "data", Managers.rows(Data.page(ms, r.pInt("page", 1), r.pInt("count", 30)))));
    }

    static Map<String, Object> staffTotal(String d) {
        List<Map<String, String>> ms = Data.managersAt(d);
        int all = 0, rep = 0, senior = 0, emp = 0;
        for (Map<String, String> m : ms) {
            emp += Managers.staff(m, "employee");
            for (Map<String, String> p : Managers.persons(m.get("mngid"))) {
                if (!Data.alive(p, d)) continue;
                all++;
                if ("1".equals(p.get("isRepresentative"))) rep++;
                if ("1".equals(p.get("isSenior"))) senior++;
            }
        }
        return Json.obj("pubdate", d, "count", String.valueOf(ms.size()), "registCapital", Data.fmt(Data.sum(ms, "registcapital") / 10000),
                "paidinCapital", Data.fmt(Data.sum(ms, "paidincapital") / 10000), "allNum", String.valueOf(all), "employeeNum", String.valueOf(emp),
                "representativeNum", String.valueOf(rep), "personNum", String.valueOf(senior), "maxdate", Data.maxDate());
    }

    /** Interval drill-down: managers in a band (param bandParam, "17"/"9" = all) or with exactly "value". */
    static void interval(Req r, String bandParam, java.util.function.Function<Map<String, String>, String> band,
            java.util.function.ToDoubleFunction<Map<String, String>> value) throws IOException {
        String d = r.date("pubdate");
        String code = r.p(bandParam);
        String v = r.p("value");
        String total = "employeenum".equals(bandParam) ? "9" : "17";
        List<Map<String, String>> ms = Data.where(Data.managersAt(d), m -> {
            if (v != null) {
                try {
                    return Math.abs(value.applyAsDouble(m) - Double.parseDouble(v)) < 1e-9;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            return code == null || total.equals(code) || code.equals(band.apply(m));
        });
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> m : Data.page(ms, r.pInt("page", 1), r.pInt("count", 30))) {
            Map<String, Object> o = Managers.stat(m, d);
            // a staff band's value column shows the count the band is of
            if ("9".equals(total)) o.put("employeenum", String.valueOf((int) value.applyAsDouble(m)));
            rows.add(o);
        }
        Reply.aList(r, rows);
    }

    static void employeeDetails(Req r) throws IOException {
        String d = r.date("pubdate");
        List<Map<String, String>> ms = Data.managersAt(d);
        Map<String, Object> o = Json.obj();
        for (String kind : new String[] {"person", "senior", "employee"}) {
            int all = 0, max = 0, min = Integer.MAX_VALUE;
            int[] bands = new int[8];
            for (Map<String, String> m : ms) {
                int s = Managers.staff(m, kind, d);
                all += s;
                max = Math.max(max, s);
                min = Math.min(min, s);
                bands[Integer.parseInt(Managers.staffBand(s)) - 1]++;
            }
            o.put(kind, Json.obj("countall", String.valueOf(ms.size()), "emall", String.valueOf(all), "emavg", Data.fmt(ms.isEmpty() ? 0 : (double) all / ms.size()),
                    "emmax", String.valueOf(max), "emmin", String.valueOf(ms.isEmpty() ? 0 : min), "maxdate", Data.maxDate()));
            List<Object> dist = new ArrayList<>();
            for (int i = 0; i < 8; i++) dist.add(Json.obj("employeenum", String.valueOf(i + 1), "countall", String.valueOf(bands[i])));
            dist.add(Json.obj("employeenum", "9", "countall", String.valueOf(ms.size())));
            o.put(kind + "_fdtj", dist);
        }
        Reply.aObj(r, o);
    }

    static void persons(Req r, Predicate<Map<String, String>> role) throws IOException {
        String name = r.p("name", "");
        personRows(r, p -> role.test(p) && p.get("name").contains(name));
    }

    static void personRows(Req r, Predicate<Map<String, String>> p) throws IOException {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> x : Data.where(Data.personsAt(Data.maxDate()), p)) {
            Map<String, String> m = Data.find(Data.MANAGERS, "mngid", x.get("mngid"));
            rows.add(Json.obj("mngid", m.get("mngid"), "mngcname", m.get("mngcname"), "mngtype", m.get("primaryInvestType"), "estabdate", m.get("estabdate"),
                    "mngFundtype", m.get("mngFundType"), "registcapital", Data.fmt(Data.num(m, "registcapital")), "name", x.get("name"), "position", x.get("position"),
                    "registdate", m.get("registdate"), "representativeresume", x.get("workUnit"), "sourceEnTnature", m.get("sourceEnTnature")));
        }
        Reply.aList(r, Data.page(rows, r.pInt("page", 1), r.pInt("count", 30)));
    }

    static void personSpread(Req r) throws IOException {
        String d = Data.maxDate();
        List<Map<String, String>> ps = Data.personsAt(d);
        Map<String, List<Map<String, String>>> byType = new LinkedHashMap<>();
        for (String t : new String[] {"1", "4", "9", "8"}) byType.put(t, new ArrayList<>());
        for (Map<String, String> p : ps) {
            Map<String, String> m = Data.find(Data.MANAGERS, "mngid", p.get("mngid"));
            if (Data.alive(m, d)) byType.get(m.get("primaryInvestType")).add(p);
        }
        Map<String, Integer> total = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, String>>> e : byType.entrySet()) total.put(Managers.label(Managers.INVEST_TYPE, e.getKey()), e.getValue().size());
        Map<String, Object> o = Json.obj("total", Data.countRows(total));
        String[][] keys = {{"bond", "1"}, {"venturecapital", "4"}, {"other", "9"}, {"undetermined", "8"}};
        for (String[] k : keys) o.put(k[0], Data.countBy(byType.get(k[1]), "isFunder", "1", "具有基金从业资格", "0", "不具有基金从业资格"));
        o.put("statistics", Data.countBy(ps, "isSenior", "1", "高级管理人员", "0", "其他从业人员"));
        o.put("highlevelmngzq", qualification(byType.get("1")));
        List<Map<String, String>> rest = new ArrayList<>(byType.get("4"));
        rest.addAll(byType.get("9"));
        rest.addAll(byType.get("8"));
        o.put("highlevelmngfzq", qualification(rest));
        o.put("registdate", Json.obj("registdate", d));
        Reply.aObj(r, o);
    }

    static List<Object> qualification(List<Map<String, String>> ps) {
        Map<String, int[]> byPos = new LinkedHashMap<>();
        int q = 0, nq = 0;
        for (Map<String, String> p : ps) {
            if (!"1".equals(p.get("isSenior"))) continue;
            int[] c = byPos.computeIfAbsent(p.get("position"), k -> new int[2]);
            if ("1".equals(p.get("isFunder"))) {
                c[0]++;
                q++;
            } else {
                c[1]++;
                nq++;
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : byPos.entrySet()) rows.add(qrow(e.getKey(), e.getValue()[0], e.getValue()[1]));
        rows.add(qrow("合计", q, nq));
        return rows;
    }

    static Map<String, Object> qrow(String type, int q, int nq) {
        return Json.obj("type", type, "count", String.valueOf(q + nq), "qualifi", String.valueOf(q), "qualifibl", Data.pct(q, q + nq),
                "noqualifi", String.valueOf(nq), "noqualifibl", Data.pct(nq, q + nq));
    }

    static Map<String, Object> needRow(String type, List<Map<String, String>> ms) {
        int sec = Data.count(ms, "mngFundType", "1"), eq = Data.count(ms, "mngFundType", "2"), vc = Data.count(ms, "mngFundType", "3");
        return Json.obj("type", type, "total", String.valueOf(ms.size()), "security", String.valueOf(sec), "sotckRight", String.valueOf(eq),
                "startUp", String.valueOf(vc), "other", String.valueOf(ms.size() - sec - eq - vc));
    }

    static void needByRegion(Req r, String col) throws IOException {
        List<Map<String, String>> ms = Data.managersAt(r.date("pubdate"));
        List<Object> rows = new ArrayList<>();
        int t51 = 0, t81 = 0;
        for (Map<String, String> g : Data.REGIONS) {
            List<Map<String, String>> in = Data.where(ms, m -> g.get("regioncode").equals(m.get(col)));
            int a = Data.count(in, "need51", "1"), b = Data.count(in, "need81", "1");
            t51 += a;
            t81 += b;
            rows.add(Json.obj("colbizName", g.get("region"), "total", String.valueOf(a + b), "sum51", String.valueOf(a), "sum81", String.valueOf(b)));
        }
        rows.add(Json.obj("colbizName", "合计", "total", String.valueOf(t51 + t81), "sum51", String.valueOf(t51), "sum81", String.valueOf(t81)));
        Reply.aList(r, rows);
    }

    static void details(Req r) throws IOException {
        Map<String, String> m = Data.find(Data.MANAGERS, "mngid", r.p("mngid"));
        if (m == null) {
            r.json(Json.obj("responseCode", Reply.NO_DATA, "responseMessage", "未找到该管理人", "data", "", "data2", ""));
            return;
        }
        String d = Data.maxDate();
        List<Map<String, String>> fs = Data.where(Data.FUNDS, f -> m.get("mngid").equals(f.get("mngid")));
        Map<String, String> rep = Data.find(Managers.persons(m.get("mngid")), "isRepresentative", "1");
        Map<String, Object> info = Json.obj("amacId", m.get("mngid"), "mngId", m.get("mngid"), "mngCName", m.get("mngcname"), "mngEName", m.get("mngename"),
                "registDate", m.get("registdate"), "estabDate", m.get("estabdate"), "organizationCode", m.get("organizationCode"),
                "registCapital", Data.fmt(Data.num(m, "registcapital")), "paidinCapital", Data.fmt(Data.num(m, "paidincapital")),
                "proportion", Data.pct(Data.num(m, "paidincapital"), Data.num(m, "registcapital")), "sourceEnTnature", m.get("sourceEnTnature"),
                "mngFundType", Managers.label(Managers.FUND_TYPE, m.get("mngFundType")), "primaryInvestType", Managers.label(Managers.INVEST_TYPE, m.get("primaryInvestType")),
                "mngAddress", m.get("mngAddress"), "officeAddress", m.get("officeAddress"), "mngWeb", m.get("mngWeb"), "employeeNum", String.valueOf(Managers.staff(m, "employee")),
                "representative", m.get("representative"), "representativeResume", "", "scopeOfBusiness", "投资管理、资产管理（演示数据）",
                "qualification", rep.get("acquireQualificationWay"), "isFunder", "1".equals(rep.get("isFunder")) ? "是" : "否", "integrity", "1".equals(m.get("isBadFaith")) ? "存在不良诚信记录" : "无",
                "associationHint", "1".equals(m.get("isPrompt")) ? "存在协会特别提示" : "无", "application", "1".equals(m.get("isBadOrg")) ? "异常机构" : "正常",
                "chengxin_1", "1".equals(m.get("irregular")) ? "失联机构" : "无", "chengxin_2", "1".equals(m.get("isFalse")) ? "虚假填报" : "无",
                "xiehui_chenxin_1", "1".equals(m.get("isLost")) ? "重大遗漏" : "无", "xiehui_chenxin_2", "1".equals(m.get("isViolate")) ? "违反八条底线" : "无",
                "xiehui_chenxin_3", "1".equals(m.get("isBadFaith")) ? "相关主体存在不良诚信记录" : "无", "updateDate", d);
        List<Object> execs = new ArrayList<>(), reps = new ArrayList<>();
        for (Map<String, String> p : Managers.persons(m.get("mngid"))) {
            if ("1".equals(p.get("isSenior")) && Data.alive(p, d)) {
                execs.add(Json.obj("nameCn", p.get("name"), "position", p.get("position"), "isFunder", "1".equals(p.get("isFunder")) ? "是" : "否",
                        "acquireQualiFicationWay", p.get("acquireQualificationWay")));
            }
            if ("1".equals(p.get("isRepresentative"))) {
                reps.add(Json.obj("artificialPersonName", p.get("name"), "position", p.get("position"), "beginDate", p.get("registdate"), "endDate", "至今",
                        "isAcquireQualification", p.get("isFunder"), "acquireQualificationWay", p.get("acquireQualificationWay"), "workUnit", p.get("workUnit"), "workDate", p.get("registdate")));
            }
        }
        List<Object> scalas = new ArrayList<>();
        String[] kinds = {"证券投资类", "顾问管理类", "股权投资类", "创业投资类", "其他类"};
        for (int t = 1; t <= 5; t++) {
            String code = m.get(Managers.SCALE_COL[t]);
            if (code.isEmpty()) continue;
            String band = Managers.label(Managers.SCALE, code);
            String[] bounds = band.replace("亿元以上", "-").replace("亿元", "").split("-");
            scalas.add(Json.obj("fundType", kinds[t - 1], "beginScale", bounds[0] + "亿元", "toScale", bounds.length > 1 ? bounds[1] + "亿元" : "以上"));
        }
        List<Object> mt = new ArrayList<>(), fp = new ArrayList<>(), rs = new ArrayList<>();
        String[] mts = {"01", "受托管理", "02", "顾问管理", "03", "自我管理", "99", "其他"};
        for (int i = 0; i < mts.length; i += 2) {
            mt.add(Json.obj("reportName", "基金管理类型", "sourceManageType", mts[i], "sourceManageTypeName", mts[i + 1], "count", n(fs, "sourceManageType", mts[i])));
        }
        fp.add(Json.obj("filingpage", "1", "filingpageName", "暂行办法实施后成立的基金", "count", n(fs, "filingpage", "1"), "reportName", "备案阶段"));
        fp.add(Json.obj("filingpage", "2", "filingpageName", "暂行办法实施前成立的基金", "count", n(fs, "filingpage", "2"), "reportName", "备案阶段"));
        String[] st = {"01", "正在运作", "02", "正常清算", "03", "提前清算", "04", "延期清算", "05", "待定", "06", "投顾协议已终止"};
        for (int i = 0; i < st.length; i += 2) {
            rs.add(Json.obj("reportName", "运行状态", "sourceManageType", st[i], "sourceManageTypeName", st[i + 1], "count", n(fs, "operationState", st[i])));
        }
        List<Object> infos = new ArrayList<>();
        infos.add(info);
        Map<String, Object> res = Json.obj("manager", info, "fundscalas", scalas, "fundManagetype", mt, "fundFilingpage", fp, "runState", rs, "person", execs, "representative", reps);
        r.json(Json.obj("responseCode", 200, "responseMessage", "查询成功", "responseResults", res, "data", infos, "data2", execs));
    }

    static void prompts(Req r) throws IOException {
        String d = Data.maxDate();
        List<Map<String, String>> ms = Data.managersAt(d);
        Map<String, Object> o = Json.obj();
        // as the app's tabs read them: irregular 失联机构, isLost 重大遗漏, isAbnormal 存在异常清算
        String[][] flags = {{"isBadOrg", "isBadOrg"}, {"irregular", "irregular"}, {"isFalse", "isFalse"}, {"isLost", "isLost"}, {"isViolate", "isViolate"},
            {"isBadFaith", "isBadFaith"}, {"isAbnormal", "noNormalClean"}, {"noPrompt", "noPrompt"}};
        for (String[] f : flags) o.put(f[0], Data.countBy(Data.where(ms, m -> "1".equals(m.get(f[1]))), "primaryInvestType", Managers.INVEST_TYPE));
        List<Map<String, String>> zero = Data.where(ms, m -> Managers.funds(m.get("mngid"), d).isEmpty());
        String yearAgo = LocalDate.parse(d).minusYears(1).toString();
        o.put("scaleZero", Data.countBy(zero, "primaryInvestType", Managers.INVEST_TYPE));
        o.put("yearScaleZero", Data.countBy(Data.where(zero, m -> m.get("registdate").compareTo(yearAgo) <= 0), "primaryInvestType", Managers.INVEST_TYPE));
        o.put("twentyFive", Data.countBy(Data.where(ms, m -> Data.num(m, "paidincapital") < 0.25 * Data.num(m, "registcapital")), "primaryInvestType", Managers.INVEST_TYPE));
        o.put("hundred", Data.countBy(Data.where(ms, m -> Data.num(m, "paidincapital") < 100), "primaryInvestType", Managers.INVEST_TYPE));
        o.put("zero", Data.countBy(Data.where(ms, m -> Data.num(m, "paidincapital") == 0), "primaryInvestType", Managers.INVEST_TYPE));
        o.put("thousand", Data.countBy(Data.where(ms, m -> Data.num(m, "paidincapital") < 1000), "primaryInvestType", Managers.INVEST_TYPE));
        o.put("noIsFunder", Data.countBy(Data.where(ms, Managers::unqualifiedSenior), "primaryInvestType", Managers.INVEST_TYPE));
        o.put("pubdate", Json.obj("pubdate", d));
        o.put("registdate", Json.obj("registdate", d));
        Reply.aObj(r, o);
    }

    static void capital(Req r) throws IOException {
        String d = r.date("pubdate");
        List<Map<String, String>> ms = Data.managersAt(d);
        Map<String, Object> o = Json.obj();
        for (String[] k : new String[][] {{"registcapital", "rc", "registdetails"}, {"paidincapital", "pc", "paidindetails"}}) {
            double all = 0, max = 0, min = Double.MAX_VALUE;
            int[] bands = new int[16];
            for (Map<String, String> m : ms) {
                double v = Data.num(m, k[0]);
                all += v;
                max = Math.max(max, v);
                min = Math.min(min, v);
                bands[Integer.parseInt(Managers.capitalBand(v)) - 1]++;
            }
            List<Object> stat = new ArrayList<>();
            // 亿元, as the labels say; max / min exact, for their drill-downs look them up by value
            stat.add(Json.obj("countall", String.valueOf(ms.size()), k[1] + "all", Data.fmt(all / 10000), k[1] + "avg", Data.fmt(ms.isEmpty() ? 0 : all / ms.size() / 10000),
                    k[1] + "max", yi(max), k[1] + "min", yi(ms.isEmpty() ? 0 : min), "maxdate", Data.maxDate()));
            o.put(k[0], stat);
            List<Object> dist = new ArrayList<>();
            for (int i = 0; i < 16; i++) dist.add(Json.obj(k[0], String.valueOf(i + 1), "countall", String.valueOf(bands[i])));
            dist.add(Json.obj(k[0], "17", "countall", String.valueOf(ms.size())));
            o.put(k[2], dist);
        }
        Map<String, Integer> ratio = new LinkedHashMap<>();
        for (String b : Managers.RATIO) ratio.put(b, 0);
        for (Map<String, String> m : ms) ratio.merge(Managers.ratioBand(m), 1, Integer::sum);
        o.put("proportion", Data.countRows(ratio));
        Reply.aObj(r, o);
    }

    static String yi(double wan) {
        return java.math.BigDecimal.valueOf(wan).movePointLeft(4).stripTrailingZeros().toPlainString();
    }

    static Map<String, Object> natureRow(String nat, List<Map<String, String>> ms) {
        int zj = Data.count(ms, "mngFundType", "1"), gq = Data.count(ms, "mngFundType", "2") + Data.count(ms, "mngFundType", "4"), cy = Data.count(ms, "mngFundType", "3");
        return Json.obj("maxdate", Data.maxDate(), "colValue", nat, "countnum", String.valueOf(ms.size()), "sumzj", String.valueOf(zj), "sumgq", String.valueOf(gq),
                "sumcy", String.valueOf(cy), "sumqt", String.valueOf(ms.size() - zj - gq - cy));
    }

    static void managedFunds(Req r, Predicate<Map<String, String>> p) throws IOException {
        String d = r.date("pubdate");
        List<Object> rows = new ArrayList<>();
        int i = 1;
        for (Map<String, String> f : Data.where(Data.fundsAt(d), p)) rows.add(Funds.manageFund(f, i++));
        Reply.b(r, rows);
    }
}
