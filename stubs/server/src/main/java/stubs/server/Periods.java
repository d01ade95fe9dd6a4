package stubs.server;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Per-month / per-year / per-period counts of registrations and cancellations (managers, funds, persons). */
final class Periods {
    private Periods() {
    }

    static int yearParam(Req r) {
        return r.pInt("year", Integer.parseInt(Data.maxDate().substring(0, 4)));
    }

    static int firstYear() {
        return 2014;
    }

    static int lastYear() {
        return Integer.parseInt(Data.maxDate().substring(0, 4));
    }

    static String dayBefore(String date) {
        return LocalDate.parse(date).minusDays(1).toString();
    }

    static int aliveAt(List<Map<String, String>> t, String date) {
        int n = 0;
        for (Map<String, String> r : t) if (Data.alive(r, date)) n++;
        return n;
    }

    /** Rows whose col date lies in [from, to]. */
    static int between(List<Map<String, String>> t, String col, String from, String to, Predicate<Map<String, String>> p) {
        int n = 0;
        for (Map<String, String> r : t) {
            String d = r.get(col);
            if (d != null && !d.isEmpty() && d.compareTo(from) >= 0 && d.compareTo(to) <= 0 && p.test(r)) n++;
        }
        return n;
    }

    static boolean isCancel(Map<String, String> r) {
        return "注销".equals(r.get("cancelkind")) || r.get("cancelkind") == null;
    }

    /** FundRegistdateList row for [begin, end]: qichu (start), chengli (registered), cancel, zhongzhi (revoked), qimo (end). */
    static Map<String, Object> registRow(List<Map<String, String>> t, String begin, String end) {
        Map<String, Object> m = Json.obj("begin", begin, "end", end);
        m.put("qichu", String.valueOf(aliveAt(t, dayBefore(begin))));
        m.put("chengli", String.valueOf(between(t, "registdate", begin, end, r -> true)));
        m.put("cancel", String.valueOf(between(t, "canceldate", begin, end, Periods::isCancel)));
        m.put("zhongzhi", String.valueOf(between(t, "canceldate", begin, end, r -> !isCancel(r))));
        m.put("qimo", String.valueOf(aliveAt(t, end)));
        m.put("year", begin.substring(0, 4));
        m.put("month", begin.substring(0, 7));
        m.put("pubdate", Data.maxDate());
        return m;
    }

    static List<Map<String, Object>> monthlyRegist(List<Map<String, String>> t, int year) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int mo = 1; mo <= 12; mo++) {
            YearMonth ym = YearMonth.of(year, mo);
            if (ym.atDay(1).toString().compareTo(Data.maxDate()) > 0) break;
            out.add(registRow(t, ym.atDay(1).toString(), ym.atEndOfMonth().toString()));
        }
        return out;
    }

    static List<Map<String, Object>> yearlyRegist(List<Map<String, String>> t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int y = lastYear(); y >= firstYear(); y--) out.add(registRow(t, y + "-01-01", y + "-12-31"));
        return out;
    }

    static Map<String, Object> bar(String param, double value, double total) {
        return Json.obj("param", param, "value", Data.fmt(value), "text", Data.fmt(value), "bl", Data.pct(value, total), "pubDate", Data.maxDate());
    }

    /** BarChartData per month of year: rows of t whose col date falls in the month (and match p). */
    static List<Map<String, Object>> monthlyBars(List<Map<String, String>> t, int year, String col, Predicate<Map<String, String>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        int[] v = new int[12];
        int total = 0;
        for (int mo = 1; mo <= 12; mo++) {
            YearMonth ym = YearMonth.of(year, mo);
            v[mo - 1] = between(t, col, ym.atDay(1).toString(), ym.atEndOfMonth().toString(), p);
            total += v[mo - 1];
        }
        for (int mo = 1; mo <= 12; mo++) out.add(bar(mo + "月", v[mo - 1], total));
        return out;
    }

    /** BarChartData per month of year: rows alive at each month end. */
    static List<Map<String, Object>> monthEndBars(List<Map<String, String>> t, int year) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int mo = 1; mo <= 12; mo++) {
            String end = YearMonth.of(year, mo).atEndOfMonth().toString();
            if (end.substring(0, 7).compareTo(Data.maxDate().substring(0, 7)) > 0) break;
            out.add(bar(mo + "月", aliveAt(t, end), 0));
        }
        return out;
    }

    /** PrivateFundChar: per year data5 registered, data2 cancelled, data1 on record at year end, data3 curve (= data1). */
    static Map<String, Object> yearChart(List<Map<String, String>> t) {
        List<Object> d1 = new ArrayList<>(), d2 = new ArrayList<>(), d5 = new ArrayList<>();
        for (int y = firstYear(); y <= lastYear(); y++) {
            String b = y + "-01-01", e = y + "-12-31";
            d5.add(bar(String.valueOf(y), between(t, "registdate", b, e, r -> true), 0));
            d2.add(bar(String.valueOf(y), between(t, "canceldate", b, e, r -> true), 0));
            d1.add(bar(String.valueOf(y), aliveAt(t, e), 0));
        }
        return Json.obj("data1", d1, "data2", d2, "data3", d1, "data4", new ArrayList<>(), "data5", d5);
    }

    /** Horizontal ranked bars: row 0 = largest, last = total. */
    static List<Map<String, Object>> rankedBars(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> es = new ArrayList<>(counts.entrySet());
        es.sort((a, b) -> b.getValue() - a.getValue());
        int total = 0;
        for (Map.Entry<String, Integer> e : es) total += e.getValue();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : es) out.add(bar(e.getKey(), e.getValue(), total));
        out.add(bar("合计", total, total));
        return out;
    }
}
