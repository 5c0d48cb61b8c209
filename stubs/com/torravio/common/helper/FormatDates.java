// Stand-in for the host platform's date helper.
package com.torravio.common.helper;

import com.torravio.common.ApplicationDates;

import java.sql.Date;

public class FormatDates {

	public static Date getDefaultExpiryDate() {
		return ApplicationDates.DEFAULT_EXPIRY_DATE;
	}

}
