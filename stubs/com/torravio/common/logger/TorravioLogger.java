// Stand-in for the host platform's logger: the module's log4j logger.
package com.torravio.common.logger;

import org.apache.log4j.Logger;

public class TorravioLogger {

	public static Logger getLogger() {
		return Logger.getLogger("com.torravio");
	}

}
