package rlp.allgemein.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import rlp.allgemein.text.StringDivider;

/**
 * Implementiert eine Dateiloop.<br /><br />
 * 
 * Diese Klasse stellt Methoden zum Verarbeiten von einer (Text)-Datei zeilen- und
 * spaltenweise zur Verf&uuml;gung.<br />
 * 
 */
public class LineReader {
	/**
	 * A line that consists only of this character ends parse() like the real end of the stream.
	 * Nothing after it reaches the handlers, and doHandleEOF() is called.
	 */
	public static final String END_OF_FILE = "\032";
	/**
	 * Flag, ob gerade eine Analyse mit der Methode <code>parse</code> durchgef&uuml;hrt wird (<code>true</code>)
	 * oder nicht (<code>false</code>).
	 */
	private boolean isParsing;
	/**
	 * Flag, ob eine Analyse von au&szlig;en angehalten wurde (<code>true</code>)
	 * oder normal abgelaufen ist (<code>false</code>).
	 */
	private boolean isStopped;
	/**
	 * Begrenzungszeichen der Spalten in einer Zeile.
	 */
	private String delimiter;
	/**
	 * Charset f&uuml;r die Datenquelle.
	 */
	private Charset charset;
	/**
	 * Lokator der aktuellen Position in der Datenquelle.
	 */
	private DataSourceLocator locator;
	/**
	 * Datenquelle
	 */
	private InputStream dataSource;
	/**
	 * Stream zum Zugriff auf die Datei
	 */
	private InputStreamReader inputStreamReader;
	/**
	 * Buffer f&uuml;r das zeilenweise Lesen der Datei
	 */
	private BufferedReader bufferedReader;
	/**
	 * Spaltentrenner, um die einzelnen Spalten in der Zeile zu unterteilen.
	 */
	private StringDivider stringDivider;
	
	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 *
	 * Eine Datenquelle kann immer nur dann geoeffnet werden, wenn keine
	 * andere Datenquelle schon geoeffnet ist bzw. w&auml;hrend eine Analyse ausgef&uuml;hrt wird.
	 *
	 * @param dataSource die Datenquelle
	 *
	 * @throws IOException falls ein Fehler beim Oeffnen bzw. der Initialisierung aufgetreten ist.
	 *
	 * @see #close
	 *
	 * @pre dataSource != null
	 */
	public void open( File dataSource )
		throws IOException {
		// Without a delimiter, lines are not split into fields, and the platform's default charset
		// is used.
		open( dataSource, null, null );
	}

	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 * 
	 * Eine Datenquelle kann immer nur dann geoeffnet werden, wenn keine
	 * andere Datenquelle schon geoeffnet ist bzw. w&auml;hrend eine Analyse ausgef&uuml;hrt wird.
	 * 
	 * @param dataSource die Datenquelle
	 * @param delimiter das Begrenzungszeichen der Spalten in einer Zeile, mit dem beim Lesen die Zeile 
	 * 		  in einzelne Spalten unterteilt wird. Kann f&uuml;r Dateien, die nicht geparst werden sollen 
	 * 		  bzw. deren Struktur nicht bekannt ist, <code>null</code> sein.
	 * 
	 * @throws IOException falls ein Fehler beim Oeffnen bzw. der Initialisierung aufgetreten ist.
	 * 		   
	 * @see #close
	 * @see #getDelimiter
	 * 
	 * @pre dataSource != null
	 */
	public void open( File dataSource, String delimiter )
		throws IOException {
		open( dataSource, delimiter, null );
	}

	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 * 
	 * Eine Datenquelle kann immer nur dann geoeffnet werden, wenn keine
	 * andere Datenquelle schon geoeffnet ist bzw. w&auml;hrend eine Analyse ausgef&uuml;hrt wird.
	 * 
	 * @param dataSource die Datenquelle	 
	 * @param delimiter das Begrenzungszeichen der Spalten in einer Zeile, mit dem beim Lesen die Zeile 
	 * 		  in einzelne Spalten unterteilt wird. Kann f&uuml;r Dateien, die nicht geparst werden sollen 
	 * 		  bzw. deren Struktur nicht bekannt ist, <code>null</code> sein.
	 * @param charset Charset zum Lesen der Datenquelle. Wenn <code>null</code> wird das systemdefinierte
	 * 	 	  verwendet.
	 * 
	 * @throws IOException falls ein Fehler beim Oeffnen bzw. der Initialisierung aufgetreten ist.
	 * 		   
	 * @see #close
	 * @see #getDelimiter
	 * @see #getCharset
	 * 
	 * @pre dataSource != null
	 */
	public void open( File dataSource, String delimiter, Charset charset )
		throws IOException {
		// The assert only runs when assertions are enabled. Otherwise a null file fails with a
		// NullPointerException when the stream is created.
		assert( dataSource != null );
		// Only one data source can be open at a time, so close() must run before the next open().
		if (hasDataSource())
			throw new IOException( "Es ist schon eine Datenquelle geoeffnet!!" );
		if (isParsing())
			throw new IOException( "Zurzeit wird eine Analyse ausgefuehrt!!" );
		// If the file cannot be opened, delimiter and charset are already overwritten but no data
		// source is set, so open() can simply be called again.
		this.delimiter = delimiter;
		this.charset = (charset == null) ? Charset.defaultCharset() : charset;
		this.dataSource = new FileInputStream( dataSource );
		inputStreamReader = new InputStreamReader( this.dataSource, getCharset());
		bufferedReader = new BufferedReader( inputStreamReader );
		// Each open starts a new locator, so positions never carry over from an earlier data
		// source. Before the first open, getLocation() returns null.
		locator = new DataSourceLocator();
		// The stream is already assigned here. If doHandleOpen() fails, the data source still
		// counts as open and close() is needed before another open().
		try {
			doHandleOpen();
		} catch (Exception exc) {
			throw  new IOException( "Fehler beim Oeffnen", exc );
		}
	}

	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 *
	 * Eine Datenquelle kann immer nur dann geoeffnet werden, wenn keine
	 * andere Datenquelle schon geoeffnet ist bzw. w&auml;hrend eine Analyse ausgef&uuml;hrt wird.
	 *
	 * @param dataSource die Datenquelle
	 *
	 * @throws IOException falls ein Fehler beim Oeffnen bzw. der Initialisierung aufgetreten ist.
	 *
	 * @see #close
	 *
	 * @pre dataSource != null
	 */
	public void open( InputStream dataSource )
		throws IOException {
		open( dataSource, null, null );
	}

	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 * 
	 * Eine Datenquelle kann immer nur dann geoeffnet werden, wenn keine
	 * andere Datenquelle schon geoeffnet ist bzw. w&auml;hrend eine Analyse ausgef&uuml;hrt wird.
	 * 
	 * @param dataSource die Datenquelle
	 * @param delimiter das Begrenzungszeichen der Spalten in einer Zeile, mit dem beim Lesen die Zeile
	 * 		  in einzelne Spalten unterteilt wird. Kann f&uuml;r Dateien, die nicht geparst werden sollen
	 * 		  bzw. deren Struktur nicht bekannt ist, <code>null</code> sein.
	 * 
	 * @throws IOException falls ein Fehler beim Oeffnen bzw. der Initialisierung aufgetreten ist.
	 * 		   
	 * @see #close
	 * @see #getDelimiter
	 * 
	 * @pre dataSource != null
	 */
	public void open( InputStream dataSource, String delimiter )
		throws IOException {
		open( dataSource, delimiter, null );
	}

	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 * 
	 * Eine Datenquelle kann immer nur dann geoeffnet werden, wenn keine
	 * andere Datenquelle schon geoeffnet ist bzw. w&auml;hrend eine Analyse ausgef&uuml;hrt wird.
	 * 
	 * @param dataSource die Datenquelle	 
	 * @param delimiter das Begrenzungszeichen der Spalten in einer Zeile, mit dem beim Lesen die Zeile 
	 * 		  in einzelne Spalten unterteilt wird. Kann f&uuml;r Dateien, die nicht geparst werden sollen 
	 * 		  bzw. deren Struktur nicht bekannt ist, <code>null</code> sein.
	 * @param charset Charset zum Lesen der Datenquelle. Wenn <code>null</code> wird das systemdefinierte
	 * 	 	  verwendet.
	 * 
	 * @throws IOException falls ein Fehler beim Oeffnen bzw. der Initialisierung aufgetreten ist.
	 * 		   
	 * @see #close
	 * @see #getDelimiter
	 * @see #getCharset
	 * 
	 * @pre dataSource != null
	 */
	public void open( InputStream dataSource, String delimiter, Charset charset )
		throws IOException {
		assert( dataSource != null );
		if (hasDataSource())
			throw new IOException( "Es ist schon eine Datenquelle geoeffnet!!" );
		if (isParsing())
			throw new IOException( "Zurzeit wird eine Analyse ausgefuehrt!!" );
		this.delimiter = delimiter;
		this.charset = (charset == null) ? Charset.defaultCharset() : charset;
		// The caller's stream becomes the data source, and close() closes it together with the
		// readers.
		this.dataSource = dataSource;
		inputStreamReader = new InputStreamReader( this.dataSource, getCharset());
		bufferedReader = new BufferedReader( inputStreamReader );
		locator = new DataSourceLocator();
		try {
			doHandleOpen();
		} catch (Exception exc) {
			throw  new IOException( "Fehler beim Oeffnen", exc );
		}
	}

