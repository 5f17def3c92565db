/*
 * Holds a titled, typed section with two ParkListBean lists, company and park, and derives two
 * index-aligned string lists of names and logos from the park list only.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ParkHomeBean extends BaseMulDataModel {

	private List<ParkListBean> company;

	private List<ParkListBean> park;
	private String title;
	private String type;

	public List<ParkListBean> getCompany() {
		return company;
	}

	/**
	 * Adds one name per park in list order, so entry i matches entry i of getImgsUrlList(); it
	 * returns null rather than an empty list when park is null or empty, e.g. three parks give
	 * three names and zero parks give null.
	 */
	public List<String> getImgsTitleList() {
		if (null != park && park.size() > 0) {
			List<String> imgsList = new ArrayList<>();
			for (int x = 0; x < park.size(); x++) {
				imgsList.add(park.get(x).getName());
			}
			return imgsList;
		}
		return null;
	}

	/**
	 * Same walk as getImgsTitleList() but collecting each park's logo; a park with a null logo
	 * adds a null element rather than being skipped, which keeps the two lists aligned.
	 */
	public List<String> getImgsUrlList() {
		if (null != park && park.size() > 0) {
			List<String> imgsList = new ArrayList<>();
			for (int x = 0; x < park.size(); x++) {
				imgsList.add(park.get(x).getLogo());
			}
			return imgsList;
		}
		return null;
	}

	public List<ParkListBean> getPark() {
		return park;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setCompany(List<ParkListBean> company) {
		this.company = company;
	}

	public void setPark(List<ParkListBean> park) {
		this.park = park;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
