/*
 * Runs caller-built SQL on a new JDBC connection per call, using SQLite or HSQLDB as
 * RegDBConstants.DB_TYPE selects. execute runs statements without results, and getRegData and
 * getRegBlack map the first row of a query into a PO. Each call closes its result set, statement
 * and connection in a finally block. The close helpers skip nulls and swallow errors, so a close
 * failure never replaces the original exception.
 */
package com.lc.ibps.register.utils;

import com.lc.ibps.register.constants.RegDBConstants;
import com.lc.ibps.register.persistence.entity.RegBlackListPo;
import com.lc.ibps.register.persistence.entity.RegDataPo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DBUtil {

	/**
	 * The match ignores case, so "SQLite" also selects the SQLite driver; any other value, or a
	 * null type, throws RuntimeException.
	 */
	public static Connection createConnection() throws SQLException, ClassNotFoundException {
		if ("sqlite".equalsIgnoreCase(RegDBConstants.DB_TYPE)) {
			Class.forName("org.sqlite.JDBC");
			return DriverManager.getConnection(RegDBConstants.DB_URL_SQLITE);
		} else if ("hsqldb".equalsIgnoreCase(RegDBConstants.DB_TYPE)) {
			Class.forName("org.hsqldb.jdbcDriver");
			return DriverManager.getConnection(RegDBConstants.DB_URL_HSQLDB, RegDBConstants.DB_USERNAME_HSQLDB,
					RegDBConstants.DB_PASSWORD_HSQLDB);
		}

		throw new RuntimeException("数据库类型不支持！");
	}

	public static void closeConnection(Connection connection) {
		try {
			if (null != connection) {
				connection.close();
			}
		} catch (Exception e) {

		}
	}

	public static void closeStat(PreparedStatement stat) {
		try {
			if (null != stat) {
				stat.close();
			}
		} catch (Exception e) {

		}
	}

	public static void closeResult(ResultSet result) {
		try {
			if (null != result) {
				result.close();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Returns null when the query yields no rows and reads only the first row otherwise; no
	 * parameters are bound, so the SQL must be complete.
	 */
	public static RegDataPo getRegData(String sql) throws SQLException, ClassNotFoundException, ParseException {
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet result = null;
		RegDataPo po = null;
		try {
			connection = DBUtil.createConnection();
			ps = connection.prepareStatement(sql);
			result = ps.executeQuery();
			if (result.next()) {
				po = new RegDataPo();
				po.setId(result.getString("ID_"));
				po.setCompany(result.getString("COMPANY_"));
				po.setArea(result.getString("AREA_"));
				po.setFullName(result.getString("NAME_"));
				po.setGender(result.getString("GENDER_"));
				po.setMobile(result.getString("MOBILE_"));

				// Uses the same pattern RegData writes; a stored time in another format raises
				// ParseException.
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				po.setCreateTime(dateFormat.parse(result.getString("CREATE_TIME_")));
				po.setLastLoginTime(dateFormat.parse(result.getString("LAST_LOGIN_TIME_")));
				// JDBC getLong returns 0 for SQL NULL.
				po.setLoginTimes(result.getLong("LOGIN_TIMES_"));
				// This is the stored hash, not the plain password.
				po.setPassWd(result.getString("PASSWORD_"));
				po.setDataChk(result.getString("DATA_CHECK_"));
			}
		} finally {
			DBUtil.closeResult(result);
			DBUtil.closeStat(ps);
			DBUtil.closeConnection(connection);
		}
		return po;
	}
	
	
	/**
	 * Fills only ID_ and MOBILE_, returning null when no row matches.
	 */
	public static RegBlackListPo getRegBlack(String sql) throws SQLException, ClassNotFoundException, ParseException {
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet result = null;
		RegBlackListPo po = null;
		try {
			connection = DBUtil.createConnection();
			ps = connection.prepareStatement(sql);
			result = ps.executeQuery();
			if (result.next()) {
				po = new RegBlackListPo();
				po.setId(result.getString("ID_"));
				po.setMobile(result.getString("MOBILE_"));
			}
		} finally {
			DBUtil.closeResult(result);
			DBUtil.closeStat(ps);
			DBUtil.closeConnection(connection);
		}
		return po;
	}

	/**
	 * No explicit commit is made, so the write relies on the connection's default auto-commit
	 * mode.
	 */
	public static void execute(String sql) throws ClassNotFoundException, SQLException {
		Connection connection = null;
		PreparedStatement ps = null;
		try {
			connection = DBUtil.createConnection();
			ps = connection.prepareStatement(sql);
			ps.execute();
		} finally {
			DBUtil.closeStat(ps);
			DBUtil.closeConnection(connection);
		}
	}
}
