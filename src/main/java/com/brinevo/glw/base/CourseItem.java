/*
 * Course product passed between screens as a Serializable extra: course name and images, prices
 * for normal, holiday and limited-time play, and an optional seckill offer. SubmitActivity picks
 * one price by ticket kind and lets the seckill price win when secEndTime is set and secType
 * matches that kind.
 */
package com.brinevo.glw.base;

import com.brinevo.abase.core.BaseObject;

public class CourseItem extends BaseObject {

	private int type;
	private Long courseId;
	private String courseName;
	private String imgUrl1;
	private String imgUrl2;
	private String feature;
	private int holeCount;
	private String distance;
	private String address;
	private String ad;
	private int reserve;
	private int sold;
	private int price;
	private int normalPrice;
	/**
	 * May be null; SubmitActivity then uses a unit price of 0.
	 */
	private Integer holidayPrice;
	/**
	 * May be null like holidayPrice, with the same fallback to 0 in SubmitActivity.
	 */
	private Integer limitPrice;
	private Long limitId;
	/**
	 * Kind of the seckill offer, compared with 1 limit, 2 weekday and 3 holiday; a "holiday" order
	 * maps to 3 in SubmitActivity.
	 */
	private int secType;
	/**
	 * Replaces the chosen price only when secEndTime is non-null and secType equals the order's
	 * kind.
	 */
	private int secPrice;
	private Long secId;
	/**
	 * A non-null value is what SubmitActivity takes as a seckill being present.
	 */
	private String secEndTime;
	private String endDate;
	private String endDate2;
	private String consumeRemark;
	private float rate;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public String getImgUrl2() {
		return imgUrl2;
	}

	public void setImgUrl2(String imgUrl2) {
		this.imgUrl2 = imgUrl2;
	}

	public String getFeature() {
		return feature;
	}

	public int getHoleCount() {
		return holeCount;
	}

	public String getDistance() {
		return distance;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAd() {
		return ad;
	}

	public int getReserve() {
		return reserve;
	}

	public void setReserve(int reserve) {
		this.reserve = reserve;
	}

	public int getSold() {
		return sold;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getNormalPrice() {
		return normalPrice;
	}

	public Integer getHolidayPrice() {
		return holidayPrice;
	}

	public Integer getLimitPrice() {
		return limitPrice;
	}

	public Long getLimitId() {
		return limitId;
	}

	public int getSecType() {
		return secType;
	}

	public int getSecPrice() {
		return secPrice;
	}

	public Long getSecId() {
		return secId;
	}

	public String getSecEndTime() {
		return secEndTime;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndDate2() {
		return endDate2;
	}

	public String getConsumeRemark() {
		return consumeRemark;
	}

	public void setConsumeRemark(String consumeRemark) {
		this.consumeRemark = consumeRemark;
	}

	public float getRate() {
		return rate;
	}
}
