/*
 * Guesses whether German text is UTF-8, windows-1252 or IBM850 by counting how often each
 * encoding's umlaut byte forms from umlautCodes occur. detectCharset reads the file into a buffer.
 * generateFrequencyTable passes each byte above 127, with the byte after it, to
 * evaluateUpToTwoChars, then sorts the per-charset counts so the most frequent index comes first.
 * That index into CS_NAMES becomes the Charset, and no match at all gives null.
 */
package rlp.allgemein.util;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class GermanCharsetDetector {

  /**
   * Bytes up to this value are ASCII and the same in all three encodings, so they are never
   * counted.
   */
  private static final int MAX_7BIT = 127;

  private GermanCharsetDetector() {

  }

  public static final String NAME_CP1252 = "windows-1252";

  public static final String NAME_CP850 = "IBM850";

  public static final String NAME_UTF8 = "UTF-8";

  @SuppressWarnings("unused")
  private static final int ID_UNASCERTAINED = -1;

  private static final String NAME_UNDECIDED = "undecided";

  @SuppressWarnings("unused")
  private static final String charsetName(int num) {
    if (num == ID_UNASCERTAINED) return NAME_UNDECIDED;
    return (num < ID_UNASCERTAINED || num > CS_NAMES.length) ? null : CS_NAMES[num];
  }

  /**
   * Position j names the charset of column j in umlautCodes, which is also the key its counts are
   * kept under.
   */
  protected static final String[] CS_NAMES = new String[] { NAME_UTF8, NAME_CP1252, NAME_CP850,
        };

  /**
   * One row per character: column 0 holds the two-byte UTF-8 form, and columns 1 and 2 hold the
   * single-byte forms.
   */
  private static final int[][][] umlautCodes = {
        { { 0xc3, 0x84 }, { 0xc4 }, { 0x8e } },  // Ä
        { { 0xc3, 0x96 }, { 0xd6 }, { 0x99 } }, // Ö
        { { 0xc3, 0x9c }, { 0xdc }, { 0x9a } }, // Ü
        { { 0xc3, 0xa4 }, { 0xe4 }, { 0x84 } }, // ä
        { { 0xc3, 0xb6 }, { 0xf6 }, { 0x94 } }, // ö
        { { 0xc3, 0xbc }, { 0xfc }, { 0x81 } }, // ü
        { { 0xc3, 0x9f }, { 0xdf }, { 0xe1 } }, // ß

  };

  /**
   * The sort is stable and descending by value, and the result is kept in a LinkedHashMap, so
   * equal counts keep their input order. For example, {0=2, 1=5, 2=5} iterates as 1, 2, 0.
   */
  private static <K, V extends Comparable<? super V>> Map<K, V> sortByValueDesc(Map<K, V> map) {
    List<Map.Entry<K, V>> list = new LinkedList<Map.Entry<K, V>>(map.entrySet());
    Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
      public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
        return (o2.getValue()).compareTo(o1.getValue());
      }
    });

    Map<K, V> result = new LinkedHashMap<K, V>();
    for (Map.Entry<K, V> entry : list) {
      result.put(entry.getKey(), entry.getValue());
    }
    return result;
  }

  /**
   * Returns the column of the first match, scanning rows and then columns, or -1 if nothing
   * matches. Single-byte columns match on the first byte alone, while column 0 needs both bytes.
   */
  private static int evaluateUpToTwoChars(int one, int two) {
    int result = -1;
    for (int i = 0; i < umlautCodes.length && result == -1; i++) {
      for (int j = 0; j < umlautCodes[i].length && result == -1; j++) {
        if (two == -1) { // end of file reached, second char has not been read from
          // file buffer
          if (umlautCodes[i][j].length == 1 && umlautCodes[i][j][0] == one) result = j;
        } else {
          if (umlautCodes[i][j][0] == one) {
            if (umlautCodes[i][j].length == 1) {
              // CP850 & CP1252 single byte code, at least one byte read,
              // first byte matched.
              result = j;
            } else {
              // UTF-8 two byte code, two bytes read, both matched.
              if (umlautCodes[i][j][1] == two) result = j;
            }
          }
        }
      }
    }
    return result;
  }

  protected static Map<Integer, Integer> generateFrequencyTable(ByteBuffer buf,
        int numberOfBytesToAnalyze) {
    // Each call counts in its own table, so calls from several threads do not mix.
    Map<Integer, Integer> frequencyTable = new TreeMap<Integer, Integer>();
    // A leading UTF-8 byte order mark decides the result at once, with the table {0=1}.
    if (ByteHelper.startsWithUtf8Bom(buf)) {
      frequencyTable.put(0, 1);
      return frequencyTable;
    }

    // Starts the scan at byte 0 whatever the buffer's position is, for example at its end after
    // the channel read.
    buf.rewind();
    // A limit of 0 scans the whole buffer. The second byte of a UTF-8 match is skipped, so it is
    // not tested on its own.
    for (int count = 0; buf.hasRemaining()
          && (numberOfBytesToAnalyze == 0 || count < numberOfBytesToAnalyze); count++) {
      int ch = buf.get() & 0xff;
      int next = -1;
      if (buf.hasRemaining()) {
        // Peeks at the next byte without consuming it; that byte is skipped only once it has
        // proved to be part of a UTF-8 match.
        buf.mark();
        next = buf.get() & 0xff;
        buf.reset();
      }
      if (ch > MAX_7BIT) {
        int charset = evaluateUpToTwoChars(ch, next);
        if (charset > -1) frequencyTable.put(charset, frequencyTable.containsKey(charset) ? frequencyTable.get(charset) + 1 : 1);
        // Skipped bytes add to count as well, so with a limit of 1 a single UTF-8 match ends the
        // scan at count 2.
        if (charset == 0) { buf.get(); count++; }
      }
    }

    return sortByValueDesc(frequencyTable);
  }

  protected static Map<Integer, Integer> generateFrequencyTable(File file,
        int numberOfBytesToAnalyze) {
    try (RandomAccessFile f = new RandomAccessFile(file, "r")) {

      FileChannel inChannel = f.getChannel();
      long fileSize = inChannel.size();

      // The whole file goes into one buffer sized by the channel.
      ByteBuffer buf = ByteBuffer.allocate((int) fileSize);
      inChannel.read(buf);

      return generateFrequencyTable(buf, numberOfBytesToAnalyze);

    } catch (Exception exc) {
      // Any exception leaves as a CharsetDetectorException, carrying the cause's message when it
      // has one.
      if(exc.getMessage() == null) {
         throw new CharsetDetectorException(exc);
      } else {
         throw new CharsetDetectorException(exc.getMessage(), exc);
      }
    }
  }

  /**
   * numberOfBytesToAnalyze counts bytes from the start of the file, and 0 means all. Returns null
   * when no pattern was found.
   */
  public static Charset detectCharset(File f, int numberOfBytesToAnalyze) {
    Iterator<Integer> it = generateFrequencyTable(f, numberOfBytesToAnalyze).keySet().iterator();

    if (it.hasNext()) {
      int charsetIndex = it.next().intValue();
      // An index outside CS_NAMES gives null instead of an exception.
      if (charsetIndex < 0 || charsetIndex >= CS_NAMES.length) return null;
      return Charset.forName(charsetName(charsetIndex));
    }

    return null;
  }

  public static Charset detectCharset(File f) {
    Iterator<Integer> it = generateFrequencyTable(f, 0).keySet().iterator();

    if (it.hasNext()) {
      int charsetIndex = it.next().intValue();
      if (charsetIndex < 0 || charsetIndex >= CS_NAMES.length) return null;
      return Charset.forName(charsetName(charsetIndex));
    }

    return null;
  }
}
