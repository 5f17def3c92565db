/*
 * Carries an integer money value alongside a list of ShenBaoBean entries, both read and replaced
 * through plain getter and setter pairs with no checks or copying.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class MatchResultBean {

	private int money;

	private List<ShenBaoBean> info;

	public List<ShenBaoBean> getInfo() {
		return info;
	}

	public int getMoney() {
		return money;
	}

	public void setInfo(List<ShenBaoBean> info) {
		this.info = info;
	}

	public void setMoney(int money) {
		this.money = money;
	}

}