	/**
	 * Methode zum Schlie&szlig;en der Datenquelle.<br /><br />
	 * 
	 * Eine Datenquelle kann nur dann geschlossen werden, wenn sie auch tats&auml;chlich geoeffnet wurde
	 * und keine Analyse ausgef&uuml;hrt wird.
	 * 
	 * @throws IOException falls die Datenquelle nicht geoeffnet ist oder beim Schlie&szlig;en ein
	 * 		   Fehler aufgetreten ist.
	 * 		   
	 * @see #open
	 */
	public void close() throws IOException {
		if (!hasDataSource())
			throw new IOException( "Es ist keine Datenquelle geoeffnet!!" );
		if (isParsing())
			throw new IOException( "Zurzeit wird eine Analyse ausgefuehrt!!" );
		try {
			// doHandleClose() runs while the readers are still open, so it can still use them.
			try {
				doHandleClose();
			} finally {
				bufferedReader.close();
				inputStreamReader.close();
				dataSource.close();
			}
		} catch (IOException exc) {
			// IOExceptions pass through unchanged. Anything else, including exceptions from
			// doHandleClose(), is wrapped.
			throw exc;
		} catch (Exception exc) {
			throw  new IOException( "Fehler beim Schliessen", exc );		
		} finally {
			// The references are cleared even when closing fails, so afterwards the object always
			// counts as closed and can be opened again. Delimiter, charset and locator keep their
			// last values.
			bufferedReader = null;
			inputStreamReader = null;
			dataSource = null;	
		}
	}

