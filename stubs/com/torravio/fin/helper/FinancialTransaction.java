// Stand-in for the host platform's financial transaction: the provisions that GeneralProvision hands it,
// saved to their balances with the request's value date as the date the next provision starts from.
package com.torravio.fin.helper;

import com.torravio.common.Helper;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.hb.persistence.acco.view.Tprocessdateaccount;
import com.torravio.hb.persistence.fin.Tbalance;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class FinancialTransaction {

	private final FinancialRequest financialRequest;

	private final Map<Tbalance, BigDecimal> provisions = new LinkedHashMap<Tbalance, BigDecimal>();

	public FinancialTransaction(FinancialRequest pFinancialRequest) {
		financialRequest = pFinancialRequest;
	}

	public FinancialRequest getFinancialRequest() {
		return financialRequest;
	}

	public void addProvision(Tbalance pTbalance, BigDecimal pAmount) {
		provisions.merge(pTbalance, pAmount, BigDecimal::add);
	}

	public void saveProvisionBalances() {
		for (Map.Entry<Tbalance, BigDecimal> provision : provisions.entrySet()) {
			Tbalance tbalance = provision.getKey();
			tbalance.setProvision(tbalance.getProvision().add(provision.getValue()));
			tbalance.setFprovision(financialRequest.getValuedate());
			Helper.saveOrUpdate(tbalance);
		}
		provisions.clear();
	}

	public void setProcessDateAccount() {
		TransactionHelper.getTransactionData().tprocessdateaccount.setFproceso(financialRequest.getValuedate());
	}

	public void saveAccountData() {
		Helper.saveOrUpdate(TransactionHelper.getTransactionData().tprocessdateaccount);
	}

}
