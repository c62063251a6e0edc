package com.brinevo.glw.my;

import com.brinevo.abase.core.BaseObject;

public class Summary extends BaseObject {

	private int balance;
	private int userCashTicketCount;
	private int ticketCount;

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public int getUserCashTicketCount() {
		return userCashTicketCount;
	}

	public void setUserCashTicketCount(int userCashTicketCount) {
		this.userCashTicketCount = userCashTicketCount;
	}

	public int getTicketCount() {
		return ticketCount;
	}

	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}
}
