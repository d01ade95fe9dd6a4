/*
 * Immutable id and title. TagListView matches a tag to its view by object identity, not by these
 * fields.
 */
package com.sytenia.android.smh.live.view.tagview;

/**
 * 功能描述：关键字标签
 */
public class Tag {

    private int id;
    private String title;

    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
