/*
 * Writes a text file through a BufferedWriter over a FileWriter; close flushes the buffer, then
 * closes even when flushing fails.
 */
package rlp.allgemein.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Datei beschreiben
 */
public class OutputWriter {
	
	private FileWriter fileWriter = null;
	private BufferedWriter bufferedWriter = null;

	public OutputWriter( String fileName ) throws IOException {
		this( new File( fileName ));
	}

	public OutputWriter( File file ) throws IOException {
		fileWriter = new FileWriter( file );
		bufferedWriter = new BufferedWriter( fileWriter );
	}
	
	public void writeLine( String line ) throws IOException {
		// Appends a bare \n whatever the platform line separator is.
		bufferedWriter.append( line + "\n" );
	}

	public void close() throws IOException {
		try {
			bufferedWriter.flush();
		} finally {
			bufferedWriter.close();		
		}
	}
}
