// Stand-in für das OVISE-Framework: ersetzt ovise.domain.value.type.Identifier (Kennung).
package ovise.domain.value.type;

/**
 * Eine Kennung, z. B. eines Arbeitsschritts. Kennungen sind gleich, wenn ihre Werte gleich sind.
 */
public interface Identifier {
}
