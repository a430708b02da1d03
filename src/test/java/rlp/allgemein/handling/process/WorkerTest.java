/*
 * Exercises one Worker subclass in two runs on the same instance. The first run is synchronous and
 * throws; the second runs on its own thread until it is stopped. After each run it checks the
 * recorded listener events and the state flags. The started, progress, abended and stopped
 * listeners all append to one shared list, which is cleared between the two runs.
 */
package rlp.allgemein.handling.process;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class WorkerTest {

	/** Arbeitet, bis stop() kommt, oder wirft die angegebene Ausnahme. */
	static class TestWorker extends Worker {
		/**
		 * Exception that doRun throws right after its first progress message; null lets the run go
		 * on until stop().
		 */
		Exception fehler;
		/**
		 * Opens only once doRun is past the error check, so the second run calls stop() only while
		 * the worker is inside its loop.
		 */
		final CountDownLatch laeuft = new CountDownLatch(1);

		protected void doRun() throws Exception {
			notifyMessage("los");
			if (fehler != null) throw fehler;
			laeuft.countDown();
			while (!isStopped()) Thread.sleep(5);
		}

		public String getShortDescription() {
			return "Test";
		}
	}

	@Test
	void synchronKeepsExceptionAndThreadStops() throws Exception {
		TestWorker worker = new TestWorker();
		worker.create();
		// EventListenerList meldet den zuletzt angemeldeten zuerst: dieser Zaehler kommt nach "stop"
		CountDownLatch gestoppt = new CountDownLatch(1);
		worker.addProcessStoppedListener(e -> gestoppt.countDown());
		List<String> events = new ArrayList<String>();
		worker.addProcessStartedListener(e -> events.add("start"));
		worker.addProgressListener(e -> events.add(e.getMessage()));
		worker.addProcessAbendedListener(e -> events.add("abend:" + e.getException().getMessage()));
		worker.addProcessStoppedListener(e -> events.add("stop"));
		worker.fehler = new IllegalStateException("kaputt");
		// The assertions that follow read the outcome without waiting, so startSynchron has
		// finished doRun, including the abend notification, by the time it returns.
		worker.startSynchron();
		assertTrue(worker.isAbended());
		assertSame(worker.fehler, worker.getException());
		// No "stop" entry follows the abend, so a failed run reports only "abend" as its end.
		assertEquals(List.of("start", "los", "abend:kaputt"), events);

		// auf eigenem Thread bis stop()
		events.clear();
		worker.fehler = null;
		worker.start();
		// Waits at most 5 seconds so that a worker thread that never starts fails the test instead
		// of hanging it.
		assertTrue(worker.laeuft.await(5, TimeUnit.SECONDS));
		assertTrue(worker.isActivated());
		worker.stop();
		// The latch belongs to the first stopped listener, which the comment above says fires
		// after the one that adds "stop", so the event list is complete once it opens.
		assertTrue(gestoppt.await(5, TimeUnit.SECONDS));
		assertFalse(worker.isAbended());
		assertNotNull(worker.getDateEnded());
		assertEquals(List.of("start", "los", "stop"), events);
	}
}
