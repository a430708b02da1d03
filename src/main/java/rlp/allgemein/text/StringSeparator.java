package rlp.allgemein.text;

import java.io.Serializable;
import java.util.NoSuchElementException;

/**
 * @deprecated Verwenden Sie in Zukunft die Klasse StringDivider oder die mit der Methode
 * 			StringHelper.split zurückgelieferte Liste von Teilzeichenketten.<br/>
 * StringSeparator: Dient zur Zerlegung von Zeichenketten mittels eines Trenners.<br/>
 * 
 * <p>Ähnlich StringTokenizer, jedoch mit folgenden Unterschieden:<br/>
 * <ul><li>Mit nextToken(false) wird statt einer Ausnahme ein leerer String geliefert,
 *           wenn kein Token mehr vorliegt.</li>
 * <li>Es können leere Toks erzeugt werden, z.B. liefert "abc;;xy" mit dem Trenner
 * 	   ';' die Werte "abc", "", "xy".<br/>
 * 	   Werden direkt zwei Trenner hintereinander geliefert oder steht der Trenner am
 *     Beginn oder Ende, so wird auch ein leerer Tok erzeugt.</li>
 * <li>Ein "true" als Ergebnis bei hasMoreTokens gibt an, dass noch ein Element zurückgegeben
 * 	   werden kann, auch wenn dieses leer ist.</li>
 * <li>Nach einem Aufruf mit nextToken() ist ein erneuter Aufruf mit <i>sameToken()</i> möglich,
 * 	   mit welchem man den vorher gelieferten Wert (ohne Trenner) erneut erhalten kann.</li>
 * </ul>
 * </p>
 * 
 */
@Deprecated
public class StringSeparator implements Serializable {

	private static final long serialVersionUID = 8L; 

	// Konstanten ------------------------------------------------------------------------------------------
	public static final boolean NO_EXCEPTION_WHEN_NO_MORE_TOKENS = false;

	// Member ----------------------------------------------------------------------------------------------
	private String string;
	/**
	 * The delimiter is matched as one whole string, not as a set of characters: "a::b" with "::"
	 * gives "a" and "b".
	 */
	private String delimiters;
	private int start;				// als Anfang des Toks
	private int end;				// als Ende des Toks
	/**
	 * After the last token, this lies beyond string.length(), at end plus the delimiter length, or
	 * length + 1 without a delimiter. That ends the iteration. A trailing delimiter leaves it
	 * equal to the length, so "a;" gives "a" and "".
	 */
	private int currentPosition;	// Gibt an, wo die "CurrentPosition" bei den Aufrufen von hasMoreTokens() und nextToken(). steht
	private int tokens;				// Anzahl der Tokens im String

	// Konstruktoren ------------------------------------------------------------------------------------------
	public StringSeparator() {
		// ";" is the default delimiter.
		this(null, ";");
	}

	public StringSeparator(CharSequence string) {
		this(string, ";");
	}

	public StringSeparator(CharSequence string, String delimiter) {
		setString(string, delimiter);
	}

	// Öffentliche Methoden ---------------------------------------------------------------------------------------
	/**
	 * Liefert die Anzahl der Tokens im String.
	 */
	public int countTokens() {
		return tokens;
	}

	/**
	 * <b>Vorsicht:</b><br/>Dieser Methode liefet stets <i>true</i>, wenn currentPosition <= string.length()
	 * und da String vom Typ CharSequence sein kann, kann auch ein Leerstring geliefert werden!!!<br/>
	 * Entspricht Enumeration#hasMoreElements()
	 * @see java.util.Enumeration#hasMoreElements()
	 */
	public boolean hasMoreElements() {
		return hasMoreTokens();
	}

	/**
	 * Ermittelt, ob noch ein Token abgeholt werden kann.
	 * @return true - es kann noch ein (ggf. leeres) Token abgeholt werden.
	 */
	public boolean hasMoreTokens() {
		// The position may equal the length and still yield one, possibly empty, token. An empty
		// string therefore gives one empty token.
		return (string==null) ? false : (currentPosition<=string.length());
	}

	/**
	 * Liefert wie <i>nextToken()</i> den nächsten Wert.
	 */
	public String nextElement() {
		return nextToken();
	}

	/**
	 * Gibt den nächsten Tok ohne Trenner zurück.
	 * @see nextToken(boolean)
	 * @return Das Token
	 * @throws NoSuchElementException wenn kein Token mehr abholbar ist
	 */
	public String nextToken() {
		return nextToken(!NO_EXCEPTION_WHEN_NO_MORE_TOKENS);
	}

