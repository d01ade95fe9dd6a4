package stubs.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/** The server's data tables (CSV files beside this class) and the small helpers every report uses. */
public final class Data {
    public static final List<Map<String, String>> MANAGERS = Table.load("managers.csv");
    public static final List<Map<String, String>> FUNDS = Table.load("funds.csv");
    public static final List<Map<String, String>> TRUSTEES = Table.load("trustees.csv");
    public static final List<Map<String, String>> PERSONS = Table.load("persons.csv");
    public static final List<Map<String, String>> OUTSOURCERS = Table.load("outsourcers.csv");
    public static final List<Map<String, String>> DOCUMENTS = Table.load("documents.csv");
    public static final List<Map<String, String>> ADVERTS = Table.load("adverts.csv");
    public static final List<Map<String, String>> EVALUATIONS = Table.load("evaluations.csv");
    public static final List<Map<String, String>> REGIONS = Table.load("regions.csv");
    public static final List<Map<String, String>> CREW = Table.load("crew.csv");
    public static final List<Map<String, String>> PRODUCTS = Table.load("dataproducts.csv");
    public static final List<Map<String, String>> REPORTS = Table.load("reports.csv");
    /** Users change at run time (register, profile, password); {@link #resetUsers()} reloads them. */
    public static final List<Map<String, String>> USERS = new CopyOnWriteArrayList<>();

    static {
        resetUsers();
        shiftYears(LocalDate.now().getYear() - Integer.parseInt(maxDate().substring(0, 4)), MANAGERS, FUNDS, PERSONS);
        shiftDocuments();
    }

    /** Moves the documents' dates (and those their briefs give) on by whole days, so that the newest is today's and the board's newest bulletin is recent, as on a live server. */
    private static void shiftDocuments() {
        String newest = "";
        for (Map<String, String> d : DOCUMENTS) if (d.get("uploadDateStr").compareTo(newest) > 0) newest = d.get("uploadDateStr");
        long days = ChronoUnit.DAYS.between(LocalDate.parse(newest.substring(0, 10)), LocalDate.now());
        Pattern date = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
        for (Map<String, String> d : DOCUMENTS) {
            for (String col : new String[] {"uploadDateStr", "baseBrief"}) d.put(col, date.matcher(d.get(col)).replaceAll(m -> LocalDate.parse(m.group()).plusDays(days).toString()));
        }
    }

    /** Moves every date of the statistics tables on by whole years, so the latest data year is the current year (as on a live server). */
    @SafeVarargs
    private static void shiftYears(int years, List<Map<String, String>>... tables) {
        if (years == 0) return;
        for (List<Map<String, String>> t : tables) {
            for (Map<String, String> r : t) r.replaceAll((k, v) -> v.matches("\\d{4}-\\d{2}-\\d{2}") ? LocalDate.parse(v).plusYears(years).toString() : v);
        }
    }

    private Data() {
    }

    static void resetUsers() {
        USERS.clear();
        for (Map<String, String> u : Table.load("users.csv")) USERS.add(new java.util.concurrent.ConcurrentHashMap<>(u));
    }

    public static Map<String, String> find(List<Map<String, String>> t, String col, String value) {
        if (value == null) return null;
        for (Map<String, String> r : t) if (value.equals(r.get(col))) return r;
        return null;
    }

