/*
 * Holds a phone number and a password string; the phone has a setter, the password only a getter.
 */
package com.brinevo.glw.my;

import com.brinevo.abase.core.BaseObject;

public class User extends BaseObject {

	private String phone;
	private String pwd;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPwd() {
		return pwd;
	}
}
