/*
 * Reads a ';'-separated file in its detected charset, copies it field by field into a UTF-8 output
 * file, and prints the fields of each line. The LineReader callbacks doHandleField and
 * doHandleLastField receive the fields in order. Both append to the shared felder list and forward
 * to the writer, and the last-field callback also ends the output line and empties the list. The
 * writer is opened before parse, and both reader and writer are closed in a finally block even
 * when parsing fails.
 */
package beispiel;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import rlp.allgemein.io.LineReader;
import rlp.allgemein.io.LineWriter;
import rlp.allgemein.util.GermanCharsetDetector;

/**
 * Beispiel der Bibliothek rlp.allgemein: ermittelt den Zeichensatz einer Datei, liest ihre durch ';'
 * getrennten Zeilen, gibt Zeilennummer und Felder aus und schreibt die Zeilen UTF-8-kodiert in die
 * Ausgabedatei.
 * 
 * Aufruf: java beispiel.ZeichensatzBeispiel &lt;eingabe&gt; &lt;ausgabe&gt;
 */
public class ZeichensatzBeispiel extends LineReader {

	private final LineWriter writer = new LineWriter();
	/**
	 * Holds only the fields of the line being read, because doHandleLastField clears it after
	 * printing.
	 */
	private final List<String> felder = new ArrayList<String>();

	@Override
	public void doHandleField(int lineNumber, int columnNumber, String field) throws Exception {
		felder.add(field);
		writer.writeField(field);
	}

	@Override
	public void doHandleLastField(int lineNumber, int columnNumber, String field) throws Exception {
		felder.add(field);
		writer.writeLastField(field);
		writer.newLine();
		System.out.println("Zeile " + lineNumber + ": " + felder);
		felder.clear();
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("Aufruf: java beispiel.ZeichensatzBeispiel <eingabe> <ausgabe>");
			System.exit(2);
		}
		File eingabe = new File(args[0]);
		Charset charset = GermanCharsetDetector.detectCharset(eingabe);
		// A null result from the detector is only reported here as the platform default; the null
		// itself is passed unchanged to open.
		System.out.println("Zeichensatz: " + (charset == null ? "nicht erkannt, Standard " + Charset.defaultCharset() : charset));

		ZeichensatzBeispiel beispiel = new ZeichensatzBeispiel();
		beispiel.writer.open(new File(args[1]), ";", StandardCharsets.UTF_8);
		beispiel.open(eingabe, ";", charset);
		try {
			beispiel.parse();
		} finally {
			beispiel.close();
			beispiel.writer.close();
		}
		// The line count is taken from the reader's location after parsing rather than from a
		// separate counter.
		System.out.println(beispiel.getLocation().getLineNumber() + " Zeilen nach " + args[1] + " geschrieben (UTF-8).");
	}
}
