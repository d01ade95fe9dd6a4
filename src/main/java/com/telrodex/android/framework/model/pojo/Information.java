/*
 * Represents one news article. xUtils maps the annotated fields to the MSG table keyed by docId,
 * while Parcelable lets the article travel between Android components. Identity rests on docId
 * alone, so equals and hashCode treat two items with the same docId as the same article in sets
 * and maps. Only some fields are columns and only some are parcelled, so which data survives
 * depends on the route the object takes.
 */
package com.telrodex.android.framework.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 资讯列表item
 * 
 */
@Table(name="MSG")
public class Information implements Parcelable{

    /**
     * 系统唯一标识
     */
    @Column(name="docId",isId=true, autoGen=false)
    private String docId;
    
    /**
     * 标题
     */
    @Column(name="title")
    private String title;
    
    /**
     * 简介
     */
    private String baseBrief;
    
    /**
     * 上传日期字符串
     */
    @Column(name="uploadDateStr")
    private String uploadDateStr;
    
    /**
     * 正文
     */
    private String content;
    
    /**
     * 作者
     */
    @Column(name="author")
    private String author;
    
    /**
     * 文章配图
     */
    private String picture;
    
    /**
     * 是否已读标识
     */
    @Column(name="hasRead")
    private int hasRead;
    
    /**
     * Not annotated as a column and not documented; it is carried through the parcel like the text
     * fields.
     */
    private String param;
    
    /**
     * Compares only docId, with two null ids counted as equal. Title, content and read state are
     * ignored, and any subclass such as FavoritesInfo passes the instanceof test.
     */
    public boolean equals(Object o) {
        if(!(o instanceof Information))
            return false;
        else{
        	 Information other  = (Information) o;
            return this.docId == null ? other.docId == null : this.docId.equals(other.docId);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same docId rule as equals, so equal items always share a hash code; a null id
        // gives 0.
        return docId == null ? 0 : docId.hashCode();
    }

    /**
     * Starts as an empty list so a new item never returns null here, though the setter and the
     * Parcel constructor can replace it.
     */
    private ArrayList<DocAttachment> docAttachments = new ArrayList<DocAttachment>();
    
    public Information() {
      
    }

    public Information(String docId){
        this.docId = docId;
    }
    
    public Information(String docId,String title){
        this.docId = docId;
        this.title = title;
    }
    
    
    public String getAuthor() {
		return author;
	}

	public String getBaseBrief() {
		return baseBrief;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<DocAttachment> getDocAttachments() {
        return docAttachments;
    }

    public String getDocId() {
        return docId;
    }

    public int getHasRead() {
        return hasRead;
    }

    public String getParam() {
        return param;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getUploadDateStr() {
        return uploadDateStr;
    }

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBaseBrief(String baseBrief) {
		this.baseBrief = baseBrief;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDocAttachments(ArrayList<DocAttachment> docAttachments) {
        this.docAttachments = docAttachments;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadDateStr(String uploadDateStr) {
        this.uploadDateStr = uploadDateStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor field by field. hasRead is not
        // written, so an unparcelled item reads it as 0.
        dest.writeString(this.docId);
        dest.writeString(this.title);
        dest.writeString(this.baseBrief);
        dest.writeString(this.uploadDateStr);
        dest.writeString(this.content);
        dest.writeString(this.author);
        dest.writeString(this.picture);
        dest.writeString(this.param);
        dest.writeList(this.docAttachments);
    }
    
    public static final Parcelable.Creator<Information> CREATOR = new Parcelable.Creator<Information>(){
      public Information createFromParcel(Parcel in){
               return new Information(in);
      }
      
      public Information[] newArray(int size){
          return new Information[size];
      }
    } ;

    
    Information(Parcel in){
   	    // Reads the strings in exactly the order writeToParcel wrote them, then reads the
   	    // attachment list with DocAttachment's class loader so its elements can be rebuilt.
   	    this.docId = in.readString();
        this.title = in.readString();
        this.baseBrief = in.readString();
        this.uploadDateStr = in.readString();
        this.content = in.readString();
        this.author = in.readString();
        this.picture = in.readString();
        this.param = in.readString();
        this.docAttachments = in.readArrayList(DocAttachment.class.getClassLoader());
      
    }
    
}
