/*
 * Starts the provision migration in the background: this thread binds the request to itself, opens
 * a Hibernate session and transaction, loads the accounts matched by HQL_ACCOUNTS, and starts one
 * Provision thread per account. Each account is counted in one shared MonitorThreads before its
 * thread starts. process returns once every thread is started, not once they finish, so the commit
 * here covers only this thread's query.
 */
package com.torravio.migrationdb.view;

import com.torravio.common.Helper;
import com.torravio.common.RequestData;
import com.torravio.common.conectivity.HbSession;
import com.torravio.common.hb.UtilHB;
import com.torravio.common.logger.TorravioLogger;
import com.torravio.dto.GeneralRequest;
import com.torravio.dto.management.Detail;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.migrationdb.common.MonitorThreads;

import java.util.List;

public class MigrationCommand extends Thread {

	private GeneralRequest request;

	/**
	 * Run by UtilHB in getAccounts, inside the session and transaction that run opens on this
	 * thread.
	 */
	private static final String HQL_ACCOUNTS = "from Taccount t "
		+ "where t.pk.fhasta = fncfhasta"
		+ " and t.csubsistema = '04' and t.cestatuscuenta not in ('004', '005') ";

	public MigrationCommand(Detail pDetail) throws Exception {
		super();
		request = pDetail;
	}

	@Override
	public void run() {
		try {
			// Request, session and transaction are bound to this thread in this order before
			// process queries through them.
			RequestData.setSession((Detail) request);
			Helper.setSession(HbSession.getInstance().openSession());
			Helper.beginTransaction();

			process();

			Helper.commitTransaction();
		} catch (Exception e) {
			TorravioLogger.getLogger().error(e.getMessage());
		} finally {
			try {
				// Runs on every exit, including after a successful commit; any exception from it
				// is dropped so closeSession still runs.
				Helper.rollbackTransaction();
			} catch (Exception ignored) {}
			Helper.closeSession();
		}
	}

	private void process() throws Exception {
		final MonitorThreads mh = new MonitorThreads();
		List<Taccount> listTaccount = getAccounts();
		TorravioLogger.getLogger().error("CUENTAS A PROCESAR: " + listTaccount.size());
		if (listTaccount != null) {
			for (Taccount taccount : listTaccount) {
				try {
					// The counter is raised before start, so the shared monitor already counts
					// this account when its thread lowers it in its own finally block.
					mh.addCounter();
					Provision provision = new Provision(request, taccount, mh);
					provision.start();
				} catch (Exception e) {
					TorravioLogger.getLogger().error(e.getMessage());
				}
			}
		}
	}

	private List<Taccount> getAccounts() throws Exception {
		final UtilHB utilHB = new UtilHB(HQL_ACCOUNTS);
		return utilHB.getList();
	}

}
