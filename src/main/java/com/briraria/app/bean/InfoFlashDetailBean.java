/*
 * Holds a two-part payload: one InfoFlashDetailBeanContent item in news and a list of further
 * items of the same type in new_brief. Every field of the inner type is a string. Both classes
 * have private constructors, so their fields start null and are filled only through the setters or
 * by code that does not go through the constructor.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class InfoFlashDetailBean {
    private List<InfoFlashDetailBeanContent> new_brief;
    private InfoFlashDetailBeanContent news;

    /**
     * Private, so other classes cannot create this with new; both fields stay null until set.
     */
    private InfoFlashDetailBean() {}

    public List<InfoFlashDetailBeanContent> getNew_brief() {
        return new_brief;
    }

    public InfoFlashDetailBeanContent getNews() {
        return news;
    }

    public void setNew_brief(List<InfoFlashDetailBeanContent> new_brief) {
        this.new_brief = new_brief;
    }

    public void setNews(InfoFlashDetailBeanContent news) {
        this.news = news;
    }

    @NotProguard
    public class InfoFlashDetailBeanContent {
        private String id;
        private String intro;
        /**
         * Kept as a string rather than a boolean, so any check on it has to compare text.
         */
        private String is_hot;
        private String time;
        /**
         * Stored next to time as a separate string; nothing in this class derives one from the
         * other.
         */
        private String time_ago;
        private String title;
        private String url;

        private InfoFlashDetailBeanContent() {
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getTime() {
            return time;
        }

        public String getTime_ago() {
            return time_ago;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTime_ago(String time_ago) {
            this.time_ago = time_ago;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
