/*
 * Checks that MonitorThreads caps in-flight work at twenty: with twenty counters held a further
 * addCounter blocks until one is removed, and finish blocks until the count returns to zero.
 * startWaiting runs a call on a new thread and polls every 10 ms until that thread is WAITING, so
 * the assertions run only once the call is blocked.
 */
package com.torravio.migrationdb.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MonitorThreadsTest {

	private static Thread startWaiting(Runnable pCall) throws Exception {
		Thread thread = new Thread(pCall);
		thread.start();
		while (thread.getState() != Thread.State.WAITING)
			Thread.sleep(10);
		return thread;
	}

	@Test(timeout = 10000)
	public void addCounterWaitsAtTwentyInFlightAndFinishWaitsForAll() throws Exception {
		MonitorThreads mh = new MonitorThreads();
		for (int i = 0; i < 20; i++)
			mh.addCounter();
		Thread next = startWaiting(() -> {
			try {
				mh.addCounter();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Still 20 while the extra call waits, so a blocked call has not yet counted itself; after
		// one removal it proceeds, giving 20 - 1 + 1 = 20.
		assertEquals(20L, (long) mh.getCount());
		mh.removeCounter();
		next.join();
		assertEquals(20L, (long) mh.getCount());

		Thread finish = startWaiting(() -> {
			try {
				mh.finish();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		for (int i = 0; i < 20; i++)
			mh.removeCounter();
		finish.join();
		assertEquals(0L, (long) mh.getCount());
	}

}
