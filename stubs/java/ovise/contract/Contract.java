// Stand-in für das OVISE-Framework: ersetzt ovise.contract.Contract (Vertragsprüfungen).
package ovise.contract;

/**
 * Prüft Vor- und Nachbedingungen. Jede Verletzung wirft eine Ausnahme mit der übergebenen Meldung.
 */
public final class Contract {

  private Contract() {
  }

  /**
   * Vorbedingung: verletzt, wenn die Bedingung falsch ist.
   *
   * @throws IllegalArgumentException bei Verletzung.
   */
  public static void check(boolean bedingung, String meldung) {
    if (!bedingung) {
      throw new IllegalArgumentException(meldung);
    }
  }

  /**
   * Vorbedingung: verletzt, wenn das Objekt null ist.
   *
   * @throws IllegalArgumentException bei Verletzung.
   */
  public static void checkNotNull(Object objekt, String meldung) {
    check(objekt != null, meldung);
  }

  /**
   * Nachbedingung: verletzt, wenn die Bedingung falsch ist.
   *
   * @throws IllegalStateException bei Verletzung.
   */
  public static void ensure(boolean bedingung, String meldung) {
    if (!bedingung) {
      throw new IllegalStateException(meldung);
    }
  }

  /**
   * Nachbedingung: verletzt, wenn das Objekt null ist.
   *
   * @throws IllegalStateException bei Verletzung.
   */
  public static void ensureNotNull(Object objekt, String meldung) {
    ensure(objekt != null, meldung);
  }
}
