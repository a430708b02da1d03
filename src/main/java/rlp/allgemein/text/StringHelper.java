package rlp.allgemein.text;

import java.awt.Font;
import java.awt.FontMetrics;
import java.io.IOException;
import java.io.StringReader;
import java.nio.CharBuffer;
import java.text.BreakIterator;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.text.Segment;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Generic methods return the same CharSequence type they receive. Through replace and setValue, a
 * StringBuilder or StringBuffer argument has its content replaced in place and is returned, while
 * a String argument yields a new String.
 */
public class StringHelper {

	// Alternative Zeilentrenner (statt System.getProperty("line.separator"))
	private static final String CRLF = "\r\n";
	private static final String LF = "\n";			
	
	
	/**
	 * Entfernt HTML-Tags aus der angegebenen Zeichenkette
	 * 
	 * @param string Zeichenkette mit ggf. enthaltenen HTML-Tags
	 * @return Zeichenkette ohne HTML-Tags
	 */	
	public static <T extends CharSequence> T eraseHtmlTags(T string) {

			if (string == null)
				return (T) "";
			// The parser callback collects only text nodes, so tags and attributes are dropped and
			// adjacent text runs are joined without a separator, e.g. "<b>a</b><i>b</i>" gives
			// "ab".
			HtmlInTextConverter hc = new HtmlInTextConverter();
			return setValue(string, hc.convert(string.toString()));
		
	}
	
	  /**
	   * Entfernt alle Leerzeichen von Anfang des angegebenen Strings.
	   * 
	   * @param string Zeichenkette
	   * @return String ohne die vorderen Leerzeichen
	   */
	public static <T extends CharSequence> T trimLeft(T string) {

			if (string == null)
				string = (T) "";
			int i;
			// The loop stops at the first non-whitespace character. If every character is
			// whitespace, i reaches the length and the result is empty, e.g. "  ab " gives "ab ".
			for (i = 0; i < string.length(); i++) {
				char ch = string.charAt(i);
				if (!Character.isWhitespace(ch))
					break;
			}
			return replace(string, (T) string.subSequence(i, string.length()));
	}

	 /**
	   * Entfernt alle Leerzeichen vom Ende des angegebenen Strings.
	   * 
	   * @param string Zeichenkette
	   * @return String ohne die hinteren Leerzeichen
	   */
	public static <T extends CharSequence> T trimRight(T string) {
			if (string == null)
				string = (T) "";
			int i;
			// Here i is the length still kept. Trailing whitespace is cut by counting down, e.g. "
			// ab  " leaves i = 3 and gives " ab".
			for (i = string.length(); i > 0; i--) {
				char ch = string.charAt(i - 1);
				if (!Character.isWhitespace(ch))
					break;
			}
			return replace(string, (T) string.subSequence(0, i));
	}	

	public static <T extends CharSequence> T clearIfOnlyBlanks(T string) {
		if (string==null) return null;
		String work = string.toString();
		// trim treats every character up to ' ' as blank. Content that is not blank is kept
		// untrimmed.
		return setValue(string, ((work.trim().length() == 0) ? "" : work));
	}

	public static <T extends CharSequence> T shiftLeft(T string, int length, char filler) {
		if (length <= 0) return (T) "";
		if (string == null)	string = (T) "";
		// The input is trimmed first and then left-aligned: padded on the right or cut from the
		// right, e.g. ("ab", 4, '*') gives "ab**" and ("abcdef", 3) gives "abc".
		String alt = string.toString().trim();
		StringBuilder neu = new StringBuilder(length);
		if (length > alt.length()) {
			neu.append(alt);
			for (int i = alt.length(); i < length; i++) {
				neu.append(filler);
			}
		} else {
			neu.append(alt.substring(0, length));
		}
		return replace(string, (T) neu);
	}

	public static <T extends CharSequence> T shiftRight(T string, int length, char filler) {
		if (length <= 0) return (T) "";
		if (string == null)	string = (T) "";
		// The input is trimmed first and then right-aligned: padded on the left, or cut so that
		// only the last length characters remain, e.g. ("ab", 4, '0') gives "00ab" and ("abcdef",
		// 3) gives "def".
		String alt = string.toString().trim();
		StringBuilder neu = new StringBuilder(length);
		if (length > alt.length()) {
			neu.append(alt);
			for (int i = 0; i < length - alt.length(); i++) {
				neu.insert(0, filler);
			}
		} else {
			neu.append(alt.substring(alt.length() - length, alt.length()));
		}
		return replace(string, (T) neu);
	}

