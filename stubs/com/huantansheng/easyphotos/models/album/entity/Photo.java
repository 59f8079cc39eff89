/*
 * Part of the EasyPhotos stand-in (see EasyPhotos): one chosen file, its path on this machine and
 * its file Uri and its size in bytes.
 */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Photo implements Parcelable {

    public String path;
    public Uri uri;
    public long size;

    public Photo(File file) {
        path = file.getAbsolutePath();
        uri = Uri.fromFile(file);
        size = file.length();
    }

    private Photo(Parcel in) {
        path = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
