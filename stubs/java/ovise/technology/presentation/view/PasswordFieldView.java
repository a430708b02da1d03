// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.view.PasswordFieldView (Passwortfeld).
package ovise.technology.presentation.view;

import javax.swing.JPasswordField;

import ovise.technology.interaction.aspect.EditableAspect;
import ovise.technology.interaction.aspect.InputTextAspect;

/**
 * Passwortfeld; der Text ist das eingegebene Passwort.
 */
public class PasswordFieldView extends JPasswordField implements InputTextAspect, EditableAspect {

  private static final long serialVersionUID = 1L;

  /**
   * @param spalten Breite in Zeichen.
   * @param editierbar true, wenn das Feld anfangs editierbar ist.
   */
  public PasswordFieldView(int spalten, boolean editierbar) {
    super(spalten);
    setEditable(editierbar);
  }

  @Override
  public String getTextInput() {
    return new String(getPassword());
  }

  @Override
  public void setTextInput(String text) {
    setText(text);
  }
}
