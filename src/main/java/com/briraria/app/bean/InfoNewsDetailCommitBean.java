/*
 * Holds one comment: author name and avatar, an integer commend_id, the content and a relative
 * time string. It can be built with all five values at once, or created empty through the private
 * constructor and filled by setters.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class InfoNewsDetailCommitBean {
    private String author_display_name;
    private String author_user_avatar;
    private int commend_id;
    private String content;
    private String time_ago;

    /**
     * Private, so outside code must use the five-argument constructor.
     */
    private InfoNewsDetailCommitBean() {
    }

    public String getAuthor_display_name() {
        return author_display_name;
    }

    public String getAuthor_user_avatar() {
        return author_user_avatar;
    }

    public int getCommend_id() {
        return commend_id;
    }

    public String getContent() {
        return content;
    }

    public String getTime_ago() {
        return time_ago;
    }

    public void setAuthor_display_name(String author_display_name) {
        this.author_display_name = author_display_name;
    }

    public void setAuthor_user_avatar(String author_user_avatar) {
        this.author_user_avatar = author_user_avatar;
    }

    public void setCommend_id(int commend_id) {
        this.commend_id = commend_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime_ago(String time_ago) {
        this.time_ago = time_ago;
    }

    /**
     * Argument order is id, avatar, display name, time_ago, content. The last four are all
     * strings, so passing two of them swapped still compiles but stores the values in the wrong
     * fields.
     */
    public InfoNewsDetailCommitBean(int commend_id, String author_user_avatar, String author_display_name, String time_ago, String content) {
        this.commend_id = commend_id;
        this.author_user_avatar = author_user_avatar;
        this.author_display_name = author_display_name;
        this.time_ago = time_ago;
        this.content = content;
    }
}
