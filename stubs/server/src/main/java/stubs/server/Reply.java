package stubs.server;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** The app's three envelope families: A "ResponseMsg", B "data", C "message". */
public final class Reply {
    public static final int OK = 200;
    public static final int NO_DATA = 100102;
    public static final int NO_MORE_DATA = 100103;

    private Reply() {
    }

    /**
     * A-list: responseResults = {"data":[rows]}. An empty page of a paged request (one with "page")
     * answers 100102 "no data" (page 1) or 100103 "no more data" (later pages), as SimpleResultCallback expects.
     */
    public static void aList(Req r, List<?> rows) throws IOException {
        int code = OK;
        String msg = "查询成功";
        if (rows.isEmpty() && r.p("page") != null) {
            boolean first = r.pInt("page", 1) <= 1;
            code = first ? NO_DATA : NO_MORE_DATA;
            msg = first ? "暂无数据" : "没有更多数据";
        }
        r.json(Json.obj("responseCode", code, "responseMessage", msg, "responseResults", Json.obj("data", rows)));
    }

    /** A-object: responseResults = {object}. */
    public static void aObj(Req r, Object obj) throws IOException {
        r.json(Json.obj("responseCode", OK, "responseMessage", "查询成功", "responseResults", obj));
    }

    /** A with a given code and message and no results. */
    public static void aCode(Req r, int code, String message) throws IOException {
        r.json(Json.obj("responseCode", code, "responseMessage", message));
    }

    /** B: {"data":[rows]} (or an object). */
    public static void b(Req r, Object data) throws IOException {
        r.json(Json.obj("data", data));
    }

    /** Both A-list and B at once, for endpoints read by two parsers. */
    public static void aListAndB(Req r, List<?> rows) throws IOException {
        r.json(Json.obj("responseCode", OK, "responseMessage", "查询成功", "responseResults", Json.obj("data", rows), "data", rows));
    }

    /** C success {"data":message}. */
    public static void ok(Req r, String message) throws IOException {
        r.json(Json.obj("data", message));
    }

    /** C failure {"error":message}. */
    public static void error(Req r, String message) throws IOException {
        r.json(Json.obj("error", message));
    }

    /** A row map copied to an ordered JSON object holding only the named columns (missing ones as ""). */
    public static Map<String, Object> pick(Map<String, String> row, String... cols) {
        Map<String, Object> m = Json.obj();
        for (String c : cols) m.put(c, row.get(c) == null ? "" : row.get(c));
        return m;
    }
}
