/*
 * Pairs an integer region id with its name and parcels them as an int followed by a string, the
 * order in which the Parcel constructor reads them back.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取所有区县
 */
public class RespAllCounty implements Parcelable{

    /**
     * Stays 0 when the no-arg constructor is used and nothing sets it.
     */
    public int regionId;
    public String regionName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.regionId);
        dest.writeString(this.regionName);
    }

    public RespAllCounty() {
    }

    protected RespAllCounty(Parcel in) {
        this.regionId = in.readInt();
        this.regionName = in.readString();
    }

    public static final Parcelable.Creator<RespAllCounty> CREATOR = new Parcelable.Creator<RespAllCounty>() {
        @Override
        public RespAllCounty createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the int before the string.
            return new RespAllCounty(source);
        }

        @Override
        public RespAllCounty[] newArray(int size) {
            return new RespAllCounty[size];
        }
    };
}
