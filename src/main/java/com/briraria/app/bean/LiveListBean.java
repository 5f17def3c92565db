/*
 * Holds one list entry: title, name, poster, stream, banner thumbnail, a time string, and a status
 * given both as an int and as display text. It also has a nested InfoGroupBean with its own id,
 * name, intro and banner thumbnail, and it extends BaseMulDataModel. status and status_text are
 * set separately, and nothing here keeps them in step.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

@NotProguard
public class LiveListBean extends BaseMulDataModel {
    private String  id;
    /**
     * Stays null until set; getInfo_group returns it as is, so callers must check it before
     * reading its fields.
     */
    private InfoGroupBean info_group;
    private String  lived_at;
    private String  name;
    private String  poster;
    /**
     * Primitive int, so an unset status reads as 0 and cannot be told apart from a real 0.
     */
    private int     status;
    private String  status_text;
    private String  stream;
    /**
     * This entry and its info_group each carry their own thumb_banner; neither falls back to the
     * other.
     */
    private String  thumb_banner;
    private String  title;

    public String getId() {
        return id;
    }

    public InfoGroupBean getInfo_group() {
        return info_group;
    }

    public String getLived_at() {
        return lived_at;
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getStream() {
        return stream;
    }

    public String getThumb_banner() {
        return thumb_banner;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo_group(InfoGroupBean info_group) {
        this.info_group = info_group;
    }

    public void setLived_at(String lived_at) {
        this.lived_at = lived_at;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setThumb_banner(String thumb_banner) {
        this.thumb_banner = thumb_banner;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @NotProguard
    public static class InfoGroupBean {
        private String id;


        private String intro;
        private String name;
        private String thumb_banner;

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public String getThumb_banner() {
            return thumb_banner;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumb_banner(String thumb_banner) {
            this.thumb_banner = thumb_banner;
        }
    }
}
