// Stand-in for the host platform's account key: account, expiry and company.
package com.torravio.hb.persistence.acco;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ccuenta;

	private Timestamp fhasta;

	private Integer cpersona_compania;

	protected TaccountKey() {
	}

	public TaccountKey(String pCcuenta, Timestamp pFhasta, Integer pCpersona_compania) {
		ccuenta = pCcuenta;
		fhasta = pFhasta;
		cpersona_compania = pCpersona_compania;
	}

	public String getCcuenta() {
		return ccuenta;
	}

	public Integer getCpersona_compania() {
		return cpersona_compania;
	}

}
