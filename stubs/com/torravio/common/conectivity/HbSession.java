// Stand-in for the host platform's session source: one SessionFactory built from hibernate.cfg.xml.
// The system property hibernate.connection.url, when set, replaces the configured database.
package com.torravio.common.conectivity;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HbSession {

	private static final HbSession INSTANCE = new HbSession();

	private final SessionFactory factory;

	private HbSession() {
		Configuration cfg = new Configuration().configure();
		String url = System.getProperty("hibernate.connection.url");
		if (url != null)
			cfg.setProperty("hibernate.connection.url", url);
		factory = cfg.buildSessionFactory();
	}

	public static HbSession getInstance() {
		return INSTANCE;
	}

	public Session openSession() {
		return factory.openSession();
	}

}
