/*
 * Holds a river's name fields and coordinates along with three private ints. writeToParcel writes
 * all seven as three ints, two strings and two doubles, and the Parcel constructor, used by
 * CREATOR, reads them back in that order. In the shown code that constructor is the only place the
 * private ints are filled.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ---河长制---- 中心城区区管河名称 实体类
 */

public class RespCenterRiver implements Parcelable{

    public RespCenterRiver() {
    }

    /**
     * Private with no accessor here; its value moves only through writeToParcel and the Parcel
     * constructor.
     */
    private int level;

    private int riverId;

    private int orderNum;

    public String name;

    public String riverName;


    public double latitude;

    public double longitude;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeInt(this.riverId);
        dest.writeInt(this.orderNum);
        dest.writeString(this.name);
        dest.writeString(this.riverName);
        // Doubles are written at full precision, so coordinates come back unchanged.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public RespCenterRiver(Parcel in) {
        this.level = in.readInt();
        this.riverId = in.readInt();
        this.orderNum = in.readInt();
        this.name = in.readString();
        this.riverName = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<RespCenterRiver> CREATOR = new Parcelable.Creator<RespCenterRiver>() {
        @Override
        public RespCenterRiver createFromParcel(Parcel source) {
            return new RespCenterRiver(source);
        }

        @Override
        public RespCenterRiver[] newArray(int size) {
            return new RespCenterRiver[size];
        }
    };
}
