/*
 * Holds one complaint or suggestion record with its handling details, and can be passed between
 * Android components through a Parcel. writeToParcel and the Parcel constructor encode fields by
 * position: ints first, then strings, two longs, more strings, and finally two string arrays. Both
 * methods must therefore list the same fields in the same order.
 */
package com.evsavo.app.water.bean.response.complain;

import android.os.Parcel;
import android.os.Parcelable;

public class RespComplainSuggest  implements Parcelable{

    public int adviceId;
    public int riverId;
    public int type;
    public int dealWith;
    public int dealId;
    public String adviceCode;
    public String adviceTitle;
    public String isExistImage;
    public String riverName;
    public String userPhone;
    public String isHideName;
    public String userName;
    public String content;
    public long pubTime;
    public long dealTime;
    public String dealTel;
    public String dealerName;
    public String dealContent;
    public String dealExistImage;
    public String[] image;
    public String[] dealImage;


    /**
     * Empty constructor for creating an instance and setting its fields directly.
     */
    public RespComplainSuggest() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only values are written, not field names, so a new field must be added here and in the
     * Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.adviceId);
        dest.writeInt(this.riverId);
        dest.writeInt(this.type);
        dest.writeInt(this.dealWith);
        dest.writeInt(this.dealId);
        dest.writeString(this.adviceCode);
        dest.writeString(this.adviceTitle);
        dest.writeString(this.isExistImage);
        dest.writeString(this.riverName);
        dest.writeString(this.userPhone);
        dest.writeString(this.isHideName);
        dest.writeString(this.userName);
        dest.writeString(this.content);
        dest.writeLong(this.pubTime);
        dest.writeLong(this.dealTime);
        dest.writeString(this.dealTel);
        dest.writeString(this.dealerName);
        dest.writeString(this.dealContent);
        dest.writeString(this.dealExistImage);
        // writeStringArray records the length before the items, and a null array is written as a
        // marker so it reads back as null.
        dest.writeStringArray(this.image);
        dest.writeStringArray(this.dealImage);
    }

    /**
     * Mirrors writeToParcel: each read must match the type and place of its write, or every later
     * field gets shifted data.
     */
    protected RespComplainSuggest(Parcel in) {
        this.adviceId = in.readInt();
        this.riverId = in.readInt();
        this.type = in.readInt();
        this.dealWith = in.readInt();
        this.dealId = in.readInt();
        this.adviceCode = in.readString();
        this.adviceTitle = in.readString();
        this.isExistImage = in.readString();
        this.riverName = in.readString();
        this.userPhone = in.readString();
        this.isHideName = in.readString();
        this.userName = in.readString();
        this.content = in.readString();
        this.pubTime = in.readLong();
        this.dealTime = in.readLong();
        this.dealTel = in.readString();
        this.dealerName = in.readString();
        this.dealContent = in.readString();
        this.dealExistImage = in.readString();
        this.image = in.createStringArray();
        this.dealImage = in.createStringArray();
    }

    /**
     * Parcel and Intent extras use this to recreate instances; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<RespComplainSuggest> CREATOR = new Parcelable.Creator<RespComplainSuggest>() {
        @Override
        public RespComplainSuggest createFromParcel(Parcel source) {
            return new RespComplainSuggest(source);
        }

        @Override
        public RespComplainSuggest[] newArray(int size) {
            return new RespComplainSuggest[size];
        }
    };
}
