// Stand-in für das OVISE-Framework: ersetzt ovise.handling.business.BusinessProcessingException (Fehler einer Fachverarbeitung).
package ovise.handling.business;

/**
 * Fehler bei einer fachlichen Verarbeitung.
 */
public class BusinessProcessingException extends Exception {

  private static final long serialVersionUID = 1L;

  public BusinessProcessingException(String meldung) {
    super(meldung);
  }

  public BusinessProcessingException(String meldung, Throwable ursache) {
    super(meldung, ursache);
  }
}
