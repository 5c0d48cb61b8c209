/*
 * Loads signature image files from one directory into the database on a background thread, writing
 * a per-file report to log.log in that directory. run opens a session and a transaction, then
 * process handles each file in its own transaction. For each file it parses the account and
 * identification from the file name and resolves the person and the existing image code. It then
 * reads the bytes into a Blob, creates or updates the Timage row and links the image to the
 * signatory-account and signature-person rows. A failing file is rolled back and reported, and the
 * loop goes on.
 */
package com.torravio.migrationdb.general;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.conectivity.HbSession;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.common.logger.TorravioLogger;
import com.torravio.general.helper.GeneralHelper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.view.Tsignatoryaccount;
import com.torravio.hb.persistence.acco.view.TsignatoryaccountKey;
import com.torravio.hb.persistence.gene.Timage;
import com.torravio.hb.persistence.gene.TimageKey;
import com.torravio.hb.persistence.gene.Timageid;
import com.torravio.hb.persistence.person.Tperson;
import com.torravio.hb.persistence.person.Tsignatureperson;
import com.torravio.hb.persistence.person.TsignaturepersonKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Blob;
import java.util.List;

import org.hibernate.Hibernate;

public class ImageThread extends Thread {

	private String path;

	public ImageThread(String pPath) {
		this.path = pPath;
	}

	@Override
	public void run() {
		try {
			Helper.setSession(HbSession.getInstance().openSession());
			Helper.beginTransaction();
			process();
			Helper.commitTransaction();
		} catch (Exception e) {
			TorravioLogger.getLogger().error(e);
		} finally {
			try {
				// Runs after a commit as well as after a failure; its exceptions are ignored so
				// the session is still closed.
				Helper.rollbackTransaction();
			} catch (Exception e) {
			}
			Helper.closeSession();
		}
	}

