/*
 * Holds the river leader summary shown on the home page and moves it through a Parcel. All seven
 * fields are strings, written in declaration order and read back in that same order by the Parcel
 * constructor reached through CREATOR.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主页-河长信息
 */
public class RespRiverLeaderInfo implements Parcelable {

    /**
     * The river id is kept as a string here, unlike the int riverId in the contact and supervise
     * order classes.
     */
    public String riverId;// 河流Id
    public String riverName;// 河流名称
    public String responser;// 第一责任人（名字）
    public String responserDuty;// 第一责任人（职务）
    public String contactor;// 联系人（名字）
    public String contactorTel;// 联系人（电话）
    public String riverLevel;// 河流等级（级别）

    public RespRiverLeaderInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.riverId);
        dest.writeString(this.riverName);
        dest.writeString(this.responser);
        dest.writeString(this.responserDuty);
        dest.writeString(this.contactor);
        dest.writeString(this.contactorTel);
        dest.writeString(this.riverLevel);
    }

    /**
     * Because every field is a string, a mismatched read order would not fail; it would quietly
     * put one value into another field, for example contactorTel into contactor.
     */
    protected RespRiverLeaderInfo(Parcel in) {
        this.riverId = in.readString();
        this.riverName = in.readString();
        this.responser = in.readString();
        this.responserDuty = in.readString();
        this.contactor = in.readString();
        this.contactorTel = in.readString();
        this.riverLevel = in.readString();
    }

    public static final Parcelable.Creator<RespRiverLeaderInfo> CREATOR = new Parcelable.Creator<RespRiverLeaderInfo>() {
        @Override
        public RespRiverLeaderInfo createFromParcel(Parcel source) {
            return new RespRiverLeaderInfo(source);
        }

        @Override
        public RespRiverLeaderInfo[] newArray(int size) {
            return new RespRiverLeaderInfo[size];
        }
    };
}
