// Stand-in für das OVISE-Framework: ersetzt ovisex.handling.tool.wizard.WizardInteraction (Schrittfolge eines Assistenten).
package ovisex.handling.tool.wizard;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;

import ovise.contract.Contract;
import ovise.domain.value.type.Identifier;
import ovise.handling.tool.Tool;
import ovise.handling.tool.ToolManager;
import ovise.technology.presentation.context.PresentationContext;

/**
 * Interaktion eines Assistenten: führt durch die Schritte und bedient die Knöpfe "back", "next",
 * "finishAll" und "cancel". Welche Schritte es gibt und was sie prüfen, legt die Unterklasse über
 * setSteps und die do…-Methoden fest.
 */
public abstract class WizardInteraction {

  private final WizardFunction function;
  private final WizardPresentation presentation;
  private List<Identifier> steps = new ArrayList<Identifier>();
  private int position = -1;
  private PresentationContext workspace;

  protected WizardInteraction(WizardFunction function, WizardPresentation presentation) {
    Contract.checkNotNull(function, "Eine Funktion ist anzugeben.");
    Contract.checkNotNull(presentation, "Eine Präsentation ist anzugeben.");
    this.function = function;
    this.presentation = presentation;
    knopf("back").addActionListener(e -> back());
    knopf("next").addActionListener(e -> next());
    knopf("finishAll").addActionListener(e -> finish());
    knopf("cancel").addActionListener(e -> cancel());
  }

  public WizardPresentation getPresentation() {
    return presentation;
  }

  /**
   * Legt die Schritte in ihrer Reihenfolge fest.
   */
  protected void setSteps(Identifier... steps) {
    Contract.check(steps != null && steps.length > 0, "Mindestens ein Schritt ist anzugeben.");
    this.steps = new ArrayList<Identifier>(Arrays.asList(steps));
  }

  /**
   * Zeigt den ersten Schritt.
   */
  public void start() {
    Contract.check(!steps.isEmpty(), "Es sind keine Schritte festgelegt.");
    zeigeSchritt(0);
  }

  /**
   * Liefert den aktuellen Schritt (null vor dem Start).
   */
  public Identifier getCurrentStep() {
    return position < 0 ? null : steps.get(position);
  }

  /**
   * Liefert den Arbeitsbereich des aktuellen Schritts.
   */
  public PresentationContext getWorkspace() {
    return workspace;
  }

  /**
   * Geht zum nächsten Schritt, wenn der aktuelle verlassen werden darf.
   */
  public void next() {
    if (position < 0 || position >= steps.size() - 1) {
      return;
    }
    if (doLeaveStep(getCurrentStep(), true)) {
      zeigeSchritt(position + 1);
    }
  }

  /**
   * Geht zum vorigen Schritt.
   */
  public void back() {
    if (position <= 0) {
      return;
    }
    doLeaveStep(getCurrentStep(), false);
    zeigeSchritt(position - 1);
  }

  /**
   * Schließt den Assistenten ab, wenn der aktuelle Schritt verlassen werden darf.
   */
  public void finish() {
    if (position < 0 || !doLeaveStep(getCurrentStep(), true)) {
      return;
    }
    doFinish();
    schliessen();
  }

  /**
   * Bricht den Assistenten ab.
   */
  public void cancel() {
    schliessen();
  }

  /**
   * Schablonenmethode beim Betreten eines Schritts; leer.
   */
  protected void doEnterStep(Identifier step) {
  }

  /**
   * Schablonenmethode beim Verlassen eines Schritts; false hält den Assistenten (nur vorwärts) auf
   * dem Schritt.
   *
   * @param forward true bei "next" und "finishAll", false bei "back".
   */
  protected boolean doLeaveStep(Identifier step, boolean forward) {
    return true;
  }

  /**
   * Schablonenmethode beim Abschließen; leer.
   */
  protected void doFinish() {
  }

  /**
   * Schablonenmethode für die Knöpfe des Arbeitsbereichs, deren Name mit "action" beginnt; leer.
   */
  protected void doAction(String action) {
  }

  private void zeigeSchritt(int neuePosition) {
    Identifier step = steps.get(neuePosition);
    WizardInfospaceUI infospace = presentation.createInfospace(step);
    PresentationContext neuerWorkspace = presentation.createWorkspace(step);
    Contract.ensureNotNull(infospace, "Kein Infobereich für den Schritt '" + step + "'.");
    Contract.ensureNotNull(neuerWorkspace, "Kein Arbeitsbereich für den Schritt '" + step + "'.");
    position = neuePosition;
    workspace = neuerWorkspace;
    infospace.setErrorText("");
    presentation.showStep(infospace, workspace);

    boolean letzter = position == steps.size() - 1;
    knopf("back").setEnabled(position > 0);
    knopf("next").setEnabled(!letzter);
    knopf("finishAll").setEnabled(letzter);
    verbindeAktionen(workspace.getRootView());

    doEnterStep(step);
  }

  /**
   * Verbindet jeden Knopf unter der Sicht, dessen Name mit "action" beginnt, mit doAction.
   */
  private void verbindeAktionen(Component sicht) {
    if (sicht instanceof AbstractButton && sicht.getName() != null && sicht.getName().startsWith("action")) {
      final AbstractButton knopf = (AbstractButton) sicht;
      knopf.addActionListener(e -> doAction(knopf.getName()));
    }
    if (sicht instanceof Container) {
      for (Component kind : ((Container) sicht).getComponents()) {
        verbindeAktionen(kind);
      }
    }
  }

  private AbstractButton knopf(String name) {
    AbstractButton knopf = (AbstractButton) presentation.getView(name);
    Contract.ensureNotNull(knopf, "Der Knopf '" + name + "' fehlt im Dialog.");
    return knopf;
  }

  /**
   * Schließt das Werkzeug, dem die Funktion gehört.
   */
  private void schliessen() {
    ToolManager.instance().closeTool((Tool) function.getRequestHandler());
  }
}
