/*
 * Plain holder for one research report row: its name, author, yearly total and update frequency,
 * all kept as strings with no parsing or validation.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * 研究报告item对应的实体
 * 
 */
public class ResearchReport {

    /**
     * Stored as text, so the caller must convert the yearly total before doing any arithmetic on
     * it.
     */
    private String totalForYear; // 年总额

    private String updateFrequency; // 更新频率

    private String name; // 研究报告名字

    private String author;

    public String getAuthor() {
        return author;
    }

    public String getName() {
        return name;
    }

    public String getTotalForYear() {
        return totalForYear;
    }

    public String getUpdateFrequency() {
        return updateFrequency;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalForYear(String totalForYear) {
        this.totalForYear = totalForYear;
    }

    public void setUpdateFrequency(String updateFrequency) {
        this.updateFrequency = updateFrequency;
    }
}
