/*
 * A single name that can be sent as a Parcelable. writeToParcel writes only name and the Parcel
 * constructor reads only name, so the two must change together.
 */
package com.briraria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briraria.app.anotation.NotProguard;

/**
 * A category or domain name; passed between screens as a Parcelable list.
 */
@NotProguard
public class ClassBean implements Parcelable {

    /**
     * HomeActivity copies only this name when it syncs categories and domains.
     */
    private String name;

    public ClassBean() {
    }

    protected ClassBean(Parcel in) {
        this.name = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    /**
     * Parcelable requires this exact field name; createFromParcel reads the name back through the
     * protected constructor.
     */
    public static final Creator<ClassBean> CREATOR = new Creator<ClassBean>() {
        @Override
        public ClassBean createFromParcel(Parcel source) {
            return new ClassBean(source);
        }

        @Override
        public ClassBean[] newArray(int size) {
            return new ClassBean[size];
        }
    };
}
