// Stand-in für das OVISE-Framework: ersetzt ovisex.handling.tool.wizard.WizardPresentation (Dialog eines Assistenten).
package ovisex.handling.tool.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

import ovise.domain.value.type.Identifier;
import ovise.technology.presentation.context.DialogContext;
import ovise.technology.presentation.context.PresentationContext;
import ovise.technology.presentation.view.DialogView;

/**
 * Präsentation eines Assistenten. Der Konstruktor baut den Dialog: oben der Infobereich, in der
 * Mitte der Arbeitsbereich des Schritts, unten die Knopfleiste mit "back", "next", "finishAll" und
 * "cancel". getView findet jede Sicht des Dialogs.
 */
public abstract class WizardPresentation extends PresentationContext {

  private final DialogContext dialogContext;
  private final JPanel infospaceBereich = new JPanel(new BorderLayout());
  private final JPanel workspaceBereich = new JPanel(new BorderLayout());

  protected WizardPresentation() {
    dialogContext = new DialogContext();
    DialogView dialog = (DialogView) dialogContext.getRootView();
    infospaceBereich.setOpaque(false);
    workspaceBereich.setOpaque(false);
    dialog.getContentPane().add(infospaceBereich, BorderLayout.NORTH);
    dialog.getContentPane().add(workspaceBereich, BorderLayout.CENTER);

    // Navigationsknöpfe, alle so breit wie der breiteste
    JButton[] knoepfe = {
        erzeugeKnopf("back", "< Zurück"),
        erzeugeKnopf("next", "Weiter >"),
        erzeugeKnopf("finishAll", "Fertigstellen"),
        erzeugeKnopf("cancel", "Abbrechen") };
    int breite = 0;
    for (JButton knopf : knoepfe) {
      breite = Math.max(breite, knopf.getPreferredSize().width);
    }
    Container leiste = (Container) dialogContext.getButtonBar().getRootView();
    for (JButton knopf : knoepfe) {
      knopf.setPreferredSize(new Dimension(breite, knopf.getPreferredSize().height));
      leiste.add(knopf);
    }
    setRootView(dialog);
  }

  /**
   * Liefert den Titel des Dialogs.
   */
  protected abstract String createDialogTitle();

  /**
   * Liefert den Infobereich des Schritts.
   */
  public abstract WizardInfospaceUI createInfospace(Identifier step);

  /**
   * Liefert den Arbeitsbereich des Schritts.
   */
  public abstract PresentationContext createWorkspace(Identifier step);

  /**
   * Liefert die Größe des Dialogs beim Öffnen.
   */
  protected abstract Dimension getDialogSize();

  /**
   * Liefert den Kontext des Dialogs (ein DialogContext).
   */
  public PresentationContext getPresentationContext() {
    return dialogContext;
  }

  /**
   * Zeigt Info- und Arbeitsbereich eines Schritts im Dialog.
   */
  public void showStep(WizardInfospaceUI infospace, PresentationContext workspace) {
    infospaceBereich.removeAll();
    infospaceBereich.add(infospace.getInfospace(), BorderLayout.CENTER);
    workspaceBereich.removeAll();
    workspaceBereich.add(workspace.getRootView(), BorderLayout.CENTER);
    infospaceBereich.revalidate();
    workspaceBereich.revalidate();
    dialogContext.getRootView().repaint();
  }

  /**
   * Schließt den Dialog.
   */
  @Override
  protected void doDisassemble() {
    ((DialogView) dialogContext.getRootView()).dispose();
  }

  /**
   * Öffnet den Dialog (nicht modal) mit Titel und Größe, mittig auf dem Bildschirm.
   */
  void zeigeDialog() {
    DialogView dialog = (DialogView) dialogContext.getRootView();
    dialog.setTitle(createDialogTitle());
    dialog.setSize(getDialogSize());
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
  }

  private static JButton erzeugeKnopf(String name, String text) {
    JButton knopf = new JButton(text);
    knopf.setName(name);
    return knopf;
  }
}
