/*
 * Holds one seminar-style entry with its category tags, a list of news items, a picture list and
 * an optional video, and turns them into display rows. getInfoNewsBeanList copies shared fields
 * such as type and showtime_type into new SeninarBean rows: one per news item with draw type 1,
 * then one row for the pictures and one for the video with draw type 2. getTypeString and
 * getTypeStringSpace join the category names with different separators, and getTypeList returns
 * them as a list. The rows are new objects, but the pics, video and category lists they get are
 * shared by reference with the source beans.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class SeninarBean extends BaseMulDataModel {

    public List<InfoNewsBean.Cat> getCategorys_need_show() {
        return categorys_need_show;
    }

    private int id;
    private String name;
    private String poster;
    private String date;
    private String time_ago;
    private String type;
    private int showtime_type;

    private String number;
    private List<String> pics;
    /**
     * Public as well as reachable through its getter and setter, so other code can replace it
     * directly; the three category methods below all read it.
     */
    public List<InfoNewsBean.Cat> categorys_need_show;

    /**
     * Flattens the news items, pictures and video into separate entries for display.
     */
    public List<SeninarBean> getInfoNewsBeanList() {
        // Rows are appended in a fixed order: every news item first, then at most one picture row,
        // then at most one video row. Example: three news items, two pictures and a video with a
        // URL give five rows.
        List<SeninarBean> list = new ArrayList<>();
        if (news != null) {
            for (int i = 0; i < news.size(); i++) {
                SeninarBean bean = new SeninarBean();
                bean.setDrawType(1);
                bean.setShowtime_type(getShowtime_type());
                bean.setType(getType());
                // Only the first news row carries this entry's date, name and number; later rows
                // get empty strings. With three news items, rows 1 and 2 have blank values in
                // those fields.
                if (i == 0) {
                    bean.setDate(getDate());
                    bean.setName(getName());
                    bean.setNumber(getNumber());
                } else {
                    bean.setDate("");
                    bean.setName("");
                    bean.setNumber("");
                }
                // These per-item fields come from the news item itself, not from this bean.
                bean.setId(news.get(i).getId());
                bean.setPost_title(news.get(i).getPost_title());
                bean.setTime_ago(news.get(i).getTime_ago());
                bean.setPoster(news.get(i).getPoster());
                bean.setCategorys_need_show(news.get(i).getCategorys_need_show());
                list.add(bean);
            }
        }
        // The whole picture list goes into a single row rather than one row per picture, and that
        // row keeps this bean's own id.
        if (pics != null && pics.size() > 0) {
            SeninarBean bean = new SeninarBean();
            bean.setDrawType(2);
            bean.setShowtime_type(getShowtime_type());
            bean.setType(getType());
            bean.setDate(getDate());
            bean.setName(getName());
            bean.setNumber(getNumber());
            bean.setId(getId());
            bean.setPics(getPics());
            list.add(bean);
        }
        // A video row is added only when video is set and its URL is not the empty string.
        if (video != null && !"".equals(video.getVideo_url())) {
            SeninarBean bean = new SeninarBean();
            bean.setDrawType(2);
            bean.setShowtime_type(getShowtime_type());
            bean.setType(getType());
            bean.setDate(getDate());
            bean.setName(getName());
            bean.setNumber(getNumber());
            bean.setId(getId());
            bean.setVideo(getVideo());
            list.add(bean);
        }
        return list;
    }

    private List<InfoNewsBean> news;

    /**
     * Requires categorys_need_show to be non-null, unlike getTypeString; an empty list gives an
     * empty result.
     */
    public List<String> getTypeList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < categorys_need_show.size(); i++) {
            list.add(categorys_need_show.get(i).name);
        }
        return list;
    }

    public void setCategorys_need_show(List<InfoNewsBean.Cat> categorys_need_show) {
        this.categorys_need_show = categorys_need_show;
    }

    /**
     * Joins the category names with "   |   " between them and nothing after the last one, so
     * names A and B give "A   |   B"; a null list gives "".
     */
    public String getTypeString() {
        if (categorys_need_show == null) {
            return "";
        }
        String typeString = "";
        for (int i = 0; i < categorys_need_show.size(); i++) {
            if (i == categorys_need_show.size() - 1) {
                typeString = typeString + categorys_need_show.get(i).name;
            } else {
                typeString = typeString + categorys_need_show.get(i).name + "   |   ";
            }
        }
        return typeString;
    }

    /**
     * Same joining as getTypeString, but with five spaces as the separator and no null check, so
     * categorys_need_show must be set before calling.
     */
    public String getTypeStringSpace() {
        String typeString = "";
        for (int i = 0; i < categorys_need_show.size(); i++) {
            if (i == categorys_need_show.size() - 1) {
                typeString = typeString + categorys_need_show.get(i).name;
            } else {
                typeString = typeString + categorys_need_show.get(i).name + "     ";
            }
        }
        return typeString;
    }

    private String post_title;
    private String flag;
    private String intro;
    private Video video;

    public List<String> getPics() {
        return pics;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getFlag() {
        return flag;
    }

    public String getIntro() {
        return intro;
    }

    public Video getVideo() {
        return video;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public String getNumber() {
        return number;
    }

    public List<InfoNewsBean> getNews() {
        return news;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNews(List<InfoNewsBean> news) {
        this.news = news;
    }

    /**
     * Video data attached to an entry; getInfoNewsBeanList tests video_url to decide whether to
     * add a video row.
     */
    @NotProguard
    public static class Video {
        public String getDesc() {
            return desc;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        private String desc;
        private String video_url;

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime_ago(String time_ago) {
        this.time_ago = time_ago;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShowtime_type(int showtime_type) {
        this.showtime_type = showtime_type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPoster() {
        return poster;
    }

    public String getDate() {
        return date;
    }

    public String getTime_ago() {
        return time_ago;
    }

    public String getType() {
        return type;
    }

    public int getShowtime_type() {
        return showtime_type;
    }
}
