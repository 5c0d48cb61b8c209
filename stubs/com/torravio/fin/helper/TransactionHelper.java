// Stand-in for the host platform's holder of the thread's TransactionData.
package com.torravio.fin.helper;

public class TransactionHelper {

	private static final ThreadLocal<TransactionData> DATA = new ThreadLocal<TransactionData>();

	public static TransactionData getTransactionData() {
		return DATA.get();
	}

	public static void setTransactionData(TransactionData pData) {
		DATA.set(pData);
	}

}
