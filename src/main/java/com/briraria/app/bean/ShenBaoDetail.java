/*
 * Groups a detail response into two parts: info, with text fields and the status and level codes,
 * and other, with a city, a string id and an applied flag. The outer class only holds and returns
 * these two nested objects, and each nested class is a plain field holder with getters and
 * setters.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

@NotProguard
public class ShenBaoDetail extends BaseMulDataModel{

    /**
     * Stays null until setInfo is called, so callers must check it before reading nested fields.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public OtherBean getOther() {
        return other;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    private OtherBean other;

    /**
     * Text fields plus integer status and level codes for the detail; the accessors do no
     * conversion or validation.
     */
    public static class InfoBean {

        private String title;
        private int status;
        private int level;

        public String getSubject() {
            return subject;
        }

        public String getSummary() {
            return summary;
        }

        public int getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public int getLevel() {
            return level;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        private String subject;
        private String summary;
        private String content;
        private String code;
    }

    /**
     * Its id is a String, unlike the int ids in the other beans here, so callers compare it as
     * text.
     */
    @NotProguard
    public static class OtherBean {

        public String getCity() {
            return city;
        }

        public String getId() {
            return id;
        }

        /**
         * Reads is_apply; the boolean is false when it is never set.
         */
        public boolean isIs_apply() {
            return is_apply;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_apply(boolean is_apply) {
            this.is_apply = is_apply;
        }

        private String city;
        private String id;
        private boolean is_apply;

    }
}
