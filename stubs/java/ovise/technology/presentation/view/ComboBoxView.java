// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.view.ComboBoxView (Auswahlliste).
package ovise.technology.presentation.view;

import javax.swing.JComboBox;

import ovise.technology.interaction.aspect.EditableAspect;
import ovise.technology.interaction.aspect.InputTextAspect;

/**
 * Auswahlliste. Ihr Text ist der des Editors (editierbar) bzw. der des gewählten Eintrags.
 */
public class ComboBoxView extends JComboBox<Object> implements InputTextAspect, EditableAspect {

  private static final long serialVersionUID = 1L;

  /**
   * @param zeilen Anzahl der ohne Rollen sichtbaren Einträge.
   * @param eintraege Einträge der Liste.
   */
  public ComboBoxView(int zeilen, Object[] eintraege) {
    super(eintraege);
    setMaximumRowCount(zeilen);
  }

  @Override
  public String getTextInput() {
    Object eintrag = isEditable() ? getEditor().getItem() : getSelectedItem();
    return eintrag == null ? "" : eintrag.toString();
  }

  /**
   * Wählt den Eintrag mit diesem Text; bei editierbarer Liste wird ein unbekannter Text übernommen.
   */
  @Override
  public void setTextInput(String text) {
    for (int i = 0; i < getItemCount(); i++) {
      Object eintrag = getItemAt(i);
      if (eintrag != null && eintrag.toString().equals(text)) {
        setSelectedIndex(i);
        return;
      }
    }
    if (isEditable()) {
      setSelectedItem(text);
    }
  }

  public void setToolTipTextInput(String text) {
    setToolTipText(text);
  }
}
