package rlp.allgemein.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Implementiert ein Drucker zum Drucken von Texten in einer Datei.<br /><br />
  * 
 */
public class LineWriter {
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
	private OutputStream dataSource;
	/**
	 * Stream zum Zugriff auf die Datei
	 */
	private OutputStreamWriter outputStreamWriter;
	/**
	 * Buffer f&uuml;r das zeilenweise Schreiben der Datei
	 */
	private BufferedWriter bufferedWriter;

	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 *
	 * Eine Datenquelle kann nur dann geoeffnet werden, wenn noch keine
	 * Datenquelle geoeffnet ist.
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
		open( dataSource, null, null );
	}

	 /**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 * 
	 * Eine Datenquelle kann nur dann geoeffnet werden, wenn noch keine
	 * Datenquelle geoeffnet ist.
	 * 
	 * @param dataSource die Datenquelle
	 * @param delimiter das Begrenzungszeichen der Spalten in einer Zeile, mit
	 * 		  dem beim Schreiben die Zeile in einzelne Spalten unterteilt wird.
	 * 		  Kann f&uuml;r Dateien, die nicht beschrieben werden sollen bzw.
	 * 		  deren Struktur nicht bekannt ist, <code>null</code> sein.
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
	 * Eine Datenquelle kann nur dann geoeffnet werden, wenn noch keine
	 * Datenquelle geoeffnet ist.
	 * 
	 * @param dataSource die Datenquelle
	 * @param delimiter das Begrenzungszeichen der Spalten in einer Zeile, mit
	 * 		  dem beim Schreiben die Zeile in einzelne Spalten unterteilt wird.
	 * 		  Kann f&uuml;r Dateien, die nicht beschrieben werden sollen bzw.
	 * 		  deren Struktur nicht bekannt ist, <code>null</code> sein.
	 * @param charset Charset beim Schreiben der Datenquelle. Wenn
	 * 		  <code>null</code> wird das systemdefinierte Charset verwendet.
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
		// Only one data source can be open at a time, so close() must run first.
		if (hasDataSource())
			throw new IOException( "Es ist schon eine Datenquelle geoeffnet!!" );
		this.delimiter = delimiter;
		this.charset = (charset == null) ? Charset.defaultCharset() : charset;
		// FileOutputStream replaces the content of an existing file instead of appending to it.
		this.dataSource = new FileOutputStream( dataSource );
		outputStreamWriter = new OutputStreamWriter( this.dataSource, getCharset());
		bufferedWriter = new BufferedWriter( outputStreamWriter );
		// Unlike the reader, positions start at line 1 and column 1. The column names the field to
		// be written next: after two writeField() calls it is 3.
		locator = new DataSourceLocator();
		locator.setLineNumber( 1 );
		locator.setColumnNumber( 1 );
	}

	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 *
	 * Eine Datenquelle kann nur dann geoeffnet werden, wenn noch keine
	 * Datenquelle geoeffnet ist.
	 *
	 * @param dataSource die Datenquelle
	 *
	 * @throws IOException falls ein Fehler beim Oeffnen bzw. der Initialisierung aufgetreten ist.
	 *
	 * @see #close
	 *
	 * @pre dataSource != null
	 */
	public void open( OutputStream dataSource )
		throws IOException {
		open( dataSource, null, null );
	}

	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 * 
	 * Eine Datenquelle kann nur dann geoeffnet werden, wenn noch keine
	 * Datenquelle geoeffnet ist.
	 * 
	 * @param dataSource die Datenquelle
	 * @param delimiter das Begrenzungszeichen der Spalten in einer Zeile, mit
	 * 		  dem beim Schreiben die Zeile in einzelne Spalten unterteilt wird.
	 * 		  Kann f&uuml;r Dateien, die nicht beschrieben werden sollen bzw.
	 * 		  deren Struktur nicht bekannt ist, <code>null</code> sein.
	 * 
	 * @throws IOException falls ein Fehler beim Oeffnen bzw. der Initialisierung aufgetreten ist.
	 * 
	 * @see #close
	 * @see #getDelimiter
	 * 
	 * @pre dataSource != null
	 */
	public void open( OutputStream dataSource, String delimiter )
		throws IOException {
		open( dataSource, delimiter, null );
	}

	/**
	 * Methode zum Oeffnen einer Datenquelle.<br /><br />
	 * 
	 * Eine Datenquelle kann nur dann geoeffnet werden, wenn noch keine
	 * Datenquelle geoeffnet ist.
	 * 
	 * @param dataSource die Datenquelle
	 * @param delimiter das Begrenzungszeichen der Spalten in einer Zeile, mit
	 * 		  dem beim Schreiben die Zeile in einzelne Spalten unterteilt wird.
	 * 		  Kann f&uuml;r Dateien, die nicht beschrieben werden sollen bzw.
	 * 		  deren Struktur nicht bekannt ist, <code>null</code> sein.
	 * @param charset Charset beim Schreiben der Datenquelle. Wenn
	 * 		  <code>null</code> wird das systemdefinierte Charset verwendet.
	 * 
	 * @throws IOException falls ein Fehler beim Oeffnen bzw. der Initialisierung aufgetreten ist.
	 * 
	 * @see #close
	 * @see #getDelimiter
	 * @see #getCharset
	 * 
	 * @pre dataSource != null
	 */
	public void open( OutputStream dataSource, String delimiter, Charset charset )
		throws IOException {
		assert( dataSource != null );
		if (hasDataSource())
			throw new IOException( "Es ist schon eine Datenquelle geoeffnet!!" );
		this.delimiter = delimiter;
		this.charset = (charset == null) ? Charset.defaultCharset() : charset;
		this.dataSource = dataSource;
		// The caller's stream becomes the data source and is closed by close().
		outputStreamWriter = new OutputStreamWriter( this.dataSource, getCharset());
		bufferedWriter = new BufferedWriter( outputStreamWriter );
		locator = new DataSourceLocator();
		locator.setLineNumber( 1 );
		locator.setColumnNumber( 1 );
	}

	/**
	 * Methode zum Schlie&szlig;en der Datenquelle.<br /><br />
	 * 
	 * Eine Datenquelle kann nur dann geschlossen werden, wenn sie auch tats&auml;chlich geoeffnet wurde
	 * 
	 * @throws IOException falls die Datenquelle nicht geoeffnet ist oder beim Schlie&szlig;en ein
	 * 		   Fehler aufgetreten ist.
	 * 		   
	 * @see #open
	 */
	public void close() throws IOException {
		if (!hasDataSource())
			throw new IOException( "Es ist keine Datenquelle geoeffnet!!" );
		try {
			// Buffered text is flushed before the streams are closed, and they are closed even when
			// this fails. The finally block clears the references, so the writer then counts as
			// closed and can be opened again.
			try {
				flush();
			} finally {
				bufferedWriter.close();
				outputStreamWriter.close();
				dataSource.close();
			}
		} catch (IOException exc) {
			throw exc;
		} catch (Exception exc) {
			throw  new IOException( "Fehler beim Schliessen", exc );		
		} finally {
			bufferedWriter = null;
			outputStreamWriter = null;
			dataSource = null;	
		}
	}

	/**
	 * Eine Zeile ohne Zeilentrennzeichen schreiben
	 * 
	 * @param string der Text
	 * 
	 * @throws IOException bei E/A-Fehlern
	 */
	public void write( String string )
		throws IOException {
		// With assertions disabled, a null text, like a write before open(), fails with a
		// NullPointerException that reaches the caller wrapped in an IOException.
		assert( string != null );
		try {
			bufferedWriter.write( string );
			// The offset counts characters, not bytes. write() does not advance the column, and
			// line separators are never added to the offset.
			getLocation().setCharacterOffset( getLocation().getCharacterOffset() + string.length());
		} catch (IOException exc) {
			throw exc;
		} catch (Exception exc) {
			throw  new IOException( "Fehler beim Schreiben", exc );		
		}
	}

	/**
	 * Eine Zeile inkl. Zeilentrennzeichen schreiben
	 * 
	 * @param line die Zeile als Text
	 * 
	 * @throws IOException bei E/A-Fehlern
	 * 
	 * @pre line != null
	 */
	public void writeLine( String line )
		throws IOException {
		assert( line != null );
		write( line );
		writeNewLine();
	}

	/**
	 * Ein Feld (Spalte) innerhalb einer Zeile schreiben
	 * 
	 * @param field das Feld
	 * 
	 * @throws IOException bei E/A-Fehlern
	 * 
	 * @pre field != null
	 */
	public void writeField( String field )
		throws IOException {
		assert( field != null );
		try {
			bufferedWriter.write( field );
			// The column advances even when there is no delimiter.
			getLocation().setColumnNumber( getLocation().getColumnNumber() + 1 );
			getLocation().setCharacterOffset( getLocation().getCharacterOffset() + field.length());
			// The delimiter follows every field, so a line should end with writeLastField().
			// Example: writeField("a"), writeField("b"), writeLastField("c") with ";" gives
			// "a;b;c" and raises the offset by 5.
			if (getDelimiter() != null) {
				bufferedWriter.write( getDelimiter());
				getLocation().setCharacterOffset( getLocation().getCharacterOffset() + getDelimiter().length());		
			}			
		} catch (IOException exc) {
			throw exc;
		} catch (Exception exc) {
			throw  new IOException( "Fehler beim Schreiben", exc );		
		}
	}

	/**
	 * Das letzte Feld (Spalte) innerhalb einer Zeile schreiben
	 * 
	 * @param field das Feld
	 * 
	 * @throws IOException bei E/A-Fehlern
	 */
	public void writeLastField( String field )
		throws IOException {		
		// No delimiter is written and the column does not advance. A null field fails as in
		// write(), wrapped in an IOException.
		try {
			bufferedWriter.write( field );
			getLocation().setCharacterOffset( getLocation().getCharacterOffset() + field.length());
		} catch (IOException exc) {
			throw exc;
		} catch (Exception exc) {
			throw  new IOException( "Fehler beim Schreiben", exc );		
		}
	}

	/**
	 * Ein Zeilentrennzeichen schreiben
	 * 
	 * @throws IOException bei E/A-Fehlern
	 */
	public void writeNewLine()
		throws IOException {		
		newLine();
	}

	/**
	 * Ein Zeilentrennzeichen schreiben
	 * 
	 * @throws IOException bei E/A-Fehlern
	 */
	public void newLine()
		throws IOException {		
		// BufferedWriter writes the platform line separator, the same value getLineSeparator()
		// returns. The offset is not raised, and the column restarts at 1.
		bufferedWriter.newLine();
		getLocation().setLineNumber( getLocation().getLineNumber() + 1 );
		getLocation().setColumnNumber( 1 );
	}

	/**
	 * Das Zeilentrennzeichen abfragen
	 * 
	 * @return das Zeilentrennzeichen
	 */
	public static String getLineSeparator() {
		return System.lineSeparator();
	}

	/**
	 * Den Inhalt des Puffers in die Datenquelle schreiben.
	 * 
	 * @throws IOException bei E/A-Fehlern
	 * 
	 * @pre hasDataSource()
	 */
	public void flush() throws IOException {		
		// bufferedWriter is only set while a data source is open, so this check guards the flush.
		if (!hasDataSource())
			throw new IOException( "Es ist keine Datenquelle geoeffnet!!" );
		bufferedWriter.flush();
	}

	/**
	 * Abfragen der Dateinhandle.
	 * 
	 * @return die Dateihandle
	 */
	public OutputStream getDataSource() { 
		return dataSource; 
	}

	/**
	 * Abfragen, ob die Datei noch offen ist.
	 * 
	 * @return <code>true</code> = Datei ist noch offen<br/><code>false</code> = Datei ist nicht mehr offen
	 */
	public boolean hasDataSource() {
		if (dataSource != null)
			return true;
		else
			return false;
	}

	/**
	 * Abfragen des Trennzeichens, wenn die Datei in Spalten unterteilt werden soll.
	 * 
	 * @return Delimiter oder <code>null</code> wenn die Datei nicht in Spalten unterteilt wird.
	 */
	public String getDelimiter() {
		return delimiter;
	}

	/**
	 * Abfragen des Kodierungszeichens.
	 * 
	 * @return Kodierungszeichen beim Schreiben
	 */
	public Charset getCharset() {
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
}
