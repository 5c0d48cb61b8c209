/*
 * Accrues provisions for one account's balances on its own thread, as one worker of
 * MigrationCommand. procesar binds the shared detail, fetches the accounting date, installs fresh
 * per-thread TransactionData and BalanceData, and loads the account's balances. It then scrolls
 * over the subaccounts returned by SQL_PROVISION. For each provision balance,
 * provisionBySubaccount puts the installment interest into the request, and provisionByCategory
 * runs GeneralProvision and saves the provision balances. The Detail is shared by all workers, so
 * it is only touched inside synchronized blocks.
 */
package com.torravio.migrationdb.term;

import com.torravio.balance.helper.BalanceData;
import com.torravio.balance.helper.BalanceList;
import com.torravio.balance.helper.TransactionBalance;
import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.RequestData;
import com.torravio.common.conectivity.HbSession;
import com.torravio.common.helper.FormatDates;
import com.torravio.common.logger.TorravioLogger;
import com.torravio.dto.GeneralRequest;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.fin.common.provision.GeneralProvision;
import com.torravio.fin.helper.FinancialHelper;
import com.torravio.fin.helper.TransactionData;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.loan.Tquotasaccount;
import com.torravio.hb.persistence.acco.loan.TquotasaccountKey;
import com.torravio.hb.persistence.fin.Tbalance;
import com.torravio.migrationdb.common.MonitorThreads;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;

public class Provision extends Thread{

    /**
     * Fetched once per run in procesar; it serves as the query's dateto and as the fallback
     * accounting date of the transaction.
     */
    private Date accountingDate;

    private Taccount taccount;

    private MonitorThreads mh;

    private Detail detail;

    /**
     * Subaccounts whose balance row covers :dateto, with finicio on or before it and fvencimiento
     * on or after it, limited to category SAL, status 002, subsystem 05 and balance group 2.
     */
    private final static String SQL_PROVISION = "select sal.subcuenta "
            + "from tsaldos sal "
            + "where sal.fhasta = :v_timestamp  "
            + "and sal.particion =:vParticion   "
            + "and sal.ctiposaldocategoria = 'SAL' "
            + "and sal.cestatuscuenta = '002'   "
            + "and sal.csubsistema = '05' "
            + "and sal.cgrupobalance = '2'   "
            + "and sal.finicio <= :dateto  "
            + "and sal.fvencimiento >= :dateto   "
            + "and sal.ccuenta = :account "
            + "and sal.cpersona_compania = :company";

    public Provision(GeneralRequest pGeneralRequest,Taccount pTaccount,MonitorThreads pMh) throws Exception {
        this.detail = (Detail)pGeneralRequest;
        this.taccount = pTaccount;
        this.mh = pMh;
    }

    public void run(){
        try {
            Helper.setSession(HbSession.getInstance().openSession());

            this.procesar();

        } catch (Exception e) {
            TorravioLogger.getLogger().error(e.getMessage());
        } finally{
            try {
                // Released first so that a waiting MigrationCommand can start the next account
                // even after a failure here; an error is only logged.
                this.mh.removeCounter();
            } catch (Exception e2) {
                TorravioLogger.getLogger().error(e2.getMessage());
            }
            try {
                // Also runs after a successful commit; its exceptions are ignored so the session
                // still closes.
                Helper.rollbackTransaction();
            } catch (Exception e3) {
            }
            Helper.closeSession();
        }
    }

    private void procesar() throws Exception {
        Helper.beginTransaction();

        TorravioLogger.getLogger().error("Cuenta : "+ this.taccount.getPk().getCcuenta());

        // Checking and adding under the shared Detail's lock keeps concurrent workers from adding
        // ACCOUNTINGVALIDATOR twice.
        synchronized (this.detail) {
            if (this.detail.findFieldByName("ACCOUNTINGVALIDATOR") == null)
                this.detail.addField(new Field("ACCOUNTINGVALIDATOR"));
        }
        RequestData.setSession(this.detail);

        this.accountingDate = FinancialHelper.getInstance().getAccountingdate(2, 0).getFcontable();

        // Fresh thread-local holders for this account, which cleanThreadLocal clears in the
        // finally even when processing fails.
        this.fillThreadLocal();
        try {
            FinancialRequest financialRequest;
            synchronized (this.detail) {
                // Built under the lock from the shared Detail, then reused for every subaccount of
                // this account.
                financialRequest = this.detail.toFinancialRequest();
            }
            BalanceList<Tbalance> tbalances = TransactionBalance.getBalanceData().getAccountBalance(
                    this.taccount.getPk().getCpersona_compania(), this.taccount.getPk().getCcuenta(),FormatDates.getDefaultExpiryDate());

            ScrollableResults rSet = this.getSubAccounts(this.taccount);

            while(rSet.next()){
                Object[] obj = rSet.get();
                Integer subacco = Integer.valueOf(((BigDecimal) obj[0]).toString());
                BalanceList<Tbalance> tbalancesbysubacco = tbalances.getBalanceBySubAccount(subacco, 0);
                // A failing subaccount is logged and skipped, and each iteration flushes pending
                // changes before the next row.
                try {
                    this.provisionBySubaccount(financialRequest,
                            tbalancesbysubacco);
                } catch (Exception e) {
                    TorravioLogger.getLogger().error(e.getMessage());
                }
                Helper.flushTransaction();
            }
            if(rSet != null){
                rSet.close();
            }
        } finally {
            this.cleanThreadLocal();
        }
        // Reached only when the loop and cleanup finish without an exception; otherwise run's
        // finally rolls back.
        Helper.commitTransaction();
    }

