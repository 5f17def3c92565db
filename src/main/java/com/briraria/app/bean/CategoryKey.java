/*
 * Holds one keyed entry with a Long id, hangye text, focus_remain flag, int pos and type string.
 * The full constructor sets all five fields; the empty one leaves them at their defaults.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class CategoryKey {

  /**
   * Boxed Long, so id can be null, which is its value after the no-arg constructor.
   */
  private Long id;
  private String hangye;
  private boolean focus_remain;
  private int pos;
  private String type;

  public CategoryKey(Long id, String hangye, boolean focus_remain, int pos, String type) {
    this.id = id;
    this.hangye = hangye;
    this.focus_remain = focus_remain;
    this.pos = pos;
    this.type = type;
  }

  /**
   * Leaves id, hangye and type null, focus_remain false and pos 0.
   */
  public CategoryKey() {

  }

  public boolean getFocus_remain() {
    return this.focus_remain;
  }

  public String getHangye() {
    return this.hangye;
  }

  public Long getId() {
    return this.id;
  }

  public int getPos() {
    return this.pos;
  }

  public String getType() {
    return this.type;
  }

  /**
   * Returns the same field as getFocus_remain; both accessor names exist side by side.
   */
  public boolean isFocus_remain() {
    return focus_remain;
  }

  public void setFocus_remain(boolean focus_remain) {
    this.focus_remain = focus_remain;
  }

  public void setHangye(String hangye) {
    this.hangye = hangye;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setPos(int pos) {
    this.pos = pos;
  }

  public void setType(String type) {
    this.type = type;
  }
}
