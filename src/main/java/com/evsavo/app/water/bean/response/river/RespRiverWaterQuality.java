/*
 * Holds one monitoring point's readings for a month: ids, names, the month and six measurement
 * values, every one of them a String. writeToParcel writes the ten strings in declaration order
 * and the Parcel constructor reads them in the same order, so a null anywhere comes back as null
 * in the same slot. CREATOR links the constructor to Android's unparceling.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 水系水质  实体类
 */
public class RespRiverWaterQuality implements Parcelable {

    public String monitorId;

    public String monitorName;

    /**
     * monitorId and monitorPointId are separate strings, and both are parcelled.
     */
    public String monitorPointId;
    /**
     * 月份
     */
    public String month;
    /**
     * 透明度
     */
    public String sd;
    /**
     * 氧气
     */
    public String disoxy;
    /**
     * 高锰酸
     */
    public String codmn;
    /**
     * n3_n
     */
    public String nh3N;
    /**
     * 总磷
     */
    public String tp;
    /**
     * 酸碱度
     */
    public String ph;

    /**
     * Returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The measurements are strings, so values pass through without parsing; callers must parse
        // and null-check them before doing arithmetic.
        dest.writeString(this.monitorId);
        dest.writeString(this.monitorName);
        dest.writeString(this.monitorPointId);
        dest.writeString(this.month);
        dest.writeString(this.sd);
        dest.writeString(this.disoxy);
        dest.writeString(this.codmn);
        dest.writeString(this.nh3N);
        dest.writeString(this.tp);
        dest.writeString(this.ph);
    }

    /**
     * Reads the ten strings back in the order writeToParcel wrote them.
     */
    protected RespRiverWaterQuality(Parcel in) {
        this.monitorId = in.readString();
        this.monitorName = in.readString();
        this.monitorPointId = in.readString();
        this.month = in.readString();
        this.sd = in.readString();
        this.disoxy = in.readString();
        this.codmn = in.readString();
        this.nh3N = in.readString();
        this.tp = in.readString();
        this.ph = in.readString();
    }

    public RespRiverWaterQuality() {
    }

    public static final Parcelable.Creator<RespRiverWaterQuality> CREATOR = new Parcelable.Creator<RespRiverWaterQuality>() {
        @Override
        public RespRiverWaterQuality createFromParcel(Parcel source) {
            return new RespRiverWaterQuality(source);
        }

        @Override
        public RespRiverWaterQuality[] newArray(int size) {
            return new RespRiverWaterQuality[size];
        }
    };
}
