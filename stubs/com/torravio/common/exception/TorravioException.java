// Stand-in for the host platform's exception: its message is formatted with the params.
package com.torravio.common.exception;

import java.text.MessageFormat;

public class TorravioException extends Exception {

	private static final long serialVersionUID = 1L;

	public TorravioException(String pCode, String pMessage, Object[] pParams) {
		super(MessageFormat.format(pMessage, pParams));
	}

}