	/**
	 * Methode zum Iterieren &uuml;ber die Datei.<br /><br />
	 * 
	 * <ul>
	 * <li>Wenn bei der Analyse keine geeigneten Methoden &uuml;berschrieben werden,
	 * dann wird die Datei nur zeilenweise durchlaufen.</li>  
	 * <li>Wenn bei der Analyse auch die Methoden zum Behandeln der Spalten einer Zeile 
	 * 	   &uuml;berschrieben werden, dann wird die Datei spaltenweise durchlaufen.</li>
	 * </ul>
	 * 
	 * @throws IOException falls ein Fehler beim Durchlaufen und/oder dem 
	 * 		   Behandeln des Datensatzes aufgetreten ist.
	 */
	public void parse() throws IOException {
		if (!hasDataSource())
			throw new IOException( "Es ist keine Datenquelle geoeffnet!!" );
		boolean eof = false;
		// The splitter is rebuilt from the current delimiter on every call. With no delimiter,
		// only doHandleLine() is called.
		if (getDelimiter() == null)
			stringDivider = null;
		else
			stringDivider = new StringDivider( getDelimiter());
		try {
			// isStopped is reset here, so a stop() before parse() has no effect.
			isParsing = true;
			isStopped = false;
			// The next line is read at the end of each pass, so the end and stop checks always see
			// the line that would be handled next.
			String line = bufferedReader.readLine();
			do {
				// A stop() from a handler is noticed here, after the current line and all its
				// fields are handled. The line already read is then dropped.
				if (line == null || isStopped())
					eof = true;
				else if (END_OF_FILE.equals( line ))  // end of file for CPM-Systems
					eof = true;
				else {
					// The line number is raised before the handlers run, so they see the number of
					// the current line. The column restarts at 0 and is raised before each field,
					// so the first field has column 1.
					getLocation().setLineNumber( getLocation().getLineNumber() + 1 );
					getLocation().setColumnNumber( 0 );
					doHandleLine( getLocation().getLineNumber(), line );
					if (stringDivider != null) {
						stringDivider.setString( line );
						while (stringDivider.hasMoreTokens()) {
							String field = stringDivider.nextToken();
							getLocation().setColumnNumber( getLocation().getColumnNumber() + 1 );
							// The last token of a line goes to doHandleLastField() and all earlier
							// ones to doHandleField(). A line with a single token calls only
							// doHandleLastField().
							if (stringDivider.hasMoreTokens())
								doHandleField( getLocation().getLineNumber(), getLocation().getColumnNumber(), field );
							else
								doHandleLastField( getLocation().getLineNumber(), getLocation().getColumnNumber(), field );
						}
					}
					// This counts characters, not bytes, and leaves out the line terminators that
					// readLine() strips. Example: lines "ab" and "cde" raise the offset by 5,
					// whether they end in LF or CRLF.
					getLocation().setCharacterOffset( getLocation().getCharacterOffset() + line.length());
					line = bufferedReader.readLine();
				}
			} while (!eof);
			// Stopping takes precedence over the end of the file: a stop() while handling the last
			// line still leads to doHandleStop(). The end marker counts as a normal end.
			if (isStopped())
				doHandleStop();
			else
				doHandleEOF();
		} catch (Exception exc) {
			// Any exception, including those from the handlers, doHandleStop() and doHandleEOF(),
			// first reaches doHandleAbend() and is then thrown wrapped. A RuntimeException from
			// doHandleAbend() itself replaces it.
			doHandleAbend( exc );
			throw  new IOException( "Die Verarbeitung ist aufgrund eines Fehlers abgebrochen", exc );
		} finally {
			// The flag is cleared in every case, so close() and open() work again after a failed
			// run.
			isParsing = false;
		}
	}

