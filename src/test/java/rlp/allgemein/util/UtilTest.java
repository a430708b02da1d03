/*
 * Covers MySQLHelper's escaping of wildcards, quotes and backslashes, and sorting a PairList by
 * either side of its pairs. It also checks a delayed task from ThreadHelper and KeyStrokeHelper
 * binding a key stroke to an action in a component's maps.
 */
package rlp.allgemein.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.Test;

class UtilTest {

	@Test
	void mySqlHelperConvertsWildcardsAndQuotes() {
		// A literal underscore gets a backslash so it no longer acts as a SQL wildcard, and the
		// asterisk turns into the % wildcard.
		assertEquals("a\\_b%?", MySQLHelper.convertWildcards("a_b*!?"));
		assertTrue(MySQLHelper.containWildcards(MySQLHelper.convertWildcards("ab*")));
		assertEquals("it\\'s", MySQLHelper.convertInvalidCharacters("it's"));
		// Each backslash is doubled and a single quote gets a backslash; in "it\'s" both happen,
		// which gives three backslashes before the quote.
		assertEquals("C:\\\\temp\\\\", MySQLHelper.convertInvalidCharacters("C:\\temp\\"));
		assertEquals("it\\\\\\'s", MySQLHelper.convertInvalidCharacters("it\\'s"));
		assertTrue(MySQLHelper.containInvalidCharacters("it's"));
		assertTrue(MySQLHelper.containInvalidCharacters("C:\\temp"));
		assertFalse(MySQLHelper.containInvalidCharacters("its"));
	}

	@Test
	void pairListThreadHelperKeyStrokeHelper() throws Exception {
		PairList<String, Integer> list = new PairList<String, Integer>();
		list.add("b", 1);
		list.add("a", 2);
		// Sorting by left puts "a" first; sorting by right orders 1 before 2, which puts "b"
		// first.
		Collections.sort(list, Pair.getLeftComparator());
		assertEquals(new Pair<String, Integer>("a", 2), list.get(0));
		Collections.sort(list, Pair.getRightComparator());
		assertEquals("b", list.get(0).getLeft());

		CountDownLatch done = new CountDownLatch(1);
		long start = System.nanoTime();
		ThreadHelper.runTaskLater(100, done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// The delay is in milliseconds: 100 ms is 100_000_000 ns, so the task must not have run
		// earlier.
		assertTrue(System.nanoTime() - start >= 100_000_000L);

		JPanel panel = new JPanel();
		Action action = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
			}
		};
		KeyStroke ctrlQ = KeyStrokeHelper.getKeyStroke("ctrl Q");
		KeyStrokeHelper.assignActionAccelerator(panel, ctrlQ, action);
		// The binding goes into the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map, and the action
		// map holds the action under the same key.
		Object key = panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(ctrlQ);
		assertSame(action, panel.getActionMap().get(key));
	}

	@Test
	void keyStrokeForCharWithModifiersUsesItsKey() {
		// With modifiers, a character maps to its virtual key code: 'a' with Ctrl gives VK_A.
		assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK),
				KeyStrokeHelper.getKeyStroke('a', InputEvent.CTRL_DOWN_MASK));
	}
}
