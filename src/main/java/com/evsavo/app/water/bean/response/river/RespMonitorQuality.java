/*
 * Holds one water monitoring sample: ids and levels as ints, the collection time as a long,
 * measured values as doubles, the river and point names, and a boolean result. writeToParcel
 * writes these as three ints, one long, five doubles, two strings and one byte, and the Parcel
 * constructor reads the identical sequence back. CREATOR routes Android's unparceling to that
 * constructor.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * [ 监控数据 ]
 */

public class RespMonitorQuality implements Parcelable{
    public int id;
    /**水系等级*/
    public int riverLevel;
    /**
     * codmn is an int while the other measurements are doubles, so it carries no fractional part.
     */
    public int codmn;
    /**采集时间*/
    public long collectTime;
    public double disoxy;
    /**透明度*/
    public double sd;
    public double nh3N;
    /**水体酸碱度*/
    public double ph;
    /**总磷*/
    public double tp;

    /**水系名称*/
    public String riverName;
    /**检测点*/
    public String monitorPointName;
    /**
     * Travels as one byte, 1 for true and 0 for false; the reader treats any non-zero byte as
     * true.
     */
    public boolean waterResult;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.riverLevel);
        dest.writeInt(this.codmn);
        // The time is written with writeLong and must be read with readLong; reading it as an int
        // would misalign every later field.
        dest.writeLong(this.collectTime);
        dest.writeDouble(this.disoxy);
        dest.writeDouble(this.sd);
        dest.writeDouble(this.nh3N);
        dest.writeDouble(this.ph);
        dest.writeDouble(this.tp);
        dest.writeString(this.riverName);
        dest.writeString(this.monitorPointName);
        dest.writeByte(this.waterResult ? (byte) 1 : (byte) 0);
    }

    public RespMonitorQuality() {
    }

    protected RespMonitorQuality(Parcel in) {
        this.id = in.readInt();
        this.riverLevel = in.readInt();
        this.codmn = in.readInt();
        this.collectTime = in.readLong();
        this.disoxy = in.readDouble();
        this.sd = in.readDouble();
        this.nh3N = in.readDouble();
        this.ph = in.readDouble();
        this.tp = in.readDouble();
        this.riverName = in.readString();
        this.monitorPointName = in.readString();
        this.waterResult = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RespMonitorQuality> CREATOR = new Parcelable.Creator<RespMonitorQuality>() {
        @Override
        public RespMonitorQuality createFromParcel(Parcel source) {
            return new RespMonitorQuality(source);
        }

        @Override
        public RespMonitorQuality[] newArray(int size) {
            return new RespMonitorQuality[size];
        }
    };
}