	@SuppressWarnings("deprecation")
	private void process() throws Exception {
		// The report is written inside the scanned directory, which is why the loop skips log.log.
		FileOutputStream fo = new FileOutputStream(this.path + "/log.log");
		PrintStream ps = new PrintStream(fo);
		try {
			File f = new File(this.path);
			String[] imgs = f.list();
			TorravioLogger.getLogger().error("IMAGENES A PROCESAR: " + imgs.length);
			for (String img : imgs) {
				if (img.equals("log.log"))
					continue;
				try {
					try {
						// Each file gets its own transaction, committed or rolled back at the end
						// of its iteration; a failure to begin is ignored.
						Helper.beginTransaction();
					} catch (Exception e) {
					}
					// File names are <account>-<identification>.<extension>
					String cta = img.substring(0, img.indexOf('-'));
					// Example: for 1234-0912345678 A.jpg, cta is 1234 and id is 0912345678 A,
					// which formatId cuts to 0912345678.
					String id = img.substring(img.indexOf('-') + 1, img.indexOf('.'));
					id = formatId(id);
					Integer persona = findPerson(id);

					TorravioLogger.getLogger().error(img + " CTA>>" + cta + "<<>>" + id + "<<" + persona);

					// Throws MIG002 when neither relation exists, so the file gets an IMG ERR line
					// in the report.
					Long imgCode = findImageCode(persona, cta);

					FileInputStream fin = new FileInputStream(new File(this.path + "/" + img));
					// Copies the file in 9999-byte chunks; read returns -1 at end of file, which
					// ends the loop.
					byte b[] = new byte[9999];
					int cont = 0;
					ByteArrayOutputStream bout = new ByteArrayOutputStream();
					do {
						cont = fin.read(b);
						if (cont > 0)
							bout.write(b, 0, cont);
					} while (cont > 0);
					fin.close();
					Blob blob = Hibernate.getLobCreator(Helper.getSession()).createBlob(bout.toByteArray());
					bout.close();

					TimageKey ik = new TimageKey(imgCode, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
					Timage i = (Timage) Helper.getBean(Timage.class, ik);

					TsignaturepersonKey pk = new TsignaturepersonKey(persona, 1,
							ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
					Tsignatureperson sigPer = (Tsignatureperson) Helper.getBean(Tsignatureperson.class, pk);

					// When no image row matches, a new code is drawn from SIMAGEN and its Timageid
					// is saved before the Timage that uses it.
					if (i == null) {
						Timageid timageid = new Timageid(Helper.nextLongValue("SIMAGEN"));
						Helper.saveOrUpdate(timageid);

						TimageKey k = new TimageKey(timageid.getPk(), ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
						// The signature type comes from the person's signature row when one
						// exists, otherwise it is null.
						i = new Timage(k, ApplicationDates.getDBTimestamp(), sigPer == null ? null : sigPer.getCtipofirma(), 0);
						i.setCpersona_compania(2);
						// Office and branch are copied from the account looked up with the same 2
						// that is set as cpersona_compania.
						Taccount taccount = GeneralHelper.getInstance().getTaccount(cta, 2);
						i.setCoficina(taccount.getCoficina());
						i.setCsucursal(taccount.getCsucursal());
						i.setNombrearchivo(img);
						i.setTipoarchivo("JPG");
					}
					// The blob replaces the content whether the row is new or existing.
					i.setImagen(blob);

					ps.println("IMG " + img + " CIMAGEN:" + i.getPk().getCimagen() + " CPERSONA:" + persona);

					Helper.saveOrUpdate(i);

					TsignatoryaccountKey k = new TsignatoryaccountKey(cta, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, 2,
							persona);
					Tsignatoryaccount sigAcc = (Tsignatoryaccount) Helper.getBean(Tsignatoryaccount.class, k);

					// The account relation always takes this image code, while the person's
					// signature row takes it only when it has none yet.
					if (sigAcc != null)
						sigAcc.setCimagen(i.getPk().getCimagen());
					if (sigPer != null && sigPer.getCimagen() == null) {
						sigPer.setCimagen(i.getPk().getCimagen());
						Helper.saveOrUpdate(sigPer);
					}

					if (sigAcc != null)
						Helper.saveOrUpdate(sigAcc);
					Helper.commitTransaction();
				} catch (TorravioException e) {
					Helper.rollbackTransaction();
					ps.println("IMG ERR>>" + img + " " + e.getMessage());
				} catch (Exception e) {
					Helper.rollbackTransaction();
					ps.println("IMG " + img);
					e.printStackTrace(ps);
					TorravioLogger.getLogger().error(e);
				}
			}
		} finally {
			TorravioLogger.getLogger().error("PROCESO DE MIGRACION DE FIRMAS CONCLUIDO");
			ps.close();
		}
	}

	private String formatId(String id) {
		String data = id;

		// Cuts at the first space; because the test is > 0, a leading space leaves the value
		// unchanged.
		if (data.indexOf(' ') > 0)
			data = data.substring(0, data.indexOf(' '));

		return data;
	}

	@SuppressWarnings("unchecked")
	private Integer findPerson(String pId) throws Exception {
		UtilHB util = new UtilHB("from Tperson p where p.identificacion=:id");
		util.setString("id", pId);
		List<Tperson> l = util.getList(false);
		if (l.isEmpty())
			throw new TorravioException("MIG001", "NO SE HA ENCONTRADO UNA PERSONA CON IDENTIFICACION {0}",
					new Object[] { pId });
		// When several persons share the identification, the first one returned is used.
		Tperson p = l.iterator().next();
		return p.getPk().getCpersona();
	}

	/**
	 * Prefers the image of the signatory-account row for this account and person, and falls back
	 * to the person's signature row keyed with 1. It throws MIG002 only when neither row exists,
	 * and it may return null if the row it finds has no image.
	 */
	private Long findImageCode(Integer pPersona, String pAccount) throws Exception {
		TsignatoryaccountKey k = new TsignatoryaccountKey(pAccount, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP, 2,
				pPersona);
		Tsignatoryaccount sigAcc = (Tsignatoryaccount) Helper.getBean(Tsignatoryaccount.class, k);

		if (sigAcc == null) {
			TsignaturepersonKey pk = new TsignaturepersonKey(pPersona, 1, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
			Tsignatureperson sigPer = (Tsignatureperson) Helper.getBean(Tsignatureperson.class, pk);

			if (sigPer != null)
				return sigPer.getCimagen();

			throw new TorravioException("MIG002", "NO SE HA ENCONTRADO UNA RELACION PERSONA {0,number} CUENTA {1}",
					new Object[] { pPersona, pAccount });
		}

		return sigAcc.getCimagen();
	}

}
