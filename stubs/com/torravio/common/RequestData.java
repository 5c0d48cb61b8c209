// Stand-in for the host platform's request holder: the Detail that the thread works for.
package com.torravio.common;

import com.torravio.dto.management.Detail;

public class RequestData {

	private static final ThreadLocal<Detail> SESSION = new ThreadLocal<Detail>();

	public static void setSession(Detail pDetail) {
		SESSION.set(pDetail);
	}

}
