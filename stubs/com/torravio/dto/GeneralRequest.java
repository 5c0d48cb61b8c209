// Stand-in for the host platform's request base class.
package com.torravio.dto;

import java.io.Serializable;

public class GeneralRequest implements Serializable {

	private static final long serialVersionUID = 1L;

}
