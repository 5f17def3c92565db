/*
 * Wraps the current city in a CityBeans, which is Parcelable so lists of it can travel in Intent
 * extras. writeToParcel and the Parcel constructor must write and read id and then name in the
 * same order; a new field has to be added at the same position in both.
 */
package com.briraria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briraria.app.anotation.NotProguard;

/**
 * The current city of the policy service; CityBeans (id, name) also lists cities and regions
 * and is passed between screens as a Parcelable list.
 */
@NotProguard
public class CityBean {

    /**
     * Null when the reply has no city.
     */
    private CityBeans city;

    public CityBeans getCity() {
        return city;
    }

    public void setCity(CityBeans city) {
        this.city = city;
    }

    @NotProguard
    public static class CityBeans implements Parcelable {
        private int id;
        private String name;

        /**
         * No-arg constructor for JSON binding; the Parcel constructor is only used through
         * CREATOR.
         */
        public CityBeans() {
        }

        protected CityBeans(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        /**
         * Parcelable requires a public static field with exactly this name. It rebuilds each item
         * through the protected Parcel constructor.
         */
        public static final Creator<CityBeans> CREATOR = new Creator<CityBeans>() {
            @Override
            public CityBeans createFromParcel(Parcel source) {
                return new CityBeans(source);
            }

            @Override
            public CityBeans[] newArray(int size) {
                return new CityBeans[size];
            }
        };
    }
}
