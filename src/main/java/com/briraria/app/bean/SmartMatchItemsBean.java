/*
 * Holds the smart-match question set as nested beans and flattens it into an ordered list of
 * SmartMatchBean entries through getSmartMatchBeanList. Each nested bean carries a title and an
 * int type. Six of them also hold a Map whose String keys are option ids and whose values are
 * option labels, and the builder turns each such map into parallel Integer id and String choice
 * arrays. The company, registration place and registration time beans start non-null with default
 * titles, so their entries appear unless replaced with null. The other six beans and the two
 * string lists start null and add nothing until set.
 */
package com.briraria.app.bean;

import com.google.gson.annotations.SerializedName;
import com.briraria.app.anotation.NotProguard;
import com.briraria.app.tools.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NotProguard
public class SmartMatchItemsBean {

    /**
     * Created up front so the first three list entries exist with their default titles and types
     * even when no data has been set. Only an explicit setter call with null drops one of them.
     */
    private CompanyBean company=new CompanyBean();
    private RegistPlaceBean regist_place=new RegistPlaceBean();
    private RegistTimeBean regist_time=new RegistTimeBean();
    /**
     * These six map-backed beans default to null, and getSmartMatchBeanList skips each one until
     * it is set.
     */
    private PropNumBean prop_num;
    private InventNumBean invent_num;
    private HighTechBean high_tech;
    private PrevEarnBean prev_earn;
    private PrevStudyBean prev_study;
    private FinanceBean finance;
    /**
     * Plain labels with no ids. The builder skips these lists when they are null or empty, whereas
     * the beans above are only null-checked, so an empty map still yields an entry.
     */
    private List<String> industry;
    private List<String> apply_backdrop;

