/*
 * A plain bean that xUtils maps table rows onto, with one annotated field per column.
 */
package com.sytenia.android.smh.live.pojo.buss;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 高管兼职：姓名及其任职的机构数。保存在本地库 EXECUTIVE_PART_TIMES 表中。
 */
@Table(name = "EXECUTIVE_PART_TIMES")
public class ExecutivePartTime {

    /**
     * With autoGen set, the database generates this key on insert, so callers creating a record
     * need not set it.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private Integer id;
    @Column(name = "name")
    private String name;
    /**
     * Kept as text, so any arithmetic on the count needs parsing first.
     */
    @Column(name = "countall")
    private String countall;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountall() {
        return countall;
    }

    public void setCountall(String countall) {
        this.countall = countall;
    }
}
