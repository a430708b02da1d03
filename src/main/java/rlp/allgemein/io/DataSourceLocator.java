package rlp.allgemein.io;

/**
 * Position in einer Datenquelle: Zeile, Spalte und Zeichen-Offset.
 */
public class DataSourceLocator {
	/**
	 * Zeilennummer
	 */
	private int lineNumber;
	/**
	 * Spaltennummer
	 */
	private int columnNumber;
	/**
	 * Anzahl der Zeichen bis zur aktuellen Position
	 */
	private long characterOffset;

	public DataSourceLocator() {
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber( int lineNumber ) {
		this.lineNumber = lineNumber;
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public void setColumnNumber( int columnNumber ) {
		this.columnNumber = columnNumber;
	}

	public long getCharacterOffset() {
		return characterOffset;
	}

	public void setCharacterOffset( long characterOffset ) {
		this.characterOffset = characterOffset;
	}
}
