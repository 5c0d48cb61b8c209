// Stand-in for the host platform's installment of a term account.
package com.torravio.hb.persistence.acco.loan;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

@Entity
public class Tquotasaccount {

	@EmbeddedId
	private TquotasaccountKey pk;

	private BigDecimal interes;

	public BigDecimal getInteres() {
		return interes;
	}

}
