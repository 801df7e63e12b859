/*
 * Holds the material submitted for one task assignment and moves it through a Parcel.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资料提交
 */
public class RespSupervisePut implements Parcelable {
    /**
     * The completion time is text here, while the detail class keeps actualAssignTime as a long.
     */
    public String actualAssignTime; // 完成时间
    public int assignId; // 任务分配Id
    public String memo; // 工作内容
    public String assignResult; // 任务分配结果
    public String submitTarget; // 提交执行依据
    public String telphone; // 负责人电话

    public RespSupervisePut() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order: the int assignId comes first, then
        // actualAssignTime, submitTarget, assignResult, telphone and memo. The Parcel constructor
        // repeats this sequence, so any reordering must change both together.
        dest.writeInt(this.assignId);
        dest.writeString(this.actualAssignTime);
        dest.writeString(this.submitTarget);
        dest.writeString(this.assignResult);
        dest.writeString(this.telphone);
        dest.writeString(this.memo);
    }

    /**
     * The reads mirror the write sequence; a null string written for any text field comes back as
     * null.
     */
    protected RespSupervisePut(Parcel in) {
        this.assignId = in.readInt();
        this.actualAssignTime = in.readString();
        this.submitTarget = in.readString();
        this.assignResult = in.readString();
        this.telphone = in.readString();
        this.memo = in.readString();
    }

    public static final Parcelable.Creator<RespSupervisePut> CREATOR = new Parcelable.Creator<RespSupervisePut>() {
        @Override
        public RespSupervisePut createFromParcel(Parcel source) {
            return new RespSupervisePut(source);
        }

        @Override
        public RespSupervisePut[] newArray(int size) {
            return new RespSupervisePut[size];
        }
    };
}
