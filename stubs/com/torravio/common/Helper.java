// Stand-in for the host platform's persistence helper: one Hibernate session per thread.
package com.torravio.common;

import java.io.Serializable;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class Helper {

	private static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>();

	public static void setSession(Session pSession) {
		SESSION.set(pSession);
	}

	public static Session getSession() {
		return SESSION.get();
	}

	public static void beginTransaction() {
		getSession().beginTransaction();
	}

	public static void commitTransaction() {
		Transaction t = getSession().getTransaction();
		if (t.isActive())
			t.commit();
	}

	public static void rollbackTransaction() {
		Transaction t = getSession().getTransaction();
		if (t.isActive())
			t.rollback();
	}

	public static void flushTransaction() {
		getSession().flush();
	}

	public static void closeSession() {
		Session s = SESSION.get();
		SESSION.remove();
		if (s != null)
			s.close();
	}

	public static Object getBean(Class<?> pClass, Serializable pKey) {
		return getSession().get(pClass, pKey);
	}

	public static void saveOrUpdate(Object pBean) {
		getSession().saveOrUpdate(pBean);
	}

	public static Long nextLongValue(String pSequence) {
		return ((Number) getSession().createNativeQuery("select next value for " + pSequence).uniqueResult()).longValue();
	}

}
