package rlp.allgemein.util;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Hilfsmethoden fuer Dialoge.
 */
public class DialogManager {

	private DialogManager() {
	}

	/**
	 * Liefert die Groesse des Bildschirms in Pixel.
	 */
	public static Dimension getScreenSize() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
}
