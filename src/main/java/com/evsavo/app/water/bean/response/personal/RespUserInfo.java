/*
 * Holds a user's profile as plain public fields: ids, levels, names and the matching role, river
 * and region names. Android can pass it between components by flattening it into a Parcel.
 * writeToParcel writes six ints and then five strings, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Adding or moving a field therefore means changing
 * both methods together.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * [ 用户资料返回实体类 ]
 */

public class RespUserInfo implements Parcelable{
    public int userId;
    public int roleId;
    public int riverId;
    public int riverLevel;
    public int regionId;
    public int roleLevel;
    public String name;
    public String roleName;
    public String userName;
    public String riverName;
    public String regionName;


    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout, ints first and then strings, and the Parcel
        // constructor must read exactly the same sequence.
        dest.writeInt(this.userId);
        dest.writeInt(this.roleId);
        dest.writeInt(this.riverId);
        dest.writeInt(this.riverLevel);
        dest.writeInt(this.regionId);
        dest.writeInt(this.roleLevel);
        // writeString accepts null and readString returns null for it, so unset strings survive
        // the round trip.
        dest.writeString(this.name);
        dest.writeString(this.roleName);
        dest.writeString(this.userName);
        dest.writeString(this.riverName);
        dest.writeString(this.regionName);
    }

    public RespUserInfo() {
    }

    /**
     * Protected, so code outside this package and its subclasses rebuilds instances through
     * CREATOR.
     */
    protected RespUserInfo(Parcel in) {
        this.userId = in.readInt();
        this.roleId = in.readInt();
        this.riverId = in.readInt();
        this.riverLevel = in.readInt();
        this.regionId = in.readInt();
        this.roleLevel = in.readInt();
        this.name = in.readString();
        this.roleName = in.readString();
        this.userName = in.readString();
        this.riverName = in.readString();
        this.regionName = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate the object; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<RespUserInfo> CREATOR = new Parcelable.Creator<RespUserInfo>() {
        @Override
        public RespUserInfo createFromParcel(Parcel source) {
            return new RespUserInfo(source);
        }

        @Override
        public RespUserInfo[] newArray(int size) {
            return new RespUserInfo[size];
        }
    };
}
