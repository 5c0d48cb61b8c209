// Stand-in for the host platform's financial request: named values and the dates of the operation.
package com.torravio.dto.financial;

import java.sql.Date;
import java.util.HashMap;

public class FinancialRequest extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	private Date accountingDate;

	private Date valuedate;

	private Date processdate;

	public Date getAccountingDate() {
		return accountingDate;
	}

	public void setAccountingDate(Date pAccountingDate) {
		accountingDate = pAccountingDate;
	}

	public Date getValuedate() {
		return valuedate;
	}

	public void setValuedate(Date pValuedate) {
		valuedate = pValuedate;
	}

	public Date getProcessdate() {
		return processdate;
	}

	public void setProcessdate(Date pProcessdate) {
		processdate = pProcessdate;
	}

}
