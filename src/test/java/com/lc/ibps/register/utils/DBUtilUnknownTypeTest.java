/*
 * Sets an unsupported database type before DBUtil loads and expects connecting to fail with a
 * RuntimeException carrying a fixed message.
 */
package com.lc.ibps.register.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DBUtilUnknownTypeTest {

	static {
		System.setProperty("register.db.type", "oracle");
	}

	@Test
	void unknownDatabaseTypeIsRefused() {
		assertEquals("数据库类型不支持！", assertThrows(RuntimeException.class, DBUtil::createConnection).getMessage());
	}
}
