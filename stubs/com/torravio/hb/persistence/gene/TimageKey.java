// Stand-in for the host platform's image key: image code and expiry.
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TimageKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long cimagen;

	private Timestamp fhasta;

	protected TimageKey() {
	}

	public TimageKey(Long pCimagen, Timestamp pFhasta) {
		cimagen = pCimagen;
		fhasta = pFhasta;
	}

	public Long getCimagen() {
		return cimagen;
	}

}
