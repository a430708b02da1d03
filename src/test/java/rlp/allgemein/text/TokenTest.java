/*
 * Tests StringSeparator's token access, SuppressZeroDecimalFormat's empty output for zero, and
 * TxtFilter's file-name check. Deprecation warnings are suppressed for the whole class.
 */
package rlp.allgemein.text;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.text.FieldPosition;

import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class TokenTest {

	@Test
	void separatorGivesTokens() {
		StringSeparator separator = new StringSeparator("abc;;xy");
		// With the one-argument constructor ";" separates the tokens, and the empty token between
		// ";;" is kept, which makes three.
		assertEquals(3, separator.countTokens());
		assertEquals("abc", separator.nextToken());
		// sameToken repeats the current token, and getToken(2) is zero-based and leaves the cursor
		// alone, since the next nextToken still returns the empty second token.
		assertEquals("abc", separator.sameToken());
		assertEquals("xy", separator.getToken(2));
		assertEquals("", separator.nextToken());
		assertEquals("xy", separator.remainder());
	}

	@Test
	void countMatchesTokensAfterNewDelimiterAndOverlaps() {
		StringSeparator separator = new StringSeparator("a;b", ";");
		separator.setDelimiters(";");
		assertEquals(2, separator.countTokens());
		// Delimiter matches are taken from the left without overlap: "::" uses the first two
		// colons of ":::", which leaves ":b".
		assertArrayEquals(new String[] { "a", ":b" }, StringHelper.split("a:::b", "::"));
	}

	@Test
	void suppressZeroDecimalFormat() {
		SuppressZeroDecimalFormat format = new SuppressZeroDecimalFormat();
		// Zero yields no text whether it is passed boxed or primitive, as a double or as a long; a
		// supplied buffer comes back unchanged.
		assertEquals("", format.format(Double.valueOf(0)));
		assertEquals("", format.format(0.0));
		// Non-zero numbers are formatted exactly like a default DecimalFormat would format them.
		assertEquals(new java.text.DecimalFormat().format(1234.5), format.format(1234.5));
		assertEquals("x", format.format(0.0, new StringBuffer("x"), new FieldPosition(0)).toString());
		assertEquals("x", format.format(0L, new StringBuffer("x"), new FieldPosition(0)).toString());
	}

	@Test
	void txtFilter() {
		TxtFilter filter = new TxtFilter();
		assertTrue(filter.accept(new File("."), "daten.txt"));
		// The extension check is case-sensitive, so ".TXT" is rejected.
		assertFalse(filter.accept(new File("."), "daten.TXT"));
	}
}