	/**
	 * Entspricht String.substring, allerdings wird keine IndexOutOfBoundsException geworfen,
	 * wenn beginIndex oder endIndex > String.length() ist. In diesem Fall endet der
	 * zurückgegebene Wert an der letzten Stringposition.<br>
	 * Ist beginIndex > String.length(), wird ein Leerstring zurückgegeben ("").
	 * Bei negativem beginIndex wird ab Position 0 begonnen. Ist endIndex < beginIndex wird
	 * ebenso die Behandlung der Zeichenkette mit der Position aus beginIndex beendet. Somit
	 * wird dann ein "" zurückgeliefert.
	 * @param string Zeichenkette, von der ein Teil zurückgegeben werden soll.
	 * @param beginIndex Position, ab welcher die Zeichenkette zurückgegeben werden soll.
	 * @param endIndex Exklusiv-Position, bis zu der die Zeichenkette zurückgegeben werden soll.
	 * @return Teilzeichenkette von string.
	 */
	public static <T extends CharSequence> T substring(T string, int beginIndex, int endIndex) {
		if (string == null)
			string = (T) "";
		if (beginIndex < 0)
			beginIndex = 0;
		else if (beginIndex > string.length()) 
			return replace(string, (T) "");
		if (endIndex > string.length()) 
			endIndex = string.length();
		if (endIndex < beginIndex)
			endIndex = beginIndex;
		return replace(string, (T) string.subSequence(beginIndex, endIndex));
	}

	/**
	 * Entspricht String.substring(int beginIndex), allerdings wird keine IndexOutOfBoundsException geworfen,
	 * wenn beginIndex > String.length(). In diesem Fall wird ein leerer String zurückgeliefert.<br>
	 * Ist beginIndex <= 0, wird vom Anfang der Zeichenkette begonnen.
	 * @param string Die zu verarbeitende Zeichenkette
	 * @param beginIndex Die Position, ab der der zurückzuliefernde String einschließlich
	 * der Zeichen an dieser Position fortgesetzt werden soll.
	 * @return Die um die "Vorspur" gekürzte Zeichenkette, oder "" - falls beginIndex > string.length()
	 */
	public static <T extends CharSequence> T substring(T string, int beginIndex) {
		if (string == null)
			string = (T) "";
		if (beginIndex < 0)
			beginIndex = 0;
		else if (beginIndex > string.length()) 
			return replace(string, (T) "");
		return replace(string, (T) string.subSequence(beginIndex, string.length()));
	}

	/**
	 * Zerlegt einen String in Gleichgroße Substrings.
	 *
	 * @param string Der zu teilende String
	 * @param length Maximale Stringlänge der Substrings
	 * @return String-Array der Substrings
	 */
	public static <T extends CharSequence> T[] split(T string, int length) {
		if (string == null)
			string = (T) "";
		// Ceiling division: 10 characters with length 4 give 2 + 1 = 3 parts of 4, 4 and 2
		// characters. length must be greater than 0, since 0 throws ArithmeticException. An empty
		// input gives an empty array.
		CharSequence[] result = new String[(string.length() / length	+ (((string.length() % length) > 0) ? 1 : 0))];
		for (int i = 0, p = 0; i < result.length; i++, p += length) {
			result[i] = string.subSequence(p, (p + length) > string.length() ? string.length() : p + length);
		}
		return (T[]) result;
	}

	/**
	 * Zerlegt einen String in Substrings unter Verwendung von StringDivider.
	 *
	 * @param string  String
	 * @param delimiter Trennzeichen (Werden nicht in den Substrings geliefert)
	 * @return Array von Substrings
	 */
	public static <T extends CharSequence> T[] split(T string, String delimiter) {
		if (string == null)
			string = (T) "";
		StringDivider sep = new StringDivider(string, delimiter);
		// The array is sized from countTokens, so exactly that many tokens are fetched.
		CharSequence[] result = new String[sep.countTokens()];
		for (int i = 0; i < result.length; i++) 
			result[i] = sep.nextToken();
		return (T[]) result;
	}

