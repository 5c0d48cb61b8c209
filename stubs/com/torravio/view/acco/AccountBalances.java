// Stand-in for the host platform's balances of a demand account, read through the thread's BalanceData.
package com.torravio.view.acco;

import com.torravio.balance.helper.BalanceList;
import com.torravio.balance.helper.TransactionBalance;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.fin.Tbalance;

import java.sql.Date;

public class AccountBalances {

	private final BalanceList<Tbalance> tbalances;

	public AccountBalances(Taccount pTaccount, Date pFhasta) {
		tbalances = TransactionBalance.getBalanceData().getAccountBalance(pTaccount.getPk().getCpersona_compania(),
				pTaccount.getPk().getCcuenta(), pFhasta);
	}

	public BalanceList<Tbalance> getTbalances() {
		return tbalances;
	}

}
