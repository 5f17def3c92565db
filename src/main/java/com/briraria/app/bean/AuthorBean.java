/*
 * Holds an author's display name, avatar, occu and sign texts, a count, and a list of the author's
 * hot posts. Each hot post is a nested HotPostsBean carrying id, author, title, poster, time and
 * two is_ flags. Both classes are plain field holders with getters and setters, and the outer
 * class reaches its posts only through the hot_posts list.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class AuthorBean {

    private String author_display_name;
    private String author_user_avatar;
    private String author_user_occu;
    private String author_user_sign;
    /**
     * Kept as a String rather than a number, so any arithmetic or comparison on it needs parsing
     * first.
     */
    private String count;

    /**
     * Null until setHot_posts runs; the getter returns this same list reference.
     */
    private List<HotPostsBean> hot_posts;

    /**
     * The only constructor is private, so code outside this class cannot create an AuthorBean with
     * new; instances arise only inside the class or through reflective creation.
     */
    private AuthorBean() {
    }

    public String getAuthor_display_name() {
        return author_display_name;
    }

    public String getAuthor_user_avatar() {
        return author_user_avatar;
    }

    public String getAuthor_user_occu() {
        return author_user_occu;
    }

    public String getAuthor_user_sign() {
        return author_user_sign;
    }

    public String getCount() {
        return count;
    }

    public List<HotPostsBean> getHot_posts() {
        return hot_posts;
    }

    public void setAuthor_display_name(String author_display_name) {
        this.author_display_name = author_display_name;
    }

    public void setAuthor_user_avatar(String author_user_avatar) {
        this.author_user_avatar = author_user_avatar;
    }

    public void setAuthor_user_occu(String author_user_occu) {
        this.author_user_occu = author_user_occu;
    }

    public void setAuthor_user_sign(String author_user_sign) {
        this.author_user_sign = author_user_sign;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHot_posts(List<HotPostsBean> hot_posts) {
        this.hot_posts = hot_posts;
    }

    /**
     * One post entry inside hot_posts, holding only strings, including the time fields.
     */
    @NotProguard
    public static class HotPostsBean {
        private String id;
        private String post_author;
        /**
         * is_shoufa and is_dujia are Strings, not booleans, so a caller must compare them against
         * whatever text values they carry.
         */
        private String is_shoufa;
        private String post_title;
        private String is_dujia;
        private String poster;
        private String time_ago;
        private String modified_at;

        /**
         * The private no-arg form keeps outside code from building an empty post with new.
         */
        private HotPostsBean() {
        }

        /**
         * The public constructor fills only id, post_title and poster. The other five fields stay
         * null until their setters run.
         */
        public HotPostsBean(String id, String post_title, String poster) {
            this.id = id;
            this.post_title = post_title;
            this.poster = poster;
        }

        public String getId() {
            return id;
        }

        public String getIs_dujia() {
            return is_dujia;
        }

        public String getIs_shoufa() {
            return is_shoufa;
        }

        public String getModified_at() {
            return modified_at;
        }

        public String getPost_author() {
            return post_author;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPoster() {
            return poster;
        }

        public String getTime_ago() {
            return time_ago;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_dujia(String is_dujia) {
            this.is_dujia = is_dujia;
        }

        public void setIs_shoufa(String is_shoufa) {
            this.is_shoufa = is_shoufa;
        }

        public void setModified_at(String modified_at) {
            this.modified_at = modified_at;
        }

        public void setPost_author(String post_author) {
            this.post_author = post_author;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setTime_ago(String time_ago) {
            this.time_ago = time_ago;
        }
    }
}
