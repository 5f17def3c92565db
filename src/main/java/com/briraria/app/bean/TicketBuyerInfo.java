/*
 * Carries a ticket buyer's seven contact and profile strings and lets them travel between Android
 * components as a Parcel. writeToParcel writes the strings in one fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so the two lists must
 * stay in step.
 */
package com.briraria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class TicketBuyerInfo implements Parcelable {
    private String by_name;//购票人姓名
    private String by_mobile;//购票人手机
    private String by_mail;//购票人邮箱
    private String by_wechat;//购票人微信号
    private String by_company;//购票人公司
    private String by_industry;//所属行业
    private String by_position;//所在岗位

    public TicketBuyerInfo() {
    }

    /**
     * Android looks up this public static CREATOR field by name when unmarshalling. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<TicketBuyerInfo> CREATOR = new Creator<TicketBuyerInfo>() {
        @Override
        public TicketBuyerInfo createFromParcel(Parcel in) {
            return new TicketBuyerInfo(in);
        }

        @Override
        public TicketBuyerInfo[] newArray(int size) {
            return new TicketBuyerInfo[size];
        }
    };

    public String getBy_company() {
        return by_company;
    }

    public String getBy_industry() {
        return by_industry;
    }

    public String getBy_mail() {
        return by_mail;
    }

    public String getBy_mobile() {
        return by_mobile;
    }

    public String getBy_name() {
        return by_name;
    }

    public String getBy_position() {
        return by_position;
    }

    public String getBy_wechat() {
        return by_wechat;
    }

    public void setBy_company(String by_company) {
        this.by_company = by_company;
    }

    public void setBy_industry(String by_industry) {
        this.by_industry = by_industry;
    }

    public void setBy_mail(String by_mail) {
        this.by_mail = by_mail;
    }

    public void setBy_mobile(String by_mobile) {
        this.by_mobile = by_mobile;
    }

    public void setBy_name(String by_name) {
        this.by_name = by_name;
    }

    public void setBy_position(String by_position) {
        this.by_position = by_position;
    }

    public void setBy_wechat(String by_wechat) {
        this.by_wechat = by_wechat;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip. A new
        // field must be added here and in the Parcel constructor at the same position.
        dest.writeString(this.by_name);
        dest.writeString(this.by_mobile);
        dest.writeString(this.by_mail);
        dest.writeString(this.by_wechat);
        dest.writeString(this.by_company);
        dest.writeString(this.by_industry);
        dest.writeString(this.by_position);
    }

    /**
     * Reads in exactly the write order. If one read were moved, every later field would get its
     * neighbour's value, for example by_mobile receiving the e-mail string.
     */
    protected TicketBuyerInfo(Parcel in) {
        this.by_name = in.readString();
        this.by_mobile = in.readString();
        this.by_mail = in.readString();
        this.by_wechat = in.readString();
        this.by_company = in.readString();
        this.by_industry = in.readString();
        this.by_position = in.readString();
    }
}
