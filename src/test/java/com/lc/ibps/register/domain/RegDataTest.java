/*
 * Checks RegData and DBUtil against the configured database by writing through them and reading
 * rows back. Before each test the schema is applied and the register table is reset to two seeded
 * rows, 'old' and 'other', which differ only in id and mobile. One Spring context, shared by every
 * test through a static field, supplies the RegData bean that each test loads with a record.
 */
package com.lc.ibps.register.domain;

import static org.junit.jupiter.api.Assertions.*;

import com.lc.ibps.api.org.exception.OrgException;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.register.example.RegExample;
import com.lc.ibps.register.persistence.entity.RegBlackListPo;
import com.lc.ibps.register.persistence.entity.RegDataPo;
import com.lc.ibps.register.utils.DBUtil;

import java.text.SimpleDateFormat;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class RegDataTest {

	static final AnnotationConfigApplicationContext CONTEXT = new AnnotationConfigApplicationContext("com.lc.ibps.register");

	static final String SELECT_OLD = "SELECT * FROM REGISTER WHERE ID_='old'";

	@BeforeEach
	void freshTables() throws Exception {
		RegExample.applySchema();
		DBUtil.execute("DELETE FROM REGISTER");
		// Values are positional, so they must follow the table's column order; times are given as
		// text.
		DBUtil.execute("INSERT INTO REGISTER VALUES ('old','C','A','N','M','139','2026-01-02 03:04:05',"
				+ "'2026-01-02 03:04:05',5,'hash','chk'), ('other','C','A','N','M','137','2026-01-02 03:04:05',"
				+ "'2026-01-02 03:04:05',5,'hash','chk')");
	}

	RegData regData(RegDataPo po) {
		RegData regData = CONTEXT.getBean(RegData.class);
		regData.setData(po);
		return regData;
	}

	@Test
	void createStoresTheRegistration() throws Exception {
		// Allows one second of slack between this clock and the stored creation time.
		long before = System.currentTimeMillis() - 1000;
		regData(RegExample.sample()).create();
		RegDataPo po = DBUtil.getRegData(RegExample.SELECT_SAMPLE);
		assertEquals(32, po.getId().length());
		assertEquals("O'Neil & Co", po.getCompany());
		assertEquals("上海", po.getArea());
		assertEquals("Mary O'Neil", po.getFullName());
		assertEquals("F", po.getGender());
		assertEquals(0L, po.getLoginTimes());
		assertEquals(EncryptUtil.encryptSha256("secret"), po.getPassWd());
		// The check is recomputed here from the stored mobile, the plaintext password and the
		// stored creation millis.
		assertEquals(EncryptUtil.encryptSha256(po.getMobile() + "secret" + po.getCreateTime().getTime()), po.getDataChk());
		assertTrue(po.getCreateTime().getTime() >= before);
		assertEquals(po.getCreateTime(), po.getLastLoginTime());
	}

	@Test
	void getRegDataMapsEveryColumnOrGivesNull() throws Exception {
		RegDataPo po = DBUtil.getRegData(SELECT_OLD);
		assertArrayEquals(new Object[] { "old", "C", "A", "N", "M", "139", 5L, "hash", "chk" },
				new Object[] { po.getId(), po.getCompany(), po.getArea(), po.getFullName(), po.getGender(),
						po.getMobile(), po.getLoginTimes(), po.getPassWd(), po.getDataChk() });
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Parsed in the JVM's default time zone.
		assertEquals(format.parse("2026-01-02 03:04:05"), po.getCreateTime());
		assertEquals(po.getCreateTime(), po.getLastLoginTime());
		// No matching row gives null, not an exception.
		assertNull(DBUtil.getRegData("SELECT * FROM REGISTER WHERE MOBILE_='none'"));
	}

	@Test
	void updateCountsTheLoginOfThatIdOnly() throws Exception {
		RegDataPo po = DBUtil.getRegData(SELECT_OLD);
		// Seeded count 5 plus 1 must read back as 6, while 'other' keeps 5, showing the update is
		// limited to this id.
		po.setLoginTimes(po.getLoginTimes() + 1);
		regData(po).update();
		RegDataPo after = DBUtil.getRegData(SELECT_OLD);
		assertEquals(6L, after.getLoginTimes());
		// The new time must be later than the seeded one, so update sets the login time itself.
		assertTrue(after.getLastLoginTime().after(po.getLastLoginTime()));
		assertEquals(5L, DBUtil.getRegData("SELECT * FROM REGISTER WHERE ID_='other'").getLoginTimes());
	}

	@Test
	void updatePasswdStoresTheNewHashAndCheck() throws Exception {
		RegDataPo po = DBUtil.getRegData(SELECT_OLD);
		po.setPassWd("new secret");
		regData(po).updatePasswd();
		RegDataPo after = DBUtil.getRegData(SELECT_OLD);
		assertEquals(EncryptUtil.encryptSha256("new secret"), after.getPassWd());
		// Mobile "139", the new plaintext and the unchanged creation millis make up the expected
		// check.
		assertEquals(EncryptUtil.encryptSha256("139new secret" + po.getCreateTime().getTime()), after.getDataChk());
	}

	@Test
	void getRegBlackFindsOnlyListedMobiles() throws Exception {
		// Empties the blacklist so only the row inserted next can match.
		DBUtil.execute("DELETE FROM REG_BLACK_LIST");
		DBUtil.execute("INSERT INTO REG_BLACK_LIST VALUES ('b1','139')");
		RegBlackListPo po = DBUtil.getRegBlack("SELECT * FROM REG_BLACK_LIST WHERE MOBILE_='139'");
		assertEquals("b1", po.getId());
		assertEquals("139", po.getMobile());
		assertNull(DBUtil.getRegBlack("SELECT * FROM REG_BLACK_LIST WHERE MOBILE_='137'"));
	}

	@Test
	void databaseErrorReachesCallerAsOrgException() throws Exception {
		// Without the table, create fails, and the failure must reach the caller as OrgException.
		DBUtil.execute("DROP TABLE REGISTER");
		assertThrows(OrgException.class, () -> regData(RegExample.sample()).create());
	}
}
