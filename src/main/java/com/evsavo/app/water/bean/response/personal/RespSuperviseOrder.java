/*
 * Holds a supervise order with its event, river and status plus the list of its assignments, and
 * moves it through a Parcel. The assignment list is written as a typed list and rebuilt with
 * RespSupervise.CREATOR, so RespSupervise flattens and restores each element itself.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 任务分配-督办单
 */
public class RespSuperviseOrder implements Parcelable {

    public int eventId;// 业务事项主键
    public List<RespSupervise> assignIds;// 任务分配Id集合
    public long creatTime;// 创建时间
    public String eventContent;// 业务事项内容概述
    public int riverId;// 河流id
    public int eventType;// 业务类型
    public String riverName;// 河流名称
    public int status;// 状态

    public RespSuperviseOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.eventId);
        // writeTypedList writes the list size and then each element without its class name; a null
        // list is recorded as null.
        dest.writeTypedList(this.assignIds);
        dest.writeLong(this.creatTime);
        dest.writeString(this.eventContent);
        dest.writeInt(this.riverId);
        dest.writeInt(this.eventType);
        dest.writeString(this.riverName);
        dest.writeInt(this.status);
    }

    protected RespSuperviseOrder(Parcel in) {
        this.eventId = in.readInt();
        // createTypedArrayList reads the size back and builds a new ArrayList with
        // RespSupervise.CREATOR; a list written as null comes back null, and an empty one comes
        // back as an empty list.
        this.assignIds = in.createTypedArrayList(RespSupervise.CREATOR);
        this.creatTime = in.readLong();
        this.eventContent = in.readString();
        this.riverId = in.readInt();
        this.eventType = in.readInt();
        this.riverName = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<RespSuperviseOrder> CREATOR = new Creator<RespSuperviseOrder>() {
        @Override
        public RespSuperviseOrder createFromParcel(Parcel source) {
            return new RespSuperviseOrder(source);
        }

        @Override
        public RespSuperviseOrder[] newArray(int size) {
            return new RespSuperviseOrder[size];
        }
    };
}
