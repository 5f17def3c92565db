/*
 * Wraps one list of InfoNewsDetailCommitBean.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class CommitBean {
    private List<InfoNewsDetailCommitBean> comments;

    /**
     * Private, so outside code cannot create a CommitBean with new.
     */
    private CommitBean() {
    }

    public List<InfoNewsDetailCommitBean> getComments() {
        return comments;
    }

    public void setComments(List<InfoNewsDetailCommitBean> comments) {
        this.comments = comments;
    }
}
