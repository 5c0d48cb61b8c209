// Stand-in for the host platform's signature of a person, with its type and image code.
package com.torravio.hb.persistence.person;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

@Entity
public class Tsignatureperson {

	@EmbeddedId
	private TsignaturepersonKey pk;

	private String ctipofirma;

	private Long cimagen;

	public String getCtipofirma() {
		return ctipofirma;
	}

	public Long getCimagen() {
		return cimagen;
	}

	public void setCimagen(Long pCimagen) {
		cimagen = pCimagen;
	}

}
