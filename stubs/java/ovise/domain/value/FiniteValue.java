// Stand-in für das OVISE-Framework: ersetzt ovise.domain.value.FiniteValue (Wert aus endlicher Wertemenge).
package ovise.domain.value;

/**
 * Ein Wert aus einer endlichen Wertemenge, bestehend aus Schlüssel und Text.
 */
public interface FiniteValue extends Value {

  /**
   * Liefert den Schlüssel des Wertes.
   */
  Object getKeyValue();

  /**
   * Liefert den Text des Wertes.
   */
  String getTextValue();
}
