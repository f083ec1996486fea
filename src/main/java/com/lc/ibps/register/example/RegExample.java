/*
 * Runs the register module end to end against the configured database and prints the sample row
 * after each step. It starts a Spring context over the module package, builds the tables from the
 * bundled schema script and deletes any earlier sample rows. It then registers the sample user,
 * counts a login, changes the password and blacklists the mobile. A RegData bean from the context
 * carries the record through setData before each of create, update and updatePasswd, while DBUtil
 * reads and runs raw SQL.
 */
package com.lc.ibps.register.example;

import com.lc.ibps.register.domain.RegData;
import com.lc.ibps.register.persistence.entity.RegDataPo;
import com.lc.ibps.register.utils.DBUtil;

import java.nio.charset.StandardCharsets;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Plays the host platform's part: starts Spring, applies the schema and runs the module's jobs on a sample user.
 */
public class RegExample {

	/**
	 * Matches the mobile set in sample(), so the two must change together.
	 */
	public static final String SELECT_SAMPLE = "SELECT * FROM REGISTER WHERE MOBILE_='13800000000'";

	public static void applySchema() throws Exception {
		// getResourceAsStream gives null when the script is not on the classpath, which makes this
		// line throw NullPointerException.
		String sql = new String(RegExample.class.getResourceAsStream("/register.sql").readAllBytes(), StandardCharsets.UTF_8);
		// Splits on every semicolon, so the script must not hold semicolons inside literals or
		// comments; blank pieces, such as the one after the last semicolon, are skipped.
		for (String statement : sql.split(";")) {
			if (!statement.isBlank()) {
				DBUtil.execute(statement);
			}
		}
	}

	/**
	 * Id, times, login count and check are left null for create to fill; the password is
	 * plaintext.
	 */
	public static RegDataPo sample() {
		RegDataPo po = new RegDataPo();
		po.setCompany("O'Neil & Co");
		po.setArea("上海");
		po.setFullName("Mary O'Neil");
		po.setGender("F");
		po.setMobile("13800000000");
		po.setPassWd("secret");
		return po;
	}

	/**
	 * Returns the stored row, which carries the id, so the next step edits that copy; a missing
	 * row gives null and getId throws.
	 */
	private static RegDataPo show(String step) throws Exception {
		RegDataPo po = DBUtil.getRegData(SELECT_SAMPLE);
		System.out.println(step + ": " + String.join(" | ", po.getId(), po.getCompany(), po.getArea(), po.getFullName(),
				po.getGender(), po.getMobile(), po.getCreateTime() + "", po.getLastLoginTime() + "",
				po.getLoginTimes() + "", po.getPassWd(), po.getDataChk()));
		return po;
	}

	public static void main(String[] args) throws Exception {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.lc.ibps.register")) {
			applySchema();
			// Clearing both tables first lets repeated runs start from the same state.
			DBUtil.execute("DELETE FROM REGISTER WHERE MOBILE_='13800000000'");
			DBUtil.execute("DELETE FROM REG_BLACK_LIST WHERE MOBILE_='13800000000'");
			RegData regData = context.getBean(RegData.class);
			regData.setData(sample());
			regData.create();
			RegDataPo po = show("registered");
			// update stores the count it is given, so the caller adds the login itself.
			po.setLoginTimes(po.getLoginTimes() + 1);
			regData.setData(po);
			regData.update();
			po = show("login counted");
			po.setPassWd("new secret");
			regData.setData(po);
			regData.updatePasswd();
			show("password changed");
			DBUtil.execute("INSERT INTO REG_BLACK_LIST (ID_,MOBILE_) VALUES ('1','13800000000')");
			System.out.println("blacklisted: " + DBUtil.getRegBlack("SELECT * FROM REG_BLACK_LIST WHERE MOBILE_='13800000000'").getMobile());
		}
	}
}
