// Stand-in for the host platform's stored image.
package com.torravio.hb.persistence.gene;

import java.sql.Blob;
import java.sql.Timestamp;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Lob;

@Entity
public class Timage {

	@EmbeddedId
	private TimageKey pk;

	private Timestamp fdesde;

	private String ctipofirma;

	private Integer versioncontrol;

	private Integer cpersona_compania;

	private Integer coficina;

	private Integer csucursal;

	private String nombrearchivo;

	private String tipoarchivo;

	@Lob
	private Blob imagen;

	protected Timage() {
	}

	public Timage(TimageKey pPk, Timestamp pFdesde, String pCtipofirma, Integer pVersioncontrol) {
		pk = pPk;
		fdesde = pFdesde;
		ctipofirma = pCtipofirma;
		versioncontrol = pVersioncontrol;
	}

	public TimageKey getPk() {
		return pk;
	}

	public void setCpersona_compania(Integer pCpersona_compania) {
		cpersona_compania = pCpersona_compania;
	}

	public void setCoficina(Integer pCoficina) {
		coficina = pCoficina;
	}

	public void setCsucursal(Integer pCsucursal) {
		csucursal = pCsucursal;
	}

	public void setNombrearchivo(String pNombrearchivo) {
		nombrearchivo = pNombrearchivo;
	}

	public void setTipoarchivo(String pTipoarchivo) {
		tipoarchivo = pTipoarchivo;
	}

	public Blob getImagen() {
		return imagen;
	}

	public void setImagen(Blob pImagen) {
		imagen = pImagen;
	}

}
