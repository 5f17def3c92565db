/*
 * Mutable holder for one listed item: id and type are ints, and gain, poster, price, suitable,
 * title and type_text are strings, each with a plain getter and setter. It declares no
 * constructor, so the default one gives null strings and zero ints until the setters run.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class WanluoBean {
    private String gain;
    private int id;
    private String poster;
    /**
     * price is a String, so nothing here parses it or checks that it looks like a number.
     */
    private String price;
    private String suitable;
    private String title;
    /**
     * type and type_text are stored separately; setting one never changes the other.
     */
    private int type;
    private String type_text;

    public String getGain() {
        return gain;
    }

    public int getId() {
        return id;
    }

    public String getPoster() {
        return poster;
    }

    public String getPrice() {
        return price;
    }

    public String getSuitable() {
        return suitable;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }
}
