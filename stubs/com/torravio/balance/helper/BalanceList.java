// Stand-in for the host platform's list of balances.
package com.torravio.balance.helper;

import com.torravio.hb.persistence.fin.Tbalance;

import java.util.ArrayList;
import java.util.function.Predicate;

public class BalanceList<T extends Tbalance> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	public BalanceList<T> getBalanceBySubAccount(Integer pSubcuenta, Integer pSsubcuenta) {
		return filter(b -> pSubcuenta.equals(b.getPk().getSubcuenta()) && pSsubcuenta.equals(b.getPk().getSsubcuenta()));
	}

	/** The balances that accrue: balance type 'SAL'. */
	public BalanceList<T> getProvisionBalance() {
		return filter(b -> "SAL".equals(b.getPk().getCtiposaldocategoria()));
	}

	private BalanceList<T> filter(Predicate<T> pCondition) {
		BalanceList<T> list = new BalanceList<T>();
		for (T balance : this)
			if (pCondition.test(balance))
				list.add(balance);
		return list;
	}

}
