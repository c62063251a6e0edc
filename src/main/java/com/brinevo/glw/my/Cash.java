/*
 * Holds one cash-ticket record with a price, an expiry date and a status. The expiry date has no
 * setter, so it is filled by reflection, as Gson does when RulesTest reads a list response.
 */
package com.brinevo.glw.my;

import com.brinevo.abase.core.BaseObject;
import java.util.Date;

public class Cash extends BaseObject {

	private int price;
	private Date expiryDate;
	private int status;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
