/*
 * Holds one row of figures keyed by a registdate string, with every count and sum kept as a
 * String, so any arithmetic on them needs parsing that fails on null or non-numeric text. The
 * six-argument constructor fills only part of the row, and the rest is filled through setters.
 */
package com.sytenia.android.smh.live.pojo.buss;

public class GroupByRegistdate {

    private String registdate;
    private String countby;
    private String sumgq;
    private String sumzj;
    private String sumcy;
    private String sumqt;
    private String countdj;
    private String countzx;

    /**
     * Only a setter fills sumgqcy; the six-argument constructor leaves it null, and countdj and
     * countzx as well.
     */
    private String sumgqcy;

    /**
     * Declaring the six-argument constructor removes Java's implicit default constructor, so this
     * empty one is what keeps new GroupByRegistdate() available.
     */
    public GroupByRegistdate() {
    }

    public String getCountby() {
        return countby;
    }

    public String getCountdj() {
        return countdj;
    }

    public String getCountzx() {
        return countzx;
    }

    public String getRegistdate() {
        return registdate;
    }

    public String getSumcy() {
        return sumcy;
    }

    public String getSumgq() {
        return sumgq;
    }

    public String getSumgqcy() {
        return sumgqcy;
    }

    public String getSumqt() {
        return sumqt;
    }

    public String getSumzj() {
        return sumzj;
    }

    public void setCountby(String countby) {
        this.countby = countby;
    }

    public void setCountdj(String countdj) {
        this.countdj = countdj;
    }

    public void setCountzx(String countzx) {
        this.countzx = countzx;
    }

    public void setRegistdate(String registdate) {
        this.registdate = registdate;
    }

    public void setSumcy(String sumcy) {
        this.sumcy = sumcy;
    }

    public void setSumgq(String sumgq) {
        this.sumgq = sumgq;
    }

    public void setSumgqcy(String sumgqcy) {
        this.sumgqcy = sumgqcy;
    }

    public void setSumqt(String sumqt) {
        this.sumqt = sumqt;
    }

    public void setSumzj(String sumzj) {
        this.sumzj = sumzj;
    }

    /**
     * The parameter order differs from the field order, because sumzj comes before sumgq. For
     * example, new GroupByRegistdate("d", "5", "a", "b", "c", "e") gives sumzj "a", sumgq "b",
     * sumcy "c" and sumqt "e".
     */
    public GroupByRegistdate(String registdate, String countby, String sumzj, String sumgq, String sumcy, String sumqt) {
        this.registdate = registdate;
        this.countby = countby;
        this.sumgq = sumgq;
        this.sumzj = sumzj;
        this.sumcy = sumcy;
        this.sumqt = sumqt;
    }
}
