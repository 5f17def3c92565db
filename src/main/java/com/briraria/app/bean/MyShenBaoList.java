/*
 * Groups two lists: info entries that tie a record id and creation time to a policy name and
 * policy id, and user entries with avatar, phone, creation time and id. The outer class and
 * InfoBean extend BaseMulDataModel while UserBean does not, so only the first two can be passed
 * where that base type is expected. Every accessor stores or returns the list or value as given,
 * without null checks or copies.
 */
package com.briraria.app.bean;

import com.briraria.app.adapter.base.BaseMulDataModel;
import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class MyShenBaoList extends BaseMulDataModel {

	private List<InfoBean> info;

	private List<UserBean> user;

	public List<InfoBean> getInfo() {
		return info;
	}

	public List<UserBean> getUser() {
		return user;
	}

	public void setInfo(List<InfoBean> info) {
		this.info = info;
	}

	public void setUser(List<UserBean> user) {
		this.user = user;
	}

	@NotProguard
	public static class InfoBean extends BaseMulDataModel {
		private String created_at;
		private int id;
		private String policy;
		private int policy_id;

		public String getCreated_at() {
			return created_at;
		}

		public int getId() {
			return id;
		}

		public String getPolicy() {
			return policy;
		}

		public int getPolicy_id() {
			return policy_id;
		}

		public void setCreated_at(String created_at) {
			this.created_at = created_at;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setPolicy(String policy) {
			this.policy = policy;
		}

		public void setPolicy_id(int policy_id) {
			this.policy_id = policy_id;
		}
	}

	@NotProguard
	public static class UserBean {
		private String avatar;
		private String created_at;
		/**
		 * User ids are strings here, while InfoBean ids are int, so comparing the two needs a
		 * conversion.
		 */
		private String id;
		private String phone;

		public String getAvatar() {
			return avatar;
		}

		public String getCreated_at() {
			return created_at;
		}

		public String getId() {
			return id;
		}

		public String getPhone() {
			return phone;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setCreated_at(String created_at) {
			this.created_at = created_at;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}
	}
}
