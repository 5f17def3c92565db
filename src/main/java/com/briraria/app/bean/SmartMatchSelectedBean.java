/*
 * Holds the user's smart-match answers as string arrays, strings and int ids, and offers them in
 * two forms. getParams copies every field into a new map under keys equal to the field names. The
 * Parcelable methods write and read the fields so the object can be put into an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order and types, because
 * Parcel reads are positional.
 */
package com.briraria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briraria.app.anotation.NotProguard;

import java.util.HashMap;
import java.util.Map;

@NotProguard
public class SmartMatchSelectedBean implements Parcelable{
    /**
     * Puts all twelve keys on every call, even for unset fields: an unset int appears as 0 and an
     * unset array or string as a null value, which HashMap accepts. A new map is built each time,
     * but the arrays are put in by reference.
     */
    public Map<String,Object>getParams(){
        Map<String,Object>map=new HashMap<String, Object>();
        map.put("industry",industry);
        map.put("apply_backdrop",apply_backdrop);
        map.put("name",name);
        map.put("register_city_id",register_city_id);
        map.put("register_region_id",register_region_id);
        map.put("register_at",register_at);
        map.put("prop_num",prop_num);
        map.put("invent_num",invent_num);
        map.put("high_tech",high_tech);
        map.put("prev_earn",prev_earn);
        map.put("prev_study_money",prev_study_money);
        map.put("finance",finance);
        return map;
    }

    private String[] industry;
    private String[] apply_backdrop;
    private String name;
    /**
     * These int ids default to 0 until set, and getParams sends that 0 like any other value.
     */
    private int register_city_id;
    private int register_region_id;
    private String register_at;
    private int prop_num;
    private int invent_num;
    private int high_tech;
    private int prev_earn;
    private int prev_study_money;
    private int finance;

    public SmartMatchSelectedBean() {
    }

    public String[] getApply_backdrop() {
        return apply_backdrop;
    }

    public int getFinance() {
        return finance;
    }

    public int getHigh_tech() {
        return high_tech;
    }


    public String[] getIndustry() {
        return industry;
    }

    public int getInvent_num() {
        return invent_num;
    }

    public String getName() {
        return name;
    }

    public int getPrev_earn() {
        return prev_earn;
    }

    public int getPrev_study_money() {
        return prev_study_money;
    }

    public int getProp_num() {
        return prop_num;
    }

    public String getRegister_at() {
        return register_at;
    }

    public int getRegister_city_id() {
        return register_city_id;
    }

    public int getRegister_region_id() {
        return register_region_id;
    }

    public void setApply_backdrop(String[] apply_backdrop) {
        this.apply_backdrop = apply_backdrop;
    }

    public void setFinance(int finance) {
        this.finance = finance;
    }

    public void setHigh_tech(int high_tech) {
        this.high_tech = high_tech;
    }

    public void setIndustry(String[] industry) {
        this.industry = industry;
    }

    public void setInvent_num(int invent_num) {
        this.invent_num = invent_num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrev_earn(int prev_earn) {
        this.prev_earn = prev_earn;
    }

    public void setPrev_study_money(int prev_study_money) {
        this.prev_study_money = prev_study_money;
    }

    public void setProp_num(int prop_num) {
        this.prop_num = prop_num;
    }

    public void setRegister_at(String register_at) {
        this.register_at = register_at;
    }

    public void setRegister_city_id(int register_city_id) {
        this.register_city_id = register_city_id;
    }

    public void setRegister_region_id(int register_region_id) {
        this.register_region_id = register_region_id;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is two string arrays, name, two registration ids, register_at, then six
        // ints. The Parcel constructor reads in exactly this order, so adding or moving a field
        // means changing both.
        parcel.writeStringArray(industry);
        parcel.writeStringArray(apply_backdrop);
        parcel.writeString(name);
        parcel.writeInt(register_city_id);
        parcel.writeInt(register_region_id);
        parcel.writeString(register_at);
        parcel.writeInt(prop_num );
        parcel.writeInt(invent_num );
        parcel.writeInt(high_tech );
        parcel.writeInt(prev_earn );
        parcel.writeInt(prev_study_money );
        parcel.writeInt(finance );
    }
    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and createFromParcel delegates to
     * the protected constructor below.
     */
    public static final Creator<SmartMatchSelectedBean> CREATOR = new Creator<SmartMatchSelectedBean>() {
        @Override
        public SmartMatchSelectedBean createFromParcel(Parcel parcel) {
            return new SmartMatchSelectedBean(parcel);
        }

        @Override
        public SmartMatchSelectedBean[] newArray(int i) {
            return new SmartMatchSelectedBean[i];
        }
    };
    /**
     * Must mirror writeToParcel step for step; reading in any other order would shift every later
     * value into the wrong field.
     */
    protected SmartMatchSelectedBean(Parcel p){
        industry=p.createStringArray();
        apply_backdrop=p.createStringArray();
        name=p.readString();
        register_city_id=p.readInt();
        register_region_id=p.readInt();
        register_at=p.readString();
        prop_num=p.readInt();
        invent_num=p.readInt();
        high_tech=p.readInt();
        prev_earn=p.readInt();
        prev_study_money=p.readInt();
        finance=p.readInt();
    }



}
