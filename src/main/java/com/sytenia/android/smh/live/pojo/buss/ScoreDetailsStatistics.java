/*
 * Bundles monthly score statistics and score distributions, kept separately for companies and for
 * funds. The ScoreStatistics lists hold count, average, maximum and minimum, and the
 * ScoreDistribution lists hold bucket labels with their counts.
 */
package com.sytenia.android.smh.live.pojo.buss;

import java.util.List;

/**
 * 月度统计明细评分统计
 */
public class ScoreDetailsStatistics {
    /**
     * The company and fund lists are independent: their lengths need not match, and any of them is
     * null if it was never set.
     */
    private List<ScoreStatistics> companyScoreStatistics;
    private List<ScoreStatistics> fundScoreStatistics;
    private List<ScoreDistribution> companyScoreDistribution;
    private List<ScoreDistribution> fundScoreDistribution;

    public List<ScoreDistribution> getCompanyScoreDistribution() {
        return companyScoreDistribution;
    }

    public List<ScoreStatistics> getCompanyScoreStatistics() {
        return companyScoreStatistics;
    }

    public List<ScoreDistribution> getFundScoreDistribution() {
        return fundScoreDistribution;
    }

    public List<ScoreStatistics> getFundScoreStatistics() {
        return fundScoreStatistics;
    }

    /**
     * Setters store the given list reference, so later edits to that list are visible through the
     * getters.
     */
    public void setCompanyScoreDistribution(List<ScoreDistribution> companyScoreDistribution) {
        this.companyScoreDistribution = companyScoreDistribution;
    }

    public void setCompanyScoreStatistics(List<ScoreStatistics> companyScoreStatistics) {
        this.companyScoreStatistics = companyScoreStatistics;
    }

    public void setFundScoreDistribution(List<ScoreDistribution> fundScoreDistribution) {
        this.fundScoreDistribution = fundScoreDistribution;
    }

    public void setFundScoreStatistics(List<ScoreStatistics> fundScoreStatistics) {
        this.fundScoreStatistics = fundScoreStatistics;
    }
}
