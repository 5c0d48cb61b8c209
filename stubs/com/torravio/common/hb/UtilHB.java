// Stand-in for the host platform's HQL helper: a query on the thread's session with named parameters.
package com.torravio.common.hb;

import com.torravio.common.Helper;

import java.util.List;

import org.hibernate.query.Query;

public class UtilHB {

	private final Query<?> query;

	public UtilHB(String pHql) {
		query = Helper.getSession().createQuery(pHql);
	}

	public void setString(String pName, String pValue) {
		query.setParameter(pName, pValue);
	}

	@SuppressWarnings("rawtypes")
	public List getList(boolean pReadOnly) {
		return query.setReadOnly(pReadOnly).list();
	}

	@SuppressWarnings("rawtypes")
	public List getList() {
		return query.list();
	}

}
