package com.lc.ibps.register.constants;

/**
 * The register module's database settings, each read once from a system property.
 */
public class RegDBConstants {

	/**
	 * Read once when the class loads, so setting the property afterwards has no effect in this
	 * JVM.
	 */
	public static final String DB_TYPE = System.getProperty("register.db.type", "sqlite");

	public static final String DB_URL_SQLITE = System.getProperty("register.db.url.sqlite", "jdbc:sqlite:register.db");

	public static final String DB_URL_HSQLDB = System.getProperty("register.db.url.hsqldb", "jdbc:hsqldb:file:register");

	public static final String DB_USERNAME_HSQLDB = "SA";

	public static final String DB_PASSWORD_HSQLDB = "";
}
