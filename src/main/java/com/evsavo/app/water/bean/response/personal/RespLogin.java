/*
 * Wraps the login result, a user info object and a token, so it can pass between Android
 * components as a Parcel.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人中心-登录返回
 */
public class RespLogin implements Parcelable {

    public RespUserInfo userInfo;// 用户信息
    public String token;// 用户Token

    public RespLogin() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name before its own fields, so a null userInfo
        // is written as null and read back as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.token);
    }

    protected RespLogin(Parcel in) {
        // readParcelable needs the RespUserInfo class loader to find that class and rebuild it.
        this.userInfo = in.readParcelable(RespUserInfo.class.getClassLoader());
        this.token = in.readString();
    }

    public static final Creator<RespLogin> CREATOR = new Creator<RespLogin>() {
        @Override
        public RespLogin createFromParcel(Parcel source) {
            return new RespLogin(source);
        }

        @Override
        public RespLogin[] newArray(int size) {
            return new RespLogin[size];
        }
    };
}