	/**
	 * Den Iterationslauf abbrechen
	 */
	public void stop() {
		// This only sets the flag. parse() checks it before handling the next line, and the next
		// parse() resets it.
		isStopped = true;
	}

	/**
	 * Diese Methode wird von der Methode <code>open</code> nach dem Oeffnen und der Initialisierung
	 * der Datei aufgerufen und kann zum Vorbereiten des Iterationslaufs verwendet werden.<br /><br />
	 * 
	 * <b>Hinweis</b>: Diese Methode tut nichts und kann daher von Unterklassen &uuml;berschrieben
	 * werden.
	 * 
	 * @throws Exception Fehler, die bei der Verarbeitung auftreten k&ouml;nnen.
	 * 		   
	 * @see #open	
	 */
	public void doHandleOpen() throws Exception {
		// nichts tun
	}

	/**
	 * Diese Methode wird von der Methode <code>close</code> vor dem Schlie&szlig;en
	 * der Datei aufgerufen und kann zum Abschlu&szlig; der Iteration verwendet werden.<br /><br />
	 * 
	 * <b>Hinweis</b>: Diese Methode tut nichts und kann daher von Unterklassen &uuml;berschrieben
	 * werden.
	 * 
	 * @throws Exception Fehler, die bei der Verarbeitung auftreten k&ouml;nnen.
	 * 
	 * @see #close		   
	 */
	public void doHandleClose() throws Exception {
		// nichts tun
	}

	/**
	 * Diese Methode wird zum Behandeln des Datensatzes verwendet. Ein Datensatz besteht aus
	 * einer Zeilennummer und eine Zeile.<br /><br />
	 * 
	 * <b>Hinweis</b>: Diese Methode tut nichts und kann daher von Unterklassen &uuml;berschrieben
	 * werden.
	 * 
	 * @param lineNumber Zeilennummer des Datensatzes.
	 * @param line Inhalt der Zeile des Datensatzes.
	 * 
	 * @throws Exception Fehler, die bei der Verarbeitung auftreten k&ouml;nnen.
	 */
	public void doHandleLine( int lineNumber, String line ) throws Exception {
		// nichts tun
	}

	/**
	 * Diese Methode wird zum Behandeln der ersten bzw. mittleren Spalten in einer Zeile verwendet,
	 * wobei man die Zeilennummer, die Spaltennummer und der Inhalt des Feldes erh&auml;lt.<br /><br />
	 * 
	 * <b>Hinweis</b>: Diese Methode tut nichts und kann daher von Unterklassen &uuml;berschrieben
	 * werden.
	 * 
	 * @param lineNumber Zeilennummer der Spalte.
	 * @param columnNumber Spaltennummer der Spalte. 
	 * @param field Inhalt der Spalte.
	 * 
	 * @throws Exception Fehler, die bei der Verarbeitung auftreten k&ouml;nnen.
	 */
	public void doHandleField( int lineNumber, int columnNumber, String field ) throws Exception {
		// nichts tun
	}

