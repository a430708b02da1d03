package rlp.allgemein.text;

/**
 * Nachfolger von StringSeparator: zerlegt eine Zeichenkette an einem Trenner (ganze Zeichenkette),
 * leere Tokens bleiben erhalten.
 */
@SuppressWarnings("deprecation")
public class StringDivider extends StringSeparator {

	private static final long serialVersionUID = 1L;

	/**
	 * Erzeugt einen Zerleger ohne Zeichenkette; diese wird mit setString gesetzt.
	 * @param delimiter der Trenner
	 */
	public StringDivider(String delimiter) {
		super(null, delimiter);
	}

	public StringDivider(CharSequence string, String delimiter) {
		super(string, delimiter);
	}
}