    public static List<Map<String, String>> where(List<Map<String, String>> t, Predicate<Map<String, String>> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : t) if (p.test(r)) out.add(r);
        return out;
    }

    /** Latest registration date in the data (the "latest data date" the app shows). */
    public static String maxDate() {
        String m = "";
        for (Map<String, String> r : MANAGERS) if (r.get("registdate").compareTo(m) > 0) m = r.get("registdate");
        for (Map<String, String> r : FUNDS) if (r.get("registdate").compareTo(m) > 0) m = r.get("registdate");
        return m;
    }

    /** Registered on or before date and not cancelled by then. */
    public static boolean alive(Map<String, String> r, String date) {
        String reg = r.get("registdate");
        String cancel = r.get("canceldate");
        return reg != null && !reg.isEmpty() && reg.compareTo(date) <= 0 && (cancel == null || cancel.isEmpty() || cancel.compareTo(date) > 0);
    }

    public static List<Map<String, String>> managersAt(String date) {
        return where(MANAGERS, r -> alive(r, date));
    }

    public static List<Map<String, String>> fundsAt(String date) {
        return where(FUNDS, r -> alive(r, date));
    }

    public static List<Map<String, String>> personsAt(String date) {
        return where(PERSONS, r -> alive(r, date));
    }

    public static <T> List<T> page(List<T> all, int page, int count) {
        long from = (long) Math.max(page - 1, 0) * Math.max(count, 0);
        if (from >= all.size()) return new ArrayList<>();
        long to = Math.min(all.size(), from + count);
        return new ArrayList<>(all.subList((int) from, (int) to));
    }

    /** Reporting dates of a time series: pubdate, then each earlier month end down to the first data month. */
    public static List<String> seriesDates(String pubdate) {
        List<String> out = new ArrayList<>();
        out.add(pubdate);
        YearMonth ym = YearMonth.parse(pubdate.substring(0, 7)).minusMonths(1);
        YearMonth first = YearMonth.of(2014, 1);
        while (!ym.isBefore(first)) {
            out.add(ym.atEndOfMonth().toString());
            ym = ym.minusMonths(1);
        }
        return out;
    }

    /** A time series of one row per reporting date (newest first), paged. */
    public static List<Map<String, Object>> series(Req r, Function<String, Map<String, Object>> row) {
        List<String> dates = page(seriesDates(r.date("pubdate")), r.pInt("page", 1), r.pInt("count", 30));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String d : dates) out.add(row.apply(d));
        return out;
    }

    public static int count(List<Map<String, String>> t, String col, String value) {
        int n = 0;
        for (Map<String, String> r : t) if (value.equals(r.get(col))) n++;
        return n;
    }

    public static double num(Map<String, String> r, String col) {
        try {
            return Double.parseDouble(r.get(col));
        } catch (Exception e) {
            return 0;
        }
    }

    public static double sum(List<Map<String, String>> t, String col) {
        double s = 0;
        for (Map<String, String> r : t) s += num(r, col);
        return s;
    }

    /** Plain numeral, at most 2 decimals, no trailing zeros. */
    public static String fmt(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String pct(double part, double total) {
        return total == 0 ? "0" : fmt(part * 100.0 / total);
    }

    /** Count rows {type,count,bl} for the labels in order, plus a last "合计" total row. */
    public static List<Map<String, Object>> countRows(Map<String, Integer> byLabel) {
        int total = 0;
        for (int v : byLabel.values()) total += v;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : byLabel.entrySet()) {
            out.add(Json.obj("type", e.getKey(), "count", String.valueOf(e.getValue()), "bl", pct(e.getValue(), total), "displayName", e.getKey()));
        }
        out.add(Json.obj("type", "合计", "count", String.valueOf(total), "bl", "100", "displayName", "合计"));
        return out;
    }

    /** Count rows grouping t by col; codes maps each code to its label (order kept; unknown codes go under the last label). */
    public static List<Map<String, Object>> countBy(List<Map<String, String>> t, String col, String... codesAndLabels) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (int i = 1; i < codesAndLabels.length; i += 2) m.put(codesAndLabels[i], 0);
        for (Map<String, String> r : t) {
            String label = null;
            for (int i = 0; i + 1 < codesAndLabels.length; i += 2) if (codesAndLabels[i].equals(r.get(col))) label = codesAndLabels[i + 1];
            if (label == null) label = codesAndLabels[codesAndLabels.length - 1];
            m.merge(label, 1, Integer::sum);
        }
        return countRows(m);
    }

    public static String today() {
        return LocalDate.now().toString();
    }
}
