// Stand-in for the host platform's process dates of a demand account, keyed as the account.
package com.torravio.hb.persistence.acco.view;

import com.torravio.hb.persistence.acco.TaccountKey;

import java.sql.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;

@Entity
public class Tprocessdateaccount {

	@EmbeddedId
	private TaccountKey pk;

	private Date fcapitalizacion;

	private Date fproceso;

	public Date getFcapitalizacion() {
		return fcapitalizacion;
	}

	public void setFproceso(Date pFproceso) {
		fproceso = pFproceso;
	}

}
