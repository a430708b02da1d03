// Stand-in für das OVISE-Framework: ersetzt ovise.technology.environment.SystemCore (Systemparameter).
package ovise.technology.environment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Liefert die Parameter des Systems: eine gesetzte Java-Systemeigenschaft geht vor, sonst gilt der
 * Eintrag der Klassenpfad-Ressource <code>/system.properties</code>.
 */
public final class SystemCore {

  /**
   * Name der Ressource mit den Systemparametern.
   */
  private static final String RESSOURCE = "/system.properties";

  private static final class Instance {
    static final SystemCore instance = new SystemCore();
  }

  private final Properties parameter = new Properties();

  private SystemCore() {
    try (InputStream in = SystemCore.class.getResourceAsStream(RESSOURCE)) {
      if (in != null) {
        parameter.load(in);
      }
    }
    catch (IOException exc) {
      throw new IllegalStateException("Die Ressource " + RESSOURCE + " ist nicht lesbar.", exc);
    }
  }

  /**
   * Liefert die einzige Instanz.
   */
  public static SystemCore instance() {
    return Instance.instance;
  }

  /**
   * Liefert den Parameter des Namens: die Systemeigenschaft, sonst den Eintrag aus
   * <code>/system.properties</code>, sonst null.
   */
  public Object getProperty(String name) {
    String wert = System.getProperty(name);
    return wert != null ? wert : parameter.getProperty(name);
  }

  /**
   * Beendet die virtuelle Maschine mit dem Status.
   */
  public static void exitVM(int status) {
    System.exit(status);
  }
}
