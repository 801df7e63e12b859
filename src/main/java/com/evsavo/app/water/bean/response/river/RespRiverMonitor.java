/*
 * Pairs an integer monitor id with its name and moves them through a Parcel as an int and then a
 * string. The Parcel constructor, called by CREATOR, reads them back in the same order.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 水系 检测点 实体类
 */


public class RespRiverMonitor implements Parcelable {

    public int monitorId;
    public String monitorName;

    public RespRiverMonitor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.monitorId);
        dest.writeString(this.monitorName);
    }

    /**
     * Reading the string before the int would misalign both fields.
     */
    protected RespRiverMonitor(Parcel in) {
        this.monitorId = in.readInt();
        this.monitorName = in.readString();
    }

    public static final Parcelable.Creator<RespRiverMonitor> CREATOR = new Parcelable.Creator<RespRiverMonitor>() {
        @Override
        public RespRiverMonitor createFromParcel(Parcel source) {
            return new RespRiverMonitor(source);
        }

        @Override
        public RespRiverMonitor[] newArray(int size) {
            return new RespRiverMonitor[size];
        }
    };
}
