// Stand-in for the host platform's holder of the thread's BalanceData.
package com.torravio.balance.helper;

public class TransactionBalance {

	private static final ThreadLocal<BalanceData> DATA = new ThreadLocal<BalanceData>();

	public static BalanceData getBalanceData() {
		return DATA.get();
	}

	public static void setBalanceData(BalanceData pData) {
		DATA.set(pData);
	}

}
