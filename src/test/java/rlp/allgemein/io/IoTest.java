/*
 * Covers three things: LineReader's callback parsing from a file and from a stream, LineWriter's
 * field and line output with its position counters, and a round trip through OutputWriter and
 * InputReader in a temporary file. Sammler subclasses LineReader and records each callback as the
 * text "line.col=field". A trailing "|" marks the last field of a line, and a final EOF or STOP
 * entry shows how parsing ended.
 */
package rlp.allgemein.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IoTest {

	/** Merkt sich Felder mit Position und wie die Analyse endete. */
	static class Sammler extends LineReader {
		/**
		 * Callback records in the order they arrived.
		 */
		final List<String> out = new ArrayList<String>();
		/**
		 * Value that makes the reader stop when it arrives as the last field of a line; while it
		 * is null, field.equals never matches and parsing runs to the end.
		 */
		String stopBei;

		public void doHandleField(int line, int col, String field) {
			out.add(line + "." + col + "=" + field);
		}

		public void doHandleLastField(int line, int col, String field) {
			out.add(line + "." + col + "=" + field + "|");
			// Calling stop() from inside a callback ends parsing, and the reader then reports
			// doHandleStop instead of doHandleEOF.
			if (field.equals(stopBei)) stop();
		}

		public void doHandleEOF() {
			out.add("EOF");
		}

		public void doHandleStop() {
			out.add("STOP");
		}
	}

	@Test
	void lineReaderGivesFieldsWithPositionUpToCtrlZ(@TempDir File dir) throws Exception {
		File file = new File(dir, "in.csv");
		// The input mixes CRLF and LF line ends, has an empty middle field and an ISO-8859-1
		// umlaut, and puts a Ctrl-Z (\032) line before "nie", which must never be reported.
		Files.write(file.toPath(), "a;;ü\r\nb;c\n\032\nnie".getBytes(StandardCharsets.ISO_8859_1));
		Sammler reader = new Sammler();
		reader.open(file, ";", StandardCharsets.ISO_8859_1);
		reader.parse();
		// Line and column numbers start at 1, and the empty field between ";;" still takes column
		// 2, so "ü" is column 3.
		assertEquals(List.of("1.1=a", "1.2=", "1.3=ü|", "2.1=b", "2.2=c|", "EOF"), reader.out);
		assertEquals(2, reader.getLocation().getLineNumber());
		assertEquals(7, reader.getLocation().getCharacterOffset());
		reader.close();
		// After close the reader no longer holds its file.
		assertFalse(reader.hasDataSource());
	}

	@Test
	void lineReaderStopsOnRequest() throws Exception {
		Sammler reader = new Sammler();
		reader.stopBei = "x";
		// This open variant takes a stream and no charset.
		reader.open(new ByteArrayInputStream("1;x\n2;y\n".getBytes()), ";");
		reader.parse();
		assertEquals(List.of("1.1=1", "1.2=x|", "STOP"), reader.out);
		assertTrue(reader.isStopped());
		reader.close();
	}

	@Test
	void lineWriterWritesFieldsWithDelimiterAndCharset() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		LineWriter writer = new LineWriter();
		writer.open(bytes, ";", StandardCharsets.UTF_8);
		writer.writeField("a");
		writer.writeField("ä");
		writer.writeLastField("c");
		// Three fields were written, and writeLastField does not end the line; newLine does.
		assertEquals(3, writer.getLocation().getColumnNumber());
		writer.newLine();
		writer.writeLine("z");
		assertEquals(3, writer.getLocation().getLineNumber());
		assertEquals(6, writer.getLocation().getCharacterOffset());
		writer.close();
		String nl = LineWriter.getLineSeparator();
		// The expected text is built from getLineSeparator because the line end depends on the
		// platform; "ä" must survive the UTF-8 round trip.
		assertEquals("a;ä;c" + nl + "z" + nl, bytes.toString(StandardCharsets.UTF_8));
	}

	@Test
	void outputWriterAndInputReader(@TempDir File dir) throws Exception {
		File file = new File(dir, "t.txt");
		OutputWriter writer = new OutputWriter(file.getPath());
		writer.writeLine("eins");
		writer.writeLine("zwei");
		writer.close();
		InputReader reader = new InputReader(file);
		assertEquals("eins", reader.readLine());
		assertEquals("zwei", reader.readLine());
		assertNull(reader.readLine());
		// close reports success as true.
		assertTrue(reader.close());
	}
}
