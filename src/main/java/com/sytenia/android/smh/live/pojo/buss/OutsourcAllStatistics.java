/*
 * Holds one statistics row in which every value is a String, including counts, ratios named bl and
 * bl2, a type and a total. The class has only getters and setters, so any numeric use needs
 * parsing, which fails on null or non-numeric text.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class OutsourcAllStatistics {

    private String fundmanager;
    private String peopleNum;
    private String it;
    private String bank;
    private String servicetype;

    /**
     * This accessor appears before the field it returns is declared. Java permits this because
     * fields are resolved across the whole class body.
     */
    public String getBl() {
        return bl;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }

    private String stock;
    private String outsourcing;
    private String pubDate;
    /**
     * bl and bl2 are independent values, and neither is computed from count or total here.
     */
    private String bl;
    private String bl2;
    private String type;
    /**
     * count and total are stored as they are given, and nothing checks that count is no greater
     * than total.
     */
    private String count;
    private String total;

    public String getBl2() {
        return bl2;
    }

    public void setBl2(String bl2) {
        this.bl2 = bl2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFundmanager() {
        return fundmanager;
    }

    public void setFundmanager(String fundmanager) {
        this.fundmanager = fundmanager;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getIt() {
        return it;
    }

    public void setIt(String it) {
        this.it = it;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getOutsourcing() {
        return outsourcing;
    }

    public void setOutsourcing(String outsourcing) {
        this.outsourcing = outsourcing;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

}
