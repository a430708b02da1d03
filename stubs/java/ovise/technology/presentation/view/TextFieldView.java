// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.view.TextFieldView (Textfeld).
package ovise.technology.presentation.view;

import javax.swing.JTextField;

import ovise.technology.interaction.aspect.EditableAspect;
import ovise.technology.interaction.aspect.InputTextAspect;

/**
 * Einzeiliges Textfeld.
 */
public class TextFieldView extends JTextField implements InputTextAspect, EditableAspect {

  private static final long serialVersionUID = 1L;

  /**
   * @param spalten Breite in Zeichen.
   * @param eingabeart Eingabeart (wird im Stand-in nicht ausgewertet).
   */
  public TextFieldView(int spalten, int eingabeart) {
    super(spalten);
  }

  @Override
  public String getTextInput() {
    return getText();
  }

  @Override
  public void setTextInput(String text) {
    setText(text);
  }

  public void setToolTipTextInput(String text) {
    setToolTipText(text);
  }
}
