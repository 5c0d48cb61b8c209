// Stand-in for the host platform's balance key: account, subaccount, sub-subaccount, partition, expiry, company and balance type.
package com.torravio.hb.persistence.fin;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TbalanceKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ccuenta;

	private Integer subcuenta;

	private Integer ssubcuenta;

	private String particion;

	private Timestamp fhasta;

	private Integer cpersona_compania;

	private String ctiposaldocategoria;

	public String getCcuenta() {
		return ccuenta;
	}

	public Integer getSubcuenta() {
		return subcuenta;
	}

	public Integer getSsubcuenta() {
		return ssubcuenta;
	}

	public Integer getCpersona_compania() {
		return cpersona_compania;
	}

	public String getCtiposaldocategoria() {
		return ctiposaldocategoria;
	}

}
