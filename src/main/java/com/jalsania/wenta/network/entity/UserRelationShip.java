/*
 * A followed user that can travel in a Parcel. writeToParcel writes userId and then userName, and
 * CREATOR reads them back in that same order.
 */
package com.jalsania.wenta.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user the current user follows.
 */
public class UserRelationShip implements Parcelable {
    public String userId;
    public String userName;

    /**
     * The reads must follow the write order in writeToParcel, or the two strings come back
     * swapped.
     */
    public static final Creator<UserRelationShip> CREATOR = new Creator<UserRelationShip>() {
        @Override
        public UserRelationShip createFromParcel(Parcel in) {
            UserRelationShip user = new UserRelationShip();
            user.userId = in.readString();
            user.userName = in.readString();
            return user;
        }

        @Override
        public UserRelationShip[] newArray(int size) {
            // Returns an empty array of the given size for Parcel to fill.
            return new UserRelationShip[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    @Override
    public int describeContents() {
        // Nothing here needs special handling, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userId);
        out.writeString(userName);
    }
}
