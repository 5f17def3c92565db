/*
 * Describes one image as five string fields and can be sent through an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same field order, and CREATOR rebuilds
 * instances from a parcel.
 */
package com.briraria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class InfoImageList implements Parcelable {

    /**
     * Width and height are strings, so any size arithmetic must parse them first.
     */
    private String height;
    private String id;
    private String ref;
    private String src;
    private String width;

    public InfoImageList() {
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getRef() {
        return ref;
    }

    public String getSrc() {
        return src;
    }

    public String getWidth() {
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.ref);
        dest.writeString(this.src);
        dest.writeString(this.width);
        dest.writeString(this.height);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; swapping two reads
     * would silently put, for example, the width value into src.
     */
    protected InfoImageList(Parcel in) {
        this.id = in.readString();
        this.ref = in.readString();
        this.src = in.readString();
        this.width = in.readString();
        this.height = in.readString();
    }

    /**
     * Argument order is id, ref, src, width, height; all five are strings, so a swapped pair still
     * compiles.
     */
    public InfoImageList(String id, String ref, String src, String width, String height) {
        this.id = id;
        this.ref = ref;
        this.src = src;
        this.width = width;
        this.height = height;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<InfoImageList> CREATOR = new Creator<InfoImageList>() {
        @Override
        public InfoImageList createFromParcel(Parcel source) {
            return new InfoImageList(source);
        }

        @Override
        public InfoImageList[] newArray(int size) {
            return new InfoImageList[size];
        }
    };
}
