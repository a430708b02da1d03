// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.view.PanelView (Tafel mit GridBag-Layout).
package ovise.technology.presentation.view;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * Tafel; ihr Layout ist ein GridBagLayout (siehe LayoutHelper).
 */
public class PanelView extends JPanel {

  private static final long serialVersionUID = 1L;

  public PanelView() {
    super(new GridBagLayout());
  }
}
