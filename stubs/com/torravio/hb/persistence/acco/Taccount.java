// Stand-in for the host platform's account entity.
package com.torravio.hb.persistence.acco;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

@Entity
public class Taccount {

	@EmbeddedId
	private TaccountKey pk;

	private String csubsistema;

	private String cestatuscuenta;

	private Integer coficina;

	private Integer csucursal;

	public TaccountKey getPk() {
		return pk;
	}

	public Integer getCoficina() {
		return coficina;
	}

	public Integer getCsucursal() {
		return csucursal;
	}

}