    private void provisionBySubaccount(final FinancialRequest pFinancialRequest,
            final BalanceList<Tbalance> pTbalanceBySubaccount) throws Exception {
        
        // Only the provision balances of this subaccount are accrued, one call per balance.
        BalanceList<Tbalance> lprovisionbalance = pTbalanceBySubaccount.getProvisionBalance();
        for (Tbalance tbalance : lprovisionbalance) {
            
            TquotasaccountKey key = new TquotasaccountKey(tbalance.getPk().getCcuenta(),
                    tbalance.getPk().getSubcuenta(), tbalance.getPk().getSsubcuenta(), "299912",
                    ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, tbalance.getPk().getCpersona_compania());
            Tquotasaccount tquotasaccount = (Tquotasaccount) Helper.getBean(Tquotasaccount.class, key);
            // Interest of the installment drives the accrual
            Map<String,BigDecimal> mQuotaValue = new HashMap<String,BigDecimal>();
            // Example: subaccount 3 gives the key 3^IDEPP^2, mapped to the installment's interest.
            String key1 = tbalance.getPk().getSubcuenta()+"^IDEPP^2";
            mQuotaValue.put(key1, tquotasaccount.getInteres());
            
            pFinancialRequest.put("MQUOTAVALUE", mQuotaValue);
            pFinancialRequest.put("_accrualfrominstallmenttable", "Y");
            
            this.provisionByCategory(pFinancialRequest, tbalance);

        }
    }
    
    public void provisionByCategory(final FinancialRequest pFinancialRequest, final Tbalance pTbalance) throws Exception {
        // Both the value date and the process date are the balance's start date.
        Date valuedate = pTbalance.getFinicio();
        BalanceList<Tbalance> lbalance = new BalanceList<Tbalance>();
        lbalance.add(pTbalance);
        // An accounting date already on the thread's TransactionData takes priority; only when
        // none is set is this.accountingDate stored there, so later balances on this thread reuse
        // it.
        if (TransactionHelper.getTransactionData().getAccountingdate() != null) {
            pFinancialRequest.setAccountingDate(TransactionHelper.getTransactionData().getAccountingdate());
        } else {
            TransactionHelper.getTransactionData().setAccountingdate(this.accountingDate);
            pFinancialRequest.setAccountingDate(this.accountingDate);
        }
        pFinancialRequest.setValuedate(valuedate);
        pFinancialRequest.setProcessdate(valuedate);
        if (TransactionHelper.getTransactionData().getFinancialTransaction() != null)
            TransactionHelper.getTransactionData().getFinancialTransaction().getFinancialRequest().setValuedate(valuedate);
        // GeneralProvision runs on a one-element list that holds only this balance.
        new GeneralProvision(lbalance, pFinancialRequest, true);
        // After provisioning, the transaction's value date moves to the next accounting date after
        // accountingDate, before the provision balances are saved.
        TransactionHelper.getTransactionData().getFinancialTransaction().getFinancialRequest().setValuedate(
                FinancialHelper.getInstance().getNextAccountingdate(2, 0, this.accountingDate));
        TransactionHelper.getTransactionData().getFinancialTransaction().saveProvisionBalances();
    }

    
    public void cleanThreadLocal() throws Exception {
        TransactionHelper.getTransactionData().clean();
        TransactionBalance.getBalanceData().clean();
    }

    public void fillThreadLocal() throws Exception {
        TransactionData transactionData = new TransactionData();
        BalanceData balanceData = new BalanceData();
        TransactionHelper.setTransactionData(transactionData);
        TransactionBalance.setBalanceData(balanceData);
    }

    /**
     * Binds every named parameter of SQL_PROVISION; procesar walks the read-only scroll row by row
     * and closes it.
     */
    private ScrollableResults getSubAccounts(Taccount taccount) throws Exception {
        SQLQuery sql = Helper.getSession().createSQLQuery(SQL_PROVISION);
        sql.setDate("dateto",this.accountingDate);
        sql.setTimestamp("v_timestamp", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
        sql.setString("vParticion", "299912");
        sql.setString("account", taccount.getPk().getCcuenta());
        sql.setInteger("company", taccount.getPk().getCpersona_compania());

        sql.setReadOnly(true);

        return sql.scroll();
    }

}
