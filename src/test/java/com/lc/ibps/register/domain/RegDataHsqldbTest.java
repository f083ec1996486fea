/*
 * Reruns the create test on HSQLDB by setting the database type before any database code loads.
 */
package com.lc.ibps.register.domain;

import org.junit.jupiter.api.Test;

class RegDataHsqldbTest {

	static {
		// Has effect only if RegDBConstants is not yet loaded in this JVM.
		System.setProperty("register.db.type", "hsqldb");
	}

	@Test
	void createStoresTheRegistrationOnHsqldb() throws Exception {
		RegDataTest test = new RegDataTest();
		test.freshTables();
		test.createStoresTheRegistration();
	}
}
