// Runner that does the host's part: java com.torravio.processor.Processor <command class> [NAME=VALUE ...]
// builds the Detail, creates the command by name, calls executeNormal and prints the response.
// The JVM stays up until the threads that the command started end.
package com.torravio.processor;

import com.torravio.dto.GeneralResponse;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.processor.maintenance.MaintenanceCommand;

public class Processor {

	public static void main(String[] args) throws Exception {
		Detail detail = new Detail();
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			detail.addField(new Field(args[i].substring(0, eq), args[i].substring(eq + 1)));
		}
		MaintenanceCommand command = (MaintenanceCommand) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		GeneralResponse response = command.executeNormal(detail).getResponse();
		System.out.println(response.getCode() + " " + response.getMessage());
	}

}
