// Stand-in for the host platform's maintenance command, which the host loads by class name.
package com.torravio.processor.maintenance;

import com.torravio.dto.management.Detail;

import java.io.Serializable;

public abstract class MaintenanceCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract Detail executeNormal(Detail pDetail) throws Exception;

	public abstract Detail executeReverse(Detail pDetail) throws Exception;

}
