// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.view.DialogView (Dialogfenster).
package ovise.technology.presentation.view;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Nicht modaler Dialog ohne Besitzer; Schließen über das Fenster löst nur Ereignisse aus.
 */
public class DialogView extends JDialog {

  private static final long serialVersionUID = 1L;

  public DialogView() {
    super((Frame) null, false);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
  }
}
