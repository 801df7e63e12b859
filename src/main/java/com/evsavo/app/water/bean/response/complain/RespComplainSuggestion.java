/*
 * Holds a fuller complaint or suggestion record: creation and modification data, a feedback
 * section, a list of RespComplainStatus assignments, and the same advice and handling fields as
 * RespComplainSuggest. It can cross Android component boundaries through a Parcel, with
 * writeToParcel and the Parcel constructor writing and reading the fields in one fixed order. The
 * nested list is encoded by RespComplainStatus's own parcel code, so any change to that class also
 * changes this encoding.
 */
package com.evsavo.app.water.bean.response.complain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespComplainSuggestion implements Parcelable{

    public int id;
    public int creator;
    public int modifier;
    public int feedBackId;
    public int feedBackCreator;
    public String code;
    public String title;
    public String mobieTel;
    public String dealWithName;
    public String isHideName;
    public String creatorUsername;
    public String feedBackContent;
    public String feedBackCreatorUsername;
    public String feedBackCreatorPhone;
    public long createTime;
    public long modifyTime;
    public long feedBackCreateTime;
    public String[] imageList;
    public String[] feedBackImageList;
    /**
     * Nested Parcelable list, written with writeTypedList and rebuilt with
     * RespComplainStatus.CREATOR.
     */
    public List<RespComplainStatus> assignIds;
    public int adviceId;
    public int riverId;
    public int type;
    public int dealWith;
    public int status;
    public String adviceCode;
    public String adviceTitle;
    public String isExistImage;
    public String riverRegion;
    public String riverName;
    public String content;
    public long pubTime;
    public String[] image;
    public long dealTime;
    public String dealTel;
    public String dealerName;
    public String dealContent;
    public String[] dealImage;

    /**
     * Empty constructor so the fields can be set one by one.
     */
    public RespComplainSuggestion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: ints, strings, longs and arrays are mixed, and each must
     * line up with the read at the same step in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.creator);
        dest.writeInt(this.modifier);
        dest.writeInt(this.feedBackId);
        dest.writeInt(this.feedBackCreator);
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.mobieTel);
        dest.writeString(this.dealWithName);
        dest.writeString(this.isHideName);
        dest.writeString(this.creatorUsername);
        dest.writeString(this.feedBackContent);
        dest.writeString(this.feedBackCreatorUsername);
        dest.writeString(this.feedBackCreatorPhone);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeLong(this.feedBackCreateTime);
        dest.writeStringArray(this.imageList);
        dest.writeStringArray(this.feedBackImageList);
        // writeTypedList stores the size and then each element through
        // RespComplainStatus.writeToParcel; a null list is written as a marker and reads back as
        // null.
        dest.writeTypedList(this.assignIds);
        dest.writeInt(this.adviceId);
        dest.writeInt(this.riverId);
        dest.writeInt(this.type);
        dest.writeInt(this.dealWith);
        dest.writeInt(this.status);
        dest.writeString(this.adviceCode);
        dest.writeString(this.adviceTitle);
        dest.writeString(this.isExistImage);
        dest.writeString(this.riverRegion);
        dest.writeString(this.riverName);
        dest.writeString(this.content);
        dest.writeLong(this.pubTime);
        dest.writeStringArray(this.image);
        dest.writeLong(this.dealTime);
        dest.writeString(this.dealTel);
        dest.writeString(this.dealerName);
        dest.writeString(this.dealContent);
        dest.writeStringArray(this.dealImage);
    }

    /**
     * Reads back in the exact order of writeToParcel; swapping two reads of different types would
     * misalign every field after them.
     */
    protected RespComplainSuggestion(Parcel in) {
        this.id = in.readInt();
        this.creator = in.readInt();
        this.modifier = in.readInt();
        this.feedBackId = in.readInt();
        this.feedBackCreator = in.readInt();
        this.code = in.readString();
        this.title = in.readString();
        this.mobieTel = in.readString();
        this.dealWithName = in.readString();
        this.isHideName = in.readString();
        this.creatorUsername = in.readString();
        this.feedBackContent = in.readString();
        this.feedBackCreatorUsername = in.readString();
        this.feedBackCreatorPhone = in.readString();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.feedBackCreateTime = in.readLong();
        this.imageList = in.createStringArray();
        this.feedBackImageList = in.createStringArray();
        // Needs the element CREATOR to rebuild each RespComplainStatus from the same parcel.
        this.assignIds = in.createTypedArrayList(RespComplainStatus.CREATOR);
        this.adviceId = in.readInt();
        this.riverId = in.readInt();
        this.type = in.readInt();
        this.dealWith = in.readInt();
        this.status = in.readInt();
        this.adviceCode = in.readString();
        this.adviceTitle = in.readString();
        this.isExistImage = in.readString();
        this.riverRegion = in.readString();
        this.riverName = in.readString();
        this.content = in.readString();
        this.pubTime = in.readLong();
        // createStringArray allocates a new array of the length written before the items.
        this.image = in.createStringArray();
        this.dealTime = in.readLong();
        this.dealTel = in.readString();
        this.dealerName = in.readString();
        this.dealContent = in.readString();
        this.dealImage = in.createStringArray();
    }

    /**
     * Parcel and Intent extras use this entry point; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<RespComplainSuggestion> CREATOR = new Parcelable.Creator<RespComplainSuggestion>() {
        @Override
        public RespComplainSuggestion createFromParcel(Parcel source) {
            return new RespComplainSuggestion(source);
        }

        @Override
        public RespComplainSuggestion[] newArray(int size) {
            return new RespComplainSuggestion[size];
        }
    };
}
