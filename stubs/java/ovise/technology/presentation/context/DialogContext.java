// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.context.DialogContext (Dialog mit Knopfleiste).
package ovise.technology.presentation.context;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import ovise.technology.presentation.view.DialogView;

/**
 * Kontext eines Dialogs: die Wurzelsicht ist ein DialogView, dessen Inhalt ein BorderLayout hat;
 * unten (SOUTH) liegt die Knopfleiste.
 */
public class DialogContext extends PresentationContext {

  private final PresentationContext buttonBar = new PresentationContext();

  public DialogContext() {
    DialogView dialog = new DialogView();
    Container inhalt = dialog.getContentPane();
    inhalt.setLayout(new BorderLayout());

    JPanel leiste = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 2));
    leiste.setOpaque(false);
    buttonBar.setRootView(leiste);
    inhalt.add(leiste, BorderLayout.SOUTH);

    setRootView(dialog);
  }

  /**
   * Liefert den Kontext der Knopfleiste; seine Wurzelsicht ist die Leiste.
   */
  public PresentationContext getButtonBar() {
    return buttonBar;
  }

  /**
   * Setzt den Hintergrund des Dialoginhalts; nicht deckende Sichten lassen ihn durchscheinen.
   */
  public void setBackground(Color farbe) {
    ((DialogView) getRootView()).getContentPane().setBackground(farbe);
  }
}
