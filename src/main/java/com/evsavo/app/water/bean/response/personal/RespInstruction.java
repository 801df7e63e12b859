/*
 * Holds a leader instruction summary and moves it between Android components as a Parcel. All five
 * fields are strings, so writeToParcel and the Parcel constructor exchange five strings in one
 * fixed order, and a null field comes back as null.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 领导指示
 */
public class RespInstruction implements Parcelable {

    public String id;// 主键
    public String title;// 标题
    public String content;// 领导指示内容
    /**
     * The instruction time is kept as text here, whereas the detail class stores its instruction
     * time as a long.
     */
    public String instructTime;// 指示时间
    public String status;// 领导指示填写状态

    public RespInstruction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.instructTime);
        dest.writeString(this.status);
    }

    /**
     * Reads must follow the write order id, title, content, instructTime, status; because every
     * field is a string, swapping two reads would silently exchange their values rather than fail.
     */
    protected RespInstruction(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.instructTime = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<RespInstruction> CREATOR = new Parcelable.Creator<RespInstruction>() {
        @Override
        public RespInstruction createFromParcel(Parcel source) {
            return new RespInstruction(source);
        }

        @Override
        public RespInstruction[] newArray(int size) {
            return new RespInstruction[size];
        }
    };
}
