// Stand-in for the host platform's request field: a name and a value.
package com.torravio.dto.management;

import java.io.Serializable;

public class Field implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	private final String value;

	public Field(String pName) {
		this(pName, null);
	}

	public Field(String pName, String pValue) {
		name = pName;
		value = pValue;
	}

	public String getName() {
		return name;
	}

	public String getStringValue() {
		return value;
	}

}
