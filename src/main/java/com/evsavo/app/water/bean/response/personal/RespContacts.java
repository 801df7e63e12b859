/*
 * Holds one personal-center contact entry and carries it between Android components as a Parcel.
 * writeToParcel flattens the fields and the Parcel constructor, reached through CREATOR, rebuilds
 * them. Parcel data carries no field names, so the two methods must use the same order and the
 * same types.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人中心——联系人
 */
public class RespContacts implements Parcelable {

    public int riverId;
    /**
     * The two ids share one declaration but travel as separate ints, region_id before address_id.
     */
    public int region_id, address_id;
    public String phone;
    public String name;
    public String region;
    public String regionLogo;
    public String riverName;
    public int childCount;
    public boolean isParent;
    public boolean isLastPosition;
    public boolean isOpen;
    public String simple;
    public boolean isAddGrey;

    public RespContacts() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: childCount goes with the other ints, the
        // strings follow, and the four flags come last; the Parcel constructor repeats exactly
        // this sequence.
        dest.writeInt(this.riverId);
        dest.writeInt(this.region_id);
        dest.writeInt(this.address_id);
        dest.writeInt(this.childCount);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.region);
        dest.writeString(this.regionLogo);
        dest.writeString(this.riverName);
        dest.writeString(this.simple);
        // Each flag is written as one byte, 1 for true and 0 for false, in the order isParent,
        // isOpen, isAddGrey, isLastPosition.
        dest.writeByte(this.isParent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAddGrey ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastPosition ? (byte) 1 : (byte) 0);
    }

    protected RespContacts(Parcel in) {
        this.riverId = in.readInt();
        this.region_id = in.readInt();
        this.address_id = in.readInt();
        this.childCount = in.readInt();
        this.phone = in.readString();
        this.name = in.readString();
        this.region = in.readString();
        this.regionLogo = in.readString();
        this.riverName = in.readString();
        this.simple = in.readString();
        // Any non-zero byte reads back as true, so the 1 and 0 written above restore the original
        // flag values.
        this.isParent = in.readByte() != 0;
        this.isOpen = in.readByte() != 0;
        this.isAddGrey = in.readByte() != 0;
        this.isLastPosition = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of the given size with every slot null.
     */
    public static final Parcelable.Creator<RespContacts> CREATOR = new Parcelable.Creator<RespContacts>() {
        @Override
        public RespContacts createFromParcel(Parcel source) {
            return new RespContacts(source);
        }

        @Override
        public RespContacts[] newArray(int size) {
            return new RespContacts[size];
        }
    };
}
