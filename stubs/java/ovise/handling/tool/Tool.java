// Stand-in für das OVISE-Framework: ersetzt ovise.handling.tool.Tool (Werkzeug).
package ovise.handling.tool;

import ovise.handling.tool.request.RequestHandler;

/**
 * Ein Werkzeug wird aufgebaut (assemble), vom ToolManager aktiviert und geschlossen und dabei
 * wieder abgebaut (disassemble).
 */
public abstract class Tool implements RequestHandler {

  private boolean aufgebaut;

  /**
   * Baut das Werkzeug auf.
   */
  public void assemble() {
    doAssemble();
    aufgebaut = true;
  }

  /**
   * Baut das Werkzeug ab, falls es aufgebaut ist.
   */
  public void disassemble() {
    if (aufgebaut) {
      aufgebaut = false;
      doDisassemble();
    }
  }

  /**
   * Schablonenmethode zum Aufbau.
   */
  protected abstract void doAssemble();

  /**
   * Schablonenmethode zum Abbau.
   */
  protected abstract void doDisassemble();

  /**
   * Schablonenmethode zur Aktivierung durch den ToolManager; leer.
   *
   * @param parameter Parameter der Aktivierung (darf null sein).
   */
  protected void doActivate(Object parameter) {
  }

  /**
   * Schablonenmethode zum Schließen durch den ToolManager (vor dem Abbau); leer.
   */
  protected void doClose() {
  }
}