	/**
	 * Diese Methode wird zum Behandeln der letzten Spalte in einer Zeile verwendet,
	 * wobei man die Zeilennummer, die Spaltennummer und der Inhalt des Feldes erh&auml;lt.<br /><br />
	 * 
	 * <b>Hinweis</b>: Diese Methode tut nichts und kann daher von Unterklassen &uuml;berschrieben
	 * werden.
	 * 
	 * @param lineNumber Zeilennummer der Spalte.
	 * @param columnNumber Spaltennummer der Spalte. 
	 * @param field Inhalt der Spalte.
	 * 
	 * @throws Exception Fehler, die bei der Verarbeitung auftreten k&ouml;nnen.
	 */
	public void doHandleLastField( int lineNumber, int columnNumber, String field ) throws Exception {
		// nichts tun
	}

	/**
	 * Diese Methode wird nach dem Verarbeiten der Datei im Normalfall aufgerufen 
	 * (Abbruch durch Lesefehler oder durch Aufruf von {@link #stop()} ausgenommen) und kann 
	 * zum Abschlu&szlig; der Iteration verwendet werden.<br /><br />
	 * 
	 * <b>Hinweis</b>: Diese Methode tut nichts und kann daher von Unterklassen &uuml;berschrieben
	 * werden.
	 * 
	 * @throws Exception Fehler, die bei der Verarbeitung auftreten k&ouml;nnen.
	 * 
	 * @see #parse
	 * @see #stop
	 */
	public void doHandleEOF() throws Exception {
		// nichts tun
	}

	/**
	 * Diese Methode wird nach dem Verarbeiten der Datei aufgerufen, wenn die Verarbeitung
	 * durch Aufruf von {@link #stop()} abgebrochen wurde.<br /><br />
	 * 
	 * <b>Hinweis</b>: Diese Methode tut nichts und kann daher von Unterklassen &uuml;berschrieben
	 * werden.
	 * 
	 * @throws Exception Fehler, die bei der Verarbeitung auftreten k&ouml;nnen.
	 * 
	 * @see #parse
	 * @see #stop
	 */
	public void doHandleStop() throws Exception {
		// nichts tun
	}

	/**
	 * Diese Methode wird mit dem Fehler nach dem Verarbeiten der Datei aufgerufen.<br /><br />
	 * 
	 * Die Exception &quot;<code>Die Verarbeitung ist aufgrund eines Fehlers abgebrochen</code>&quot;, 
	 * welche die Klasse IOException enth&auml;lt, wird jedoch von der Klassenmethode 
	 * <code>parse</code> geworfen.
	 * 
	 * <b>Hinweis</b>: Diese Methode tut nichts und kann daher von Unterklassen &uuml;berschrieben werden.
	 * 
	 * @param exc Fehler, der beim Verarbeiten aufgetreten ist.
	 */
	public void doHandleAbend( Exception exc ) {
		// nichts tun
	}

	/**
	 * Abfragen der Dateinhandle.
	 * 
	 * @return Dateihandle
	 */
	public InputStream getDataSource() {
		return dataSource;
	}

	/**
	 * Abfragen ob die Datei noch ge&ouml;ffnet ist.
	 * 
	 * @return true = Datei ist noch ge&ouml;ffnet<br/>false = Datei ist nicht mehr ge&ouml;ffnet
	 *
	 */
	public boolean hasDataSource() {
		// The data source reference is the only open/closed state, and close() clears it even on
		// failure.
		if (dataSource != null)
			return true;
		else
			return false;
	}

	/**
	 * Abfragen des Delimiters, wenn die Datei in Spalten unterteilt werden soll.
	 * 
	 * @return Delimiter oder <code>null</code> die Datei wird nicht in Spalten unterteilt
	 */
	public String getDelimiter() {
		return delimiter;
	}

	/**
	 * Abfragen des Kodierungszeichens.
	 * 
	 * @return das Kodierungszeichen
	 */
	public Charset getCharset() {
		// The charset is never null after an open, since a null argument is replaced by the
		// platform default.
		return charset;
	}

	/**
	 * Abfragen des Dateizeigers.
	 * 
	 * @return der Dateizeiger
	 */
	public DataSourceLocator getLocation() {
		return locator;
	}

	/**
	 * Abfragen, ob das parsen der Datei noch l&auml;uft.
	 * 
	 * @return true = Datei wird noch geparst<br/>false = Datei wird nicht geparst
	 */
	public boolean isParsing() {
		return isParsing;
	}

	/**
	 * Abfragen, ob das parsen vorzeitig beendet wurde.
	 * 
	 * @return true = Verarbeitung vorzeiting beendet<br/>false = normales Ende der Datei
	 */
	public boolean isStopped() {
		return isStopped;
	}
}
