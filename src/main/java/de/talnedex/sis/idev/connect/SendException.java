package de.talnedex.sis.idev.connect;

/**
 * Die Anfrage konnte nicht gesendet werden oder der Server hat sie mit einem Statuscode abgelehnt.
 */
public class SendException extends Exception {
	/** Statuscode, wenn keine Antwort vorliegt. */
	public static final int NO_STATUS = -1;

	private int reasonCode;

	public SendException(Throwable cause) {
		super("Die Verbindung zum Server ist fehlgeschlagen: " + cause, cause);
		reasonCode = NO_STATUS;
	}

	public SendException(int status) {
		super("Der Server hat die Anfrage abgelehnt (Statuscode " + status + ").");
		reasonCode = status;
	}

	/**
	 * Liefert den Statuscode der Antwort, NO_STATUS wenn keine vorliegt.
	 */
	public int getReasonCode() {
		return reasonCode;
	}
}
