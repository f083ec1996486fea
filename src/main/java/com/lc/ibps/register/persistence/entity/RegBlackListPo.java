package com.lc.ibps.register.persistence.entity;

/**
 * One row of REG_BLACK_LIST, ID_ then MOBILE_, as DBUtil.getRegBlack fills it.
 */
public class RegBlackListPo {

	private String id;
	private String mobile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
