/*
 * Entity with an image URL, course and course-item ids that are Long and so may be null, and
 * integer type and skipType codes.
 */
package com.brinevo.glw.base;

import com.brinevo.abase.core.BaseObject;

public class HomeAd extends BaseObject {

	private int type;
	private String imgUrl;
	private Long courseId;
	private Long courseItemId;
	private int skipType;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public Long getCourseId() {
		return courseId;
	}

	public void setCourseId(Long courseId) {
		this.courseId = courseId;
	}

	public Long getCourseItemId() {
		return courseItemId;
	}

	public int getSkipType() {
		return skipType;
	}
}
