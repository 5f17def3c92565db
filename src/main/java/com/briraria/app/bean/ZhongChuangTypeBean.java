/*
 * Holds three lists of id/name entries (cities, office types and seat types). Each list can also
 * be returned as a plain List<String> of names in the same order. CityListBean also implements
 * Parcelable, so a city can be written to an Android Parcel and rebuilt from one. Its index letter
 * is worked out from the name with the Pinyin library, not read from the stored letter field.
 */
package com.briraria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.promeg.pinyinhelper.Pinyin;
import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ZhongChuangTypeBean {

    private List<CityListBean> city_list;
    private List<OfficeTypeBean> office_type;
    private List<SeatTypeBean> seat_type;

    /**
     * Builds a new list on every call, with one name per city in list order. An empty city_list
     * gives an empty result, and a city_list that was never set makes size() throw
     * NullPointerException.
     */
    public List<String> getCityList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < city_list.size(); i++) {
            list.add(city_list.get(i).getName());
        }
        return list;
    }

    public List<CityListBean> getCity_list() {
        return city_list;
    }

    /**
     * Same copy-out loop as getCityList, run over office_type.
     */
    public List<String> getOfficeType() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < office_type.size(); i++) {
            list.add(office_type.get(i).getName());
        }
        return list;
    }

    public List<OfficeTypeBean> getOffice_type() {
        return office_type;
    }

    /**
     * Same copy-out loop again, run over seat_type.
     */
    public List<String> getSeatType() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < seat_type.size(); i++) {
            list.add(seat_type.get(i).getName());
        }
        return list;
    }

    public List<SeatTypeBean> getSeat_type() {
        return seat_type;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in getCityList
     * and getCity_list.
     */
    public void setCity_list(List<CityListBean> city_list) {
        this.city_list = city_list;
    }

    public void setOffice_type(List<OfficeTypeBean> office_type) {
        this.office_type = office_type;
    }

    public void setSeat_type(List<SeatTypeBean> seat_type) {
        this.seat_type = seat_type;
    }

    @NotProguard
    public static class OfficeTypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    @NotProguard
    public static class SeatTypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * id, name and letter go into the Parcel in that order and come back out in the same order.
     */
    @NotProguard
    public static class CityListBean implements Parcelable {

        private String id;
        private String name;
        /**
         * Stored, set and parcelled, but getLetter never reads it; the letter is worked out from
         * name on each call.
         */
        private String letter;

        public String getId() {
            return id;
        }

        // Index letter taken from the first pinyin syllable; "重" is read as "chong", "全部" sorts under "#".
        public String getLetter() {
            // toPinyin joins the reading of each character with "/", so after the split ss[0]
            // holds the reading of the first character. This runs before the prefix checks, even
            // when one of them returns early.
            String[] ss = Pinyin.toPinyin(name, "/").split("/");
            // indexOf(...) == 0 tests whether name starts with that text. These checks come before
            // the pinyin path, so these prefixes override it.
            if (name.indexOf("重")==0) {
                return "C";
            } else if (name.indexOf("全部")==0) {
                return "#";
            } else {
                // Takes the first character of the first reading as the letter; for example, a
                // first piece "XYZ" gives "X". The case is whatever the pinyin output uses.
                return String.valueOf(ss[0].toCharArray()[0]);
            }
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLetter(String letter) {
            this.letter = letter;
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
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.letter);
        }

        public CityListBean() {
        }

        /**
         * Reached through CREATOR; it reads the three strings in exactly the order writeToParcel
         * wrote them.
         */
        protected CityListBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.letter = in.readString();
        }

        /**
         * The Android framework uses this to rebuild single instances and arrays of CityListBean
         * from a Parcel.
         */
        public static final Creator<CityListBean> CREATOR = new Creator<CityListBean>() {
            @Override
            public CityListBean createFromParcel(Parcel source) {
                return new CityListBean(source);
            }

            @Override
            public CityListBean[] newArray(int size) {
                return new CityListBean[size];
            }
        };
    }
}