	/**
	 * @param exception Gibt an, ob eine Ausnahme geworfen werden soll (<b>true</b>), wenn der Wert nicht mehr vorliegt
	 *                  oder aber ein leerer String zurückgegeben werden soll.
	 * @return Das Token oder "", wenn kein Token mehr abholbar ist
	 * @throws NoSuchElementException
	 */
	public String nextToken(boolean exception) {
		if ((string==null) || (currentPosition > string.length())) {
			if (exception)	throw new NoSuchElementException();
			return "";
		}
		start = currentPosition;
		if (delimiters==null) {
			end = string.length();
			// Without a delimiter, the whole string is the single token.
			currentPosition = end+1;
		} else {
			end = string.toString().indexOf(delimiters, start);
			if(end<0) end = string.length();
			currentPosition = end + delimiters.length();
		}
		return (String) string.subSequence(start, end);
	}

	/**
	 * Liefert einen mit <i>nextToken()</i> gelieferten Wert. Wurde nextToken() zuvor noch nicht abgefragt, so
	 * wird ein leerer String geliefert.
	 */
	public String sameToken() {
		// Before the first nextToken, start and end are both 0, so "" is returned.
		return (String) string.subSequence(start, end);
	}

	/**
	 * Rückgabe des String
	 */
	public String getString() {
		return string;
	}

	/**
	 * Setzt den String neu.
	 * @see setString(CharSequence, String)
	 */
	public void setString(CharSequence string) {
		setString(string, delimiters);
	}

	/**
	 * Setzt den String und das Delimiter neu. Wenn dies getan wurde, erfolgt der nächste Aufruf zum Abholen des Token erneut.
	 * @param string Der String
	 * @param delimiter Das Delimiter, das gesetzt werden soll.
	 */
	public void setString(CharSequence string, String delimiter) {
		// Replacing the string restarts iteration, recounts the tokens and empties sameToken.
		this.string = (string==null) ? null : string.toString();
		tokens = 0;
		currentPosition = 0;
		start = 0;
		end = 0;
		setDelimiters(delimiter);
	}

	/**
	 * Rückgabe des Delimiter
	 */
	public String getDelimiters() {
		return delimiters;
	}

	/**
	 * Setzt den neuen Delimiter neu.
	 * @param delimiter Das Delimiter, das gesetzt werden soll.
	 */
	public void setDelimiters(String delimiter) {
		delimiters = delimiter;
		tokens = 0;
		if (string!=null) {
			// The token count is one more than the number of non-overlapping delimiter occurrences,
			// found left to right as nextToken finds them: "abc;;xy" with ";" gives 3. Without a
			// delimiter the whole string is the one token.
			tokens++;
			if ((delimiters!=null) && (delimiters.length()>0)) {
				for (int i=0;i<string.length()-delimiters.length()+1;i++) {
					if (string.subSequence(i, i+delimiters.length()).equals(delimiters)) {
						tokens++;
						i += delimiters.length()-1;
					}
				}
			}
		}
	}

	/**
	 * Rückgabe des Reste über die aktuelle Ermittlungsposition des String hinaus
	 */
	public String remainder() {
		try { 
			// Once all tokens are fetched, currentPosition lies past the end and "" is returned.
			return (String) string.subSequence(currentPosition, string.length());
		} catch (IndexOutOfBoundsException ioobe) {
			return "";
		}
	}

	/**
	 * Setzt die StartPosition auf Null, um den String erneut mit nextToken() Ermitteln zu können.. 
	 */
	public void resetCurrentPosition() {
		// Only the position is reset. sameToken still returns the last fetched token.
		currentPosition = 0;
	}

	/**
	 * Ermittelt den Substring des angegebenen Toks des Strings.
	 * @param index Der Index des gewünschen Toks
	 * @return Der gewünschte Substring
	 * @throws NoSuchElementException wenn der Index außerhalb 0..countTokens()-1 liegt.
	 */
	public String getToken(final int index) {
		if ((index < 0) || (index >= tokens))
			throw new NoSuchElementException("No Token with Index "+index);

		// Local variables shadow the fields, so this lookup does not disturb nextToken iteration
		// or sameToken.
		int start = 0;
		int end = string.length();
		int currentPosition = 0;
		if (delimiters!=null) {
			for (int i=0;i<=index;i++) {
				start = currentPosition;
				end = string.toString().indexOf(delimiters, start);
				if(end<0) {
					end = string.length();
					break;
				}
				currentPosition = end + delimiters.length();
			}
		}
		return (String) string.subSequence(start, end);
	}
}
