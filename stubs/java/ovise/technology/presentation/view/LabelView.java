// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.view.LabelView (Beschriftung).
package ovise.technology.presentation.view;

import javax.swing.JLabel;

import ovise.technology.interaction.aspect.InputTextAspect;

/**
 * Beschriftung, deren Text über InputTextAspect gesetzt werden kann.
 */
public class LabelView extends JLabel implements InputTextAspect {

  private static final long serialVersionUID = 1L;

  public LabelView() {
    super();
  }

  public LabelView(String text) {
    super(text);
  }

  @Override
  public String getTextInput() {
    return getText();
  }

  @Override
  public void setTextInput(String text) {
    setText(text);
  }
}
