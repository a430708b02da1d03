/*
 * Checks where LocationHelper places a popup relative to an anchor rectangle near the top and the
 * bottom of the screen. It also checks that MultiLineTooltip's preferred height grows by one font
 * line when the text wraps, by columns or by a fixed width.
 */
package rlp.allgemein.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import rlp.allgemein.util.DialogManager;

class ViewTest {

	@Test
	void locationHelperPlacesBelowOrAboveAnchor() {
		Dimension screen = DialogManager.getScreenSize();
		JPanel popup = new JPanel();
		popup.setSize(100, 100);
		// There is room below, so the popup goes at the anchor's y plus its height, 10 + 20 = 30,
		// with the same x.
		assertEquals(new Point(10, 30), LocationHelper.getLocationOnScreen(popup, new Rectangle(10, 10, 50, 20)));
		int y = screen.height - 30;
		// The anchor sits 30 px above the bottom edge, so the 100 px popup does not fit below and
		// its bottom is placed at the anchor's top, y - 100.
		assertEquals(new Point(10, y - 100), LocationHelper.getLocationOnScreen(popup, new Rectangle(10, y, 50, 20)));
		popup.setSize(screen.width + 1, 10);
		// A popup wider than the screen is placed at the origin.
		assertEquals(new Point(0, 0), LocationHelper.getLocationOnScreen(popup, new Rectangle(10, 10, 50, 20)));
	}

	@Test
	void multiLineTooltipWrapsLines() {
		MultiLineTooltip tip = new MultiLineTooltip();
		tip.setTipText("eins zwei drei vier");
		FontMetrics metrics = tip.getFontMetrics(tip.getFont());
		int oneLine = tip.getPreferredSize().height;
		// Nine columns just hold "eins zwei", so the four words take two lines; the fixed width of
		// that text gives the same height.
		tip.setColumns(9);
		assertEquals(oneLine + metrics.getHeight(), tip.getPreferredSize().height);
		tip.setFixedWidth(metrics.stringWidth("eins zwei"));
		assertEquals(oneLine + metrics.getHeight(), tip.getPreferredSize().height);
	}
}
