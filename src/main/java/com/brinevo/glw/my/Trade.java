/*
 * Describes one trade: its tid, the trade type and status codes, a type code, the item and course
 * it concerns, price, count and money totals, reserve, nos and two date strings. tid, tradeType,
 * amount, cashTicket and remindar have getters only, so only reflection, as when Gson reads JSON,
 * can set them. The other fields also have setters.
 */
package com.brinevo.glw.my;

import com.brinevo.abase.core.BaseObject;

public class Trade extends BaseObject {

	private String tid;
	private int tradeType;
	private int status;
	private int type;
	private Long itemId;
	private Long courseId;
	private String courseName;
	/**
	 * The money fields are float, so values such as 0.1 are held only approximately; anything
	 * showing them has to round rather than compare exactly.
	 */
	private float price;
	private int num;
	private float amount;
	private float cashTicket;
	private float remindar;
	private String nos;
	private int reserve;
	/**
	 * Both dates stay strings here; nothing in this class parses or checks their format.
	 */
	private String endDate;
	private String date;

	public String getTid() {
		return tid;
	}

	public int getTradeType() {
		return tradeType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getCourseId() {
		return courseId;
	}

	public void setCourseId(Long courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public float getAmount() {
		return amount;
	}

	public float getCashTicket() {
		return cashTicket;
	}

	public float getRemindar() {
		return remindar;
	}

	public String getNos() {
		return nos;
	}

	public void setNos(String nos) {
		this.nos = nos;
	}

	public int getReserve() {
		return reserve;
	}

	public void setReserve(int reserve) {
		this.reserve = reserve;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
