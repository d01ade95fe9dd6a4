package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * News/CMS documents, as app.base.InformationQuery asks:
 * getDocList (catName, pageNum, pageSize; catName more2/more3/more4 = crew, data products, research
 * reports) and getDocById (docId); and the article page TelroDexNewsActivity opens under the host
 * (getInformationById?docId=, the id as the app's Base64 DES under the fixed key).
 */
final class CmsApi {
    private static final String P = "/yhwz/fund/androidCMSJjh.do?";

    private CmsApi() {
    }

    static void register() {
        StubServer.route(P + "getDocList", CmsApi::docList);
        StubServer.route(P + "getDocById", CmsApi::docDetail);
        StubServer.route("/api/mobile/v1/information/getInformationById", CmsApi::article);
    }

    /** Category id: "catName" as the app sends it (Base64 DES under the fixed key), or plain; "category" also accepted. */
    static String category(Req r) {
        String c = r.p("catName", r.p("category"));
        if (c == null) return null;
        String plain = Crypto.desDecryptBase64(c, Secrets.FIXED_DES_KEY);
        return plain != null ? plain : c;
    }

    /** getDocList: documents of a category (or all), newest first, paged by pageNum/pageSize (1-based). */
    static void docList(Req r) throws IOException {
        String cat = category(r);
        if (cat != null && cat.matches("more[234]")) {
            moreList(r, cat);
            return;
        }
        List<Map<String, String>> docs = Data.where(Data.DOCUMENTS, d -> cat == null || cat.equals(d.get("catName")));
        docs.sort(Comparator.comparing((Map<String, String> d) -> d.get("uploadDateStr")).reversed());
        int page = r.pInt("pageNum", r.pInt("page", 1));
        int size = r.pInt("pageSize", r.pInt("count", 10));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> d : Data.page(docs, page, size)) rows.add(info(r, d));
        Reply.b(r, rows);
    }

    /** getDocById: one document {"data":{Information}}, or "data":"" when unknown. */
    static void docDetail(Req r) throws IOException {
        Map<String, String> d = Data.find(Data.DOCUMENTS, "docId", r.p("docId", r.p("id")));
        Reply.b(r, d == null ? "" : info(r, d));
    }

    /** The article page: the document's title and body as HTML, 404 when unknown. The id comes unescaped, so a '+' of its Base64 arrives as a space. */
    static void article(Req r) throws IOException {
        String id = Crypto.desDecryptBase64(r.p("docId", "").replace(' ', '+'), Secrets.FIXED_DES_KEY);
        Map<String, String> d = Data.find(Data.DOCUMENTS, "docId", id);
        String body = d == null ? "<p>没有这篇文章</p>" : "<h3>" + d.get("title") + "</h3>" + d.get("content");
        r.send(d == null ? 404 : 200, "text/html;charset=UTF-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** more2 (crew), more3 (data products), more4 (research reports). */
    static void moreList(Req r, String code) throws IOException {
        List<Object> rows = new ArrayList<>();
        if ("more2".equals(code)) {
            for (Map<String, String> c : Data.CREW) {
                Map<String, Object> m = Reply.pick(c, "groupName", "groupNum", "nameCn", "personal", "picName");
                m.put("groupType", Integer.parseInt(c.get("groupType")));
                rows.add(m);
            }
        } else if ("more3".equals(code)) {
            for (Map<String, String> p : Data.PRODUCTS) rows.add(Reply.pick(p, "newId", "productId", "productName"));
        } else if ("more4".equals(code)) {
            for (Map<String, String> p : Data.REPORTS) rows.add(Reply.pick(p, "name", "author", "updateFrequency", "totalForYear"));
        }
        Reply.b(r, rows);
    }

    static Map<String, Object> info(Req r, Map<String, String> d) {
        Map<String, Object> m = Reply.pick(d, "docId", "title", "baseBrief", "uploadDateStr", "content", "author");
        List<Object> atts = new ArrayList<>();
        String picture = "";
        for (String a : d.get("attachments").split(";")) {
            int i = a.indexOf(':');
            if (i < 0) continue;
            String id = a.substring(0, i);
            String desc = a.substring(i + 1);
            atts.add(Json.obj("id", id, "desc", desc));
            if (picture.isEmpty() && desc.matches("(?i).*\\.(jpg|jpeg|png|gif)$")) {
                picture = "http://" + r.ex.getRequestHeaders().getFirst("Host") + StubServer.BASE + "/ShowDocumentFile.jsp?id=" + id;
            }
        }
        m.put("picture", picture);
        m.put("param", d.get("catName"));
        m.put("docAttachments", atts);
        return m;
    }
}
