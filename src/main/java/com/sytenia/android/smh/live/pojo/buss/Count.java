/*
 * A parcelable record holding two string counters, count and bl, tagged with a type and an
 * optional displayName. The setters for count and bl turn empty input into "0". writeToParcel and
 * the Parcel constructor carry type, bl and count in one fixed order, so CREATOR can rebuild an
 * instance from a parcel.
 */
package com.sytenia.android.smh.live.pojo.buss;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtil;

/**
 * 通用 计数类
 *
 * @Title: Count.java
 */
public class Count implements Parcelable {
    /**
     * The Android parcel framework uses this to rebuild instances; it hands the parcel to the
     * package-private Parcel constructor.
     */
    public static final Creator<Count> CREATOR = new Creator<Count>() {
        @Override
        public Count createFromParcel(Parcel source) {
            return new Count(source);
        }

        @Override
        public Count[] newArray(int size) {
            return new Count[size];
        }
    };
    protected String type;
    protected String bl;
    protected String count;
    private String displayName;

    public static Creator<Count> getCREATOR() {
        return CREATOR;
    }

    public String getBl() {
        return bl;
    }

    public String getCount() {
        return count;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getType() {
        return type;
    }

    /**
     * When StringUtil.isEmpty reports bl as empty, "0" is stored instead, so getBl returns "0"
     * rather than the empty input; any other value is kept as given.
     */
    public void setBl(String bl) {
        if (StringUtil.isEmpty(bl))
            this.bl = "0";
        else
            this.bl = bl;
    }

    public void setCount(String count) {
        if (StringUtil.isEmpty(count))
            this.count = "0";
        else
            this.count = count;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order type, bl, count must match the read order in Count(Parcel). displayName
        // is not written, so a copy rebuilt from a parcel has a null displayName.
        dest.writeString(this.type);
        dest.writeString(this.bl);
        dest.writeString(this.count);
    }


    /**
     * Assigns the fields directly rather than through the setters, so an empty bl or count read
     * from the parcel is not replaced with "0".
     */
    Count(Parcel in) {
        this.type = in.readString();
        this.bl = in.readString();
        this.count = in.readString();
    }

    public Count() {
    }
}
