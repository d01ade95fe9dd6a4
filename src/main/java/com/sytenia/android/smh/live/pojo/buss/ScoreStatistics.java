/*
 * Holds summary figures for a set of scores, namely count, average, maximum and minimum, as
 * strings.
 */
package com.sytenia.android.smh.live.pojo.buss;

/**
 * 月度统计评分统计信息
 */
public class ScoreStatistics {
    private String countAll; //总数
    /**
     * The values are neither recomputed nor checked here, so avgScore is not guaranteed to lie
     * between minScore and maxScore.
     */
    private String avgScore; //平均分
    private String maxScore; //最高分
    private String minScore; //最低分

    public String getAvgScore() {
        return avgScore;
    }

    public String getCountAll() {
        return countAll;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public String getMinScore() {
        return minScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public void setCountAll(String countAll) {
        this.countAll = countAll;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }
}
