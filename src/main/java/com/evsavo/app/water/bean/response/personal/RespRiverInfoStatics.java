/*
 * Holds per-region river statistics for the patrol task order view, including a nested object with
 * pass and not-pass counts, and moves it through a Parcel. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor reads them back in that same order.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务分配——巡河任务工单——河流信息
 */
public class RespRiverInfoStatics implements Parcelable {

    public int regionId;// 区域Id
    public String regionName;// 区域名称
    public int riverNum;// 河流数量
    /**
     * The field is boxed so it can be null, which is why it goes through writeValue and readValue
     * instead of writeInt.
     */
    public Integer level;// 等级
    public String levelName;// 级别名称
    public int waterCode;// 水系编码
    public String waterName;// 水系名称
    public int waterNum;// 水系数量

    public RespRiverInfoStatics2 resnum;// 通过与未通过条数

    public RespRiverInfoStatics() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.regionId);
        dest.writeString(this.regionName);
        dest.writeInt(this.riverNum);
        // writeValue tags the value with its type, so a null level survives the round trip.
        dest.writeValue(this.level);
        dest.writeString(this.levelName);
        dest.writeInt(this.waterCode);
        dest.writeString(this.waterName);
        dest.writeInt(this.waterNum);
        // The nested counts are written with writeParcelable, which stores the class name, so a
        // null resnum is restored as null.
        dest.writeParcelable(this.resnum, flags);
    }

    protected RespRiverInfoStatics(Parcel in) {
        this.regionId = in.readInt();
        this.regionName = in.readString();
        this.riverNum = in.readInt();
        // readValue returns an Object, so the result is cast back to Integer.
        this.level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.levelName = in.readString();
        this.waterCode = in.readInt();
        this.waterName = in.readString();
        this.waterNum = in.readInt();
        // The RespRiverInfoStatics2 class loader lets readParcelable locate the nested class and
        // rebuild it through its CREATOR.
        this.resnum = in.readParcelable(RespRiverInfoStatics2.class.getClassLoader());
    }

    public static final Creator<RespRiverInfoStatics> CREATOR = new Creator<RespRiverInfoStatics>() {
        @Override
        public RespRiverInfoStatics createFromParcel(Parcel source) {
            return new RespRiverInfoStatics(source);
        }

        @Override
        public RespRiverInfoStatics[] newArray(int size) {
            return new RespRiverInfoStatics[size];
        }
    };
}
