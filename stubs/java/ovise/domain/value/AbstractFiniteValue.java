// Stand-in für das OVISE-Framework: ersetzt ovise.domain.value.AbstractFiniteValue (endliche Wertemenge mit Fabrik).
package ovise.domain.value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ovise.contract.Contract;

/**
 * Basisklasse für Werte einer endlichen Wertemenge. Zwei Werte sind gleich, wenn sie von derselben
 * Klasse sind und Schlüssel und Definiertheit übereinstimmen.
 */
public abstract class AbstractFiniteValue implements FiniteValue {

  private final boolean defined;
  private final Object key;
  private final String text;

  /**
   * Erzeugt einen Wert.
   *
   * @param factory Fabrik des Wertes (wird im Stand-in nicht gebraucht).
   * @param defined true für einen definierten Wert.
   * @param key Schlüssel.
   * @param text Text.
   */
  protected AbstractFiniteValue(Value.Factory factory, boolean defined, Object key, String text) {
    this.defined = defined;
    this.key = key;
    this.text = text;
  }

  /**
   * Liefert die textuelle Darstellung; die Unterklasse bestimmt sie.
   */
  protected abstract String doToString();

  @Override
  public final String toString() {
    return doToString();
  }

  @Override
  public Object getKeyValue() {
    return key;
  }

  @Override
  public String getTextValue() {
    return text;
  }

  @Override
  public boolean isDefined() {
    return defined;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    AbstractFiniteValue other = (AbstractFiniteValue) obj;
    return defined == other.defined && Objects.equals(key, other.key);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(key);
  }

  /**
   * Liefert die Zeichenkettenform eines Schlüssels, unter der ein Wert gefunden wird.
   */
  static String toKeyString(Object key) {
    return key == null ? null : key.toString();
  }

  /**
   * Basisklasse der Fabriken endlicher Wertemengen: verwaltet die registrierten und die gültigen
   * Werte. Ein Wert wird über die Zeichenkettenform seines Schlüssels gefunden.
   */
  public abstract static class Factory implements Value.Factory {

    /**
     * Registrierte Werte nach der Zeichenkettenform ihres Schlüssels.
     */
    private final Map<String, FiniteValue> registrierteWerte = new HashMap<String, FiniteValue>();

    /**
     * Gültige Werte in ihrer Reihenfolge.
     */
    private List<FiniteValue> gueltigeWerte = new ArrayList<FiniteValue>();

    protected Factory() {
    }

    /**
     * Registriert den Wert unter seinem Schlüssel (ein früherer Wert gleichen Schlüssels wird
     * ersetzt) und liefert ihn zurück.
     */
    protected FiniteValue registerValue(FiniteValue value) {
      Contract.checkNotNull(value, "Ein Wert ist anzugeben.");
      registrierteWerte.put(toKeyString(value.getKeyValue()), value);
      return value;
    }

    /**
     * Setzt die gültigen Werte; ihre Reihenfolge bleibt erhalten, der erste ist der Standardwert.
     */
    protected void setValidValues(FiniteValue[] values) {
      Contract.checkNotNull(values, "Gültige Werte sind anzugeben.");
      List<FiniteValue> neu = new ArrayList<FiniteValue>(values.length);
      for (FiniteValue value : values) {
        neu.add(value);
      }
      gueltigeWerte = neu;
    }

    /**
     * Liefert eine Kopie der gültigen Werte in ihrer Reihenfolge.
     */
    public FiniteValue[] getValidValues() {
      return gueltigeWerte.toArray(new FiniteValue[gueltigeWerte.size()]);
    }

    @Override
    public boolean isValidString(String repraesentation) {
      return doIsValidString(repraesentation);
    }

    /**
     * Liefert den Wert zur Zeichenkette.
     *
     * @throws IllegalArgumentException wenn die Zeichenkette ungültig ist.
     */
    @Override
    public Value createFromString(String repraesentation) {
      Contract.check(isValidString(repraesentation),
          "'" + repraesentation + "' ist kein gültiger Wert für " + getClass().getName() + ".");
      return doCreateFromString(repraesentation);
    }

    /**
     * Gültig ist die Zeichenkettenform des Schlüssels eines gültigen Wertes.
     */
    protected boolean doIsValidString(String repraesentation) {
      return findeGueltigenWert(repraesentation) != null;
    }

    /**
     * Liefert den gültigen Wert mit diesem Schlüssel, sonst den so registrierten Wert.
     */
    protected Value doCreateFromString(String repraesentation) {
      FiniteValue value = findeGueltigenWert(repraesentation);
      return value != null ? value : registrierteWerte.get(repraesentation);
    }

    /**
     * Liefert den ersten gültigen Wert; gibt es keinen, den undefinierten Wert (falls vorhanden),
     * sonst null.
     */
    @Override
    public Value getDefaultValue() {
      if (!gueltigeWerte.isEmpty()) {
        return gueltigeWerte.get(0);
      }
      return hasUndefinedValue() ? getUndefinedValue() : null;
    }

    /**
     * Standard: es gibt einen undefinierten Wert. Fabriken mit nur vordefinierten Werten
     * überschreiben dies.
     */
    @Override
    public boolean hasUndefinedValue() {
      return true;
    }

    /**
     * Den undefinierten Wert legt jede Fabrik selbst fest.
     */
    @Override
    public abstract Value getUndefinedValue();

    private FiniteValue findeGueltigenWert(String repraesentation) {
      if (repraesentation == null) {
        return null;
      }
      for (FiniteValue value : gueltigeWerte) {
        if (repraesentation.equals(toKeyString(value.getKeyValue()))) {
          return value;
        }
      }
      return null;
    }
  }
}
