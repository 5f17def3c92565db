/*
 * Holds one company row as strings: the id, name and area already documented, plus taxes and
 * invested. Extending BaseMulDataModel lets it be passed wherever that type is expected.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

/**
 * 公司列表Bean
 */
@NotProguard
public class CompanyListBean extends BaseMulDataModel{

  /**公司id*/
  private String id;
  /**公司名称*/
  private String name;
  /**所在地区*/
  private String area;
  /**
   * taxes and invested are Strings, so numeric use requires parsing by the caller.
   */
  private String taxes;
  private String invested;

  public String getArea() {
    return this.area;
  }

  public String getId() {
    return this.id;
  }

  public String getInvested() {
    return this.invested;
  }

  public String getName() {
    return this.name;
  }

  public String getTaxes() {
    return this.taxes;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInvested(String invested) {
    this.invested = invested;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setTaxes(String taxes) {
    this.taxes = taxes;
  }
}
