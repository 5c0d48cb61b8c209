/*
 * Runs the provision migration on a background thread: it binds the request detail and a new
 * session to the thread, loads the accounts matching HQL_ACCOUNTS and starts one Provision thread
 * per account. A shared MonitorThreads caps how many Provision threads run at once, because
 * addCounter blocks this loop until a slot frees up. Every Provision receives the same request
 * detail and opens its own session.
 */
package com.torravio.migrationdb.term;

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
     * Restricts accounts to subsystem '05' and status '002', the same codes that Provision's SQL
     * filters on.
     */
    private final static String HQL_ACCOUNTS = "from Taccount t "
            + "where t.pk.fhasta = fncfhasta " + "and t.csubsistema = '05' "
            + "and t.cestatuscuenta = '002' ";

    public MigrationCommand(Detail pDetail) throws Exception {
        this.request = pDetail;
    }

    public void run() {
        try {
            RequestData.setSession((Detail) this.request);
            Helper.setSession(HbSession.getInstance().openSession());

            Helper.beginTransaction();
            this.process();
            Helper.commitTransaction();
        } catch (Exception e) {
            TorravioLogger.getLogger().error(e.getMessage());
        } finally {
            try {
                Helper.rollbackTransaction();
            } catch (Exception e) {
            }

            Helper.closeSession();
        }
    }

    @SuppressWarnings("unchecked")
    private void process() throws Exception {
        
        MonitorThreads mh = new MonitorThreads();

        List<Taccount> listTaccount = this.getAccounts();

        TorravioLogger.getLogger().error("CUENTAS A PROCESAR: " + listTaccount.size());

        if (listTaccount != null) {
            // One provision thread per account, throttled by the monitor
            for (Taccount taccount : listTaccount) {
                try {               
                    // The slot is taken before the thread starts and is released by Provision.run
                    // in its finally block.
                    mh.addCounter();
                    Provision provision = new Provision(this.request,taccount,mh);
                    provision.start();
                } catch (Exception e) {
                    TorravioLogger.getLogger().error(e.getMessage());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private List<Taccount> getAccounts() throws Exception {

        UtilHB utilHB = new UtilHB(HQL_ACCOUNTS);
        return utilHB.getList();
    }
}
