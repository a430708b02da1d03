package rlp.allgemein.util;

import java.nio.ByteBuffer;

/**
 * Hilfsmethoden fuer Bytes.
 */
public final class ByteHelper {

	private ByteHelper() {
	}

	/**
	 * Prueft absolut ab Index 0, ob der Puffer mit dem UTF-8-BOM (EF BB BF) beginnt. Die Position
	 * des Puffers bleibt unveraendert.
	 */
	public static boolean startsWithUtf8Bom(ByteBuffer buf) {
		if (buf == null || buf.limit() < 3)
			return false;
		return (buf.get(0) & 0xff) == 0xef && (buf.get(1) & 0xff) == 0xbb && (buf.get(2) & 0xff) == 0xbf;
	}
}
