/*
 * Holds one flash item: id, title, url, intro, three time strings and a picture list, plus bIsHot,
 * bIsEnd and bIsOpen state. Both constructors set the same fields and differ only in whether
 * bIsEnd comes from an argument. drawType is assigned here but inherited from BaseMulDataModel, so
 * the caller chooses the item's draw type at construction.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class InfoFlashContentBean extends BaseMulDataModel {

  private int id;
  private String title;
  private String url;
  private String intro;
  private String time;
  private String time_ago;
  private String day;
  /**
   * An int, not a boolean, despite the b prefix. Both constructors set it to 0, and setbIsHot can
   * store any int.
   */
  private int bIsHot;
  private boolean bIsEnd;
  private boolean bIsOpen;
  /**
   * Stored as the reference passed in, so later changes to the caller's list show through getPics.
   */
  private List<String> pics;

  /**
   * Sets bIsEnd to false and bIsOpen to false. It is equivalent to calling the other constructor
   * with bIsEnd false.
   */
  public InfoFlashContentBean(int id, String title, String url, String intro, String time, String time_ago, String day, List<String> pics, int drawType) {
    this.bIsHot = 0;
    this.bIsOpen = false;
    this.id = id;
    this.title = title;
    this.url = url;
    this.intro = intro;
    this.time = time;
    this.time_ago = time_ago;
    this.day = day;
    // The inherited draw type, set from the argument.
    this.drawType = drawType;
    this.bIsEnd = false;
    this.pics = pics;
  }

  /**
   * Same as the constructor above, except that bIsEnd takes the given value.
   */
  public InfoFlashContentBean(int id, String title, String url, String intro, String time, String time_ago, String day, List<String> pics, int drawType, boolean bIsEnd) {
    this.bIsHot = 0;
    this.bIsOpen = false;
    this.id = id;
    this.title = title;
    this.url = url;
    this.intro = intro;
    this.time = time;
    this.time_ago = time_ago;
    this.day = day;
    this.drawType = drawType;
    this.bIsEnd = bIsEnd;
    this.pics = pics;
  }

  public String getDay() {
    return this.day;
  }

  public int getId() {
    return this.id;
  }

  public String getIntro() {
    return this.intro;
  }

  public List<String> getPics() {
    return this.pics;
  }

  public String getTime() {
    return this.time;
  }

  public String getTime_ago() {
    return this.time_ago;
  }

  public String getTitle() {
    return this.title;
  }

  public String getUrl() {
    return this.url;
  }

  public int getbIsHot() {
    return this.bIsHot;
  }

  public boolean isbIsEnd() {
    return this.bIsEnd;
  }

  public boolean isbIsOpen() {
    return this.bIsOpen;
  }

  public void setDay(String day) {
    this.day = day;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIntro(String intro) {
    this.intro = intro;
  }

  public void setPics(List<String> pics) {
    this.pics = pics;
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

  public void setbIsEnd(boolean bIsEnd) {
    this.bIsEnd = bIsEnd;
  }

  public void setbIsHot(int bIsHot) {
    this.bIsHot = bIsHot;
  }

  /**
   * bIsOpen starts false in both constructors and changes only through this setter.
   */
  public void setbIsOpen(boolean bIsOpen) {
    this.bIsOpen = bIsOpen;
  }
}
