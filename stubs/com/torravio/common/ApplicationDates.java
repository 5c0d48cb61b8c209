// Stand-in for the host platform's date constants: rows in force expire on 2999-12-31.
package com.torravio.common;

import java.sql.Date;
import java.sql.Timestamp;

public class ApplicationDates {

	public static final Timestamp DEFAULT_EXPIRY_TIMESTAMP = Timestamp.valueOf("2999-12-31 00:00:00");

	public static final Date DEFAULT_EXPIRY_DATE = Date.valueOf("2999-12-31");

	public static Timestamp getDBTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

}
