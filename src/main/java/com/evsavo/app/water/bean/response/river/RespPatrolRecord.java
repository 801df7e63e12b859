/*
 * Carries one patrol record: its date, id, names, six int status fields, image URLs and two text
 * notes. writeToParcel writes them in declaration order and the Parcel constructor reads the same
 * order, including the string array in the middle of the sequence. Only the Parcel constructor is
 * declared, so in the shown code an instance is built from a Parcel through CREATOR.
 */
package com.evsavo.app.water.bean.response.river;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * [ 巡查记录实体类 ]
 */

public class RespPatrolRecord implements Parcelable {
    public long patrolDate;
    public int patrolId;
    public String patrolName;
    public String riverName;
    /**是否有垃圾*/
    public int isHaveRubbish;
    /**是否违法巡查*/
    public int isIllegalPatrol;
    /**水质是否正常*/
    public int isWaterQualityNormal;
    /**沿岸有无阻碍行洪障碍物*/
    public int isObstacle;
    /**是否到岗*/
    public int isInPlace;
    /**巡查状态*/
    public int status;
    /**图片地址*/
    public String[] imageUrls;
    /**处理方式*/
    public String dealWithWays;
    /**存在问题*/
    public String existQuestions;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.patrolDate);
        dest.writeInt(this.patrolId);
        dest.writeString(this.patrolName);
        dest.writeString(this.riverName);
        // The yes/no items are ints rather than booleans, and they are stored and parcelled as
        // given without any check.
        dest.writeInt(this.isHaveRubbish);
        dest.writeInt(this.isIllegalPatrol);
        dest.writeInt(this.isWaterQualityNormal);
        dest.writeInt(this.isObstacle);
        dest.writeInt(this.isInPlace);
        dest.writeInt(this.status);
        // The array sits before the last two strings, so the reader must call createStringArray at
        // this same point or the notes after it are misread. A null array is written as a negative
        // length and createStringArray gives back null.
        dest.writeStringArray(this.imageUrls);
        dest.writeString(this.dealWithWays);
        dest.writeString(this.existQuestions);
    }

    /**
     * Protected and the only constructor, so this class has no no-arg construction.
     */
    protected RespPatrolRecord(Parcel in) {
        this.patrolDate = in.readLong();
        this.patrolId = in.readInt();
        this.patrolName = in.readString();
        this.riverName = in.readString();
        this.isHaveRubbish = in.readInt();
        this.isIllegalPatrol = in.readInt();
        this.isWaterQualityNormal = in.readInt();
        this.isObstacle = in.readInt();
        this.isInPlace = in.readInt();
        this.status = in.readInt();
        this.imageUrls = in.createStringArray();
        this.dealWithWays = in.readString();
        this.existQuestions = in.readString();
    }

    public static final Creator<RespPatrolRecord> CREATOR = new Creator<RespPatrolRecord>() {
        @Override
        public RespPatrolRecord createFromParcel(Parcel source) {
            return new RespPatrolRecord(source);
        }

        @Override
        public RespPatrolRecord[] newArray(int size) {
            return new RespPatrolRecord[size];
        }
    };
}
