// Stand-in for the host platform's balance data of a thread: the balances it has read, by account.
package com.torravio.balance.helper;

import com.torravio.common.Helper;
import com.torravio.hb.persistence.fin.Tbalance;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BalanceData {

	private final Map<String, BalanceList<Tbalance>> balances = new HashMap<String, BalanceList<Tbalance>>();

	public BalanceList<Tbalance> getAccountBalance(Integer pCompany, String pCcuenta, Date pFhasta) {
		return balances.computeIfAbsent(pCompany + "^" + pCcuenta + "^" + pFhasta.getTime(), key -> {
			BalanceList<Tbalance> list = new BalanceList<Tbalance>();
			list.addAll(Helper.getSession()
					.createQuery("from Tbalance b where b.pk.cpersona_compania = :company"
							+ " and b.pk.ccuenta = :account and b.pk.fhasta = :fhasta", Tbalance.class)
					.setParameter("company", pCompany).setParameter("account", pCcuenta)
					.setParameter("fhasta", new Timestamp(pFhasta.getTime())).list());
			return list;
		});
	}

	public void clean() {
		balances.clear();
	}

}
