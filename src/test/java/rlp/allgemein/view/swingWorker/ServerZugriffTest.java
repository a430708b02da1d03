/*
 * Runs a ServerZugriff from the Swing event thread with a server action that waits for the
 * progress dialog, records its bounds and then fails. It checks that the failure reaches the
 * caller of go(), that the dialog is gone afterwards and that it was centred on the screen.
 */
package rlp.allgemein.view.swingWorker;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ServerZugriffTest {

	/**
	 * Returns the showing dialog titled "Fortschrittsanzeige", or null when there is none.
	 */
	private static JDialog sichtbarerDialog() {
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isShowing() && "Fortschrittsanzeige".equals(((JDialog) window).getTitle()))
				return (JDialog) window;
		return null;
	}

	@Test
	void showsCentredDialogWhileRunningAndRethrows() throws Exception {
		AtomicReference<Rectangle> bounds = new AtomicReference<Rectangle>();
		AtomicReference<Exception> thrown = new AtomicReference<Exception>();
		ServerZugriff zugriff = new ServerZugriff("Daten werden geholt") {
			public Object serverAction() throws Exception {
				// Polls for up to about 5 seconds, so the dialog must become visible while the
				// action is still running.
				for (int i = 0; i < 100 && sichtbarerDialog() == null; i++) Thread.sleep(50);
				bounds.set(sichtbarerDialog().getBounds());
				throw new IOException("Server weg");
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			try {
				// go() returns only after the action has ended and passes its exception on to the
				// caller.
				zugriff.go();
			} catch (Exception exc) {
				thrown.set(exc);
			}
		});
		assertEquals("Server weg", thrown.get().getMessage());
		assertNull(sichtbarerDialog());
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		assertTrue(bounds.get().width > 0);
		// A tolerance of 2 px allows for integer rounding of the dialog's position.
		assertEquals(screen.width / 2.0, bounds.get().getCenterX(), 2);
		assertEquals(screen.height / 2.0, bounds.get().getCenterY(), 2);
	}
}
