// Stand-in for the host platform's signatory of an account, with the code of its signature image.
package com.torravio.hb.persistence.acco.view;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

@Entity
public class Tsignatoryaccount {

	@EmbeddedId
	private TsignatoryaccountKey pk;

	private Long cimagen;

	public Long getCimagen() {
		return cimagen;
	}

	public void setCimagen(Long pCimagen) {
		cimagen = pCimagen;
	}

}
