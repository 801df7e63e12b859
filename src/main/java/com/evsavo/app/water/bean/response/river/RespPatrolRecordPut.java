/*
 * Holds the editable part of a patrol record: a status, five int flags, two text notes and image
 * URLs. writeToParcel writes the six ints first, then the two strings, then the string array, and
 * the Parcel constructor reads them back in that same order. This layout differs from
 * RespPatrolRecord's, so a Parcel written by one class cannot be read as the other.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * [ 巡查记录实体类 ]
 */

public class RespPatrolRecordPut implements Parcelable{

    /**当前巡查记录的状态*/
    public int status;
    /**是否在岗*/
    public int isInPlace;
    /**是否违法巡查*/
    public int isIllegalPatrol;
    /**是否行洪有障碍*/
    public int isObstacle;
    /**是否有垃圾*/
    public int isHaveRubbish;
    /**水质是否正常*/
    public int isWaterQualityNormal;
    /**存在的问题*/
    public String existQuestions;
    /**处理方式*/
    public String dealWithWays;
    /**图片名称地址*/
    public String[] imageUrls;


    /**
     * A record built this way has every flag at 0 and every string and the array null until a
     * caller sets them.
     */
    public RespPatrolRecordPut() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ints, not booleans, and any value is stored and parcelled as given.
        dest.writeInt(this.status);
        dest.writeInt(this.isInPlace);
        dest.writeInt(this.isIllegalPatrol);
        dest.writeInt(this.isObstacle);
        dest.writeInt(this.isHaveRubbish);
        dest.writeInt(this.isWaterQualityNormal);
        dest.writeString(this.existQuestions);
        dest.writeString(this.dealWithWays);
        // A null array is written as a negative length and read back as null by createStringArray,
        // so callers must handle null after unparceling.
        dest.writeStringArray(this.imageUrls);
    }

    /**
     * Reads in writeToParcel's order, six ints, two strings and one array; any change to one side
     * must be mirrored here.
     */
    protected RespPatrolRecordPut(Parcel in) {
        this.status = in.readInt();
        this.isInPlace = in.readInt();
        this.isIllegalPatrol = in.readInt();
        this.isObstacle = in.readInt();
        this.isHaveRubbish = in.readInt();
        this.isWaterQualityNormal = in.readInt();
        this.existQuestions = in.readString();
        this.dealWithWays = in.readString();
        this.imageUrls = in.createStringArray();
    }

    public static final Parcelable.Creator<RespPatrolRecordPut> CREATOR = new Parcelable.Creator<RespPatrolRecordPut>() {
        @Override
        public RespPatrolRecordPut createFromParcel(Parcel source) {
            return new RespPatrolRecordPut(source);
        }

        @Override
        public RespPatrolRecordPut[] newArray(int size) {
            return new RespPatrolRecordPut[size];
        }
    };
}
