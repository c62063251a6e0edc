/*
 * Entity with only a name besides BaseObject's fields; SimpleAdapter shows it as a row.
 */
package com.brinevo.abase.core;

/**
 * 只有编号和名称的实体
 */
public class SimpleObject extends BaseObject {
	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
