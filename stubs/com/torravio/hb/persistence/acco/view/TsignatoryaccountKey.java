// Stand-in for the host platform's key of an account's signatory: account, expiry, company and person.
package com.torravio.hb.persistence.acco.view;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TsignatoryaccountKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ccuenta;

	private Timestamp fhasta;

	private Integer cpersona_compania;

	private Integer cpersona;

	protected TsignatoryaccountKey() {
	}

	public TsignatoryaccountKey(String pCcuenta, Timestamp pFhasta, Integer pCpersona_compania, Integer pCpersona) {
		ccuenta = pCcuenta;
		fhasta = pFhasta;
		cpersona_compania = pCpersona_compania;
		cpersona = pCpersona;
	}

}