	/**
	 * Zerlegt einen String in Substrings unter Verwendung von StringDivider mit der Ausnahme
	 * das Teilstrings nicht länger als <code>maxLength</code> sein dürfen.
	 *
	 * @param string  String
	 * @param delimiter Trennzeichen (Werden nicht in den Substrings geliefert)
	 * @param maxLength Maximale Länge für zurückzuliefernde Teilstrings
	 * @return Array von Substrings
	 */
	public static <T extends CharSequence> T[] split(T string, String delimiter, int maxLength) {
		if (string == null)
			string = (T) "";
		StringDivider sep = new StringDivider(string, delimiter);
		List<String> tab = new ArrayList<String>(sep.countTokens());
		// i always indexes the last entry of tab. An over-long token is removed and its fixed-size
		// chunks are appended at the same place, with i advanced to the last chunk, e.g. "abcdefg"
		// with maxLength 3 gives "abc", "def", "g".
		for (int i = 0; sep.hasMoreTokens(); i++) {
			tab.add(sep.nextToken());
			if (tab.get(i).length() > maxLength) {
				String[] split = split(tab.get(i), maxLength);
				tab.remove(i);
				i--;
				for (int j = 0; j < split.length; j++, i++) 
					tab.add(split[j]);
			}
		}
		CharSequence[] result = new String[ tab.size() ];
		for (int i=0;i<result.length;i++) result[i] = tab.get(i);
		return (T[]) result;
	}

	/**
	 * Erzeugt eine Zeichenkette, die von mit dem übergebenen String gefüllt ist. Sie ist anschließend mit
	 * Leerzeichen bis zur angegebenen Länge ergänzt oder auf die angegebene Länge beschnitten.
	 *
	 * @param string Der Ursprungsstring
	 * @param length Die Länge auf die die Zeichenkette ergänzt oder beschnitten werden soll
	 * @return Der veränderte String
	 */
	public static <T extends CharSequence> T sized(T string, int length) {
		if (length <= 0) return (T) "";
		if (string == null)	string = (T) "";
		StringBuilder neu = new StringBuilder(length);
		// Unlike shiftLeft, there is no trim: leading and trailing blanks count toward the length.
		// ("ab", 4) gives "ab  ".
		if (length > string.length()) {
			neu.append(string);
			for (int i = string.length(); i < length; i++) {
				neu.append(" ");
			}
		} else {
			neu.append(string.subSequence(0, length));
		}
		return replace(string, (T) neu);
	}

	/**
	 * Erzeugt eine Zeichenkette, die von mit dem übergebenen String gefüllt ist. Sie ist anschließend mit
	 * mit dem übergebenen Füllzeichen bis zur angegebenen Länge ergänzt oder auf die angegebene Länge beschnitten.
	 *
	 * @param string Der Ursprungsstring
	 * @param length Die Länge auf die die Zeichenkette ergänzt oder beschnitten werden soll
	 * @return Der veränderte String
	 */
	public static <T extends CharSequence> T sized(T string, int length, char filler) {
		if (length <= 0) return (T) "";
		if (string == null)	string = (T) "";
		StringBuilder neu = new StringBuilder(length);
		if (length > string.length()) {
			neu.append(string);
			for (int i = string.length(); i < length; i++) {
				neu.append(filler);
			}
		} else {
			neu.append(string.subSequence(0, length));
		}
		return replace(string, (T) neu);
	}
	
	/**
	 * Bringt einen String der zu formatierenden Zahl auf eine bestimmte Länge unter Voranstellung von leeren
	 * Zeichen
	 *
	 * @param number Die zu formatierende Zahl
	 * @param length Die Länge auf die die Zeichenkette ergänzt oder beschnitten werden soll
	 * @return Der veränderte String
	 */
	public static String formatRight(int number, int length) {
		// The integer format is locale dependent and may insert grouping separators, which count
		// toward length. Output wider than length loses its leading characters.
		return shiftRight(NumberFormat.getIntegerInstance().format(number),
				length, ' ');
	}
	
