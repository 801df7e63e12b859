/*
 * Carries two counts, passed and not passed, as the nested part of the river statistics record,
 * and parcels them as two ints with pass first.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务分配——巡河任务工单——河流信息——二级数据
 */
public class RespRiverInfoStatics2 implements Parcelable {

    public int pass;// 通过条数
    public int notpass;// 未通过条数

    public RespRiverInfoStatics2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pass);
        dest.writeInt(this.notpass);
    }

    /**
     * The read order must match the write order, pass and then notpass; because both are ints,
     * swapping them would exchange the two counts without any error.
     */
    protected RespRiverInfoStatics2(Parcel in) {
        this.pass = in.readInt();
        this.notpass = in.readInt();
    }

    public static final Parcelable.Creator<RespRiverInfoStatics2> CREATOR = new Parcelable.Creator<RespRiverInfoStatics2>() {
        @Override
        public RespRiverInfoStatics2 createFromParcel(Parcel source) {
            return new RespRiverInfoStatics2(source);
        }

        @Override
        public RespRiverInfoStatics2[] newArray(int size) {
            return new RespRiverInfoStatics2[size];
        }
    };
}
