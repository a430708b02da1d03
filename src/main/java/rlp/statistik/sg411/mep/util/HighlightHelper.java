package rlp.statistik.sg411.mep.util;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Hebt Eingabefelder hervor, deren Pruefung fehlgeschlagen ist, und setzt sie wieder zurueck.
 */
public class HighlightHelper {

    /**
     * Die Farbe der Hervorhebung.
     */
    public static final Color HIGHLIGHT_COLOR = new Color(255, 200, 200);

    /**
     * Die hervorgehobenen Felder mit ihrer urspruenglichen Hintergrundfarbe.
     */
    private final Map<JComponent, Color> highlighted = new LinkedHashMap<JComponent, Color>();

    /**
     * Hebt das Feld hervor.
     *
     * @param field Das Feld
     */
    public void highlight(final JComponent field) {
        JComponent component = getColoredComponent(field);
        if (!highlighted.containsKey(component)) {
            highlighted.put(component, component.getBackground());
        }
        component.setBackground(HIGHLIGHT_COLOR);
    }

    /**
     * Setzt alle hervorgehobenen Felder auf ihre urspruengliche Farbe zurueck.
     */
    public void reset() {
        for (Map.Entry<JComponent, Color> entry : highlighted.entrySet()) {
            entry.getKey().setBackground(entry.getValue());
        }
        highlighted.clear();
    }

    /**
     * Bei editierbaren Auswahllisten wird das Eingabefeld eingefaerbt.
     */
    private JComponent getColoredComponent(final JComponent field) {
        if (field instanceof JComboBox && ((JComboBox<?>) field).isEditable()
            && ((JComboBox<?>) field).getEditor().getEditorComponent() instanceof JComponent) {
            return (JComponent) ((JComboBox<?>) field).getEditor().getEditorComponent();
        }
        return field;
    }
}