	/**
	 * Ersetzt den gesamten Inhalt einer beliebigen Zeichenkette durch einen Ersetzungsstring
	 *
	 * @param string Die ursprüngliche Zeichenkette
	 * @param replacement Der bei der Rückgabe auszutauschende Bestandteil
	 * @return Die Zeichenkette mit dem Inhalt von replacement
	 */
	public static <T extends CharSequence> T replace(T string, T replacement) {
		 if (string==null) string = (T) "";
		 if (replacement==null) replacement = (T) "";
		 // For a String only the replacement's content matters. Other types go through the ranged
		 // replace over the whole length, so builders are changed in place.
		 if (string instanceof String) return (T) replacement.toString();
		 return replace(string, 0, string.length(), replacement);
	}

	/**
	 * Spezialisierter Ersatz der Methode replace(int start,int end,String str), der auch
	 * unveränderbare Zeichenketten behandelt
	 *
	 * @param string Die ursprüngliche Zeichenkette
	 * @param start Beginn-Index (inklusive) der zu ersetzenden Zeichen
	 * @param end Ende-Index (exklusive) der zu ersetzenden Zeichen
	 * @param replacement Der bei der Rückgabe auszutauschende Bestandteil
	 * @return Die Zeichenkette, in der der Bereich durch replacement ersetzt wurde
	 */
	public static <T extends CharSequence> T replace(T string, int start, int end, T replacement) {
		// Requires 0 <= start <= end <= string.length(); otherwise the builder or subSequence
		// throws. A null string ignores the range and yields "".
		String substitute = (replacement==null) ? "" : replacement.toString();
		if (string==null) {
			string = (T) "";
		} else if (string instanceof StringBuilder) {
			((StringBuilder)string).replace(start, end, substitute);
		} else if (string instanceof StringBuffer) {
				((StringBuffer)string).replace(start, end, substitute);
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append( string.subSequence(0, start) + substitute + string.subSequence(end, string.length()));
			string = setValue(string, builder.toString());
		}
		return string;
	}
	
	/**
	 * Bereitet den übergebenen String so auf, dass er mit den Zulässigen Zeichen einer CSV-Datei übereinstimmt
	 */
	public static <T extends CharSequence> T checkCsvString(T string) {
		String work = (string==null) ? "" : string.toString();
		// Semicolons become commas so the value cannot break into extra CSV fields, and line feeds
		// become spaces so it stays on one row.
		work = work.replace(";", ",");
		work = work.replace("\n", " ");
		return setValue(string, work);
	}
	
	/**
	 * Ermittelt, ob eine Zeichenkette in einer anderen vorkommt
	 */
	public static <T extends CharSequence> boolean contains(T toCheck, T toFind) {
	
		boolean contains = false;
	
		// A null on either side, or an empty toFind, always gives false.
		if (! ((toCheck == null) || (toFind == null) || (toFind.length() == 0) )) {
			for (int i = 0; i < toCheck.length (); i++) {
				try {
					// The search ends when i + toFind.length() passes the end, because subSequence
					// then throws and the catch stops the loop.
					if (toCheck.subSequence(i, i + toFind.length ()).toString().equals( toFind.toString() )) {
						contains = true;
						break;
					} 
				} catch (java.lang.IndexOutOfBoundsException e) {
					contains = false;
					break;
				}
			}
		}
	
		return contains;
	}

	
	
     /**
     * Bietet die Möglichkeit, zwei Zeichenketten inhaltlich zu vergleichen und nicht das Objekt
     * selbst auf Gleichheit zu prüfen. Führende und folgende Leerzeichen sowie
     * Groß-/Kleinschreibung werden nicht beachtet.
     * @param string Zu vergleichende Zeichenkette. 
     * 				 Kann null sein. In diesem Fall nutze isEmpty()
     * @param argument Die mit string zu vergleichende Zeichenkette.
     * @return true - wenn die vergleichende Zeichenkette gleich ist, falls nicht (oder es liegt eine
     *         Ausnahme vor) false.
     */
    public static <T extends CharSequence> boolean is(T string, T argument) {
        boolean retValue = false;
        // A null on either side raises an exception that is swallowed, so the result is false,
        // even for two nulls. "  Abc " and "abc" compare as true.
        try {
            retValue = argument.toString().trim().equalsIgnoreCase(string.toString().trim());
        } catch (Exception exc) { }
        return retValue;
    }  
	
