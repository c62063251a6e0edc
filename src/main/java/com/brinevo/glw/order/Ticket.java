/*
 * Represents one ticket: its no, status, type and reserve codes, the trade, item and course it
 * belongs to, an image URL, an end date string and two penalty values. no, tradeId, penalty and
 * penalty2 have getters only, so only reflection, as when Gson reads JSON, can fill them. The
 * other fields also have setters.
 */
package com.brinevo.glw.order;

import com.brinevo.abase.core.BaseObject;

public class Ticket extends BaseObject {

	private String no;
	private int status;
	private int type;
	private int reserve;
	private Long tradeId;
	private Long itemId;
	private Long courseId;
	private String courseName;
	private String imgUrl1;
	private String endDate;
	/**
	 * The two penalty fields differ in type: penalty keeps fractions as a float, while penalty2
	 * holds whole numbers only.
	 */
	private float penalty;
	private int penalty2;

	public String getNo() {
		return no;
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

	public int getReserve() {
		return reserve;
	}

	public void setReserve(int reserve) {
		this.reserve = reserve;
	}

	public Long getTradeId() {
		return tradeId;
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

	public String getImgUrl1() {
		return imgUrl1;
	}

	public void setImgUrl1(String imgUrl1) {
		this.imgUrl1 = imgUrl1;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public float getPenalty() {
		return penalty;
	}

	public int getPenalty2() {
		return penalty2;
	}
}
