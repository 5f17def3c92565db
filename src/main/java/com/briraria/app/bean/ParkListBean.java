/*
 * Describes one park or company entry as a flat set of string fields, including values that read
 * as numbers or counts, which are kept as text with no parsing, trimming or validation.
 * ParkHomeBean reads name and logo from these entries to build its parallel title and image lists.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class ParkListBean {

	private String address;
	private String area;
	private String domains;
	private String id;
	private String invested;
	private String level_name;
	/**
	 * logo and name are copied out by position, so a park at index i in ParkHomeBean.park supplies
	 * entry i of both derived lists.
	 */
	private String logo;
	private String name;
	private String policy_num;
	private String taxes;

	public String getAddress() {
		return address;
	}

	public String getArea() {
		return area;
	}

	public String getDomains() {
		return domains;
	}

	public String getId() {
		return id;
	}

	public String getInvested() {
		return invested;
	}

	public String getLevel_name() {
		return level_name;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getPolicy_num() {
		return policy_num;
	}

	public String getTaxes() {
		return taxes;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setDomains(String domains) {
		this.domains = domains;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInvested(String invested) {
		this.invested = invested;
	}

	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPolicy_num(String policy_num) {
		this.policy_num = policy_num;
	}

	public void setTaxes(String taxes) {
		this.taxes = taxes;
	}
}
