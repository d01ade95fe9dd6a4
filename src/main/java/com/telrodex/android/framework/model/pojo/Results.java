/*
 * Holds one list row: a label text, a name, a total and a yearly rate whose setter also rewrites
 * the text.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * 列表实体
 * 
 */
public class Results {

    private String text; 
    
    private Float yearnavchgrate;
    
    private String name;
    
    private int total;
    
    public Results() {
        
    }
    
    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public int getTotal() {
        return total;
    }

    public Float getYearnavchgrate() {
        return yearnavchgrate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    // 同时把文本更新为该值
    public void setYearnavchgrate(Float yearnavchgrate) {
        this.yearnavchgrate = yearnavchgrate;
        // String concatenation gives, for example, "3.5" for 3.5f and "null" for null. The
        // constructor assigns both fields directly, so there the text and the rate can differ.
        this.setText(yearnavchgrate+"");
    }

    public Results(String text, Float yearnavchgrate, int total) {
        super();
        this.text = text;
        this.yearnavchgrate = yearnavchgrate;
        this.total = total;
    } 
    
}
