/*
 * Starts a MigrationCommand thread with the request detail and answers BAT001 at once, before any
 * account is processed; the reverse operation returns the detail unchanged.
 */
package com.torravio.migrationdb.term;

import com.torravio.dto.GeneralResponse;
import com.torravio.dto.management.Detail;
import com.torravio.processor.maintenance.MaintenanceCommand;

public class RunProvisionMigration extends MaintenanceCommand {

    private static final long serialVersionUID = 1L;

    @Override
    public Detail executeNormal(Detail pDetail) throws Exception {

        MigrationCommand migrationCommand = new MigrationCommand(pDetail);
        migrationCommand.start();

        GeneralResponse generalResponse = new GeneralResponse("BAT001", "EJECUTANDO MIGRACION DE PROVISIONES PLAZO ");
        pDetail.setResponse(generalResponse);
        return pDetail;
    }

    @Override
    public Detail executeReverse(Detail pDetail) throws Exception {
        return pDetail;
    }

}
