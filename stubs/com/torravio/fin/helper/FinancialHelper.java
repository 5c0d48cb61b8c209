// Stand-in for the host platform's financial helper: a company's accounting date and the day after it.
package com.torravio.fin.helper;

import com.torravio.common.Helper;
import com.torravio.hb.persistence.fin.Taccountingdate;

import java.sql.Date;

public class FinancialHelper {

	private static final FinancialHelper INSTANCE = new FinancialHelper();

	public static FinancialHelper getInstance() {
		return INSTANCE;
	}

	public Taccountingdate getAccountingdate(Integer pCompany, Integer pLevel) {
		return (Taccountingdate) Helper.getBean(Taccountingdate.class, pCompany);
	}

	public Date getNextAccountingdate(Integer pCompany, Integer pLevel, Date pAccountingdate) {
		return Date.valueOf(pAccountingdate.toLocalDate().plusDays(1));
	}

}
