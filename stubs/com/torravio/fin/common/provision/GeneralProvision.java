// Stand-in for the host platform's provision calculation. For each balance, the provision for the days from
// the request's value date through its accounting date, both counted: from the installment's interest
// (MQUOTAVALUE) spread over the installment's days when _accrualfrominstallmenttable is "Y", else
// balance x rate/100 x days/360. Each result goes to the thread's financial transaction.
package com.torravio.fin.common.provision;

import com.torravio.balance.helper.BalanceList;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.fin.helper.FinancialTransaction;
import com.torravio.fin.helper.TransactionData;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.hb.persistence.fin.Tbalance;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import static java.time.temporal.ChronoUnit.DAYS;

public class GeneralProvision {

	private static final BigDecimal YEAR_PERCENT = BigDecimal.valueOf(360 * 100);

	@SuppressWarnings("unchecked")
	public GeneralProvision(BalanceList<Tbalance> pBalances, FinancialRequest pRequest, boolean pAccrue) {
		TransactionData data = TransactionHelper.getTransactionData();
		if (data.getFinancialTransaction() == null)
			data.setFinancialTransaction(new FinancialTransaction(pRequest));
		BigDecimal days = BigDecimal.valueOf(
				DAYS.between(pRequest.getValuedate().toLocalDate(), pRequest.getAccountingDate().toLocalDate()) + 1);
		for (Tbalance tbalance : pBalances) {
			BigDecimal amount;
			if ("Y".equals(pRequest.get("_accrualfrominstallmenttable"))) {
				BigDecimal interest = ((Map<String, BigDecimal>) pRequest.get("MQUOTAVALUE"))
						.get(tbalance.getPk().getSubcuenta() + "^IDEPP^2");
				long quotaDays = DAYS.between(tbalance.getFinicio().toLocalDate(), tbalance.getFvencimiento().toLocalDate());
				amount = interest.multiply(days).divide(BigDecimal.valueOf(quotaDays), 2, RoundingMode.HALF_UP);
			} else {
				amount = tbalance.getSaldo().multiply(tbalance.getTasa()).multiply(days).divide(YEAR_PERCENT, 2,
						RoundingMode.HALF_UP);
			}
			data.getFinancialTransaction().addProvision(tbalance, amount);
		}
	}

}
