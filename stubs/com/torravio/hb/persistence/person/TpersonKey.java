// Stand-in for the host platform's person key.
package com.torravio.hb.persistence.person;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class TpersonKey implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer cpersona;

	public Integer getCpersona() {
		return cpersona;
	}

}
