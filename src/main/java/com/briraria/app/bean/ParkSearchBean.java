/*
 * Holds four filter option lists, natures, qy, policys and services, each of which gains a leading
 * catch-all entry with an empty id when set, and builds label lists from them for display. The
 * label getters read the stored lists, so each setter must run before its getter. Labels are taken
 * in list order, so the label at index i matches the option at index i and a chosen position maps
 * back to that option's id.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ParkSearchBean {

	private List<NaturesListBean> natures;

	private List<QyListBean> qy;

	private List<PolicysListBean> policys;

	private List<ServicesListBean> services;

	/**
	 * Copies each nature's name in order, so index 0 is the catch-all label added by setNatures; a
	 * null natures list throws NullPointerException, and a new list is built on every call.
	 */
	public List<String> getNatureList() {
		List<String> natureList = new ArrayList<>();
		for (int x = 0; x < natures.size(); x++) {
			natureList.add(natures.get(x).getName());
		}
		return natureList;
	}

	public List<NaturesListBean> getNatures() {
		return natures;
	}

	public List<String> getPolicyList() {
		List<String> policyList = new ArrayList<>();
		for (int x = 0; x < policys.size(); x++) {
			policyList.add(policys.get(x).getName());
		}
		return policyList;
	}

	public List<PolicysListBean> getPolicys() {
		return policys;
	}

	public List<QyListBean> getQy() {
		return qy;
	}

	/**
	 * The qy options keep their label in Mc rather than name, so this reads getMc(); with options
	 * A and B set, the result is the catch-all label, then A, then B.
	 */
	public List<String> getQyList() {
		List<String> qyList = new ArrayList<>();
		for (int x = 0; x < qy.size(); x++) {
			qyList.add(qy.get(x).getMc());
		}
		return qyList;
	}

	public List<String> getServiceList() {
		List<String> serviceList = new ArrayList<>();
		for (int x = 0; x < services.size(); x++) {
			serviceList.add(services.get(x).getName());
		}
		return serviceList;
	}

	public List<ServicesListBean> getServices() {
		return services;
	}

	// Each setter prepends an "all" entry with an empty id to the list
	public void setNatures(List<NaturesListBean> natures) {
		// The catch-all option has an empty id, so picking index 0 yields an empty filter value.
		// The caller's list is changed in place and stored, so a null list throws, an unmodifiable
		// list rejects the add, and setting the same list twice leaves two catch-all entries at
		// the front.
		NaturesListBean natures_id = new NaturesListBean();
		natures_id.setName("全部");
		natures_id.setId("");
		natures.add(0, natures_id);
		this.natures = natures;
	}

	public void setPolicys(List<PolicysListBean> policys) {
		PolicysListBean natures_id = new PolicysListBean();
		natures_id.setName("全部");
		natures_id.setId("");
		policys.add(0, natures_id);
		this.policys = policys;
	}

	public void setQy(List<QyListBean> qy) {
		QyListBean natures_id = new QyListBean();
		natures_id.setMc("全部");
		natures_id.setId("");
		qy.add(0, natures_id);
		this.qy = qy;
	}

	public void setServices(List<ServicesListBean> services) {
		ServicesListBean natures_id = new ServicesListBean();
		natures_id.setName("全部");
		natures_id.setId("");
		services.add(0, natures_id);
		this.services = services;
	}

	@NotProguard
	public static class NaturesListBean {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	@NotProguard
	public static class QyListBean {
		private String id;
		private String Mc;

		public String getId() {
			return id;
		}

		public String getMc() {
			return Mc;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMc(String mc) {
			Mc = mc;
		}
	}

	@NotProguard
	public static class PolicysListBean {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	@NotProguard
	public static class ServicesListBean {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
