/*
 * Holds the summary of one patrol for a list: date, patrol name, id and river name, parcelled as a
 * long, a string, an int and a string. The Parcel constructor reads the same types in the same
 * order; swapping the int and string calls would misread every field after them.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * [ 巡查记录列表 数据实体类 ]
 */

public class RespPatrolRecordList implements Parcelable{
    /**
     * Written with writeLong and read with readLong, keeping the full 64-bit value.
     */
    public long patrolDate;
    public String patrolName;
    public int patrolId;
    public String riverName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.patrolDate);
        dest.writeString(this.patrolName);
        dest.writeInt(this.patrolId);
        dest.writeString(this.riverName);
    }

    public RespPatrolRecordList() {
    }

    protected RespPatrolRecordList(Parcel in) {
        this.patrolDate = in.readLong();
        this.patrolName = in.readString();
        this.patrolId = in.readInt();
        this.riverName = in.readString();
    }

    public static final Parcelable.Creator<RespPatrolRecordList> CREATOR = new Parcelable.Creator<RespPatrolRecordList>() {
        @Override
        public RespPatrolRecordList createFromParcel(Parcel source) {
            return new RespPatrolRecordList(source);
        }

        @Override
        public RespPatrolRecordList[] newArray(int size) {
            return new RespPatrolRecordList[size];
        }
    };
}
