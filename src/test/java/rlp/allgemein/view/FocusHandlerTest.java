/*
 * Puts three named text fields on one panel and checks the order in which FocusHandler moves
 * focus. Enter and Shift+Enter skip the field that is not editable, while the focusable neighbours
 * still include it. An enabled traversal policy follows the handler's list. The fields are created
 * by instance initializers, so each test gets a fresh panel.
 */
package rlp.allgemein.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FocusHandlerTest {

	/**
	 * Must be declared before the fields, because field initializers run in order and feld() adds
	 * each field to this panel.
	 */
	private final JPanel panel = new JPanel();
	private final JTextField a = feld("a"), b = feld("b"), c = feld("c");

	private JTextField feld(String name) {
		JTextField field = new JTextField(5);
		field.setName(name);
		panel.add(field);
		return field;
	}

	private static void warte(BooleanSupplier bedingung) throws Exception {
		// Polls up to 100 times at 50 ms, about 5 seconds, because focus changes arrive
		// asynchronously; the final assertion turns a timeout into a failure.
		for (int i = 0; i < 100 && !bedingung.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(bedingung.getAsBoolean());
	}

	private static void enter(Component component, int modifiers) throws Exception {
		// Dispatches a KEY_RELEASED Enter on the event thread and waits until it has been
		// delivered.
		SwingUtilities.invokeAndWait(() -> component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), modifiers, KeyEvent.VK_ENTER, '\n')));
	}

	@Test
	void enterMovesFocusToNextEditableField() throws Exception {
		// b stays focusable but not editable, so Enter has to skip it.
		b.setEditable(false);
		// The string names are matched against the names that feld() gave the fields.
		FocusHandler handler = new FocusHandler(panel, new String[] { "a", "b", "c" });
		handler.enableEnterScroll(true);
		JFrame frame = new JFrame("Fokus");
		try {
			SwingUtilities.invokeAndWait(() -> {
				frame.add(panel);
				frame.pack();
				frame.setVisible(true);
			});
			handler.setFocus("a");
			warte(a::isFocusOwner);
			enter(a, 0);
			warte(c::isFocusOwner);
			// Shift reverses the direction: from c back over b to a.
			enter(c, InputEvent.SHIFT_DOWN_MASK);
			warte(a::isFocusOwner);

			// The focusable neighbours include the non-editable b, unlike the Enter moves.
			assertSame(b, handler.getNextFocusableComponent(a));
			assertSame(b, handler.getPreviousFocusableComponent(c));
			handler.enableTraversalPolicy(true);
			assertSame(b, panel.getFocusTraversalPolicy().getComponentAfter(panel, a));
			assertSame(a, panel.getFocusTraversalPolicy().getFirstComponent(panel));
		} finally {
			// Disposed on the event thread in finally, so a failed assertion does not leave the
			// window open.
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}

	@Test
	void createKeepsTraversalPolicy() {
		FocusHandler handler = new FocusHandler(panel, new Component[] { a, b });
		// Enabled because this panel is never put on screen.
		handler.enableNoneShowingScroll(true);
		handler.enableTraversalPolicy(true);
		// create() with a new list keeps the enabled policy and applies the new order, so a
		// follows c.
		handler.create(panel, new Component[] { c, a });
		assertTrue(handler.isTraversalPolicyEnabled());
		assertTrue(panel.isFocusTraversalPolicyProvider());
		assertSame(a, panel.getFocusTraversalPolicy().getComponentAfter(panel, c));
	}

	@Test
	void nextStartsAtFirstForComponentOutsideList() {
		FocusHandler handler = new FocusHandler(panel, new Component[] { a, b, c });
		handler.enableNoneShowingScroll(true);
		JTextField outside = new JTextField();
		// For a component outside the list, next starts at the first entry and previous at the
		// last.
		assertSame(a, handler.getNextFocusableComponent(outside));
		assertSame(a, handler.getNextEditableComponent(outside));
		assertSame(c, handler.getPreviousFocusableComponent(outside));
	}
}
