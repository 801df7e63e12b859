/*
 * Carries a river's identity, water-quality result, quality and level labels and region name, all
 * as strings, and moves the nine values through a Parcel. writeToParcel and the Parcel constructor
 * list the fields in the same order, so a change to one must be mirrored in the other. CREATOR
 * ties the constructor to Android's unparceling.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * [ 水系信息/相关排名 实体类 ]
 */

public class RespRiverBaseInfo implements Parcelable{

    /**水系id*/
    public String riverId;
    /**水系名称*/
    public String riverName;
    /**
     * id and name sit beside riverId and riverName and are parcelled separately, so both pairs
     * survive a round trip even when only one is filled.
     */
    public String id;
    public String name;
    /**当前水质是否达标*/
    public String waterResult;
    /**当前水质等级*/
    public String qualityName;
    /**当前水系的等级级别*/
    public String level;
    /**当前水系的等级*/
    public String levelName;
    /**地区*/
    public String regionName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.riverId);
        dest.writeString(this.riverName);
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The water result is a string, so it is carried as text and a null stays null.
        dest.writeString(this.waterResult);
        dest.writeString(this.qualityName);
        dest.writeString(this.level);
        dest.writeString(this.levelName);
        dest.writeString(this.regionName);
    }

    public RespRiverBaseInfo() {
    }

    /**
     * Nine readString calls in the order of the nine writeString calls above.
     */
    protected RespRiverBaseInfo(Parcel in) {
        this.riverId = in.readString();
        this.riverName = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.waterResult = in.readString();
        this.qualityName = in.readString();
        this.level = in.readString();
        this.levelName = in.readString();
        this.regionName = in.readString();
    }

    public static final Parcelable.Creator<RespRiverBaseInfo> CREATOR = new Parcelable.Creator<RespRiverBaseInfo>() {
        @Override
        public RespRiverBaseInfo createFromParcel(Parcel source) {
            return new RespRiverBaseInfo(source);
        }

        @Override
        public RespRiverBaseInfo[] newArray(int size) {
            return new RespRiverBaseInfo[size];
        }
    };
}
