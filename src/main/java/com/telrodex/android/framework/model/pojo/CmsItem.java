/*
 * Carries a CMS entry's name and id and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the name and then the id. The package-private Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.telrodex.android.framework.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CMS条目的pojo类
 * 
 */
public class CmsItem implements Parcelable{
   private String cmsName;
   private String cmsId;
   
    public String getCmsId(){
        return cmsId;
    }
    public String getCmsName() {
        return cmsName;
    }
    public void setCmsId(String cmsId) {
        this.cmsId = cmsId;
    }
    public void setCmsName(String cmsName) {
        this.cmsName = cmsName;
    }
    
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor; swapping these two writes would
		// quietly swap name and id on the receiving side.
		dest.writeString(this.cmsName);
		dest.writeString(this.cmsId);
	}
	
	public static final Parcelable.Creator<CmsItem> CREATOR = new Parcelable.Creator<CmsItem>()
	{
		public CmsItem createFromParcel(Parcel in){
			return new CmsItem(in);
		}
		
		public CmsItem[] newArray(int size){
			return new CmsItem[size];
		}
	};
	
	CmsItem(Parcel in){
		this.cmsName = in.readString();
		this.cmsId = in.readString();
	}
	
	public CmsItem(String cmsName, String cmsId){
		this.cmsName = cmsName;
		this.cmsId = cmsId;
	}
	
	public CmsItem(){
		
	}
	
}
