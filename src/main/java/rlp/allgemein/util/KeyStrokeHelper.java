/*
 * Thin wrappers over the KeyStroke factory methods, plus a helper that binds an Action to a key
 * stroke through a component's InputMap and ActionMap.
 */
package rlp.allgemein.util;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class KeyStrokeHelper {

	private KeyStrokeHelper() {

	}

	/**
	 * Gives a key-typed stroke for the character, while the char-and-modifiers variant gives a
	 * key-pressed stroke for its key code.
	 */
	public static KeyStroke getKeyStroke(char keyChar) {
		return KeyStroke.getKeyStroke(keyChar);
	}

	/**
	 * The character is turned into the key code of its key, so 'a' gives VK_A.
	 */
	public static KeyStroke getKeyStroke(char keyChar, int modifiers) {
		return KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar(keyChar), modifiers);
	}

	public static KeyStroke getKeyStroke(int keyCode) {
		return KeyStroke.getKeyStroke(keyCode, 0);
	}

	public static KeyStroke getKeyStroke(int keyCode, int modifiers) {
		return KeyStroke.getKeyStroke(keyCode, modifiers);
	}

	public static KeyStroke getKeyStroke(int keyCode, int modifiers, boolean onKeyRelease) {
		return KeyStroke.getKeyStroke(keyCode, modifiers, onKeyRelease);
	}

	/**
	 * KeyStroke parses the text and returns null when it is malformed.
	 */
	public static KeyStroke getKeyStroke(String string) {
		return KeyStroke.getKeyStroke(string);
	}

	public static void assignActionAccelerator(JComponent component, KeyStroke keyStroke, Action action) {
		assignActionAccelerator(component, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, keyStroke, action);
	}

	/**
	 * inputMap must be one of the three JComponent WHEN_ constants. An unbound stroke is bound
	 * with the action itself as its key. An existing binding keeps its key, and that key is then
	 * mapped to the new action in the ActionMap, replacing whatever it ran before.
	 */
	public static void assignActionAccelerator(JComponent component, int inputMap, KeyStroke keyStroke, Action action) {
		InputMap im = null;

		if (component == null) throw new NullPointerException("Es muss eine Komponente angegeben sein.");
		if (inputMap != JComponent.WHEN_FOCUSED && inputMap != JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
					&& inputMap != JComponent.WHEN_IN_FOCUSED_WINDOW) throw new IllegalArgumentException(
				"Es ist eine gueltige Zuordnung zur Komponente anzugeben.");
		if (keyStroke == null) throw new NullPointerException("Es muss eine Tastenkombination angegeben sein.");
		if (action == null) throw new NullPointerException("Es muss eine Aktion angegeben sein.");
		im = component.getInputMap(inputMap);
		if (im.get(keyStroke) == null) im.put(keyStroke, action);
		component.getActionMap().put(im.get(keyStroke), action);
	}
}
