// Stand-in for the host platform's accounting date of a company.
package com.torravio.hb.persistence.fin;

import java.sql.Date;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Taccountingdate {

	@Id
	private Integer cpersona_compania;

	private Date fcontable;

	public Date getFcontable() {
		return fcontable;
	}

}
