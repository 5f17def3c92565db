/*
 * Groups the parts of a news detail response: the main post and lists of hot and related posts,
 * all InfoNewsBean, plus two bottom advertisement slots of the nested BottomAdv type. The private
 * constructor keeps other classes from creating it with new. Its fields start null and are filled
 * by the setters or by code that does not go through the constructor.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class InfoNewsDetailBean {
    /**
     * Two separate slots of the same type; nothing here links them or requires both to be present.
     */
    private BottomAdv bottom_adv;
    private BottomAdv bottom_adv2;
    /**
     * hot_posts and relativePosts are set independently of post, so either list can be null while
     * post is set.
     */
    private List<InfoNewsBean>  hot_posts;
    private InfoNewsBean        post;
    private List<InfoNewsBean>  relativePosts;    //相关阅读
    private InfoNewsDetailBean() {
    }

    public BottomAdv getBottom_adv() {
        return bottom_adv;
    }

    public BottomAdv getBottom_adv2() {
        return bottom_adv2;
    }

    public List<InfoNewsBean> getHot_posts() {
        return hot_posts;
    }

    public InfoNewsBean getPost() {
        return post;
    }

    public List<InfoNewsBean> getRelativePosts() {
        return relativePosts;
    }

    public void setBottom_adv(BottomAdv bottom_adv) {
        this.bottom_adv = bottom_adv;
    }

    public void setBottom_adv2(BottomAdv bottom_adv2) {
        this.bottom_adv2 = bottom_adv2;
    }

    public void setHot_posts(List<InfoNewsBean> hot_posts) {
        this.hot_posts = hot_posts;
    }

    public void setPost(InfoNewsBean post) {
        this.post = post;
    }

    public void setRelativePosts(List<InfoNewsBean> relativePosts) {
        this.relativePosts = relativePosts;
    }


    @NotProguard
    public static class BottomAdv {
        private String advid;
        private String desc;
        private String id;
        private String is_adv_flag;
        private String link;
        private String show_url;
        private String thumbpath;
        private String title;

        public String getAdvid() {
            return advid;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getIs_adv_flag() {
            return is_adv_flag;
        }

        public String getLink() {
            return link;
        }

        public String getShow_url() {
            return show_url;
        }

        public String getThumbpath() {
            return thumbpath;
        }

        public String getTitle() {
            return title;
        }

        public void setAdvid(String advid) {
            this.advid = advid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_adv_flag(String is_adv_flag) {
            this.is_adv_flag = is_adv_flag;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setShow_url(String show_url) {
            this.show_url = show_url;
        }

        public void setThumbpath(String thumbpath) {
            this.thumbpath = thumbpath;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
