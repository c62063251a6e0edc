/*
 * Serializable base entity holding only a long id, which stays 0 until set.
 */
package com.brinevo.abase.core;

import java.io.Serializable;

/**
 * 实体基类
 */
public class BaseObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
