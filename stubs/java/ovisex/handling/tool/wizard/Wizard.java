// Stand-in für das OVISE-Framework: ersetzt ovisex.handling.tool.wizard.Wizard (Assistent als Werkzeug).
package ovisex.handling.tool.wizard;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import ovise.contract.Contract;
import ovise.handling.tool.Tool;

/**
 * Ein Assistent aus Präsentation, Funktion und Interaktion. Aktiviert zeigt er seinen (nicht
 * modalen) Dialog und startet die Interaktion; geschlossen baut er die Präsentation ab.
 */
public abstract class Wizard extends Tool {

  private WizardPresentation presentation;
  private WizardFunction function;
  private WizardInteraction interaction;

  public WizardPresentation getPresentation() {
    return presentation;
  }

  public void setPresentation(WizardPresentation presentation) {
    this.presentation = presentation;
  }

  public WizardFunction getFunction() {
    return function;
  }

  public void setFunction(WizardFunction function) {
    this.function = function;
  }

  public WizardInteraction getInteraction() {
    return interaction;
  }

  public void setInteraction(WizardInteraction interaction) {
    this.interaction = interaction;
  }

  /**
   * Zeigt den Dialog und startet die Interaktion; das Schließen des Fensters bricht ab.
   */
  @Override
  protected void doActivate(Object parameter) {
    Contract.checkNotNull(getPresentation(), "Der Assistent ist nicht aufgebaut.");
    Contract.checkNotNull(getInteraction(), "Der Assistent ist nicht aufgebaut.");
    Window dialog = (Window) getPresentation().getPresentationContext().getRootView();
    dialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        getInteraction().cancel();
      }
    });
    getPresentation().zeigeDialog();
    getInteraction().start();
  }

  /**
   * Baut die Präsentation ab (der Dialog wird geschlossen).
   */
  @Override
  protected void doClose() {
    if (getPresentation() != null) {
      getPresentation().disassemble();
    }
  }
}
