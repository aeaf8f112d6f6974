/*
 * A class member record that can be passed between screens either as Serializable or as
 * Parcelable. The Parcel form writes and reads its five strings in one fixed order.
 */
package com.alvovik.educationarea.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * A member of a class (user id, name, role remark, avatar) with the letter heading it is listed
 * under.
 */
public class ClassObj implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    private String user_id;
    private String name;
    private String remark;
    private String head;
    private String avatar_thumb_file_id;

    public ClassObj() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: user_id, name, remark, head, then
     * avatar_thumb_file_id. If either side is reordered, values land in the wrong fields with no
     * error.
     */
    protected ClassObj(Parcel in) {
        user_id = in.readString();
        name = in.readString();
        remark = in.readString();
        head = in.readString();
        avatar_thumb_file_id = in.readString();
    }

    /**
     * Android rebuilds parcelled instances through this public static CREATOR, and newArray gives
     * a typed array for lists.
     */
    public static final Parcelable.Creator<ClassObj> CREATOR = new Parcelable.Creator<ClassObj>() {
        @Override
        public ClassObj createFromParcel(Parcel in) {
            return new ClassObj(in);
        }

        @Override
        public ClassObj[] newArray(int size) {
            return new ClassObj[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a field that is not set comes back as null after the round
        // trip.
        dest.writeString(user_id);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(head);
        dest.writeString(avatar_thumb_file_id);
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getHead() {
        return head;
    }

    public String getAvatar_thumb_file_id() {
        return avatar_thumb_file_id;
    }
}
