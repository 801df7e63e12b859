/*
 * Describes one image entry with a local path, a remote URL, an upload position string, an upload
 * status and an add-item flag, and moves it through Parcels in that field order. The boolean
 * travels as a single byte, 1 for true and 0 for false.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * [巡查记录中存储图片的实体类 ]
 */

public class SelectImageInfo implements Parcelable {

    public String imgPath;
    public String imgUrl;
    public String uploadImgPos;
    public int uploadStatus;    //上传状态
    public boolean isAddItem;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgPath);
        dest.writeString(this.imgUrl);
        dest.writeString(this.uploadImgPos);
        dest.writeInt(this.uploadStatus);
        // Encodes the flag as 1 or 0; the constructor treats any non-zero byte as true.
        dest.writeByte(this.isAddItem ? (byte) 1 : (byte) 0);
    }

    public SelectImageInfo() {
    }

    /**
     * Reads in the order writeToParcel wrote; a mismatch would shift every later value.
     */
    protected SelectImageInfo(Parcel in) {
        this.imgPath = in.readString();
        this.imgUrl = in.readString();
        this.uploadImgPos = in.readString();
        this.uploadStatus = in.readInt();
        this.isAddItem = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SelectImageInfo> CREATOR = new Parcelable.Creator<SelectImageInfo>() {
        @Override
        public SelectImageInfo createFromParcel(Parcel source) {
            return new SelectImageInfo(source);
        }

        @Override
        public SelectImageInfo[] newArray(int size) {
            return new SelectImageInfo[size];
        }
    };
}
