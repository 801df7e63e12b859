/*
 * Describes a river record with its administrative location, length, level, start and end names,
 * several name and address-id strings for assigned people, and coordinates. Every value except
 * latitude and longitude is a string, including riverId, length and level. writeToParcel writes
 * sixteen strings and then the two doubles, and the Parcel constructor reads them back in exactly
 * that sequence, so the two lists must be edited together. CREATOR connects that constructor to
 * Android's unparceling.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * [ 重点河道查询实体类 ]
 */

public class RespMajorRiver implements Parcelable{

    /**行政归属*/
    public String regins;
    /**河道id*/
    public String riverId;
    /**parentId*/
    public String parentId;
    /**name*/
    public String name;
    /**长度*/
    public String length;
    /**等级*/
    public String level;
    /**起点名字*/
    public String startName;
    /**终点名字*/
    public String endName;
    /**
     * These eight strings are declared and parcelled in the same interleaved order, which does not
     * place each name next to its id. Any new field must go at matching positions in both
     * writeToParcel and the Parcel constructor.
     */
    public String executorName;
    public String sherifferName;
    public String executorAddressId;
    public String sherifferAddressId;
    public String contactorName;
    public String responserName;
    public String responserAddressId;
    public String contactorAddressId;
    /**纬度*/
    public double latitude;
    /**经度*/
    public double longitude;

    public RespMajorRiver() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regins);
        dest.writeString(this.riverId);
        dest.writeString(this.parentId);
        dest.writeString(this.name);
        // Length and level are strings, so a null value stays null after the round trip instead of
        // becoming 0.
        dest.writeString(this.length);
        dest.writeString(this.level);
        dest.writeString(this.startName);
        dest.writeString(this.endName);
        dest.writeString(this.executorName);
        dest.writeString(this.sherifferName);
        dest.writeString(this.executorAddressId);
        dest.writeString(this.sherifferAddressId);
        dest.writeString(this.contactorName);
        dest.writeString(this.responserName);
        dest.writeString(this.responserAddressId);
        dest.writeString(this.contactorAddressId);
        // The two doubles come last. They stay 0.0 when never set, which looks the same as a real
        // zero coordinate.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Protected, so instances from a Parcel normally come through CREATOR; it reads sixteen
     * strings and then two doubles.
     */
    protected RespMajorRiver(Parcel in) {
        this.regins = in.readString();
        this.riverId = in.readString();
        this.parentId = in.readString();
        this.name = in.readString();
        this.length = in.readString();
        this.level = in.readString();
        this.startName = in.readString();
        this.endName = in.readString();
        this.executorName = in.readString();
        this.sherifferName = in.readString();
        this.executorAddressId = in.readString();
        this.sherifferAddressId = in.readString();
        this.contactorName = in.readString();
        this.responserName = in.readString();
        this.responserAddressId = in.readString();
        this.contactorAddressId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<RespMajorRiver> CREATOR = new Parcelable.Creator<RespMajorRiver>() {
        @Override
        public RespMajorRiver createFromParcel(Parcel source) {
            return new RespMajorRiver(source);
        }

        @Override
        public RespMajorRiver[] newArray(int size) {
            return new RespMajorRiver[size];
        }
    };
}
