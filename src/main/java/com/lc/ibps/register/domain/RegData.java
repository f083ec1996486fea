/*
 * Persists registration records in the REGISTER table by building literal SQL strings from the
 * RegDataPo returned by getData() and running them through DBUtil.execute. create inserts a new
 * row, update records login count and time, and updatePasswd replaces the password hash and the
 * DATA_CHECK_ value. DATA_CHECK_ is a SHA-256 over mobile, plain password and creation time in
 * milliseconds. Both updates match rows on ID_, so the PO must carry the row id, and updatePasswd
 * also needs its createTime.
 */
package com.lc.ibps.register.domain;

import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.db.id.UniqueIdUtil;
import com.lc.ibps.base.framework.domain.AbstractDomain;
import com.lc.ibps.register.persistence.entity.RegDataPo;
import com.lc.ibps.register.utils.DBUtil;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service
@Scope("prototype")
public class RegData extends AbstractDomain<String, RegDataPo> {

	@Override
	protected void init() {
	}

	/**
	 * Inserts the held PO as a new row; driver-load and SQL failures are rethrown as the unchecked
	 * OrgException with the original message.
	 */
	public void create() {
		try {
			DBUtil.execute(getCreateSql());
		} catch (ClassNotFoundException | SQLException e) {
			throw new OrgException(e.getMessage(), e.getCause());
		}
	}

	// Doubles single quotes so a value cannot break out of its SQL string literal
	private static String escape(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Column list and value list are in the same order, so any new column must be added at the
	 * same position in both.
	 */
	private String getCreateSql() {
		RegDataPo po = this.getData();
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO REGISTER ");
		sql.append("(ID_,COMPANY_,AREA_,NAME_,GENDER_,MOBILE_,CREATE_TIME_,");
		sql.append("LAST_LOGIN_TIME_,LOGIN_TIMES_,PASSWORD_,DATA_CHECK_) ");
		sql.append("values(");
		// A fresh id is generated here, so any id already on the PO is ignored.
		sql.append("'").append(UniqueIdUtil.getId()).append("'").append(","); // ID_
		sql.append("'").append(escape(po.getCompany())).append("'").append(","); // COMPANY_
		sql.append("'").append(escape(po.getArea())).append("'").append(",");// AREA_
		sql.append("'").append(escape(po.getFullName())).append("'").append(","); // NAME_
		sql.append("'").append(escape(po.getGender())).append("'").append(","); // GENDER_
		sql.append("'").append(escape(po.getMobile())).append("'").append(","); // MOBILE_

		// Truncation makes the check value reproducible from the stored text: 12345 ms becomes
		// 12000, which formats to a string that parses back to exactly 12000.
		Date curtDate = new Date(System.currentTimeMillis() / 1000 * 1000); // whole seconds, as CREATE_TIME_ keeps
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The same instant is written to both columns, so a new row shows its creation as its last
		// login.
		sql.append("'").append(dateFormat.format(curtDate)).append("'").append(","); // CREATE_TIME_
		sql.append("'").append(dateFormat.format(curtDate)).append("'").append(","); // LAST_LOGIN_TIME_
		// A null login count becomes 0, so the numeric column never receives the text null.
		sql.append((po.getLoginTimes() == null ? 0L : po.getLoginTimes())).append(",");// LOGIN_TIMES_
		// Only the SHA-256 hash of the password is stored, not the plain text.
		sql.append("'").append(EncryptUtil.encryptSha256(po.getPassWd())).append("'").append(",");// PASSWORD_

		// curtDate.getTime() is the truncated millisecond value, matching what
		// getCreateTime().getTime() gives after the row is read back.
		sql.append("'").append(EncryptUtil.encryptSha256(po.getMobile() + po.getPassWd() + curtDate.getTime())).append("'");// DATA_CHECK_

		sql.append(");");
		return sql.toString();
	}

	public void update() {
		try {
			DBUtil.execute(getUpdateSql());
		} catch (ClassNotFoundException | SQLException e) {
			throw new OrgException(e.getMessage(), e.getCause());
		}
	}


	
	/**
	 * The login count is written as given, so the caller must already have incremented it; a null
	 * count appends the text null.
	 */
	private String getUpdateSql() {
		RegDataPo po = this.getData();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE REGISTER ");
		sql.append("SET LOGIN_TIMES_=");
		sql.append(po.getLoginTimes());
		
		sql.append(",LAST_LOGIN_TIME_=");
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// LAST_LOGIN_TIME_ takes the current time, not a value from the PO.
		sql.append("'").append(dateFormat.format(new Date())).append("'");

		sql.append(" WHERE ID_=");
		sql.append("'").append(escape(po.getId())).append("'");
		sql.append(";");
		return sql.toString();
	}
	
	
	public void updatePasswd() {
		try {
			DBUtil.execute(getUpdatePasswdSql());
		} catch (ClassNotFoundException | SQLException e) {
			throw new OrgException(e.getMessage(), e.getCause());
		}
	}

	/**
	 * The PO's passWd must be the new plain password, since it is hashed here and also fed into
	 * the check value.
	 */
	private String getUpdatePasswdSql() {
		RegDataPo po = this.getData();
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE REGISTER ");
		sql.append("SET PASSWORD_=");
		
		sql.append("'").append(EncryptUtil.encryptSha256(po.getPassWd())).append("'");

		sql.append(",DATA_CHECK_=");
		// Uses the row's stored creation time so the check is computed over the same inputs as at
		// insert.
		sql.append("'").append(EncryptUtil.encryptSha256(
				po.getMobile() + po.getPassWd() + po.getCreateTime().getTime())).append("'");

		sql.append(" WHERE ID_=");
		sql.append("'").append(escape(po.getId())).append("'");
		sql.append(";");
		return sql.toString();
	}
	
	
	/**
	 * Prints the SHA-256 digests of two sample inputs to the console.
	 */
	public static void main(String[] args){
		System.out.println(EncryptUtil.encryptSha256("1"));
		System.out.println(EncryptUtil.encryptSha256("5"));
	}

}
