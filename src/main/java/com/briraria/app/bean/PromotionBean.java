/*
 * Holds one promotion event record with location, schedule times, counters, int flags, share and
 * link URLs, status text and a ticket list, and turns the tickets into one summary line. Only the
 * nested TicketsBean implements Parcelable; the outer class does not. Both have private
 * no-argument constructors, so code in other classes cannot create them with new through those
 * constructors.
 */
package com.briraria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.briraria.app.anotation.NotProguard;

import java.util.List;

@NotProguard
public class PromotionBean {

	private String address;
	private String amount;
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
	private int paystatus;
	private int province;
	private String share_url;
	private String sponsor;
	private String status;
	private String status_html;
	private String stime;
	private String title;
	private int type;

	/**
	 * Must be set before getTicketDess() is called, since that method iterates it without a null
	 * check.
	 */
	private List<TicketsBean> tickets;

	private PromotionBean() {
	}

	public String getAddress() {
		return address;
	}

	public String getAmount() {
		return amount;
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

	public int getPaystatus() {
		return paystatus;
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
	 * Joins each ticket as name, colon, price and two spaces, with a fixed label standing in for
	 * an empty price; for tickets (A, 10) and (B, empty) the result is A:10, two spaces, B:
	 * followed by that label and two trailing spaces, and an empty list gives an empty string.
	 */
	public String getTicketDess() {
		String ticketDess = "";
		for (int x = 0; x < tickets.size(); x++) {
			// equals is called on the price itself, so each ticket's price must be non-null; the
			// concatenation builds a new string for every ticket.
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

	public int getType() {
		return type;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public void setPaystatus(int paystatus) {
		this.paystatus = paystatus;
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

	/**
	 * Stores the list as given, so later changes the caller makes to it show up in getTickets()
	 * and getTicketDess().
	 */
	public void setTickets(List<TicketsBean> tickets) {
		this.tickets = tickets;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Ticket entry that can be written to and rebuilt from a Parcel on its own, independent of the
	 * outer bean.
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
			// Write order is ticket then price, and the Parcel constructor reads back in that same
			// order; swapping either side silently exchanges the two values.
			dest.writeString(this.ticket);
			dest.writeString(this.price);
		}

		/**
		 * Called by CREATOR to rebuild a ticket from data written by writeToParcel.
		 */
		protected TicketsBean(Parcel in) {
			this.ticket = in.readString();
			this.price = in.readString();
		}

		/**
		 * Android looks up this static CREATOR field to unparcel TicketsBean objects and arrays.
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
