/*
 * An attachment of an information item, with an id and a description, that can be passed between
 * Android components as a Parcelable. writeToParcel writes the two strings, and the CREATOR
 * rebuilds an object through the Parcel constructor.
 */
package com.telrodex.android.framework.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯的附件（图片、文档）：id 用于 ShowDocumentFile.jsp?id=，desc 为说明文字。
 */
public class DocAttachment implements Parcelable {

    private String id;

    private String desc;

    public DocAttachment() {
    }

    /**
     * The reads must keep the same order as the writes in writeToParcel, id then desc, or the two
     * values swap.
     */
    protected DocAttachment(Parcel in) {
        this.id = in.readString();
        this.desc = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.desc);
    }

    public static final Creator<DocAttachment> CREATOR = new Creator<DocAttachment>() {
        public DocAttachment createFromParcel(Parcel source) {
            return new DocAttachment(source);
        }

        public DocAttachment[] newArray(int size) {
            return new DocAttachment[size];
        }
    };
}
