// Stand-in for the host platform's transaction data of a thread: the accounting date, the financial
// transaction and the account's process dates that the transaction works on.
package com.torravio.fin.helper;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.hb.persistence.acco.TaccountKey;
import com.torravio.hb.persistence.acco.view.Tprocessdateaccount;

import java.sql.Date;

public class TransactionData {

	private Date accountingdate;

	private FinancialTransaction financialTransaction;

	Tprocessdateaccount tprocessdateaccount;

	public Date getAccountingdate() {
		return accountingdate;
	}

	public void setAccountingdate(Date pAccountingdate) {
		accountingdate = pAccountingdate;
	}

	public FinancialTransaction getFinancialTransaction() {
		return financialTransaction;
	}

	public void setFinancialTransaction(FinancialTransaction pFinancialTransaction) {
		financialTransaction = pFinancialTransaction;
	}

	public Tprocessdateaccount getTprocessdateaccount(String pCcuenta, Integer pCompany) {
		tprocessdateaccount = (Tprocessdateaccount) Helper.getBean(Tprocessdateaccount.class,
				new TaccountKey(pCcuenta, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, pCompany));
		return tprocessdateaccount;
	}

	public void clean() {
		accountingdate = null;
		financialTransaction = null;
		tprocessdateaccount = null;
	}

}
