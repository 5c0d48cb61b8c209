// Stand-in for the host platform's response: a code and a message.
package com.torravio.dto;

import java.io.Serializable;

public class GeneralResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String code;

	private final String message;

	public GeneralResponse(String pCode, String pMessage) {
		code = pCode;
		message = pMessage;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

}
