// Stand-in for the host platform's installment key: account, subaccount, sub-subaccount, partition, expiry and company.
package com.torravio.hb.persistence.acco.loan;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TquotasaccountKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ccuenta;

	private Integer subcuenta;

	private Integer ssubcuenta;

	private String particion;

	private Timestamp fhasta;

	private Integer cpersona_compania;

	protected TquotasaccountKey() {
	}

	public TquotasaccountKey(String pCcuenta, Integer pSubcuenta, Integer pSsubcuenta, String pParticion,
			Timestamp pFhasta, Integer pCpersona_compania) {
		ccuenta = pCcuenta;
		subcuenta = pSubcuenta;
		ssubcuenta = pSsubcuenta;
		particion = pParticion;
		fhasta = pFhasta;
		cpersona_compania = pCpersona_compania;
	}

}
