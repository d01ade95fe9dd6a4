/*
 * Holds one scale band for custodians: a label in fundType and the band's bounds, beginScale and
 * toScale, kept as strings as in the sample above the class.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * "fundType":"总规模100-500亿",
 * "beginScale":"107.35",
 * "toScale":"300"
 */
public class FundScalasOfCustodian {
    private String fundType;
    /**
     * The bounds stay text, for example "107.35" and "300". Nothing here parses them or compares
     * beginScale with toScale.
     */
    private String beginScale;
    private String toScale;

    public String getBeginScale() {
        return beginScale;
    }

    public String getFundType() {
        return fundType;
    }

    public String getToScale() {
        return toScale;
    }

    public void setBeginScale(String beginScale) {
        this.beginScale = beginScale;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public void setToScale(String toScale) {
        this.toScale = toScale;
    }
}
