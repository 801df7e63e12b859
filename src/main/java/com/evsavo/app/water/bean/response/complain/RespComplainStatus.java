/*
 * Holds three int values of one complaint status entry and can pass through an Android Parcel;
 * RespComplainSuggestion carries a list of these.
 */
package com.evsavo.app.water.bean.response.complain;

import android.os.Parcel;
import android.os.Parcelable;

public class RespComplainStatus  implements Parcelable{

    public int degree;
    public int assign_state;
    public int id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.degree);
        dest.writeInt(this.assign_state);
        dest.writeInt(this.id);
    }


    public RespComplainStatus() {
    }

    /**
     * Reads the ints in the same order writeToParcel wrote them; changing one order without the
     * other mixes up the fields.
     */
    protected RespComplainStatus(Parcel in) {
        this.degree = in.readInt();
        this.assign_state = in.readInt();
        this.id = in.readInt();
    }


    /**
     * Parcelable needs this to rebuild single instances and arrays.
     */
    public static final Parcelable.Creator<RespComplainStatus> CREATOR = new Parcelable.Creator<RespComplainStatus>() {
        @Override
        public RespComplainStatus createFromParcel(Parcel source) {
            return new RespComplainStatus(source);
        }

        @Override
        public RespComplainStatus[] newArray(int size) {
            return new RespComplainStatus[size];
        }
    };
}
