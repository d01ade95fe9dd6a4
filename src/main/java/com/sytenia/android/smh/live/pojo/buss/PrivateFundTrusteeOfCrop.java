/*
 * Same fields and Parcel layout as PrivateFundTrustee, but mapped to the TRUSTEES table instead of
 * trustees_branch.
 */
package com.sytenia.android.smh.live.pojo.buss;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Table;

/**
 * 托管人
 */
@Table(name = "TRUSTEES")
public class PrivateFundTrusteeOfCrop extends PrivateFundTrustee {

	public PrivateFundTrusteeOfCrop() {
	}

	PrivateFundTrusteeOfCrop(Parcel in) {
		super(in);
	}

	/**
	 * This class needs its own CREATOR so that unparceling yields this subclass rather than the
	 * parent type.
	 */
	public static final Parcelable.Creator<PrivateFundTrusteeOfCrop> CREATOR = new Parcelable.Creator<PrivateFundTrusteeOfCrop>() {
		@Override
		public PrivateFundTrusteeOfCrop createFromParcel(Parcel in) {
			return new PrivateFundTrusteeOfCrop(in);
		}

		@Override
		public PrivateFundTrusteeOfCrop[] newArray(int size) {
			return new PrivateFundTrusteeOfCrop[size];
		}
	};
}
