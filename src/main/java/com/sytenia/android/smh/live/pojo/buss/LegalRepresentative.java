/*
 * Serves both as an xUtils database entity for table LEGAL_REPRESENTATIVES and as an Android
 * Parcelable. The two paths carry different field sets: the table maps all six annotated fields,
 * while parceling carries only mngid, mngcname and name.
 */
package com.sytenia.android.smh.live.pojo.buss;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "LEGAL_REPRESENTATIVES")
public class LegalRepresentative implements Parcelable {

    /**
     * xUtils treats this column as the primary key and generates its value on insert. It stays
     * null on an object that has not been saved or that was rebuilt from a Parcel.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private Integer id;
    @Column(name = "mngid")
    private String mngid;
    @Column(name = "mngcname")
    private String mngcname;
    @Column(name = "name")
    private String name;
    @Column(name = "position")
    private String position;

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel. createFromParcel hands
     * the work to the package-private Parcel constructor.
     */
    public static final Creator<LegalRepresentative> CREATOR = new Creator<LegalRepresentative>() {
        public LegalRepresentative createFromParcel(Parcel source) {
            return new LegalRepresentative(source);
        }

        public LegalRepresentative[] newArray(int size) {
            return new LegalRepresentative[size];
        }
    };
    /**
     * Stored in a column literally named "r". It is not written to or read from the Parcel.
     */
    @Column(name = "r")
    private String r;

    public LegalRepresentative() {
    }

    public Integer getId() {
        return id;
    }

    public String getMngcname() {
        return mngcname;
    }

    public String getMngid() {
        return mngid;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getR() {
        return r;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMngcname(String mngcname) {
        this.mngcname = mngcname;
    }

    public void setMngid(String mngid) {
        this.mngid = mngid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setR(String r) {
        this.r = r;
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes mngid, mngcname and name in that order. The Parcel constructor must read them in
     * exactly the same order, or the values end up in the wrong fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mngid);
        dest.writeString(mngcname);
        dest.writeString(name);
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them. id, position and r remain
     * null on the rebuilt object.
     */
    LegalRepresentative(Parcel source) {
        mngid = source.readString();
        mngcname = source.readString();
        name = source.readString();
    }
}
