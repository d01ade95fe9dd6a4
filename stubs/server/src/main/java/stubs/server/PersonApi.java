package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Practitioner charts (/smt/report/smtPerson.do) and outsourcing institutions (smtJjglr.do). */
final class PersonApi {
    private static final String P = "/smt/report/smtPerson.do?";
    private static final String J = "/smt/report/smtJjglr.do?";
    /** Outsourcing service types: code -> name, in the order the app shows them. */
    static final String[] SERVICE = {"01", "份额登记", "02", "估值核算", "03", "信息技术"};
    static final String[][] MECHANISM = {{"stock", "证券公司"}, {"bank", "商业银行"}, {"fundmanager", "基金管理公司"}, {"it", "IT公司"}, {"outsourcing", "独立外包机构"}};

    private PersonApi() {
    }

    static void register() {
        StubServer.route(P + "MonResPersonnel", r -> Reply.aList(r, Periods.monthlyBars(Data.PERSONS, Periods.yearParam(r), "registdate", p -> true)));
        StubServer.route(P + "monthCancel", r -> Reply.aList(r, Periods.monthlyBars(Data.PERSONS, Periods.yearParam(r), "canceldate", p -> true)));
        StubServer.route(P + "monthRes", r -> Reply.aList(r, Periods.monthEndBars(Data.PERSONS, Periods.yearParam(r))));
        StubServer.route(P + "resAndCancel", r -> Reply.aObj(r, Periods.yearChart(Data.PERSONS)));

        StubServer.route(J + "outsourceAbout", r -> {
            Map<String, Object> o = Json.obj();
            String[] keys = {"portion", "estimate", "inforTechnology"};
            String[] dates = {"portionDate", "estimateDate", "technologyDate"};
            List<Object> nums = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                String code = SERVICE[2 * i];
                List<Map<String, String>> os = Data.where(Data.OUTSOURCERS, x -> code.equals(x.get("serviceType")));
                Map<String, Integer> c = new LinkedHashMap<>();
                for (String[] m : MECHANISM) c.put(m[1], Data.count(os, "mechanismType", m[1]));
                o.put(keys[i], Data.countRows(c));
                o.put(dates[i], Json.obj("registdate", latest(os)));
                nums.add(Json.obj("servicetype", code, "type", SERVICE[2 * i + 1], "count", String.valueOf(os.size()),
                        "peopleNum", String.valueOf((long) Data.sum(os, "peopleNum")), "pubDate", latest(os), "total", String.valueOf(Data.OUTSOURCERS.size()),
                        "bl", Data.pct(os.size(), Data.OUTSOURCERS.size())));
            }
            o.put("outsourceNum", nums);
            Reply.aObj(r, o);
        });
        StubServer.route(J + "outsourceService", r -> {
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < SERVICE.length; i += 2) {
                String code = SERVICE[i];
                List<Map<String, String>> os = Data.where(Data.OUTSOURCERS, x -> code.equals(x.get("serviceType")));
                Map<String, Object> row = Json.obj("servicetype", SERVICE[i + 1], "type", SERVICE[i + 1], "total", String.valueOf(os.size()), "count", String.valueOf(os.size()),
                        "peopleNum", String.valueOf((long) Data.sum(os, "peopleNum")), "pubDate", latest(os));
                for (String[] m : MECHANISM) row.put(m[0], String.valueOf(Data.count(os, "mechanismType", m[1])));
                rows.add(row);
            }
            Reply.aList(r, rows);
        });
        StubServer.route(J + "report39", r -> {
            String code = r.p("servicetype");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> x : Data.OUTSOURCERS) if (code == null || code.equals(x.get("serviceType"))) rows.add(row(x));
            Reply.b(r, rows);
        });
        StubServer.route(J + "report40", r -> {
            String code = r.p("servicetype", ""), no = r.p("recordnumber", "");
            List<Object> rows = new ArrayList<>();
            for (Map<String, String> x : Data.OUTSOURCERS) {
                if (no.equals(x.get("recordNumber")) && (code.isEmpty() || code.equals(x.get("serviceType")))) rows.add(row(x));
            }
            Reply.b(r, rows);
        });
    }

    static String latest(List<Map<String, String>> os) {
        String m = "";
        for (Map<String, String> x : os) if (x.get("pubDate").compareTo(m) > 0) m = x.get("pubDate");
        return m;
    }

    static Map<String, Object> row(Map<String, String> x) {
        Map<String, Object> o = Reply.pick(x, "orgId", "mechanismType", "orgName", "serviceType", "peopleNum", "fundPeopleNum", "orgAddress", "officeAddress",
                "itProduct", "representative", "orgWeb", "pubDate", "recordNumber");
        o.put("id", Data.OUTSOURCERS.indexOf(x) + 1);
        o.put("serviceType", Managers.label(SERVICE, x.get("serviceType")));
        return o;
    }
}
