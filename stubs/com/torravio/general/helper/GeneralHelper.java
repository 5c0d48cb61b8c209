// Stand-in for the host platform's general helper: the account in force.
package com.torravio.general.helper;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.TaccountKey;

public class GeneralHelper {

	private static final GeneralHelper INSTANCE = new GeneralHelper();

	public static GeneralHelper getInstance() {
		return INSTANCE;
	}

	public Taccount getTaccount(String pCcuenta, Integer pCompany) {
		return (Taccount) Helper.getBean(Taccount.class,
				new TaccountKey(pCcuenta, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, pCompany));
	}

}
