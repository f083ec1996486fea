/*
 * Holds one registration row, filled field by field by DBUtil on read and completed by RegData
 * with generated values on create.
 */
package com.lc.ibps.register.persistence.entity;

import java.util.Date;

public class RegDataPo {

	private String id;
	private String company;
	private String area;
	private String fullName;
	private String gender;
	private String mobile;
	/**
	 * Set on create; lastLoginTime starts equal to it.
	 */
	private Date createTime;
	private Date lastLoginTime;
	/**
	 * Boxed Long, so it is null until set or read, and adding to it then throws
	 * NullPointerException; create stores 0.
	 */
	private Long loginTimes;
	/**
	 * Plaintext when given to create or updatePasswd, SHA-256 hex once stored.
	 */
	private String passWd;
	/**
	 * SHA-256 hex of mobile, plaintext password and createTime in milliseconds joined; e.g. "139",
	 * "new secret" and the time give "139new secret" followed by the millis.
	 */
	private String dataChk;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public Long getLoginTimes() {
		return loginTimes;
	}

	public void setLoginTimes(Long loginTimes) {
		this.loginTimes = loginTimes;
	}

	public String getPassWd() {
		return passWd;
	}

	public void setPassWd(String passWd) {
		this.passWd = passWd;
	}

	public String getDataChk() {
		return dataChk;
	}

	public void setDataChk(String dataChk) {
		this.dataChk = dataChk;
	}
}
