/*
 * Writes the same German text in UTF-8, windows-1252 and IBM850 and checks that the detector names
 * each encoding. It also covers a UTF-8 byte order mark, input that is pure ASCII and a missing
 * file.
 */
package rlp.allgemein.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GermanCharsetDetectorTest {

	/**
	 * Each word contains a non-ASCII letter, so the three encodings give different bytes.
	 */
	private static final String TEXT = "Größe;Äpfel;Übermaß\n";

	private static File write(File dir, String name, byte[] bytes) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), bytes);
		return file;
	}

	@Test
	void detectsGermanCharsets(@TempDir File dir) throws Exception {
		for (String name : new String[] { "UTF-8", "windows-1252", "IBM850" }) {
			File file = write(dir, name, TEXT.getBytes(name));
			assertEquals(Charset.forName(name), GermanCharsetDetector.detectCharset(file), name);
		}
		// The file holds only a byte order mark and one ASCII letter, so the UTF-8 result can only
		// come from the mark.
		File bom = write(dir, "bom", new byte[] { (byte) 0xef, (byte) 0xbb, (byte) 0xbf, 'a' });
		assertEquals(Charset.forName("UTF-8"), GermanCharsetDetector.detectCharset(bom, 10));
		// Plain ASCII bytes read the same in all three charsets, and the detector returns null for
		// them.
		assertNull(GermanCharsetDetector.detectCharset(write(dir, "ascii", "abc".getBytes())));
		// A missing file raises the detector's own exception type.
		assertThrows(CharsetDetectorException.class, () -> GermanCharsetDetector.detectCharset(new File(dir, "fehlt")));
	}

	@Test
	void secondUtf8ByteIsNotCountedAgain() throws Exception {
		// "Ärger" in UTF-8 has a single two-byte sequence; the table must hold key 0 with count 1,
		// so the second byte of that sequence is not counted again.
		Map<Integer, Integer> table = GermanCharsetDetector.generateFrequencyTable(ByteBuffer.wrap("Ärger".getBytes("UTF-8")), 0);
		assertEquals(Map.of(0, 1), table);
	}
}
