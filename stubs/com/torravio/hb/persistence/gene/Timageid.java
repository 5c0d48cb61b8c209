// Stand-in for the host platform's register of image codes.
package com.torravio.hb.persistence.gene;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Timageid {

	@Id
	private Long pk;

	protected Timageid() {
	}

	public Timageid(Long pPk) {
		pk = pPk;
	}

	public Long getPk() {
		return pk;
	}

}