	public static <T extends CharSequence> boolean isEmpty(T cs) {
		if ((cs == null) || (cs.length() == 0))
			return true;
		return false;
	}
	 
	

	
	public static <T extends CharSequence> int getStringWidth(T string, Font font) {
		// The label only supplies FontMetrics for the font. The width is in pixels. A null string
		// throws NullPointerException.
		JLabel label = new JLabel();
		FontMetrics metrics = label.getFontMetrics(font);
		return metrics.stringWidth(string.toString());
	}


	public static <T extends CharSequence> T convert_First2Upper(T string) {
		if (string==null) string = (T) "";
		String work = string.toString();
		// Only the first character changes, using the default locale. "" stays "".
		work = (work.length()>0) ? work.substring(0,1).toUpperCase()+work.substring(1): work;
		return setValue(string, work);
	}


	public static <T extends CharSequence> T convert_First2Lower(T string) {
		if (string==null)	string = (T) "";
		String work = string.toString();
		work = (work.length() > 0) ? work.substring(0, 1).toLowerCase()	+ work.substring(1) : work;
		return setValue(string, work);
	}


	public static <T extends CharSequence> T surroundWithHtml(T string) {
		if (string==null)	string = (T) "";
		String work = string.toString();
		// CRLF is replaced before LF so that "\r\n" becomes a single <br>, not a stray "\r"
		// followed by <br>.
		work = work.replaceAll(CRLF, "<br>");
		work = work.replaceAll(LF, "<br>");
		// Wrapping happens only for texts that do not already start with <html> in any case.
		work = (!work.regionMatches(true, 0, "<html>", 0, 6)) ? "<html>"+work+"</html>" : work;
	    return setValue(string, work);
	}


	public static <T extends CharSequence> T formatLines(T string, int length) {
		return formatLines(string, length, null, null);
	}

	public static <T extends CharSequence> T formatLines(T string, int length, String lineSeparator, String[] replace) {
		 // These asserts are checked only when assertions are enabled.
		 assert (string!=null) 											: "Eine Zeichenkette ist anzugeben!";
		 assert (length>0)												: "Eine Länge > 0 ist anzugeben!!";
		 lineSeparator = (lineSeparator==null) ? System.getProperty("line.separator") : lineSeparator;
		 
		 String work = string.toString();
		 StringBuilder builder = new StringBuilder();
		 BreakIterator boundary = BreakIterator.getLineInstance();
		 
		 // Each given sequence is turned into a space before line breaking.
		 if (replace != null)
			 for (String rep: replace)
				 work = work.replace(rep, " ");
		 
		 boundary.setText(work);
		 int start = boundary.first();
		 int end = boundary.next();
		 
		 int lineLength = 0;
		 String word;
		 
		 // lineLength counts the characters on the current output line, including the current
		 // segment. When it reaches length, trailing blanks are cut and a new line starts with
		 // this segment. Length 10 and "aaaa bbbb cccc" give "aaaa", then "bbbb cccc". A single
		 // segment longer than length is never split.
		 while (end != BreakIterator.DONE) {
			 word = work.substring(start,end);
			 lineLength += word.length();
			 
			 if (lineLength >= length && builder.length() > 0) {
				 // trimRight changes builder in place.
				 builder = trimRight(builder);
				 builder.append(lineSeparator);
				 lineLength = word.length();
			 }
			 builder.append(word);
			 // A segment containing a line break ends the current line, so counting restarts.
			 if (word.contains(lineSeparator) || word.contains(CRLF) || word.contains(LF))
				 lineLength = 0;
			 
			 start = end;
			 end = boundary.next();
		 }
		 return setValue(string, builder.toString());
	}
	


