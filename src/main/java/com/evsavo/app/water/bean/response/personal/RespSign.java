/*
 * Holds one sign-in record, with its user id, sign date as text and record id, and parcels them as
 * an int, a string and an int.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人中心-签到
 */
public class RespSign implements Parcelable {

    public int user_id;// 用户Id
    public String sign_date;// 签到时间
    public int id;// 主键

    public RespSign() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written after the date; the constructor reads in this same int, string, int
        // order, so changing only one side would mix up user_id and id.
        dest.writeInt(this.user_id);
        dest.writeString(this.sign_date);
        dest.writeInt(this.id);
    }

    protected RespSign(Parcel in) {
        this.user_id = in.readInt();
        this.sign_date = in.readString();
        this.id = in.readInt();
    }

    public static final Creator<RespSign> CREATOR = new Creator<RespSign>() {
        @Override
        public RespSign createFromParcel(Parcel source) {
            return new RespSign(source);
        }

        @Override
        public RespSign[] newArray(int size) {
            return new RespSign[size];
        }
    };
}
