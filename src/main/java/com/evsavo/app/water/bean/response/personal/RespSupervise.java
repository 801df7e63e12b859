/*
 * Holds one assignment entry of a supervise order, with its degree, assignment state and id, and
 * parcels the three ints in declaration order. It is also the element type of the assignIds list
 * in RespSuperviseOrder, which is rebuilt through this class's CREATOR.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 督办单
 */
public class RespSupervise implements Parcelable {

    public int degree;// 督办程度
    public int assign_state;// 任务分配状态
    public int id;// 主键Id

    public RespSupervise() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.degree);
        dest.writeInt(this.assign_state);
        dest.writeInt(this.id);
    }

    /**
     * All three values are ints, so a changed read order would swap degree, assign_state and id
     * without any error.
     */
    protected RespSupervise(Parcel in) {
        this.degree = in.readInt();
        this.assign_state = in.readInt();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<RespSupervise> CREATOR = new Parcelable.Creator<RespSupervise>() {
        @Override
        public RespSupervise createFromParcel(Parcel source) {
            return new RespSupervise(source);
        }

        @Override
        public RespSupervise[] newArray(int size) {
            return new RespSupervise[size];
        }
    };
}
