/*
 * Holds one second-level river leader entry for the home page and parcels its four string fields
 * in declaration order.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主页-河长信息-第二级
 */
public class RespSecondRiverLeaderInfo implements Parcelable {

    public String userId;// 用户Id
    public String riverName;// 河流名称
    public String responserName;// 责任人名称
    public String responserDuty;// 责任人职务


    public RespSecondRiverLeaderInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.riverName);
        dest.writeString(this.responserName);
        dest.writeString(this.responserDuty);
    }

    /**
     * Fields are read as userId, riverName, responserName, responserDuty, the order they were
     * written; a null string written for any of them is read back as null.
     */
    protected RespSecondRiverLeaderInfo(Parcel in) {
        this.userId = in.readString();
        this.riverName = in.readString();
        this.responserName = in.readString();
        this.responserDuty = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances; newArray returns an array of the
     * given size with every slot null.
     */
    public static final Parcelable.Creator<RespSecondRiverLeaderInfo> CREATOR = new Parcelable.Creator<RespSecondRiverLeaderInfo>() {
        @Override
        public RespSecondRiverLeaderInfo createFromParcel(Parcel source) {
            return new RespSecondRiverLeaderInfo(source);
        }

        @Override
        public RespSecondRiverLeaderInfo[] newArray(int size) {
            return new RespSecondRiverLeaderInfo[size];
        }
    };
}
