// Stand-in for the host platform's balance of a subaccount (table tsaldos), with its accrued provision
// and the date that the next provision starts from.
package com.torravio.hb.persistence.fin;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tsaldos")
public class Tbalance {

	@EmbeddedId
	private TbalanceKey pk;

	private Date finicio;

	private Date fvencimiento;

	private BigDecimal saldo;

	private BigDecimal tasa;

	private BigDecimal provision;

	private Date fprovision;

	public TbalanceKey getPk() {
		return pk;
	}

	public Date getFinicio() {
		return finicio;
	}

	public Date getFvencimiento() {
		return fvencimiento;
	}

	public BigDecimal getSaldo() {
		return saldo;
	}

	public BigDecimal getTasa() {
		return tasa;
	}

	public BigDecimal getProvision() {
		return provision;
	}

	public void setProvision(BigDecimal pProvision) {
		provision = pProvision;
	}

	public void setFprovision(Date pFprovision) {
		fprovision = pFprovision;
	}

}
