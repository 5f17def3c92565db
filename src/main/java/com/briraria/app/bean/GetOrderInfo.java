/*
 * Models an order detail response as three nested parts: fenghui_info, intro and order_info.
 * order_info in turn nests a pre_code_info. Every class here is a plain holder, and the outer
 * object links the parts only through its three fields. Prices and times are stored as Strings, so
 * any arithmetic, comparison or formatting must parse them first.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class GetOrderInfo {

  /**
   * Each of the three parts is null until its setter runs; callers must null-check before reading
   * nested values.
   */
  private FenghuiInfoBean fenghui_info;

  private IntroBean intro;

  private OrderInfoBean order_info;

  public FenghuiInfoBean getFenghui_info() {
    return this.fenghui_info;
  }

  public IntroBean getIntro() {
    return this.intro;
  }

  public OrderInfoBean getOrder_info() {
    return this.order_info;
  }

  public void setFenghui_info(FenghuiInfoBean fenghui_info) {
    this.fenghui_info = fenghui_info;
  }

  public void setIntro(IntroBean intro) {
    this.intro = intro;
  }

  public void setOrder_info(OrderInfoBean order_info) {
    this.order_info = order_info;
  }

  /**
   * The event side of the order: city, start and end times as stime and etime, a poster, a title
   * and a url, all kept as strings.
   */
  @NotProguard
  public static class FenghuiInfoBean {

    private String city;
    private String etime;
    private String poster;
    private String stime;
    private String title;
    private String url;

    public String getCity() {
      return this.city;
    }

    public String getEtime() {
      return this.etime;
    }

    public String getPoster() {
      return this.poster;
    }

    public String getStime() {
      return this.stime;
    }

    public String getTitle() {
      return this.title;
    }

    public String getUrl() {
      return this.url;
    }

    public void setCity(String city) {
      this.city = city;
    }

    public void setEtime(String etime) {
      this.etime = etime;
    }

    public void setPoster(String poster) {
      this.poster = poster;
    }

    public void setStime(String stime) {
      this.stime = stime;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setUrl(String url) {
      this.url = url;
    }
  }

  /**
   * Three text blocks: check_intro, limit_intro and refund_intro. None of them is parsed here.
   */
  @NotProguard
  public static class IntroBean {

    private String check_intro;
    private String limit_intro;
    private String refund_intro;

    public String getCheck_intro() {
      return this.check_intro;
    }

    public String getLimit_intro() {
      return this.limit_intro;
    }

    public String getRefund_intro() {
      return this.refund_intro;
    }

    public void setCheck_intro(String check_intro) {
      this.check_intro = check_intro;
    }

    public void setLimit_intro(String limit_intro) {
      this.limit_intro = limit_intro;
    }

    public void setRefund_intro(String refund_intro) {
      this.refund_intro = refund_intro;
    }
  }

  /**
   * The buyer's submitted details, in the by_ fields, plus ticket, count, price and preferential
   * data for one order.
   */
  @NotProguard
  public static class OrderInfoBean {

    private String by_company;
    private String by_industry;
    private String by_mail;
    private String by_mobile;
    private String by_name;
    private String by_position;
    private String by_wechat;
    /**
     * final_total_price, reduction_price and total_price are Strings. The class computes nothing
     * from them, so none is derived from another here.
     */
    private String final_total_price;
    /**
     * id, preferential_type and total_num are ints, so they read 0 when no value is set.
     */
    private int id;
    /**
     * Read through isIs_show_btn and false unless set. The class keeps no link between this flag
     * and any other field.
     */
    private boolean is_show_btn;

    /**
     * Null unless set, so reading its name or price requires a null check first.
     */
    private PreCodeInfoBean pre_code_info;
    private String preferential_name;
    /**
     * An int code whose meaning is not defined in this class; preferential_name is stored
     * separately beside it.
     */
    private int preferential_type;
    private String reduction_price;
    private String ticket_name;
    private int total_num;
    private String total_price;

    public String getBy_company() {
      return this.by_company;
    }

    public String getBy_industry() {
      return this.by_industry;
    }

    public String getBy_mail() {
      return this.by_mail;
    }

    public String getBy_mobile() {
      return this.by_mobile;
    }

    public String getBy_name() {
      return this.by_name;
    }

    public String getBy_position() {
      return this.by_position;
    }

    public String getBy_wechat() {
      return this.by_wechat;
    }

    public String getFinal_total_price() {
      return this.final_total_price;
    }

    public int getId() {
      return this.id;
    }

    public PreCodeInfoBean getPre_code_info() {
      return this.pre_code_info;
    }

    public String getPreferential_name() {
      return this.preferential_name;
    }

    public int getPreferential_type() {
      return this.preferential_type;
    }

    public String getReduction_price() {
      return this.reduction_price;
    }

    public String getTicket_name() {
      return this.ticket_name;
    }

    public int getTotal_num() {
      return this.total_num;
    }

    public String getTotal_price() {
      return this.total_price;
    }

    public boolean isIs_show_btn() {
      return is_show_btn;
    }

    public void setBy_company(String by_company) {
      this.by_company = by_company;
    }

    public void setBy_industry(String by_industry) {
      this.by_industry = by_industry;
    }

    public void setBy_mail(String by_mail) {
      this.by_mail = by_mail;
    }

    public void setBy_mobile(String by_mobile) {
      this.by_mobile = by_mobile;
    }

    public void setBy_name(String by_name) {
      this.by_name = by_name;
    }

    public void setBy_position(String by_position) {
      this.by_position = by_position;
    }

    public void setBy_wechat(String by_wechat) {
      this.by_wechat = by_wechat;
    }

    public void setFinal_total_price(String final_total_price) {
      this.final_total_price = final_total_price;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setIs_show_btn(boolean is_show_btn) {
      this.is_show_btn = is_show_btn;
    }

    public void setPre_code_info(PreCodeInfoBean pre_code_info) {
      this.pre_code_info = pre_code_info;
    }

    public void setPreferential_name(String preferential_name) {
      this.preferential_name = preferential_name;
    }

    public void setPreferential_type(int preferential_type) {
      this.preferential_type = preferential_type;
    }

    public void setReduction_price(String reduction_price) {
      this.reduction_price = reduction_price;
    }

    public void setTicket_name(String ticket_name) {
      this.ticket_name = ticket_name;
    }

    public void setTotal_num(int total_num) {
      this.total_num = total_num;
    }

    public void setTotal_price(String total_price) {
      this.total_price = total_price;
    }

    /**
     * A name and price pair, with the price again kept as a String.
     */
    @NotProguard
    public static class PreCodeInfoBean {

      private String name;
      private String price;

      public String getName() {
        return this.name;
      }

      public String getPrice() {
        return this.price;
      }

      public void setName(String name) {
        this.name = name;
      }

      public void setPrice(String price) {
        this.price = price;
      }
    }
  }
}
