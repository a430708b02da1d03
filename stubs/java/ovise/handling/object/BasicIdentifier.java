// Stand-in für das OVISE-Framework: ersetzt ovise.handling.object.BasicIdentifier (Kennung aus einer Zeichenkette).
package ovise.handling.object;

import ovise.contract.Contract;
import ovise.domain.value.type.Identifier;

/**
 * Kennung aus einer Zeichenkette; gleich, wenn die Zeichenketten gleich sind.
 */
public class BasicIdentifier implements Identifier {

  private final String kennung;

  public BasicIdentifier(String kennung) {
    Contract.checkNotNull(kennung, "Eine Kennung ist anzugeben.");
    this.kennung = kennung;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof BasicIdentifier && kennung.equals(((BasicIdentifier) obj).kennung);
  }

  @Override
  public int hashCode() {
    return kennung.hashCode();
  }

  @Override
  public String toString() {
    return kennung;
  }
}
