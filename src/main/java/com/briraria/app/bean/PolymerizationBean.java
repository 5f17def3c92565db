package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

/**
 * Pairs a tag with an int total, which default to null and 0.
 */
@NotProguard
public class PolymerizationBean {

	private String tag;
	private int total;

	public String getTag() {
		return tag;
	}

	public int getTotal() {
		return total;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
