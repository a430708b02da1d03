package rlp.allgemein.util;

/**
 * Fehler bei der Ermittlung des Zeichensatzes einer Datei.
 */
public class CharsetDetectorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CharsetDetectorException(Throwable cause) {
		super(cause);
	}

	public CharsetDetectorException(String message, Throwable cause) {
		super(message, cause);
	}
}