	// ***** Hilfsmethoden -----------------------------------------------------------------------------
	/**
	 * Ersetzt den Inhalt des Zielobjektes vom Typ CharSequence durch den übergebenen Wert. Unterstützt
	 * werden solche Implementierungen, die dem Programmierer bekannt sind und wenn 
	 * möglich, wird der Inhalt des Zielobjektes direkt ersetzt. Unterstützung für 
	 * weitere Klassen von CharSequence können bei Bedarf nachgerüstet werden. 
	 * @param target CharSequence-Element, welches mit einem String gefüllt werden soll
	 * @param value String, mit dem target gefüllt werden soll
	 * @return		Das CharSequence-Objekt
	 */
	@SuppressWarnings("unchecked")
	private static <T extends CharSequence> T setValue(T target, String value) {

		T result = null;

		if (value == null)
			value = "";
		if (target == null)
			result = (T) value;
		else {
			// The check uses the runtime class of target. For the final classes String,
			// StringBuilder and StringBuffer, it matches exactly that class.
			Class<CharSequence> c = (Class<CharSequence>) target.getClass();
			if (c.isAssignableFrom(String.class))
				result = (T) value;
			else {
				// Mutable targets are emptied and refilled, so the caller's object carries the new
				// content and is returned itself.
				if (c.isAssignableFrom(StringBuilder.class)) {
					((StringBuilder) target).setLength(0);
					((StringBuilder) target).append(value);
					result = target;
				} else if (c.isAssignableFrom(StringBuffer.class)) {
					((StringBuffer) target).setLength(0);
					((StringBuffer) target).append(value);
					result = target;
				} else if (CharBuffer.class.isAssignableFrom(c)) {
					((CharBuffer) target).clear();
					((CharBuffer) target).append(value).flip();
					result = target;
				} else if (c.isAssignableFrom(Segment.class)) {
					// Segment gets a new instance, and the passed object is left unchanged.
					result = (T) new Segment(value.toCharArray(), 0, value.length());
				} else {
					// Any other CharSequence implementation is rejected with
					// IllegalArgumentException.
					throw new IllegalArgumentException( "Bislang unbekannte Implementierung von CharSequence findet aktuell noch keine Beruecksichtigung: '"
											  + c + "'");
				}
			}
		}
		return result;
	}


	// ***** HTML-Konverter (interne Klasse) *****************************************************************
	static class HtmlInTextConverter extends HTMLEditorKit.ParserCallback {

		/**
		 * The buffer is recreated by each convert call. An instance can be reused one call after
		 * another, but not concurrently.
		 */
		private StringBuilder buffer;

		@Override
		public void handleText(char[] text, int pos) {
			buffer.append(text);
		}

		public String convert(String html) {

			StringReader reader = new StringReader(html);

			buffer = new StringBuilder();
			ParserDelegator delegator = new ParserDelegator();

			try {
				// the third parameter is TRUE to ignore charset directive
				delegator.parse(reader, this, Boolean.TRUE);
			} catch (IOException ex) {
				buffer.setLength(0);
				buffer.append(ex.getMessage());
			} finally {
				reader.close();
			}
			return buffer.toString();
		}
	}

	public static int countChar(CharSequence str, char toCount) {	
		
		int counter = 0;
		
		if ( str != null ) {
		
			for ( int i = 0; i < str.length (); i++ ) {
				if ( str.charAt (i) == toCount ) 
					counter++;
			}
		
			return counter;
		} else
			return counter;	
	}
	
	public static int countSubstring(String str, String substring) {	
		
		int counter = 0;
		int pos = 0;
		
		if ( (substring != null) &&  (substring.length() > 0 )) {
		
			while (pos > -1) {
				// After the first hit, the search resumes one character later, so overlapping
				// matches count: "aaa" with "aa" gives 2. str must not be null when substring is
				// non-empty.
				pos = str.indexOf(substring, (pos + ((counter > 0) ? 1 : 0)));
				counter++;				
			}
			// The final indexOf call that returned -1 was counted too.
			counter--;
		    return counter;
		} else
			return counter;	
	}


