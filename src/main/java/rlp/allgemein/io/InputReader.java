/*
 * Reads a text file line by line: the constructors open a FileReader wrapped in a BufferedReader,
 * readLine returns null at end of file, and close releases both, returning false instead of
 * throwing.
 */
package rlp.allgemein.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Lesen einer Datei 
 */
public class InputReader {
	
	private FileReader fileReader = null;
	private BufferedReader bufferedReader = null;

	public InputReader( String fileName ) throws FileNotFoundException {
		this( new File( fileName ));
	}

	public InputReader( File file ) throws FileNotFoundException {
		fileReader = new FileReader( file );
		bufferedReader = new BufferedReader( fileReader );
	}
	
	public String readLine() throws IOException {
		return bufferedReader.readLine();
	}

	/**
	 * Dateiabschluss
	 * 
	 * @return true = erfolgreich abgeschlossen<br />false = Fehler beim Abschluss
	 */
	public boolean close() {
		boolean rc = true;
		try {
			bufferedReader.close();
			fileReader.close();
		} catch (IOException e) {
			// An exception from the buffered reader skips the file reader's close call.
			rc = false;
		}
		return rc;
		
	}
}
