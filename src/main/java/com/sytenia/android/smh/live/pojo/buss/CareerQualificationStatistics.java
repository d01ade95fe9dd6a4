/*
 * A statistics row of six strings (type, count, qualifi, qualifibl, noqualifi and noqualifibl)
 * that implements Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel carries no field names.
 */
package com.sytenia.android.smh.live.pojo.buss;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机构从业人员资格考试通过情况统计
 *
 */
public class CareerQualificationStatistics implements Parcelable{
	
	private String type;
	private String count;
	private String qualifi;
	private String qualifibl;
	private String noqualifi;
	private String noqualifibl;
	
	public CareerQualificationStatistics() {
		super();
	}
	
	public String getCount() {
		return count;
	}
	public String getNoqualifi() {
		return noqualifi;
	}
	public String getNoqualifibl() {
		return noqualifibl;
	}
	public String getQualifi() {
		return qualifi;
	}
	

	public String getQualifibl() {
		return qualifibl;
	}
	public String getType() {
		return type;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setNoqualifi(String noqualifi) {
		this.noqualifi = noqualifi;
	}
	public void setNoqualifibl(String noqualifibl) {
		this.noqualifibl = noqualifibl;
	}
	public void setQualifi(String qualifi) {
		this.qualifi = qualifi;
	}
	public void setQualifibl(String qualifibl) {
		this.qualifibl = qualifibl;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order here is type, count, qualifi, qualifibl, noqualifi, noqualifibl; a new field
		// must go at the same place in both this method and the Parcel constructor.
		out.writeString(type);
		out.writeString(count);
		out.writeString(qualifi);
		out.writeString(qualifibl);
		out.writeString(noqualifi);
		out.writeString(noqualifibl);
	}
	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances.
	 */
	public static final Parcelable.Creator<CareerQualificationStatistics> CREATOR = new Parcelable.Creator<CareerQualificationStatistics>() {
		@Override
		public CareerQualificationStatistics createFromParcel(Parcel in) {
			return new CareerQualificationStatistics(in);
		}

		@Override
		public CareerQualificationStatistics[] newArray(int size) {
			return new CareerQualificationStatistics[size];
		}
	};

	/**
	 * Package-private and reached through CREATOR; strings written as null are read back as null.
	 */
	CareerQualificationStatistics(Parcel in) {
		type = in.readString();
		count = in.readString();
		qualifi = in.readString();
		qualifibl = in.readString();
		noqualifi = in.readString();
		noqualifibl = in.readString();
	}
}
