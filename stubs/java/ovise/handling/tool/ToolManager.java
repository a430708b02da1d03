// Stand-in für das OVISE-Framework: ersetzt ovise.handling.tool.ToolManager (Verwaltung der Werkzeuge).
package ovise.handling.tool;

import java.util.ArrayList;
import java.util.List;

import ovise.contract.Contract;

/**
 * Erzeugt, registriert, aktiviert und schließt Werkzeuge.
 */
public final class ToolManager {

  private static final class Instance {
    static final ToolManager instance = new ToolManager();
  }

  private final List<Tool> registriert = new ArrayList<Tool>();
  private final List<Tool> aktiv = new ArrayList<Tool>();

  private ToolManager() {
  }

  public static ToolManager instance() {
    return Instance.instance;
  }

  /**
   * Erzeugt ein Werkzeug der Klasse über deren parameterlosen Konstruktor.
   *
   * @throws IllegalArgumentException wenn die Klasse kein Werkzeug ist oder sich nicht erzeugen lässt.
   */
  public Tool createTool(Class<?> klasse) {
    Contract.checkNotNull(klasse, "Eine Werkzeugklasse ist anzugeben.");
    Contract.check(Tool.class.isAssignableFrom(klasse), klasse.getName() + " ist kein Werkzeug.");
    try {
      return (Tool) klasse.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException("Das Werkzeug " + klasse.getName() + " lässt sich nicht erzeugen.", exc);
    }
  }

  public synchronized boolean hasRegisteredTool(Tool tool) {
    return registriert.contains(tool);
  }

  /**
   * Registriert das Werkzeug.
   *
   * @throws IllegalArgumentException wenn es schon registriert ist.
   */
  public synchronized void registerTool(Tool tool) {
    Contract.checkNotNull(tool, "Ein Werkzeug ist anzugeben.");
    Contract.check(!registriert.contains(tool), "Das Werkzeug ist schon registriert.");
    registriert.add(tool);
  }

  /**
   * Aktiviert das (aufgebaute) Werkzeug mit dem Parameter.
   */
  public void activateTool(Tool tool, Object parameter) {
    Contract.checkNotNull(tool, "Ein Werkzeug ist anzugeben.");
    synchronized (this) {
      if (!aktiv.contains(tool)) {
        aktiv.add(tool);
      }
    }
    tool.doActivate(parameter);
  }

  /**
   * Schließt das Werkzeug: es wird deaktiviert, abgemeldet und abgebaut. Ein zweiter Aufruf bleibt
   * wirkungslos.
   */
  public void closeTool(Tool tool) {
    Contract.checkNotNull(tool, "Ein Werkzeug ist anzugeben.");
    boolean warAktiv;
    synchronized (this) {
      warAktiv = aktiv.remove(tool);
      registriert.remove(tool);
    }
    if (warAktiv) {
      tool.doClose();
    }
    tool.disassemble();
  }
}
