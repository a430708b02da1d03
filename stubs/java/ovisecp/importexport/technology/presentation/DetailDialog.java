// Stand-in für das OVISE-Framework: ersetzt ovisecp.importexport.technology.presentation.DetailDialog (Fehlerdetails als Text).
package ovisecp.importexport.technology.presentation;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Liefert die Einzelheiten eines Fehlers als Text.
 */
public final class DetailDialog {

  private DetailDialog() {
  }

  /**
   * Liefert den ganzen Stacktrace samt aller Ursachen ("Caused by: ...") als Text.
   */
  public static String getStackTrace(Throwable fehler) {
    StringWriter text = new StringWriter();
    PrintWriter writer = new PrintWriter(text);
    fehler.printStackTrace(writer);
    writer.flush();
    return text.toString();
  }
}