	/**
	 * Umschließt eine Zeichenkette mit einer anderen. Umschließende Zeichenfolgen werden nur gesetzt,
	 * wenn die Zeichenkette weder mit der umschließenden Zeichenkette beginnt noch endet
	 * @param value umzuschließende Zeichenkette
	 * @param textQualifier umschließende Zeichenkette
	 * @return umschlossene Zeichenkette
	 */
	public static String wrapp(String value, String textQualifier) {
		// The qualifier is added only if the value neither starts nor ends with it: abc becomes
		// "abc", while "abc stays unchanged.
		if ( (textQualifier != null) && (value != null) && (! value.startsWith(textQualifier)) && (! value.endsWith(textQualifier))) {
			StringBuilder builder = new StringBuilder();
			builder
				.append(textQualifier)
				.append(value)
				.append(textQualifier);
			value = builder.toString();
		}
		return value;
	}

	
	/**
	 * Fuehrt das Gegenstueck zu wrapp aus
	 * @param value 
	 * @param textQualifier
	 * @return String
	 */
	public static String unwrapp(String value, String textQualifier) {
		// The minimum length keeps a lone qualifier from counting as both start and end, so "\""
		// unwrapped with "\"" stays unchanged.
		if ( (textQualifier != null) && (value != null) && (value.length() >= 2*textQualifier.length()) && (value.startsWith(textQualifier)) && (value.endsWith(textQualifier))) {
			StringBuilder builder = new StringBuilder();
			builder.append(value);
			builder.delete(0, textQualifier.length());
			builder.delete(builder.length() - textQualifier.length(), builder.length());
			value = builder.toString();
		}
		return value;
	}
	

	/**
	 * Entfernt Escape-Zeichen mit dem Zeichen '\', also ein Shorthand fuer removeEscapeChars(string, '\\');
	 * 
	 * @param string Die zu verarbeitende Zeichenkette
	 * @return Die bereinigte Zeichenkette
	 */
	public static <T extends CharSequence> T removeEscapeChars(T string) {
		return removeEscapeChars(string, '\\');
	}

	
	/**
	 * Entfernt Escape-Zeichen mit dem Zeichen 'escapeChar' ersatzlos. Eine Ersetzung
	 * der Escape-Sequenz durch ein Zeichen wird nicht vorgenommen.
	 * 
	 * Ein String wird aufgrund von "\bc" &rarr; "bc", "\\bc" &rarr; "\bc" und "\\\bc" &rarr; "\\bc"
	 * 
	 * @param string Die zu verarbeitende Zeichenkette
	 * @param escapeChar Das Zeichen, welches durch das Folgezeichen quasi ersetzt wird
	 * @return Die bereinigte Zeichenkette
	 */
	public static <T extends CharSequence> T removeEscapeChars(T string, char escapeChar) {
		
		String result = "";
		int from = 0;
		int index = 0;
		
		if (string != null) {
			String value = string.toString();
			// Each escape character is dropped. An escape character directly following another one
			// is kept literally, so a run of n escape characters leaves n-1.
			while ((index = value.indexOf(escapeChar, from)) >= 0) {
				if (index > from) {
					result = result.concat(value.substring(from, index));
				} else if ((index == from) && (from != 0)) {
					result = result.concat(value.substring(from, from + 1));
				}
				from = index + 1;
			}
			index = value.length();
			if ((from >= 0) && (from < index)) {
				result = result.concat(value.substring(from, index));
			}
		}
		
		// A null input yields "".
		return setValue(string, result);
	}
	
	/**
	 * Entspricht String.substring(0, lenght), mit dem Unterschied, dass keine
	 * Exception geworfen wird, wenn die angeforderte Zeichenlänge größer als
	 * die Länge der Zeichenkette ist. In diesem Fall wird die ursprüngliche Zeichenkette zurückgegeben
	 * 
	 * @param string
	 *            Die zu verarbeitende Zeichenkette
	 * @param length
	 *            Die erwünschte Zeichenlänge, die zurückgegeben werden soll
	 * @return Eine Zeichenkette der Länge 'length'. Ist sie kürzer, so wird
	 *            der ursprüngliche String zurückgegeben, bei length < 0 oder string == null wird ""
	 *            zurückgeliefert
	 */
	public static <T extends CharSequence> T truncate(T string, int length) {

		// A negative length gives "". A length beyond the end returns the passed object itself,
		// not a copy.
		if ((string == null) || (length < 0)) {
			return replace(string, (T) "");
		} else if (length > string.length()) {
			return string;
		} else {
			return replace(string, (T) string.subSequence(0, length));
		}

	}


}
