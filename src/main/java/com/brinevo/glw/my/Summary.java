/*
 * Holds a balance and two ticket counts. No setter or constructor writes them, so only reflection
 * such as Gson's can fill them.
 */
package com.brinevo.glw.my;

import com.brinevo.abase.core.BaseObject;

public class Summary extends BaseObject {

	private int balance;
	private int userCashTicketCount;
	private int ticketCount;

	public int getBalance() {
		return balance;
	}

	public int getUserCashTicketCount() {
		return userCashTicketCount;
	}

	public int getTicketCount() {
		return ticketCount;
	}
}
