// Stand-in for the host platform's person entity.
package com.torravio.hb.persistence.person;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

@Entity
public class Tperson {

	@EmbeddedId
	private TpersonKey pk;

	private String identificacion;

	public TpersonKey getPk() {
		return pk;
	}

}
