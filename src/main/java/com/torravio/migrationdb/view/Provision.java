/*
 * Works on one account in its own thread, with its own session, transaction and fresh thread-local
 * transaction and balance data. It reads the account's capitalization date and, if present,
 * generates a provision from the account's provision balances dated that day, then moves the value
 * date one day on and saves balances and account data. The detail is shared by all threads of one
 * run, so changes to it and its conversion are made under its lock. In run's finally block the
 * shared counter is lowered, the transaction rolled back and the session closed, whether procesar
 * worked or threw.
 */
package com.torravio.migrationdb.view;

import com.torravio.balance.helper.BalanceData;
import com.torravio.balance.helper.BalanceList;
import com.torravio.balance.helper.TransactionBalance;
import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.RequestData;
import com.torravio.common.conectivity.HbSession;
import com.torravio.common.helper.Dates;
import com.torravio.common.logger.TorravioLogger;
import com.torravio.dto.GeneralRequest;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.fin.common.provision.GeneralProvision;
import com.torravio.fin.helper.TransactionData;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.view.Tprocessdateaccount;
import com.torravio.hb.persistence.fin.Tbalance;
import com.torravio.migrationdb.common.MonitorThreads;
import com.torravio.view.acco.AccountBalances;

import java.sql.Date;
import java.util.Calendar;

public class Provision extends Thread {

	private Taccount taccount;
	private MonitorThreads mh;
	/**
	 * One instance shared by every Provision started from the same MigrationCommand.
	 */
	private Detail detail;

	public Provision(GeneralRequest pGeneralRequest, Taccount pTaccount, MonitorThreads pMh) throws Exception {
		super();
		detail = (Detail) pGeneralRequest;
		taccount = pTaccount;
		mh = pMh;
	}

	@Override
	public void run() {
		try {
			Helper.setSession(HbSession.getInstance().openSession());
			procesar();
		} catch (Exception e) {
			TorravioLogger.getLogger().error(e.getMessage());
		} finally {
			try {
				// Lowered for every thread that reached run, whether procesar worked or threw.
				mh.removeCounter();
			} catch (Exception e) {
				TorravioLogger.getLogger().error(e.getMessage());
			}
			try {
				Helper.rollbackTransaction();
			} catch (Exception ignored) {}
			Helper.closeSession();
		}
	}

	private void procesar() throws Exception {
		Helper.beginTransaction();

		TorravioLogger.getLogger().error("Cuenta : " + taccount.getPk().getCcuenta());

		// The check and the add happen under one lock, so concurrent threads add
		// ACCOUNTINGVALIDATOR to the shared detail only once.
		synchronized (detail) {
			if (detail.findFieldByName("ACCOUNTINGVALIDATOR") == null)
				detail.addField(new Field("ACCOUNTINGVALIDATOR"));
		}

		RequestData.setSession(detail);

		FinancialRequest financialRequest;

		// Must come before any TransactionHelper.getTransactionData() call below; the finally
		// block clears the same objects.
		fillThreadLocal();

		try {
			synchronized (detail) {
				// Converted under the lock because another thread may be adding the field to
				// detail at the same time.
				financialRequest = detail.toFinancialRequest();
			}

			Tprocessdateaccount tprocessdateaccount = TransactionHelper.getTransactionData().getTprocessdateaccount(taccount.getPk().getCcuenta(),
					taccount.getPk().getCpersona_compania());

			Date valuedate = tprocessdateaccount.getFcapitalizacion();

			// Accounts without a capitalization date are skipped. Errors from provision are logged
			// and roll back what it did.
			if (valuedate != null) {
				try {
					provision(financialRequest, valuedate);
				} catch (Exception e) {
					// The error does not reach run: after this rollback, execution falls through
					// to the commit below.
					Helper.rollbackTransaction();
					TorravioLogger.getLogger().error(e.getMessage());
				}
			}

			Helper.commitTransaction();
		} finally {
			cleanThreadLocal();
		}
	}

	public void provision(FinancialRequest pFinancialRequest, Date pValuedate) throws Exception {
		Dates d = new Dates(pValuedate);
		// d is the day after pValuedate; it becomes the value date once the provision has been
		// generated.
		d.addField(Calendar.DAY_OF_YEAR, 1);

		// Balances are loaded with the default expiry date; only their provision subset is used.
		AccountBalances ab = new AccountBalances(taccount, ApplicationDates.DEFAULT_EXPIRY_DATE);

		if (ab != null && ab.getTbalances() != null) {
			BalanceList<Tbalance> lbalance = ab.getTbalances().getProvisionBalance();

			// Dates are set and a provision generated only when provision balances exist; the
			// flush below runs either way. For a capitalization date D, entries are dated D and
			// the value date then becomes D plus one day.
			if (lbalance.size() > 0) {
				// These dates also change the caller's request.
				pFinancialRequest.setAccountingDate(pValuedate);
				pFinancialRequest.setProcessdate(pValuedate);
				pFinancialRequest.setValuedate(pValuedate);

				// The same dates are copied into the current financial transaction's own request
				// when there is one, so both requests agree.
				if (TransactionHelper.getTransactionData().getFinancialTransaction() != null) {

					TransactionHelper.getTransactionData().getFinancialTransaction().getFinancialRequest().setValuedate(pValuedate);
					TransactionHelper.getTransactionData().getFinancialTransaction().getFinancialRequest().setAccountingDate(pFinancialRequest.getAccountingDate());
					TransactionHelper.getTransactionData().getFinancialTransaction().getFinancialRequest().setProcessdate(pFinancialRequest.getProcessdate());
				}

				TransactionHelper.getTransactionData().setAccountingdate(pValuedate);

				// Only the constructor is called; the object is not kept.
				new GeneralProvision(lbalance, pFinancialRequest, true);

				TransactionHelper.getTransactionData().getFinancialTransaction().getFinancialRequest().setValuedate(d.getDate());
				// Saved in this order: provision balances, then the account's process date, then
				// account data.
				TransactionHelper.getTransactionData().getFinancialTransaction().saveProvisionBalances();
				TransactionHelper.getTransactionData().getFinancialTransaction().setProcessDateAccount();
				TransactionHelper.getTransactionData().getFinancialTransaction().saveAccountData();
			}

			Helper.flushTransaction();
		}

	}

	public void cleanThreadLocal() throws Exception {
		// Clears the thread-local data set by fillThreadLocal, so nothing from this account stays
		// on the thread.
		TransactionHelper.getTransactionData().clean();
		TransactionBalance.getBalanceData().clean();
	}

	public void fillThreadLocal() throws Exception {
		TransactionData transactionData = new TransactionData();
		BalanceData balanceData = new BalanceData();
		// New objects for each account, so threads do not share transaction or balance state.
		TransactionHelper.setTransactionData(transactionData);
		TransactionBalance.setBalanceData(balanceData);
	}
}
