/*
 * Holds one conversation message: content, sender and receiver ids, names and avatars, read and
 * is_tome ints, and a created_at string. It extends BaseMulDataModel so it can be used wherever
 * that model type is expected. Two helpers split created_at on a single space: the part before it
 * is one display value, and the part after it is trimmed to drop its last colon-separated piece.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

@NotProguard
public class ConversationMessageBean  extends BaseMulDataModel{
    private String content;
    private String from_user_name;
    private String created_at;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getFrom() {
        return from;
    }

    public String getFrom_user_avatar() {
        return from_user_avatar;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_tome() {
        return is_tome;
    }

    public int getIsread() {
        return isread;
    }

    /**
     * Returns the text before the first space, or the whole string if there is no space. A null
     * created_at throws NullPointerException.
     */
    public String getTimeSplit() {
        return created_at.split(" ")[0];
    }
/**
 * Takes the second space-separated token and cuts it at its last colon. Example: "A 10:05:30"
 * gives "10:05". With no space, indexing [1] throws; with no colon, lastIndexOf returns -1 and
 * substring throws.
 */
public String getTimeSSplit() {
    String tempStr=created_at.split(" ")[1];
        return  tempStr.substring(0,tempStr.lastIndexOf(":"));
    }
    public int getTo() {
        return to;
    }

    public String getTo_user_avatar() {
        return to_user_avatar;
    }

    public String getTo_user_name() {
        return to_user_name;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setFrom_user_avatar(String from_user_avatar) {
        this.from_user_avatar = from_user_avatar;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_tome(int is_tome) {
        this.is_tome = is_tome;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setTo_user_avatar(String to_user_avatar) {
        this.to_user_avatar = to_user_avatar;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    /**
     * These fields are declared after the methods, which Java allows. The int fields read 0 until
     * set, and the String fields read null.
     */
    private int id;
    private int from;
    private String from_user_avatar;
    private int is_tome;
    private int isread;
    private int to;
    private String to_user_avatar;
    private String to_user_name;

}
