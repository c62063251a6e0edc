/*
 * Carries one consumption record: a course id, name and phone, two date strings and a time, a
 * count, names and a phone, a remark, a creation date, a status code and nos. Every field has a
 * getter and most have setters. coursePhone, date2, names and crtDate have none, so only
 * reflection, as Gson uses when reading JSON, can fill them. Dates and times stay plain strings,
 * so nothing here parses or checks them.
 */
package com.brinevo.glw.my;

import com.brinevo.abase.core.BaseObject;

public class Consume extends BaseObject {

	private Long courseId;
	private String courseName;
	private String coursePhone;
	private String date;
	private String date2;
	private String time;
	private int num;
	private String names;
	private String phone;
	private String consumeRemark;
	private String crtDate;
	private int status;
	private String nos;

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

	public String getCoursePhone() {
		return coursePhone;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate2() {
		return date2;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getNames() {
		return names;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getConsumeRemark() {
		return consumeRemark;
	}

	public void setConsumeRemark(String consumeRemark) {
		this.consumeRemark = consumeRemark;
	}

	public String getCrtDate() {
		return crtDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getNos() {
		return nos;
	}

	public void setNos(String nos) {
		this.nos = nos;
	}
}
