/*
 * Describes one custodian row, mapped by xUtils annotations to the trustees_branch table and also
 * passable between Android components as a Parcelable. The database mapping covers all seven
 * columns, while the Parcel side writes and reads only four strings.
 */
package com.sytenia.android.smh.live.pojo.buss;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 *托管人
 */
@Table(name = "trustees_branch")
public class PrivateFundTrustee implements Parcelable {
    /**
     * autoGen lets the database assign this id on insert instead of taking it from the caller.
     */
    @Column(isId = true,autoGen = true,name = "id")
    public int id;
    @Column(name = "trusteecname")
    public String trusteecname;
    @Column(name = "trusteeclassify")
    public String trusteeclassify;
    @Column(name = "authdate")
    public String authdate;
    @Column(name = "spell")
    public String spell;
    @Column(name = "trusteeid")
    public String trusteeid;
    /**
     * An int column that stays 0 when it has not been set.
     */
    @Column(name = "sumAll")
    public int sumAll;

    public PrivateFundTrustee() {
    }

    public String getAuthdate() {
        return authdate;
    }

    public int getId() {
        return id;
    }

    public String getSpell() {
        return spell;
    }

    public int getSumAll() {
        return sumAll;
    }

    public String getTrusteeclassify() {
        return trusteeclassify;
    }

    public String getTrusteecname() {
        return trusteecname;
    }

    public String getTrusteeid() {
        return trusteeid;
    }

    public void setAuthdate(String authdate) {
        this.authdate = authdate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setSumAll(int sumAll) {
        this.sumAll = sumAll;
    }

    public void setTrusteeclassify(String trusteeclassify) {
        this.trusteeclassify = trusteeclassify;
    }

    public void setTrusteecname(String trusteecname) {
        this.trusteecname = trusteecname;
    }

    public void setTrusteeid(String trusteeid) {
        this.trusteeid = trusteeid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (trusteecname, trusteeclassify, authdate, trusteeid) must match the read
        // order in the Parcel constructor exactly. id, spell and sumAll are not written, so a copy
        // rebuilt from a Parcel holds 0, null and 0 for them.
        dest.writeString(trusteecname);
        dest.writeString(trusteeclassify);
        dest.writeString(authdate);
        dest.writeString(trusteeid);
    }
    /**
     * Package-private so that PrivateFundTrusteeOfCrop can reuse the same read sequence.
     */
    PrivateFundTrustee(Parcel in) {
        trusteecname = in.readString();
        trusteeclassify = in.readString();
        authdate = in.readString();
        trusteeid = in.readString();
    }
    /**
     * Android reads this static CREATOR field to rebuild objects from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<PrivateFundTrustee> CREATOR = new Creator<PrivateFundTrustee>() {
        @Override
        public PrivateFundTrustee createFromParcel(Parcel in) {
            return new PrivateFundTrustee(in);
        }

        @Override
        public PrivateFundTrustee[] newArray(int size) {
            return new PrivateFundTrustee[size];
        }
    };
}
