/*
 * Wraps a message string and one nested order record holding the order id, a numeric status and
 * its display text. The nested record is null until setOrder_info is called with a value, so
 * getOrder_info() must be checked before its fields are read.
 */
package com.briraria.app.bean;

import com.briraria.app.anotation.NotProguard;

@NotProguard
public class OrderInfo {

	private String message;
	private OrderInfoBean order_info;

	public String getMessage() {
		return message;
	}

	public OrderInfoBean getOrder_info() {
		return order_info;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrder_info(OrderInfoBean order_info) {
		this.order_info = order_info;
	}

	@NotProguard
	public static class OrderInfoBean {
		private int order_id;
		private int status;
		private String status_text;

		public int getOrder_id() {
			return order_id;
		}

		public int getStatus() {
			return status;
		}

		public String getStatus_text() {
			return status_text;
		}

		public void setOrder_id(int order_id) {
			this.order_id = order_id;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setStatus_text(String status_text) {
			this.status_text = status_text;
		}
	}
}
