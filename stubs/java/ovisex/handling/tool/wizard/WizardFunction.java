// Stand-in für das OVISE-Framework: ersetzt ovisex.handling.tool.wizard.WizardFunction (Funktionsteil eines Assistenten).
package ovisex.handling.tool.wizard;

import ovise.contract.Contract;
import ovise.handling.tool.request.RequestHandler;

/**
 * Funktionsteil eines Assistenten; kennt den Empfänger seiner Anfragen (das Werkzeug).
 */
public class WizardFunction {

  private final RequestHandler requestHandler;

  public WizardFunction(RequestHandler requestHandler) {
    Contract.checkNotNull(requestHandler, "Ein RequestHandler ist anzugeben.");
    this.requestHandler = requestHandler;
  }

  /**
   * Liefert den Empfänger der Anfragen.
   */
  public RequestHandler getRequestHandler() {
    return requestHandler;
  }
}
