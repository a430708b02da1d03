/*
 * Runs a subclass's serverAction through the superclass worker while a modal dialog with an
 * indeterminate progress bar blocks the caller. go starts the worker and then opens the dialog;
 * because the dialog is modal, showDialog does not return until the dialog is hidden, which
 * finished does by disposing it. An exception from serverAction is kept in ex by construct and
 * rethrown by go once the dialog has closed.
 */
package rlp.allgemein.view.swingWorker;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public abstract class ServerZugriff extends SwingWorker {
	private static final String FORTSCHRITTSANZEIGE = "Fortschrittsanzeige";

	private JProgressBar progress;
	
	private JDialog dialog;
	private Frame frame = null;
	
	private boolean isForegroundColorRed = true;
	private boolean showTitle = true;
	
	private Exception ex = null;
	
	public ServerZugriff() {
		this.init("Daten werden aktualisiert");
	}
	
	public ServerZugriff(String string) {
		this.init(string);
	}

	public ServerZugriff(String string, boolean isForegroundColorRed) {
		this.init(string);
		this.isForegroundColorRed = isForegroundColorRed;
		// A caller that picks the bar colour also gets a dialog without a title.
		this.showTitle = false;
	}
	
	public ServerZugriff(Frame frame) {
		this.frame = frame;
		this.init("Daten werden aktualisiert");
	}

	public ServerZugriff(Frame frame, String string) {
		this.frame = frame;
		this.init(string);
	}
	
	private void init(String string) {
		progress = new JProgressBar();
		progress.setIndeterminate(true);
		// pad the text on both sides so the bar gets a minimum width
		while(string.length() < 50) {
			// Each pass adds two characters, so a 44-character text ends at 50 with three spaces
			// on each side; text of 50 or more characters is left as is.
			string = " " + string + " ";
		}
		progress.setString(string);
	}
	
	public void go() throws Exception {
		this.start();
		this.showDialog();
		if (ex != null) {
			throw ex;
		}
	}
	
	private void showDialog() {
		progress.setStringPainted(true);
		if(isForegroundColorRed) {
			progress.setForeground(Color.RED);
		}

		dialog = new JDialog(frame, true);
		dialog.getContentPane().add(progress);
		if (showTitle) {
			dialog.setTitle(FORTSCHRITTSANZEIGE);
		}

		// The user cannot close the dialog; only finished removes it.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.setResizable(false);
		dialog.pack();
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);
	}
	
	public void finished() {
		dialog.dispose();
	}
	
	public Object construct() {
		try {
			return this.serverAction(); 
		} catch (Exception e) {
			ex = e;
		}
    // On failure the result is null, and go rethrows the stored exception instead of returning.
    return null;
	}
	
	public abstract Object serverAction()  throws Exception;
	
	public JProgressBar getProgress() {
		return this.progress;
	}
	
	public void setText(String text) {
		this.progress.setString(text);
	}
}
