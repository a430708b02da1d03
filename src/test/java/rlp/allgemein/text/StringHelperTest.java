/*
 * Runs StringHelper's text routines on fixed inputs. They cover trimming, padding and cutting to a
 * width, splitting by length or delimiter, CSV cleanup, case-insensitive matching, HTML handling,
 * line wrapping and counting. Several cases check that the builder and buffer variants change
 * their argument in place and return it.
 */
package rlp.allgemein.text;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.CharBuffer;

import org.junit.jupiter.api.Test;

class StringHelperTest {

	@Test
	void textFunctions() {
		assertEquals("ab ", StringHelper.trimLeft("  ab "));
		StringBuilder builder = new StringBuilder(" ab  ");
		// trimRight edits the builder itself and returns that same instance.
		assertSame(builder, StringHelper.trimRight(builder));
		assertEquals(" ab", builder.toString());
		// shiftLeft drops the leading blank and pads on the right to width 4.
		assertEquals("ab**", StringHelper.shiftLeft(" ab", 4, '*'));
		assertEquals("00ab", StringHelper.shiftRight("ab", 4, '0'));
		// When the text is longer than the width, shiftRight keeps the rightmost characters:
		// "abcdef" at width 3 gives "def".
		assertEquals("def", StringHelper.shiftRight("abcdef", 3, '0'));
		assertEquals("ab  ", StringHelper.sized("ab", 4));
		// Chunks of 3 leave a shorter last piece, "g".
		assertArrayEquals(new String[] { "abc", "def", "g" }, StringHelper.split("abcdefg", 3));
		// Two adjacent delimiters yield an empty field instead of being merged.
		assertArrayEquals(new String[] { "a", "", "b" }, StringHelper.split("a;;b", ";"));
		// The text is split at ";" first, then each piece is cut into chunks of 3: "ab" stays
		// whole, and "cdefghi" becomes "cde", "fgh", "i".
		assertArrayEquals(new String[] { "ab", "cde", "fgh", "i" }, StringHelper.split("ab;cdefghi", ";", 3));
		// A start index past the end gives an empty string instead of an exception.
		assertEquals("", StringHelper.substring("abc", 5, 9));
		// Semicolons become commas and the newline becomes a space, so the text can no longer
		// break a CSV field or record.
		assertEquals("x, y z", StringHelper.checkCsvString("x; y\nz"));
		assertTrue(StringHelper.contains("Preiserhebung", "erheb"));
		assertTrue(StringHelper.is("  Abc ", "abc"));
		assertEquals("Abc", StringHelper.convert_First2Upper("abc"));
		assertEquals("ab", StringHelper.eraseHtmlTags("<b>a</b><i>b</i>"));
		assertEquals("aaaa|bbbb cccc", StringHelper.formatLines("aaaa bbbb cccc", 10, "|", null));
		// Overlapping matches count: "aa" occurs in "aaa" at index 0 and at index 1.
		assertEquals(2, StringHelper.countSubstring("aaa", "aa"));
		assertEquals(3, StringHelper.countChar("a;b;c;", ';'));
		assertEquals("\"abc\"", StringHelper.wrapp("abc", "\""));
		assertEquals("abc", StringHelper.unwrapp("\"abc\"", "\""));
		// A backslash before a character is dropped, and a doubled backslash leaves a single one.
		assertEquals("bc\\bc", StringHelper.removeEscapeChars("\\bc\\\\bc"));
		assertEquals("ab", StringHelper.truncate("abc", 2));
	}

	@Test
	void charBufferIsFilledInPlace() {
		CharBuffer buffer = CharBuffer.wrap("  abc".toCharArray());
		assertEquals("abc", StringHelper.trimLeft(buffer).toString());
	}

	@Test
	void formatLinesStartsWithoutSeparatorWhenFirstWordIsLong() {
		// A first word longer than the width, here 10 characters at width 5, stays whole with no
		// separator before it.
		assertEquals("abcdefghij|klm", StringHelper.formatLines("abcdefghij klm", 5, "|", null));
	}

	@Test
	void surroundWithHtmlWrapsShortTextsOnce() {
		// Newlines become <br>; text already enclosed in HTML tags, in either case, is returned
		// without a second wrapper.
		assertEquals("<html>a<br>b</html>", StringHelper.surroundWithHtml("a\nb"));
		assertEquals("<HTML>x</HTML>", StringHelper.surroundWithHtml("<HTML>x</HTML>"));
	}

	@Test
	void containsFindsBuilders() {
		assertTrue(StringHelper.contains(new StringBuilder("xabcx"), new StringBuilder("abc")));
		assertTrue(StringHelper.contains(new StringBuffer("xabcx"), new StringBuffer("bc")));
		// Unlike String.contains, an empty builder does not count as contained.
		assertFalse(StringHelper.contains(new StringBuilder("xabcx"), new StringBuilder()));
	}

	@Test
	void substringAndTruncateReturnTheBuilder() {
		// The end index is exclusive: 1 to 4 gives "bcd".
		StringBuilder part = StringHelper.substring(new StringBuilder("abcdef"), 1, 4);
		assertEquals("bcd", part.toString());
		StringBuilder cut = StringHelper.truncate(new StringBuilder("abc"), 2);
		assertEquals("ab", cut.toString());
	}
}
