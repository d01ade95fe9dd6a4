package stubs.server;

import java.util.Map;

/** Fund code tables and row shapes shared by the fund reports. */
final class Funds {
    static final String[] SOURCE_TYPE = {"1", "证券投资基金", "2", "股权投资基金", "3", "创业投资基金", "4", "其他私募投资基金", "5", "基金公司专户", "90", "基金子公司专户",
        "7", "证券公司资管计划", "8", "期货公司资管计划", "9", "保险公司资管计划", "6", "信托计划", "92", "银行理财产品", "91", "QFII", "99", "其他"};
    static final String[] NARROW = {"1", "私募证券投资基金", "2", "私募股权投资基金", "3", "创业投资基金", "4", "其他私募投资基金"};
    static final String[] MANAGE_TYPE = {"01", "受托管理", "02", "顾问管理", "03", "自我管理", "99", "其他"};
    static final String[] TRUSTEE = {"1", "托管", "2", "不托管", "3", "待定"};
    static final String[] OPERATION = {"01", "正在运作", "02", "正常清算", "03", "提前清算", "04", "延期清算", "06", "投顾协议已终止", "05", "待定"};
    static final String[] ORG_FORM = {"1", "契约型", "2", "合伙型", "3", "公司型", "9", "其他"};
    static final String[] FILING = {"1", "暂行办法实施后成立的基金", "2", "暂行办法实施前成立的基金"};

    private Funds() {
    }

    static Map<String, String> manager(Map<String, String> f) {
        return Data.find(Data.MANAGERS, "mngid", f.get("mngid"));
    }

    static Map<String, String> trustee(Map<String, String> f) {
        return Data.find(Data.TRUSTEES, "trusteeid", f.get("trusteeid"));
    }

    /** PrivateFund row. */
    static Map<String, Object> row(Map<String, String> f, int no) {
        Map<String, Object> o = Reply.pick(f, "fundsname", "fundcode", "registdate", "yhcode", "fundname", "spell", "filingpage", "isTrustee", "operationState",
                "organizeform", "sourceFundType", "sourceManageType");
        Map<String, String> t = trustee(f);
        o.put("no", String.valueOf(no));
        o.put("isabNormal", "0");
        o.put("istrustee_amac", f.get("isTrustee"));
        o.put("mngOrganizeform", manager(f).get("organizeForm"));
        o.put("trusteecname", t == null ? "" : t.get("trusteecname"));
        o.put("trusteesname", t == null ? "" : t.get("trusteesname"));
        return o;
    }

    /** ManageFund row (PrivateFund + r, mngcname). */
    static Map<String, Object> manageFund(Map<String, String> f, int no) {
        Map<String, Object> o = row(f, no);
        o.put("r", String.valueOf(no));
        o.put("mngcname", manager(f).get("mngcname"));
        o.put("sourceManageType", Managers.label(MANAGE_TYPE, f.get("sourceManageType")));
        return o;
    }
}
