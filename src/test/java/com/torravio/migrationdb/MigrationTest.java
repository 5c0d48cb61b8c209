/*
 * Runs the module's migration commands against one in-memory H2 database and compares what they
 * stored with fixed expected rows. loadData builds that database once for the class. Each test
 * calls run, which starts the command, waits for the module's threads to end, checks that no
 * Hibernate session was left open and returns the response as code and message. rows then reads
 * the resulting tables over the shared JDBC connection.
 */
package com.torravio.migrationdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torravio.common.conectivity.HbSession;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.migrationdb.general.RunImageMigrationCommand;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.hibernate.Session;
import org.hibernate.stat.Statistics;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs each job as the host does, on data.sql in an in-memory database, and checks what it stored. */
public class MigrationTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while no connection is open, so
	 * its rows outlive any single connection; INIT runs schema.sql whenever a connection to this
	 * URL is opened.
	 */
	private static final String URL = "jdbc:h2:mem:migrationdb;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";

	/**
	 * Opened once in loadData and kept for the whole class; rows reads through it what the jobs
	 * committed through their own sessions.
	 */
	private static Connection db;

	/**
	 * A fresh folder for each test, removed afterwards, holding the image files and the log.log
	 * the image job writes.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void loadData() throws Exception {
		System.setProperty("hibernate.connection.url", URL);
		// Statistics must be on, or the open and close counts that openSessions reads stay at zero
		// and the session check in run proves nothing.
		System.setProperty("hibernate.generate_statistics", "true");
		db = DriverManager.getConnection(URL);
		// data.sql is loaded only here, so every test works on the same rows and changes made by
		// one test stay for the next.
		db.createStatement().execute("RUNSCRIPT FROM 'classpath:data.sql'");
	}

	/**
	 * Sessions opened minus sessions closed on the shared factory. The probe session is closed
	 * before the counts are read, so it adds one to each and leaves the difference unchanged: 7
	 * opened and 7 closed gives 8 minus 8, still 0.
	 */
	private static long openSessions() {
		Session session = HbSession.getInstance().openSession();
		Statistics statistics = session.getSessionFactory().getStatistics();
		session.close();
		return statistics.getSessionOpenCount() - statistics.getSessionCloseCount();
	}

	/**
	 * executeNormal, then waits until the job's threads (this module's Thread classes) have ended, and
	 * checks that they closed every session they opened.
	 */
	private static String run(MaintenanceCommand pCommand, Field... pFields) throws Exception {
		long openSessions = openSessions();
		Detail detail = new Detail();
		for (Field field : pFields)
			detail.addField(field);
		pCommand.executeNormal(detail);
		// Repeats until one whole pass finds no thread whose class is in the
		// com.torravio.migrationdb package; a pass that joined a thread forces another, since that
		// thread may have started others before it ended. Plain Thread objects, such as the test's
		// own, never match.
		for (boolean running = true; running;) {
			running = false;
			for (Thread thread : Thread.getAllStackTraces().keySet())
				if (thread.getClass().getName().startsWith("com.torravio.migrationdb.")) {
					thread.join();
					running = true;
				}
		}
		// Fails if any of the command's threads opened a session on the shared factory and left it
		// open.
		assertEquals(openSessions, openSessions());
		return detail.getResponse().getCode() + " " + detail.getResponse().getMessage();
	}

	/**
	 * Binds pParams in order to the ? placeholders, counted from 1, and renders each row with
	 * Arrays.toString, so account 0500000001, subaccount 1, provision 100.00 and its date become
	 * [0500000001, 1, 100.00, 2026-12-11].
	 */
	private static List<String> rows(String pSql, Object... pParams) throws Exception {
		PreparedStatement statement = db.prepareStatement(pSql);
		for (int i = 0; i < pParams.length; i++)
			statement.setObject(i + 1, pParams[i]);
		ResultSet rs = statement.executeQuery();
		List<String> rows = new ArrayList<String>();
		while (rs.next()) {
			Object[] row = new Object[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = rs.getObject(i + 1);
			rows.add(Arrays.toString(row));
		}
		return rows;
	}

	/**
	 * Each file is named account-identification.jpg, as the expected rows and log lines show, and
	 * holds a short word so the stored image reads back as text.
	 */
	@Test
	public void imageMigrationStoresFilesAndLinksAndLogsMissingPeople() throws Exception {
		File dir = folder.getRoot();
		Files.write(new File(dir, "1000000001-1700000001.jpg").toPath(), "uno".getBytes());
		Files.write(new File(dir, "1000000002-1700000002.jpg").toPath(), "dos".getBytes());
		Files.write(new File(dir, "1000000003-9999999999.jpg").toPath(), "tres".getBytes());
		Files.write(new File(dir, "1000000004-1700000003.jpg").toPath(), "cuatro".getBytes());
		Files.write(new File(dir, "1000000005-1700000004.jpg").toPath(), "cinco".getBytes());
		Files.write(new File(dir, "1000000009-1700000005.jpg").toPath(), "nueve".getBytes());

		assertEquals("BAT001 EJECUTANDO MIGRACION DE IMAGENES ",
				run(new RunImageMigrationCommand(), new Field("PATH", dir.getPath())));

		// 1000000001 replaces image 500; 1000000002 gets a new image from SIMAGEN; person 3 has only a
		// signature, person 4 only the account; account 1000000009 does not exist, so nothing of it stays
		assertEquals(Arrays.asList("[1000000002-1700000002.jpg, 1000000002, 2, F, 5, dos]",
				"[1000000004-1700000003.jpg, null, 3, F, 7, cuatro]", "[1000000005-1700000004.jpg, 1000000005, null, null, 9, cinco]",
				"[old.jpg, 1000000001, 1, F, 3, uno]"),
				rows("select i.nombrearchivo, s.ccuenta, p.cpersona, i.ctipofirma, i.coficina, utf8tostring(i.imagen)"
						+ " from timage i left join tsignatoryaccount s on s.cimagen = i.cimagen"
						+ " left join tsignatureperson p on p.cimagen = i.cimagen order by 1"));
		assertEquals(Arrays.asList("[3]"), rows("select count(*) from timageid"));
		// The job writes its per-file log into the scanned folder: IMG lines for stored files, IMG
		// ERR lines for rejected ones.
		String log = new String(Files.readAllBytes(new File(dir, "log.log").toPath()));
		assertTrue(log, log.contains("IMG 1000000002-1700000002.jpg CIMAGEN:"));
		assertTrue(log, log.contains(
				"IMG ERR>>1000000003-9999999999.jpg NO SE HA ENCONTRADO UNA PERSONA CON IDENTIFICACION 9999999999"));

		// A folder that is not there fails the whole run, and the log says why
		StringWriter out = new StringWriter();
		// Captures what the job logs under com.torravio, since this run's failure is checked only
		// through the log.
		Logger.getLogger("com.torravio").addAppender(new WriterAppender(new SimpleLayout(), out));
		run(new RunImageMigrationCommand(), new Field("PATH", new File(dir, "missing").getPath()));
		assertTrue(out.toString(), out.toString().contains("missing"));
	}

	@Test
	public void termProvisionAccruesInstallmentInterestUpToTheAccountingDate() throws Exception {
		assertEquals("BAT001 EJECUTANDO MIGRACION DE PROVISIONES PLAZO ",
				run(new com.torravio.migrationdb.term.RunProvisionMigration()));

		// 300 x 10/30 days, 90 x 21/30 days; subaccount 2 has no installment; 0600000001 is not a term account
		assertEquals(Arrays.asList("[0500000001, 1, 100.00, 2026-12-11]", "[0500000001, 2, 0.00, null]",
				"[0500000002, 1, 63.00, 2026-12-11]", "[0600000001, 1, 0.00, null]"),
				rows("select ccuenta, subcuenta, provision, fprovision from tsaldos where csubsistema in (?, ?)"
						+ " order by 1, 2", "05", "06"));
	}

	/**
	 * Worked: 36000 x 5 / 36000 = 5.00 and 72000 x 2 / 36000 = 4.00.
	 */
	@Test
	public void viewProvisionAccruesOneDayAtTheRateAndMovesTheProcessDate() throws Exception {
		assertEquals("BAT001 EJECUTANDO MIGRACION DE PROVISIONES VISTA",
				run(new com.torravio.migrationdb.view.RunProvisionMigration()));

		// 36000 x 5% and 72000 x 2% for one day of 360; 'INT' does not accrue; status '004' and no
		// fcapitalizacion are left alone
		assertEquals(Arrays.asList("[0400000001, SAL, 5.00, 2026-12-01, 2026-12-01]",
				"[0400000002, INT, 0.00, null, 2026-12-06]", "[0400000002, SAL, 4.00, 2026-12-06, 2026-12-06]",
				"[0400000003, SAL, 0.00, null, null]", "[0400000004, SAL, 0.00, null, null]"),
				rows("select s.ccuenta, ctiposaldocategoria, provision, fprovision, fproceso from tsaldos s"
						+ " join tprocessdateaccount p on p.ccuenta = s.ccuenta order by 1, 2"));
	}

}
