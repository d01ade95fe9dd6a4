/*
 * Builds report rows from manager records held as string maps in Data: it sorts capital, staff and
 * paid-in ratio values into band codes, counts persons and funds that Data.alive accepts for a
 * date, and groups managers by each entry in Data.REGIONS, adding a final total row.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Manager code tables, bands and row shapes shared by the manager reports. */
final class Managers {
    static final String[] FUND_TYPE = {"1", "证券投资基金管理人", "2", "股权投资基金管理人", "3", "创业投资基金管理人", "4", "股权、创业投资基金管理人", "9", "其他私募投资基金管理人", "8", "待定"};
    static final String[] INVEST_TYPE = {"1", "私募证券投资基金管理人", "4", "私募股权、创业投资基金管理人", "9", "其他私募投资基金管理人", "8", "待定"};
    static final String[] ORG_FORM = {"1", "有限责任公司", "2", "合伙企业", "9", "其他"};
    static final String[] NATURE = {"内资企业", "内资企业", "外商独资企业", "外商独资企业", "中外合作企业", "中外合作企业", "中外合资企业", "中外合资企业", "其他性质企业", "其他性质企业"};
    static final String[] SCALE = {"1", "0-1亿元", "2", "1-10亿元", "3", "10-20亿元", "4", "20-50亿元", "5", "50-100亿元", "6", "100亿元以上"};
    static final String[] SCALE_COL = {"", "scale_zzfx", "scale_gwgl", "scale_smgq", "scale_cytz", "scale_qtsm"};
    /** Capital band upper bounds (万元) for codes "2".."16"; "1" is exactly 0, "17" the total. */
    static final double[] CAPITAL = {5, 10, 50, 100, 500, 1000, 2000, 5000, 10000, 50000, 200000, 500000, 1000000, 5000000};
    static final String[] RATIO = {"0%", "0-25%", "25%-50%", "50%-70%", "70%-100%", "100%", "100%以上"};

    private Managers() {
    }

    static String capitalBand(double v) {
        if (v <= 0) return "1";
        for (int i = 0; i < CAPITAL.length; i++) if (v < CAPITAL[i]) return String.valueOf(i + 2);
        return "16";
    }

    static String staffBand(int n) {
        int[] up = {0, 5, 10, 50, 100, 500, 1000};
        for (int i = 0; i < up.length; i++) if (n <= up[i]) return String.valueOf(i + 1);
        return "8";
    }

    static String ratioBand(Map<String, String> m) {
        double rc = Data.num(m, "registcapital"), pc = Data.num(m, "paidincapital");
        double p = rc == 0 ? 0 : pc * 100 / rc;
        if (p == 0) return RATIO[0];
        if (p < 25) return RATIO[1];
        if (p < 50) return RATIO[2];
        if (p < 70) return RATIO[3];
        if (p < 100) return RATIO[4];
        if (p == 100) return RATIO[5];
        return RATIO[6];
    }

    static List<Map<String, String>> persons(String mngid) {
        return Data.where(Data.PERSONS, p -> mngid.equals(p.get("mngid")));
    }

    static int staff(Map<String, String> m, String kind) {
        return staff(m, kind, Data.maxDate());
    }

    /** Staff counts on date: "person" 从业人员 (all persons), "senior" 高管, "employee" 员工. */
    static int staff(Map<String, String> m, String kind, String date) {
        if ("employee".equals(kind)) return (int) Data.num(m, "employeeNum");
        int n = 0;
        for (Map<String, String> p : persons(m.get("mngid"))) if (Data.alive(p, date) && (!"senior".equals(kind) || "1".equals(p.get("isSenior")))) n++;
        return n;
    }

    /** Whether some executive of the manager in post on the data date lacks the fund qualification (column seniorIsFunder = "1"). */
    static boolean unqualifiedSenior(Map<String, String> m) {
        String d = Data.maxDate();
        for (Map<String, String> p : persons(m.get("mngid"))) if (Data.alive(p, d) && "1".equals(p.get("isSenior")) && !"1".equals(p.get("isFunder"))) return true;
        return false;
    }

    static List<Map<String, String>> funds(String mngid, String date) {
        return Data.where(Data.FUNDS, f -> mngid.equals(f.get("mngid")) && Data.alive(f, date));
    }

