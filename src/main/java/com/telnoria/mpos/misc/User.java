package com.telnoria.mpos.misc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user of this session. One instance is provided by ApplicationModule; login fills it
 * from the user row and logout clears it.
 */
public class User implements Parcelable {

    public int userid;

    public String username;

    public String password;

    //Designation name
    public String designation;

    public String staffName;

    public int designationID;

    public int locationID;

    public User() {
    }

    protected User(Parcel in) {
        userid = in.readInt();
        username = in.readString();
        password = in.readString();
        designation = in.readString();
        staffName = in.readString();
        designationID = in.readInt();
        locationID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userid);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(designation);
        dest.writeString(staffName);
        dest.writeInt(designationID);
        dest.writeInt(locationID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Forgets the logged-in user; a userid of 0 means nobody is logged in.
     */
    public void clearUser() {
        userid = 0;
        username = null;
        password = null;
        designation = null;
        staffName = null;
        designationID = 0;
        locationID = 0;
    }
}
