// Stand-in for the host platform's key of a person's signature: person, sequence and expiry.
package com.torravio.hb.persistence.person;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TsignaturepersonKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer cpersona;

	private Integer secuencia;

	private Timestamp fhasta;

	protected TsignaturepersonKey() {
	}

	public TsignaturepersonKey(Integer pCpersona, Integer pSecuencia, Timestamp pFhasta) {
		cpersona = pCpersona;
		secuencia = pSecuencia;
		fhasta = pFhasta;
	}

}
