// Stand-in für das OVISE-Framework: ersetzt ovise.technology.presentation.context.PresentationContext (Präsentationskontext).
package ovise.technology.presentation.context;

import java.awt.Component;

import rlp.allgemein.view.ComponentHelper;

/**
 * Ein Präsentationskontext hält eine Wurzelsicht; seine Sichten werden über ihre Namen gefunden.
 */
public class PresentationContext {

  private Component rootView;

  public Component getRootView() {
    return rootView;
  }

  public void setRootView(Component rootView) {
    this.rootView = rootView;
  }

  /**
   * Setzt den Namen der Sicht und liefert sie zurück.
   */
  public <T extends Component> T renameView(T view, String name) {
    view.setName(name);
    return view;
  }

  /**
   * Liefert die Sicht dieses Namens unter der Wurzelsicht (diese eingeschlossen), sonst null.
   */
  public Component getView(String name) {
    return ComponentHelper.getComponent(rootView, name);
  }

  /**
   * Baut den Kontext ab.
   */
  public void disassemble() {
    doDisassemble();
  }

  /**
   * Schablonenmethode zum Abbau; leer.
   */
  protected void doDisassemble() {
  }
}
