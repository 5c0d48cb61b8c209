/*
 * Throttles concurrent worker threads using the object's own monitor. A launcher calls addCounter
 * before starting each worker, which blocks while maxthreads workers are counted. Each worker
 * calls removeCounter when it stops, which wakes one waiter. The end flag turns true once the
 * count falls back to zero, so finish can wait for that point.
 */
package com.torravio.migrationdb.common;

import com.torravio.common.logger.TorravioLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Counts the worker threads in flight and makes callers wait while the
 * counter is busy or the thread limit has been reached.
 */
public class MonitorThreads {

    private Long count = 0L;

    private boolean available = true;

    private boolean end = true;

    private Integer maxthreads = 0;

    private Integer total = 0;

    private List<Integer> lmaxthreads;

    private final static Logger LOG = TorravioLogger.getLogger();

    public MonitorThreads() throws Exception {

        // Fixed limit of 20 workers; lmaxthreads is filled with the slot numbers 1 to 20 to match.
        this.maxthreads = 20;

        this.lmaxthreads = new ArrayList<Integer>();

        for (int i = 1; i <= this.maxthreads; i++) {
            this.lmaxthreads.add(i);
        }

    }

    public synchronized void removeCounter() throws Exception {
        if (!this.available) {
            wait();
        }

        try {
            this.available = false;
            this.count--;
        } finally {
            this.available = true;

            // When the count reaches zero, end is set so finish can return; notify then wakes one
            // thread blocked in addCounter or finish.
            if (this.count == 0) {
                this.end = true;
            }

            notify();
        }
    }

    /**
     * Returns the first free number in lmaxthreads, or 0 once all 20 have been handed out.
     */
    public synchronized Integer addCounter() throws Exception {

        this.total++;

        LOG.error("CUENTAS PROCESADAS: " + this.total);

        // Wait while the counter is busy or maxthreads threads are running
        while (!this.available || this.count >= this.maxthreads) {
            wait();
        }

        Integer numthread = 0;

        try {
            this.available = false;
            this.count++;

            if (!this.lmaxthreads.isEmpty()) {
                numthread = this.lmaxthreads.get(0);
                this.lmaxthreads.remove(0);
            }

        } finally {
            this.available = true;
            // Any counted worker marks the run as unfinished until the count drops back to zero.
            this.end = false;

            notify();
        }

        return numthread;
    }

    public synchronized void finish() throws Exception {
        while (!this.end) {
            wait();
        }

        try {
            LOG.info("Fin Proceso de Migracion ");
        } catch (Exception e) {
            LOG.error(e.getMessage());
        }

    }

    public Long getCount() {
        return this.count;
    }

}
