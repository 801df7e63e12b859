/*
 * Holds the full detail of one task assignment under a supervise order: its ids and state codes,
 * four timestamps, and the text of the assignment and its reply. writeToParcel writes six ints,
 * then four longs, then eleven strings, all in declaration order. The Parcel constructor, called
 * by CREATOR, reads them back in exactly that way.
 */
package com.evsavo.app.water.bean.response.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务分配-督办单详情
 */
public class RespSuperviseOrderDetail implements Parcelable {

    public int id;// 任务分配Id
    public int fId;// 业务事项主键Id
    public int assignState;// 任务分配状态
    public int riverId;// 河流id
    public int type;// 类型
    public int degree;// 督办程度
    /**
     * The three assignment times and createTime are longs, copied through the Parcel as raw
     * numbers with no unit or time zone conversion.
     */
    public long actualAssignTime;// 实际分配时间
    public long assignEndTime;// 任务要求完成时间
    public long assignStartTime;// 任务要求开始时间
    public long createTime;// 创建时间
    public String code;// 编号
    public String source;// 来源
    public String assignResult;// 任务分配结果
    public String organization;// 组织编号
    public String submitTarget;// 任务分配提交目标
    public String events;// 发生事件
    public String telphone;// 联系电话
    public String riverName;// 河流名称
    public String leaderReply;// 河长回复
    public String organizerSign;// 领导签字
    public String memo;// 工作内容

    public RespSuperviseOrderDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six ints go first: id, fId, assignState, riverId, type, degree.
        dest.writeInt(this.id);
        dest.writeInt(this.fId);
        dest.writeInt(this.assignState);
        dest.writeInt(this.riverId);
        dest.writeInt(this.type);
        dest.writeInt(this.degree);
        // The four longs must be read in this exact order: actualAssignTime, assignEndTime,
        // assignStartTime, createTime. The end time comes before the start time, so reading them
        // in start-then-end order would swap the two.
        dest.writeLong(this.actualAssignTime);
        dest.writeLong(this.assignEndTime);
        dest.writeLong(this.assignStartTime);
        dest.writeLong(this.createTime);
        // Eleven strings follow. Because they share one type, an out-of-order read would not
        // throw; it would shift text into the wrong fields, for example telphone into events.
        dest.writeString(this.code);
        dest.writeString(this.source);
        dest.writeString(this.assignResult);
        dest.writeString(this.organization);
        dest.writeString(this.submitTarget);
        dest.writeString(this.events);
        dest.writeString(this.telphone);
        dest.writeString(this.riverName);
        dest.writeString(this.leaderReply);
        dest.writeString(this.organizerSign);
        dest.writeString(this.memo);
    }

    protected RespSuperviseOrderDetail(Parcel in) {
        // Reading starts with the six ints; reading any of them as a long would take eight bytes
        // instead of four and misalign every later field.
        this.id = in.readInt();
        this.fId = in.readInt();
        this.assignState = in.readInt();
        this.riverId = in.readInt();
        this.type = in.readInt();
        this.degree = in.readInt();
        this.actualAssignTime = in.readLong();
        this.assignEndTime = in.readLong();
        this.assignStartTime = in.readLong();
        this.createTime = in.readLong();
        this.code = in.readString();
        this.source = in.readString();
        this.assignResult = in.readString();
        this.organization = in.readString();
        this.submitTarget = in.readString();
        this.events = in.readString();
        this.telphone = in.readString();
        this.riverName = in.readString();
        this.leaderReply = in.readString();
        this.organizerSign = in.readString();
        // memo is the last value read, matching the last write; any field added later must be
        // appended at the same point on both sides.
        this.memo = in.readString();
    }

    public static final Parcelable.Creator<RespSuperviseOrderDetail> CREATOR = new Parcelable.Creator<RespSuperviseOrderDetail>() {
        @Override
        public RespSuperviseOrderDetail createFromParcel(Parcel source) {
            return new RespSuperviseOrderDetail(source);
        }

        @Override
        public RespSuperviseOrderDetail[] newArray(int size) {
            return new RespSuperviseOrderDetail[size];
        }
    };
}
