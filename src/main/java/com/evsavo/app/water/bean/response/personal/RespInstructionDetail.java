/*
 * Holds the full view of one leader instruction together with its feedback and passes it between
 * Android components as a Parcel. writeToParcel places two longs among the strings, and the Parcel
 * constructor, called from CREATOR, must read the same types in the same sequence.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 领导指示-详情
 */
public class RespInstructionDetail implements Parcelable {

    /**
     * This is a long, unlike the string instructTime of the summary class; no unit conversion is
     * applied here.
     */
    public long instructTime;// 指示时间
    public String pubName;// 发布人名称
    public String content;// 领导指示内容
    public String receiveUserName;// 接受者名称
    public long feedbackTime;// 反馈时间
    public String feedbackContent;// 反馈内容
    public String feedbackName;// 反馈人名称
    public String status;// 领导指示填写状态

    public RespInstructionDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is a long, three strings, a long, then three strings; reading a long where
        // a string was written would misalign every field after it.
        dest.writeLong(this.instructTime);
        dest.writeString(this.pubName);
        dest.writeString(this.content);
        dest.writeString(this.receiveUserName);
        dest.writeLong(this.feedbackTime);
        dest.writeString(this.feedbackContent);
        dest.writeString(this.feedbackName);
        dest.writeString(this.status);
    }

    protected RespInstructionDetail(Parcel in) {
        this.instructTime = in.readLong();
        this.pubName = in.readString();
        this.content = in.readString();
        this.receiveUserName = in.readString();
        // A primitive long cannot hold null, so a missing feedback time travels as whatever value
        // the field holds, which is zero by default.
        this.feedbackTime = in.readLong();
        this.feedbackContent = in.readString();
        this.feedbackName = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<RespInstructionDetail> CREATOR = new Parcelable.Creator<RespInstructionDetail>() {
        @Override
        public RespInstructionDetail createFromParcel(Parcel source) {
            return new RespInstructionDetail(source);
        }

        @Override
        public RespInstructionDetail[] newArray(int size) {
            return new RespInstructionDetail[size];
        }
    };
}