    public List<String> getApply_backdrop() {
        return apply_backdrop;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public FinanceBean getFinance() {
        return finance;
    }

    public HighTechBean getHigh_tech() {
        return high_tech;
    }

    public List<String> getIndustry() {
        return industry;
    }

    public InventNumBean getInvent_num() {
        return invent_num;
    }

    public PrevEarnBean getPrev_earn() {
        return prev_earn;
    }

    public PrevStudyBean getPrev_study() {
        return prev_study;
    }

    public PropNumBean getProp_num() {
        return prop_num;
    }

    public RegistPlaceBean getRegist_place() {
        return regist_place;
    }

    public RegistTimeBean getRegist_time() {
        return regist_time;
    }

    /**
     * Builds a new list on each call, in a fixed order: company, place, time, prop_num,
     * invent_num, high_tech, prev_earn, prev_study, finance, industry, apply_backdrop, so at most
     * eleven entries. Example: with only the three defaults plus industry = ["A", "B"], the result
     * has four entries, and the last one has type 2 and choice items {"A", "B"}. Nothing is
     * cached, so changes to the nested beans show up on the next call.
     */
    public List<SmartMatchBean>getSmartMatchBeanList(){
        List<SmartMatchBean> list=new ArrayList<SmartMatchBean>();
        if (company!=null){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            // The company entry gets only title and type; the bean's value field is not copied.
            smartMatchBean.setTitle(company.getTitle());
            smartMatchBean.setType(company.getType());
            list.add(smartMatchBean);
        }
        if (regist_place!=null){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle(regist_place.getTitle());
            smartMatchBean.setType(regist_place.getType());
            // The region array is passed through unchanged, so a null cityRegions gives an entry
            // with null choice items. The city field is not copied.
            smartMatchBean.setChoiceItem(regist_place.getCityRegions());
            list.add(smartMatchBean);
        }
        if (regist_time!=null){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle(regist_time.getTitle());
            smartMatchBean.setType(regist_time.getType());
            list.add(smartMatchBean);
        }
        if (prop_num!=null){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle(prop_num.getTitle());
            smartMatchBean.setType(prop_num.getType());
            // Parallel lists: i collects ids and s collects labels in the same loop pass, so index
            // n of the id array pairs with index n of the choice array. Both follow the key order
            // of the map that getMap returns.
            List<String> s=new ArrayList<String>();
            List<Integer>i=new ArrayList<Integer>();
            // Keys must be decimal integer strings and values must be strings. A non-String key or
            // value throws ClassCastException, and a key such as "a" throws NumberFormatException,
            // which aborts the whole build. Example: a map {"0"->x, "11"->y} gives ids {0, 11} and
            // choices {x, y}.
            for (Object key:prop_num.getMap().keySet()){
                i.add(Integer.parseInt((String) key));
                s.add((String)prop_num.getMap().get(key));
            }
            // An empty map still produces an entry, with zero-length id and choice arrays.
            smartMatchBean.setId(i.toArray(new Integer[i.size()]));
            smartMatchBean.setChoiceItem(s.toArray(new String[s.size()]));
            list.add(smartMatchBean);
        }
        // Same map-to-parallel-arrays conversion as the prop_num block, and the same key and value
        // rules apply here and in the next four blocks.
        if (invent_num!=null){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle(invent_num.getTitle());
            smartMatchBean.setType(invent_num.getType());
            List<String> s=new ArrayList<String>();
            List<Integer>i=new ArrayList<Integer>();
            for (Object key:invent_num.getMap().keySet()){
                i.add(Integer.parseInt((String) key));
                s.add((String)invent_num.getMap().get(key));
            }
            smartMatchBean.setId(i.toArray(new Integer[i.size()]));
            smartMatchBean.setChoiceItem(s.toArray(new String[s.size()]));
            list.add(smartMatchBean);
        }
        if (high_tech!=null){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle(high_tech.getTitle());
            smartMatchBean.setType(high_tech.getType());
            List<String> s=new ArrayList<String>();
            List<Integer>i=new ArrayList<Integer>();
            for (Object key:high_tech.getMap().keySet()){
                i.add(Integer.parseInt((String) key));
                s.add((String)high_tech.getMap().get(key));
            }
            smartMatchBean.setId(i.toArray(new Integer[i.size()]));
            smartMatchBean.setChoiceItem(s.toArray(new String[s.size()]));
            list.add(smartMatchBean);
        }
        if (prev_earn!=null){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle(prev_earn.getTitle());
            smartMatchBean.setType(prev_earn.getType());
            List<String> s=new ArrayList<String>();
            List<Integer>i=new ArrayList<Integer>();
            for (Object key:prev_earn.getMap().keySet()){
                i.add(Integer.parseInt((String) key));
                s.add((String)prev_earn.getMap().get(key));
            }
            smartMatchBean.setId(i.toArray(new Integer[i.size()]));
            smartMatchBean.setChoiceItem(s.toArray(new String[s.size()]));
            list.add(smartMatchBean);
        }
        if (prev_study!=null){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle(prev_study.getTitle());
            smartMatchBean.setType(prev_study.getType());
            List<String> s=new ArrayList<String>();
            List<Integer>i=new ArrayList<Integer>();
            for (Object key:prev_study.getMap().keySet()){
                i.add(Integer.parseInt((String) key));
                s.add((String)prev_study.getMap().get(key));
            }
            smartMatchBean.setId(i.toArray(new Integer[i.size()]));
            smartMatchBean.setChoiceItem(s.toArray(new String[s.size()]));
            list.add(smartMatchBean);
        }
        if (finance!=null){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle(finance.getTitle());
            smartMatchBean.setType(finance.getType());
            List<String> s=new ArrayList<String>();
            List<Integer>i=new ArrayList<Integer>();
            for (Object key:finance.getMap().keySet()){
                // Here the value is read before the key is parsed, but the resulting id and choice
                // arrays come out the same as in the other blocks.
                String value= (String) finance.getMap().get(key);
                i.add(Integer.parseInt((String) key));
                s.add(value);
            }
            smartMatchBean.setId(i.toArray(new Integer[i.size()]));
            smartMatchBean.setChoiceItem(s.toArray(new String[s.size()]));
            list.add(smartMatchBean);
        }
        // Titles for the two list-based entries are hard-coded here rather than taken from a bean,
        // and both entries use type 2.
        if (industry!=null&& industry.size()>0){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle("您的公司所属的领域是？(可多选)");
            smartMatchBean.setType(2);
            // Labels are copied into a new array of exact size, and no ids are set for these
            // entries.
            smartMatchBean.setChoiceItem(industry.toArray(new String[industry.size()]));
            list.add(smartMatchBean);
        }
        if (apply_backdrop!=null&& apply_backdrop.size()>0){
            SmartMatchBean smartMatchBean=new SmartMatchBean();
            smartMatchBean.setTitle("申请人背景？");
            smartMatchBean.setType(2);
            smartMatchBean.setChoiceItem(apply_backdrop.toArray(new String[apply_backdrop.size()]));
            list.add(smartMatchBean);
        }

        return list;
    }

    public void setApply_backdrop(List<String> apply_backdrop) {
        this.apply_backdrop = apply_backdrop;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public void setFinance(FinanceBean finance) {
        this.finance = finance;
    }

    public void setHigh_tech(HighTechBean high_tech) {
        this.high_tech = high_tech;
    }

    public void setIndustry(List<String> industry) {
        this.industry = industry;
    }

    public void setInvent_num(InventNumBean invent_num) {
        this.invent_num = invent_num;
    }

    public void setPrev_earn(PrevEarnBean prev_earn) {
        this.prev_earn = prev_earn;
    }

    public void setPrev_study(PrevStudyBean prev_study) {
        this.prev_study = prev_study;
    }

    public void setProp_num(PropNumBean prop_num) {
        this.prop_num = prop_num;
    }

    public void setRegist_place(RegistPlaceBean regist_place) {
        this.regist_place = regist_place;
    }

    public void setRegist_time(RegistTimeBean regist_time) {
        this.regist_time = regist_time;
    }

    /**
     * Title and type have defaults, so the eagerly created instance already yields a complete
     * entry. The value field is stored but the list builder does not read it.
     */
    @NotProguard
    public static class CompanyBean {
        /**
         * title : 您的公司名称是？
         * type : 0
         */

        private String title="您的公司名称是？";
        private int type=0;
        private String value;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The builder exposes cityRegions as the choice items; city is held alongside but the builder
     * does not read it.
     */
    @NotProguard
    public static class RegistPlaceBean {
        /**
         * title : 您的公司工商注册地是？
         * type : 1
         */

        private String city;
        private String title="您的公司工商注册地是？";
        private int type=1;
        private String[] cityRegions;

        public String getCity() {
            return city;
        }

        public String[] getCityRegions() {
            return cityRegions;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityRegions(String[] cityRegions) {
            this.cityRegions = cityRegions;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Has only a title and a type, so the builder adds no ids or choices for this entry.
     */
    @NotProguard
    public static class RegistTimeBean {
        /**
         * title : 您的企业注册时间是？
         * type : 4
         */

        private String title="您的企业注册时间是？";
        private int type=4;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Map-backed question: map holds option ids as String keys and labels as values, and the
     * builder reads it only through getMap.
     */
    @NotProguard
    public static class PropNumBean {
        /**
         * title : 您的公司拥有的知识产权数量？(发明、实用新型、外观、软著等)
         * type : 3
         */

        private String title="您的公司拥有的知识产权数量？(发明、实用新型、外观、软著等)";
        private int type=3;
        /**
         * A raw Map, so keys and values are Object and the builder casts them to String.
         */
        private Map map;

        /**
         * The no-arg constructor leaves map null, in which case getMap passes null to
         * MapUtils.sortMapByKey.
         */
        public PropNumBean(Map map) {
            this.map = map;
        }

        public PropNumBean() {
        }

        /**
         * Every read goes through MapUtils.sortMapByKey, including the repeated reads in
         * getSmartMatchBeanList's loops.
         */
        public Map getMap() {
            return MapUtils.sortMapByKey(map);
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setMap(Map map) {
            this.map = map;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Gson's SerializedName binds JSON members named "0", "11" and "21" to these fields. They
         * are separate from map, which is what the builder reads.
         */
        @SerializedName("0")
        private String _$0;
        @SerializedName("11")
        private String _$11;
        @SerializedName("21")
        private String _$21;

        public String get_$0() {
            return _$0;
        }

        public String get_$11() {
            return _$11;
        }

        public String get_$21() {
            return _$21;
        }

        public void set_$0(String _$0) {
            this._$0 = _$0;
        }

        public void set_$11(String _$11) {
            this._$11 = _$11;
        }

        public void set_$21(String _$21) {
            this._$21 = _$21;
        }
    }

    /**
     * Same layout as PropNumBean with its own default title and an extra field bound to the JSON
     * key "31".
     */
    @NotProguard
    public static class InventNumBean {
        /**
         * title : 您的公司拥有的发明专利数量？
         * type : 3
         */

        private String title="您的公司拥有的发明专利数量？";
        private int type=3;
        private Map map;

        public InventNumBean(Map map) {
            this.map = map;
        }

        public InventNumBean() {
        }

        /**
         * Returns MapUtils.sortMapByKey(map) on each call, the same as PropNumBean.getMap.
         */
        public Map getMap() {
            return MapUtils.sortMapByKey(map);
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setMap(Map map) {
            this.map = map;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        @SerializedName("0")
        private String _$0;
        @SerializedName("11")
        private String _$11;
        @SerializedName("21")
        private String _$21;
        @SerializedName("31")
        private String _$31;

        public String get_$0() {
            return _$0;
        }

        public String get_$11() {
            return _$11;
        }

        public String get_$21() {
            return _$21;
        }

        public String get_$31() {
            return _$31;
        }

        public void set_$0(String _$0) {
            this._$0 = _$0;
        }

        public void set_$11(String _$11) {
            this._$11 = _$11;
        }

        public void set_$21(String _$21) {
            this._$21 = _$21;
        }

        public void set_$31(String _$31) {
            this._$31 = _$31;
        }
    }

    /**
     * Same map-backed layout, with key-bound fields for "11" and "21" only.
     */
    @NotProguard
    public static class HighTechBean {
        /**
         * title : 您的公司是否是国家高新技术产业？
         * type : 3
         */

        private String title="您的公司是否是国家高新技术产业？";
        private int type=3;
        private Map map;

        public HighTechBean(Map map) {
            this.map = map;
        }

        public HighTechBean() {
        }

        public Map getMap() {
            return MapUtils.sortMapByKey(map);
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setMap(Map map) {
            this.map = map;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        @SerializedName("11")
        private String _$11;
        @SerializedName("21")
        private String _$21;

        public String get_$11() {
            return _$11;
        }

        public String get_$21() {
            return _$21;
        }

        public void set_$11(String _$11) {
            this._$11 = _$11;
        }

        public void set_$21(String _$21) {
            this._$21 = _$21;
        }
    }

    /**
     * Same map-backed layout, with key-bound fields for "11", "21" and "31".
     */
    @NotProguard
    public static class PrevEarnBean {
        /**
         * title : 您的企业上年度的营收是？
         * type : 3
         */

        private String title="您的企业上年度的营收是？";
        private int type=3;
        private Map map;

        public PrevEarnBean(Map map) {
            this.map = map;
        }

        public PrevEarnBean() {
        }

        public Map getMap() {
            return MapUtils.sortMapByKey(map);
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setMap(Map map) {
            this.map = map;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        @SerializedName("11")
        private String _$11;
        @SerializedName("21")
        private String _$21;
        @SerializedName("31")
        private String _$31;

        public String get_$11() {
            return _$11;
        }

        public String get_$21() {
            return _$21;
        }

        public String get_$31() {
            return _$31;
        }

        public void set_$11(String _$11) {
            this._$11 = _$11;
        }

        public void set_$21(String _$21) {
            this._$21 = _$21;
        }

        public void set_$31(String _$31) {
            this._$31 = _$31;
        }
    }

    /**
     * Same map-backed layout, with key-bound fields for "11", "21" and "31".
     */
    @NotProguard
    public static class PrevStudyBean {
        /**
         * title : 您的企业上年度的研发费用是？
         * type : 3
         */

        private String title="您的企业上年度的研发费用是？";
        private int type=3;
        private Map map;

        public PrevStudyBean(Map map) {
            this.map = map;
        }

        public PrevStudyBean() {
        }

        public Map getMap() {
            return MapUtils.sortMapByKey(map);
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setMap(Map map) {
            this.map = map;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        @SerializedName("11")
        private String _$11;
        @SerializedName("21")
        private String _$21;
        @SerializedName("31")
        private String _$31;

        public String get_$11() {
            return _$11;
        }

        public String get_$21() {
            return _$21;
        }

        public String get_$31() {
            return _$31;
        }

        public void set_$11(String _$11) {
            this._$11 = _$11;
        }

        public void set_$21(String _$21) {
            this._$21 = _$21;
        }

        public void set_$31(String _$31) {
            this._$31 = _$31;
        }
    }

    /**
     * Widest of the map-backed beans, with key-bound fields for "0", "11", "21", "31" and "41".
     * The builder still reads only map.
     */
    @NotProguard
    public static class FinanceBean {
        /**
         * title : 您的企业总共获得的融资金额是？
         * type : 3
         */

        private String title="您的企业总共获得的融资金额是？";
        private int type=3;
        private Map map;

        public FinanceBean(Map map) {
            this.map = map;
        }

        public FinanceBean() {
        }

        public Map getMap() {
            return MapUtils.sortMapByKey(map);
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setMap(Map map) {
            this.map = map;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        @SerializedName("0")
        private String _$0;
        @SerializedName("11")
        private String _$11;
        @SerializedName("21")
        private String _$21;
        @SerializedName("31")
        private String _$31;
        @SerializedName("41")
        private String _$41;

        public String get_$0() {
            return _$0;
        }

        public String get_$11() {
            return _$11;
        }

        public String get_$21() {
            return _$21;
        }

        public String get_$31() {
            return _$31;
        }

        public String get_$41() {
            return _$41;
        }

        public void set_$0(String _$0) {
            this._$0 = _$0;
        }

        public void set_$11(String _$11) {
            this._$11 = _$11;
        }

        public void set_$21(String _$21) {
            this._$21 = _$21;
        }

        public void set_$31(String _$31) {
            this._$31 = _$31;
        }

        public void set_$41(String _$41) {
            this._$41 = _$41;
        }
    }
}
