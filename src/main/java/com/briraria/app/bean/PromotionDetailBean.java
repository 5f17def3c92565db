/*
 * Pairs the detail of one activity with an optional join record. ActivityBean has the same fields
 * as PromotionBean except amount, paystatus and type, and carries its own ticket list and summary
 * method. JoinBean holds a sign-up record that is written to and read back from a Parcel field by
 * field.
 */
package com.briraria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class PromotionDetailBean {

	private ActivityBean activity;
	/**
	 * join stays null until setJoin is called, so getJoin() returns null when no join record was
	 * supplied.
	 */
	private JoinBean join = null;

	public ActivityBean getActivity() {
		return activity;
	}

	public JoinBean getJoin() {
		return join;
	}

	public void setActivity(ActivityBean activity) {
		this.activity = activity;
	}

	public void setJoin(JoinBean join) {
		this.join = join;
	}

	/**
	 * The private constructor means code in other classes cannot create it with new, and unlike
	 * its ticket class it does not implement Parcelable.
	 */
	@NotProguard
	public static class ActivityBean {
		private String address;
		private int city;
		private String city_name;
		private String cover;
		private String ctime;
		private String desc;
		private String etime;
		private String explain;
		private String fav_count;
		private int id;
		private int is_payment;
		private int like_count;
		private String link;
		private int open_investor;
		private int open_projector;
		private int open_user;
		private int province;
		private String share_url;
		private String sponsor;
		private String status;
		private String status_html;
		private String stime;
		private String title;

		/**
		 * Read by getTicketDess() without a null check, so it must be set before the summary is
		 * built.
		 */
		private List<TicketsBean> tickets;

		private ActivityBean() {
		}

		public String getAddress() {
			return address;
		}

		public int getCity() {
			return city;
		}

		public String getCity_name() {
			return city_name;
		}

		public String getCover() {
			return cover;
		}

		public String getCtime() {
			return ctime;
		}

		public String getDesc() {
			return desc;
		}

		public String getEtime() {
			return etime;
		}

		public String getExplain() {
			return explain;
		}

		public String getFav_count() {
			return fav_count;
		}

		public int getId() {
			return id;
		}

		public int getIs_payment() {
			return is_payment;
		}

		public int getLike_count() {
			return like_count;
		}

		public String getLink() {
			return link;
		}

		public int getOpen_investor() {
			return open_investor;
		}

		public int getOpen_projector() {
			return open_projector;
		}

		public int getOpen_user() {
			return open_user;
		}

		public int getProvince() {
			return province;
		}

		public String getShare_url() {
			return share_url;
		}

		public String getSponsor() {
			return sponsor;
		}

		public String getStatus() {
			return status;
		}

		public String getStatus_html() {
			return status_html;
		}

		public String getStime() {
			return stime;
		}

		/**
		 * Produces the same ticket text as PromotionBean.getTicketDess(): for tickets (VIP, 50)
		 * and (Basic, empty) it gives VIP:50, two spaces, then Basic: followed by the empty-price
		 * label and two spaces; a null list or a null price throws NullPointerException.
		 */
		public String getTicketDess() {
			String ticketDess = "";
			for (int x = 0; x < tickets.size(); x++) {
				ticketDess += tickets.get(x).getTicket() + ":" + (tickets.get(x).getPrice().equals("") ? "免费" : tickets.get(x).getPrice()) + "  ";
			}
			return ticketDess;
		}

		public List<TicketsBean> getTickets() {
			return tickets;
		}

		public String getTitle() {
			return title;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setCity(int city) {
			this.city = city;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setEtime(String etime) {
			this.etime = etime;
		}

		public void setExplain(String explain) {
			this.explain = explain;
		}

		public void setFav_count(String fav_count) {
			this.fav_count = fav_count;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIs_payment(int is_payment) {
			this.is_payment = is_payment;
		}

		public void setLike_count(int like_count) {
			this.like_count = like_count;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public void setOpen_investor(int open_investor) {
			this.open_investor = open_investor;
		}

		public void setOpen_projector(int open_projector) {
			this.open_projector = open_projector;
		}

		public void setOpen_user(int open_user) {
			this.open_user = open_user;
		}

		public void setProvince(int province) {
			this.province = province;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public void setSponsor(String sponsor) {
			this.sponsor = sponsor;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setStatus_html(String status_html) {
			this.status_html = status_html;
		}

		public void setStime(String stime) {
			this.stime = stime;
		}

		public void setTickets(List<TicketsBean> tickets) {
			this.tickets = tickets;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * A separate class from PromotionBean.TicketsBean with identical fields and parcel layout;
		 * the two are distinct Java types and cannot be assigned to each other even though their
		 * parcel contents match.
		 */
		@NotProguard
		public static class TicketsBean implements Parcelable {
			private String price;
			private String ticket;

			private TicketsBean() {
			}

			public String getPrice() {
				return price;
			}

			public String getTicket() {
				return ticket;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public void setTicket(String ticket) {
				this.ticket = ticket;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Ticket is written before price, and the Parcel constructor below reads them back
				// in the same order.
				dest.writeString(this.ticket);
				dest.writeString(this.price);
			}

			protected TicketsBean(Parcel in) {
				this.ticket = in.readString();
				this.price = in.readString();
			}

			/**
			 * Static CREATOR that Android uses to rebuild this ticket type and its arrays from a
			 * Parcel.
			 */
			public static final Creator<TicketsBean> CREATOR = new Creator<TicketsBean>() {
				@Override
				public TicketsBean createFromParcel(Parcel source) {
					return new TicketsBean(source);
				}

				@Override
				public TicketsBean[] newArray(int size) {
					return new TicketsBean[size];
				}
			};
		}
	}

	/**
	 * Sign-up record whose fields, apart from amount, are all strings, including the ids and the
	 * pay status; unlike the other nested beans it has a public no-argument constructor.
	 */
	@NotProguard
	public static class JoinBean implements Parcelable {
		private String id;
		private String event_id;
		private String ctime;
		private String name;
		private String phone;
		private String email;
		private String wechat;
		private String company;
		private String position;
		private String type;
		private String ticket;
		private String paystatus;
		/**
		 * Typed as Object, so any value type may be stored; writeToParcel passes it to writeValue,
		 * which throws at runtime for a type Parcel cannot write.
		 */
		private Object amount;

		public JoinBean() {
		}

		/**
		 * Returns the raw Object, so callers must check its runtime type before casting.
		 */
		public Object getAmount() {
			return amount;
		}

		public String getCompany() {
			return company;
		}

		public String getCtime() {
			return ctime;
		}

		public String getEmail() {
			return email;
		}

		public String getEvent_id() {
			return event_id;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getPaystatus() {
			return paystatus;
		}

		public String getPhone() {
			return phone;
		}

		public String getPosition() {
			return position;
		}

		public String getTicket() {
			return ticket;
		}

		public String getType() {
			return type;
		}

		public String getWechat() {
			return wechat;
		}

		public void setAmount(Object amount) {
			this.amount = amount;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public void setCtime(String ctime) {
			this.ctime = ctime;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setEvent_id(String event_id) {
			this.event_id = event_id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPaystatus(String paystatus) {
			this.paystatus = paystatus;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public void setTicket(String ticket) {
			this.ticket = ticket;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setWechat(String wechat) {
			this.wechat = wechat;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Field order here defines the parcel layout: twelve strings from id to paystatus,
			// then amount as a tagged value. The JoinBean(Parcel) constructor must read in exactly
			// this order, since a Parcel stores no field names; a new field has to be added at the
			// same position on both sides.
			dest.writeString(this.id);
			dest.writeString(this.event_id);
			dest.writeString(this.ctime);
			dest.writeString(this.name);
			dest.writeString(this.phone);
			dest.writeString(this.email);
			dest.writeString(this.wechat);
			dest.writeString(this.company);
			dest.writeString(this.position);
			dest.writeString(this.type);
			dest.writeString(this.ticket);
			dest.writeString(this.paystatus);
			// writeValue records a type tag before the data, so readValue can restore a null, a
			// String, a number or another supported type without knowing it in advance.
			dest.writeValue(this.amount);
		}

		/**
		 * Mirrors writeToParcel field for field; reading out of order would put each string into
		 * the wrong field without any error.
		 */
		protected JoinBean(Parcel in) {
			this.id = in.readString();
			this.event_id = in.readString();
			this.ctime = in.readString();
			this.name = in.readString();
			this.phone = in.readString();
			this.email = in.readString();
			this.wechat = in.readString();
			this.company = in.readString();
			this.position = in.readString();
			this.type = in.readString();
			this.ticket = in.readString();
			this.paystatus = in.readString();
			// The class loader is passed so readValue can load the class of a Parcelable or
			// Serializable amount; for a plain string or number it is not used.
			this.amount = in.readValue(JoinBean.class.getClassLoader());
		}

		/**
		 * Static CREATOR through which Android unparcels JoinBean objects and arrays, delegating
		 * to the Parcel constructor.
		 */
		public static final Creator<JoinBean> CREATOR = new Creator<JoinBean>() {
			@Override
			public JoinBean createFromParcel(Parcel source) {
				return new JoinBean(source);
			}

			@Override
			public JoinBean[] newArray(int size) {
				return new JoinBean[size];
			}
		};
	}
}
