/*
 * A maintenance command that starts the provision migration in a separate thread and returns at
 * once with a BAT001 response, without waiting for it to finish; executeReverse returns the detail
 * unchanged.
 */
package com.torravio.migrationdb.view;

import com.torravio.dto.GeneralResponse;
import com.torravio.dto.management.Detail;
import com.torravio.processor.maintenance.MaintenanceCommand;

public class RunProvisionMigration extends MaintenanceCommand {

	private static final long serialVersionUID = 1L;

	public Detail executeNormal(Detail pDetail) throws Exception {
		MigrationCommand migrationCommand = new MigrationCommand(pDetail);
		migrationCommand.start();
		GeneralResponse generalResponse = new GeneralResponse("BAT001", "EJECUTANDO MIGRACION DE PROVISIONES VISTA");

		pDetail.setResponse(generalResponse);

		return pDetail;
	}

	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}

}
