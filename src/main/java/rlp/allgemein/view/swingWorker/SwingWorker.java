package rlp.allgemein.view.swingWorker;

import javax.swing.SwingUtilities;

/**
 * Führt construct() in einem eigenen Thread aus und danach finished() im Event-Dispatch-Thread.
 */
public abstract class SwingWorker {

	public SwingWorker() {
	}

	/**
	 * Die Arbeit im eigenen Thread.
	 */
	public abstract Object construct();

	/**
	 * Wird nach construct() im Event-Dispatch-Thread aufgerufen.
	 */
	public void finished() {
	}

	/**
	 * Startet den Thread.
	 */
	public void start() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					construct();
				} finally {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							finished();
						}
					});
				}
			}
		});
		thread.start();
	}
}
