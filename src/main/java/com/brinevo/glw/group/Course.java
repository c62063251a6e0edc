/*
 * Course detail entity with image, address, phone, intro, facility text and map coordinates.
 * Longitude and latitude are primitive doubles, so an unset value reads as 0.0.
 */
package com.brinevo.glw.group;

import com.brinevo.abase.core.BaseObject;

public class Course extends BaseObject {

	private String imgUrl2;
	private String address;
	private String phone;
	private String intro;
	private String facility;
	private double longitude;
	private double latitude;

	public String getImgUrl2() {
		return imgUrl2;
	}

	public void setImgUrl2(String imgUrl2) {
		this.imgUrl2 = imgUrl2;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIntro() {
		return intro;
	}

	public String getFacility() {
		return facility;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
