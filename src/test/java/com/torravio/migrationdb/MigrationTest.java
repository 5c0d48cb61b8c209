package com.torravio.migrationdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.migrationdb.general.RunImageMigrationCommand;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs each job as the host does, on data.sql in an in-memory database, and checks what it stored. */
public class MigrationTest {

	private static final String URL = "jdbc:h2:mem:migrationdb;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";

	private static Connection db;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void loadData() throws Exception {
		System.setProperty("hibernate.connection.url", URL);
		db = DriverManager.getConnection(URL);
		db.createStatement().execute("RUNSCRIPT FROM 'classpath:data.sql'");
	}

	/** executeNormal, then waits until the job's threads (this module's Thread classes) have ended. */
	private static String run(MaintenanceCommand pCommand, Field... pFields) throws Exception {
		Detail detail = new Detail();
		for (Field field : pFields)
			detail.addField(field);
		pCommand.executeNormal(detail);
		for (boolean running = true; running;) {
			running = false;
			for (Thread thread : Thread.getAllStackTraces().keySet())
				if (thread.getClass().getName().startsWith("com.torravio.migrationdb.")) {
					thread.join();
					running = true;
				}
		}
		return detail.getResponse().getCode() + " " + detail.getResponse().getMessage();
	}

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

	@Test
	public void imageMigrationStoresFilesAndLinksAndLogsMissingPeople() throws Exception {
		File dir = folder.getRoot();
		Files.write(new File(dir, "1000000001-1700000001.jpg").toPath(), "uno".getBytes());
		Files.write(new File(dir, "1000000002-1700000002.jpg").toPath(), "dos".getBytes());
		Files.write(new File(dir, "1000000003-9999999999.jpg").toPath(), "tres".getBytes());

		assertEquals("BAT001 EJECUTANDO MIGRACION DE IMAGENES ",
				run(new RunImageMigrationCommand(), new Field("PATH", dir.getPath())));

		// 1000000001 replaces image 500; 1000000002 gets a new image, code 1 from SIMAGEN
		assertEquals(Arrays.asList("[1000000001, 500, 500, old.jpg, 3, uno]",
				"[1000000002, 1, 1, 1000000002-1700000002.jpg, 5, dos]"),
				rows("select s.ccuenta, s.cimagen, p.cimagen, i.nombrearchivo, i.coficina, utf8tostring(i.imagen)"
						+ " from tsignatoryaccount s join tsignatureperson p on p.cpersona = s.cpersona"
						+ " join timage i on i.cimagen = s.cimagen order by 1"));
		String log = new String(Files.readAllBytes(new File(dir, "log.log").toPath()));
		assertTrue(log, log.contains("IMG 1000000002-1700000002.jpg CIMAGEN:1 CPERSONA:2"));
		assertTrue(log, log.contains(
				"IMG ERR>>1000000003-9999999999.jpg NO SE HA ENCONTRADO UNA PERSONA CON IDENTIFICACION 9999999999"));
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
