/*
 * Holds one set of organization counts plus two dates; every value is a String that is only stored
 * and returned, never parsed.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class TrusteeOrganizationStatistics {
    /**
     * maxdate and pubdate are independent strings; nothing here orders them or checks that one
     * follows the other.
     */
    private String maxdate;  // 最大日期
    private String pubdate;  // 公布日期
    /**
     * sumall is set directly and is not recomputed from sumgm, sumqt, sumxt, sumyh, sumzgs and
     * sumzq, so it keeps whatever total it is given.
     */
    private String sumall;  // 结构化产品数量总和
    private String sumgm;  // 公募结构化产品类型
    private String sumqt;  // 其它类型
    private String sumxt;
    private String sumyh;  // 银行
    private String sumzgs;
    private String sumzq;  // 证券

    /**
     * Getters return null for any field whose setter has not run, so readers must guard before
     * parsing.
     */
    public String getMaxdate() {
        return maxdate;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getSumall() {
        return sumall;
    }

    public String getSumgm() {
        return sumgm;
    }

    public String getSumqt() {
        return sumqt;
    }

    public String getSumxt() {
        return sumxt;
    }

    public String getSumyh() {
        return sumyh;
    }

    public String getSumzgs() {
        return sumzgs;
    }

    public String getSumzq() {
        return sumzq;
    }

    public void setMaxdate(String maxdate) {
        this.maxdate = maxdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public void setSumall(String sumall) {
        this.sumall = sumall;
    }

    public void setSumgm(String sumgm) {
        this.sumgm = sumgm;
    }

    public void setSumqt(String sumqt) {
        this.sumqt = sumqt;
    }

    public void setSumxt(String sumxt) {
        this.sumxt = sumxt;
    }

    public void setSumyh(String sumyh) {
        this.sumyh = sumyh;
    }

    public void setSumzgs(String sumzgs) {
        this.sumzgs = sumzgs;
    }

    public void setSumzq(String sumzq) {
        this.sumzq = sumzq;
    }

}
