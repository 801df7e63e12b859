/*
 * Carries an area id and area name between Android components as a Parcel, writing the int and
 * then the string and reading them back in that same order.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人中心——联系人
 */
public class RespContactsParent implements Parcelable {

    public int areaId;// 区域Id
    public String areaName;// 区域名称

    public RespContactsParent() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.areaId);
        dest.writeString(this.areaName);
    }

    /**
     * This constructor is public, unlike the protected Parcel constructors of the other classes
     * here, so outside code can also build an instance from a Parcel positioned at these two
     * values.
     */
    public RespContactsParent(Parcel in) {
        this.areaId = in.readInt();
        this.areaName = in.readString();
    }

    public static final Parcelable.Creator<RespContactsParent> CREATOR = new Parcelable.Creator<RespContactsParent>() {
        @Override
        public RespContactsParent createFromParcel(Parcel source) {
            return new RespContactsParent(source);
        }

        @Override
        public RespContactsParent[] newArray(int size) {
            return new RespContactsParent[size];
        }
    };
}
