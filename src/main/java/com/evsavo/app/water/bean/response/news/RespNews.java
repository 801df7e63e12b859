package com.evsavo.app.water.bean.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻
 */
public class RespNews implements Parcelable {
    public int id;// 主键
    public int pubUserId;// 发布人主键
    public int directionId;// 宣传方向主键
    public int areaId;// 区域Id
    public int modifier;// 修改人Id
    public long pubTime;// 发布时间
    public long pub_time;// 发布时间
    public long createTime;// 创建时间
    public long create_time;// 创建时间
    public long modifyTime;// 修改时间
    public String title;// 新闻标题
    public String content;// 新闻内容
    public String areaName;// 区域名称
    public String pubUserName;// 发布人名称
    public String creatorName;// 创建者名称
    public String isDeleted;// 删除标志
    public String[] urls;// 图片路径数组

    /**
     * Empty constructor for filling fields one by one; CREATOR uses the Parcel constructor below
     * instead.
     */
    public RespNews() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as the ints, then the longs, then the strings, then the image paths.
        // The Parcel constructor must read them in exactly this order and with the same types, or
        // every later field is shifted.
        dest.writeInt(this.id);
        dest.writeInt(this.pubUserId);
        dest.writeInt(this.directionId);
        dest.writeInt(this.areaId);
        dest.writeInt(this.modifier);
        dest.writeLong(this.pubTime);
        dest.writeLong(this.pub_time);
        dest.writeLong(this.createTime);
        dest.writeLong(this.create_time);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.areaName);
        dest.writeString(this.pubUserName);
        dest.writeString(this.creatorName);
        dest.writeString(this.isDeleted);
        dest.writeStringArray(this.urls);
    }

    protected RespNews(Parcel in) {
        // Mirrors writeToParcel step for step. A new field must go at the same position in both
        // methods.
        this.id = in.readInt();
        this.pubUserId = in.readInt();
        this.directionId = in.readInt();
        this.areaId = in.readInt();
        this.modifier = in.readInt();
        this.pubTime = in.readLong();
        this.pub_time = in.readLong();
        this.createTime = in.readLong();
        this.create_time = in.readLong();
        this.modifyTime = in.readLong();
        // A string written as null reads back as null.
        this.title = in.readString();
        this.content = in.readString();
        this.areaName = in.readString();
        this.pubUserName = in.readString();
        this.creatorName = in.readString();
        this.isDeleted = in.readString();
        this.urls = in.createStringArray();
    }

    /**
     * The platform uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<RespNews> CREATOR = new Creator<RespNews>() {
        @Override
        public RespNews createFromParcel(Parcel source) {
            return new RespNews(source);
        }

        @Override
        public RespNews[] newArray(int size) {
            return new RespNews[size];
        }
    };
}