    static String label(String[] codes, String code) {
        for (int i = 0; i + 1 < codes.length; i += 2) if (codes[i].equals(code)) return codes[i + 1];
        return codes[codes.length - 1];
    }

    /** PrivateFundCompany row. */
    static Map<String, Object> row(Map<String, String> m) {
        Map<String, Object> o = Reply.pick(m, "mngcname", "mngid", "registdate", "isabnormal", "isPrompt", "spell", "mngFinancial", "mngFundType",
                "organizeForm", "primaryInvestType", "sourceEnTnature");
        o.put("seniorIsFunder", unqualifiedSenior(m) ? "1" : "0");
        o.put("paidinCapital", Data.fmt(Data.num(m, "paidincapital")));
        o.put("registcapital", Data.fmt(Data.num(m, "registcapital")));
        o.put("isFund", funds(m.get("mngid"), Data.maxDate()).isEmpty() ? "0" : "1");
        o.put("bl", Data.pct(Data.num(m, "paidincapital"), Data.num(m, "registcapital")));
        o.put("noNormalClean", (int) Data.num(m, "noNormalClean"));
        return o;
    }

    /** CompanyManagerFundStatistics row as of date: the funds it manages or advises, as its list (report9_3) holds them. */
    static Map<String, Object> stat(Map<String, String> m, String date) {
        String id = m.get("mngid");
        List<Map<String, String>> f = Data.where(Data.FUNDS, x -> (id.equals(x.get("mngid")) || id.equals(x.get("advisorMngid"))) && Data.alive(x, date));
        Map<String, Object> o = Reply.pick(m, "mngid", "mngcname", "registdate", "score");
        o.put("paidinCapital", Data.fmt(Data.num(m, "paidincapital")));
        o.put("registcapital", Data.fmt(Data.num(m, "registcapital")));
        o.put("employeenum", String.valueOf(staff(m, "employee")));
        o.put("sumAll", String.valueOf(f.size()));
        o.put("sumAllSt", String.valueOf(Data.count(f, "sourceManageType", "01")));
        o.put("sumAllGw", String.valueOf(Data.count(f, "sourceManageType", "02")));
        o.put("sumAllZw", String.valueOf(Data.count(f, "sourceManageType", "03")));
        o.put("proportion", Data.pct(Data.num(m, "paidincapital"), Data.num(m, "registcapital")));
        o.put("pubdate", date);
        return o;
    }

    static List<Object> rows(List<Map<String, String>> ms) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> m : ms) out.add(row(m));
        return out;
    }

    static Map<String, Integer> zeroCounts(String[] codes) {
        Map<String, Integer> c = new LinkedHashMap<>();
        for (int i = 1; i < codes.length; i += 2) c.put(codes[i], 0);
        return c;
    }

    /** Group-by-region row (PrivateFundCompanyGroupByTerritory). */
    static Map<String, Object> regionRow(String code, String name, List<Map<String, String>> ms) {
        int staff = 0;
        for (Map<String, String> m : ms) staff += staff(m, "person");
        return Json.obj("region", name, "regioncode", code, "mngcount", String.valueOf(ms.size()), "sumcyrr", String.valueOf(staff),
                "sumregital", Data.fmt(Data.sum(ms, "registcapital") / 10000), "sumPaidinCapital", Data.fmt(Data.sum(ms, "paidincapital") / 10000),
                "sumZj", String.valueOf(Data.count(ms, "primaryInvestType", "1")), "sumGq", String.valueOf(Data.count(ms, "primaryInvestType", "4")),
                "sumQt", String.valueOf(Data.count(ms, "primaryInvestType", "9")), "sumDd", String.valueOf(Data.count(ms, "primaryInvestType", "8")));
    }

    static List<Object> byRegion(List<Map<String, String>> ms, String col) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> reg : Data.REGIONS) {
            List<Map<String, String>> in = Data.where(ms, m -> reg.get("regioncode").equals(m.get(col)));
            out.add(regionRow(reg.get("regioncode"), reg.get("region"), in));
        }
        out.add(regionRow("", "合计", ms));
        return out;
    }
}
