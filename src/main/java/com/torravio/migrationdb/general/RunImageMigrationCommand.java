/*
 * Starts an ImageThread on the directory in the request's PATH field and answers BAT001 at once,
 * without waiting for it; the reverse operation returns the detail unchanged.
 */
package com.torravio.migrationdb.general;

import com.torravio.dto.GeneralResponse;
import com.torravio.dto.management.Detail;
import com.torravio.processor.maintenance.MaintenanceCommand;

public class RunImageMigrationCommand extends MaintenanceCommand {

	private static final long serialVersionUID = 1L;

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {
		String path = pDetail.findFieldByName("PATH").getStringValue();

		ImageThread imageThread = new ImageThread(path);
		imageThread.start();

		GeneralResponse generalResponse = new GeneralResponse("BAT001", "EJECUTANDO MIGRACION DE IMAGENES ");
		pDetail.setResponse(generalResponse);
		return pDetail;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}

}
