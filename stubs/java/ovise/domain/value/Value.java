// Stand-in für das OVISE-Framework: ersetzt ovise.domain.value.Value (Fachwert).
package ovise.domain.value;

/**
 * Ein Fachwert. Er ist definiert oder undefiniert.
 */
public interface Value {

  /**
   * Liefert true, wenn der Wert definiert ist.
   */
  boolean isDefined();

  /**
   * Fabrik für Fachwerte einer Art.
   */
  interface Factory {

    /**
     * Liefert true, wenn die Zeichenkette einen Wert dieser Fabrik darstellt.
     */
    boolean isValidString(String repraesentation);

    /**
     * Liefert den Wert zur Zeichenkette.
     */
    Value createFromString(String repraesentation);

    /**
     * Liefert den Standardwert.
     */
    Value getDefaultValue();

    /**
     * Liefert true, wenn es einen undefinierten Wert gibt.
     */
    boolean hasUndefinedValue();

    /**
     * Liefert den undefinierten Wert.
     */
    Value getUndefinedValue();
  }
}
