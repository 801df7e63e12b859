/*
 * Carries one ranking row in which every field is a String, including the counts and the row
 * number, and copies it to and from a Parcel. writeToParcel and the Parcel constructor walk the
 * seven fields in the same sequence, and CREATOR ties the constructor to Android's unparceling.
 */
package com.evsavo.app.water.bean.response.rank;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对应 相关接口 排行返回实体类
 */
public class RespRankList implements Parcelable{

    /**
     * Counts such as adviceNum and rownum are kept as strings, so any arithmetic on them needs
     * parsing and a null check first.
     */
    public String id;
    public String name;
    //建议数
    public String adviceNum;
    //点赞数
    public String thumbsNum;
    //水质情况
    public String waterResult;
    //水质名字
    public String quality_name;
    //行号
    public String rownum;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.adviceNum);
        dest.writeString(this.thumbsNum);
        dest.writeString(this.waterResult);
        dest.writeString(this.quality_name);
        dest.writeString(this.rownum);
    }

    public RespRankList() {
    }

    /**
     * Public, so any caller holding a Parcel positioned at this record can rebuild one directly.
     */
    public RespRankList(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.adviceNum = in.readString();
        this.thumbsNum = in.readString();
        this.waterResult = in.readString();
        this.quality_name = in.readString();
        this.rownum = in.readString();
    }

    /**
     * Refers to Creator by its short name, the same Parcelable.Creator type Android requires.
     */
    public static final Creator<RespRankList> CREATOR = new Creator<RespRankList>() {
        @Override
        public RespRankList createFromParcel(Parcel source) {
            return new RespRankList(source);
        }

        @Override
        public RespRankList[] newArray(int size) {
            return new RespRankList[size];
        }
    };
}
